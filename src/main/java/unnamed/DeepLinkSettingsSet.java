/*
 * Read-only set whose single element is the embedded settings deep-link action string. Membership
 * and equality rest on that one constant: any Set of size 1 that passes containsAll against this
 * set counts as equal. The hash, iterator and string form are fixed values that do not depend on
 * any state.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class DeepLinkSettingsSet extends ImmutableCollectionBase implements Set {

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // String.equals with a non-String or null argument returns false, so contains never
        // throws.
        return "android.settings.SETTINGS_EMBED_DEEP_LINK_ACTIVITY".equals(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            try {
                Set set = (Set) obj;
                // A size mismatch rules out equality before any element is checked.
                if (size() != set.size()) {
                    return false;
                }
                if (!containsAll(set)) {
                    return false;
                }
                return true;
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Constant because the contents never change. Any other Set considered equal must report
        // the same hash.
        return -110677673;
    }

    @Override
    public final Iterator iterator() {
        return new ConstantIterator((byte) 0);
    }

    @Override
    public final String toString() {
        // Sizes the builder for the string plus the two surrounding brackets, so appending never
        // needs to grow it.
        int length = "android.settings.SETTINGS_EMBED_DEEP_LINK_ACTIVITY".length() + 2;
        return new StringBuilder(length).append("[android.settings.SETTINGS_EMBED_DEEP_LINK_ACTIVITY]").toString();
    }
}
