/*
 * Holds an extension set that starts out shared and merges another reader's extensions into it.
 * The set is copied on the first merge so that later writes go to a private copy, and
 * isMutableCopy records whether that copy has been made.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractFieldMap extends MessageBuilder implements ExtensionHolder {
    public ExtensionSet entries = ExtensionSet.EMPTY;
    public boolean isMutableCopy;

    public final void mergeFrom(ExtensionReader kf) {
        // Copy the shared set before the first write.
        if (!this.isMutableCopy) {
            this.entries = this.entries.clone();
            this.isMutableCopy = true;
        }
        ExtensionSet target = this.entries;
        ExtensionSet other = kf.extensions;
        // The source's array-held entries are put first, by index, and then its overflow entries.
        // fields is assigned inside the loop, so it holds the source map when the loop breaks.
        int i = 0;
        SortedEntryMap fields;
        while (true) {
            int size = other.fields.arrayEntries.size();
            fields = other.fields;
            if (i >= size) {
                break;
            }
            target.putEntry((Map.Entry) fields.arrayEntries.get(i));
            i++;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) fields.overflowEntries()) {
            target.putEntry(entry);
        }
    }
}
