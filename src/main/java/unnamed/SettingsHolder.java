/*
 * Settings container whose holder is built with tag 14 and whose entries start as the shared
 * Arrangement.INSTANCE. attached starts null, and source must be non-null.
 */
package unnamed;

import java.util.Map;

public final class SettingsHolder {
    public AttachedValue attached;
    public final TaggedHolder holder;
    public Map entries;

    public SettingsHolder(final String s, final SettingsSource source) {
        source.getClass();
        this.holder = new TaggedHolder((byte)14);
        this.entries = Arrangement.INSTANCE;
    }
}
