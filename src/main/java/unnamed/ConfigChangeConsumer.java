/*
 * Forwards one kind of host event, chosen by kind, to a FragmentDispatcher, and only while its
 * host is attached; otherwise the event is dropped. Kind 0 passes on a Configuration and kind 1 an
 * Integer level. Kind 2 and any other value use the payload only for its cast.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeConsumer implements ValueConsumer {

    public final byte kind;
    public final FragmentDispatcher fragmentManager;

    public ConfigChangeConsumer(FragmentDispatcher manager, byte b) {
        this.kind = b;
        this.fragmentManager = manager;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        final int level;
        final byte b = this.kind;
        FragmentDispatcher manager = this.fragmentManager;
        switch (b) {
            case 0:
                // The cast runs before the attachment check, so a payload of the wrong type throws
                // ClassCastException even when the host is detached.
                final Configuration configuration = (Configuration) obj;
                if (manager.isHostAttached()) {
                    manager.dispatchConfigurationChange(false, configuration);
                }
                return;
            case 1:
                level = ((Integer) obj).intValue();
                // Only level 80 reaches dispatchLowMemory; every other level is ignored.
                if (manager.isHostAttached() && level == 80) {
                    manager.dispatchLowMemory(false);
                }
                return;
            case 2:
                final EventPayload event = (EventPayload) obj;
                if (manager.isHostAttached()) {
                    manager.dispatchMultiWindowChange(false);
                }
                return;
            default:
                final ResultPayload result = (ResultPayload) obj;
                if (manager.isHostAttached()) {
                    manager.dispatchPictureInPictureChange(false);
                    return;
                }
                return;
        }
    }
}
