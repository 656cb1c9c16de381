/*
 * Navigation scene that shows a single back-stack entry. entries is always a one-element list of
 * entry, and scene is a composable lambda built once per instance. Equality and hashing cover key,
 * entry, previousEntries and entries but not scene.
 */
package unnamed;

import java.util.List;

public final class SinglePaneScene {
    public final BackStackEntry entry;
    public final List entries;
    public final Object key;
    public final List previousEntries;
    public final ComposableLambda scene;

    public SinglePaneScene(Object key, BackStackEntry entry, List previousEntries) {
        this.key = key;
        this.entry = entry;
        this.previousEntries = previousEntries;
        this.entries = CollectionsKt.listOf(entry);
        this.scene = new ComposableLambda(-322904035, true, new SceneContentLambda(this, (byte) 1));
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Requires the exact same runtime class, so a subclass instance is never equal to this
            // one.
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            SinglePaneScene that = (SinglePaneScene) other;
            return Intrinsics.areEqual(this.key, that.key) && Intrinsics.areEqual(this.entry, that.entry) && this.previousEntries.equals(that.previousEntries) && Intrinsics.areEqual(this.entries, that.entries);
        }
        return true;
    }

    public int hashCode() {
        // key must be non-null here, although equals accepts a null key. Taken together, the
        // result is 31 times the sum of the four component hashes.
        int keyHash = this.key.hashCode() * 31;
        int entryHash = this.entry.hashCode() * 31 + keyHash;
        int previousHash = this.previousEntries.hashCode() * 31 + entryHash;
        return this.entries.hashCode() * 31 + previousHash;
    }

    public String toString() {
        return "SinglePaneScene(key=" + this.key + ", entry=" + this.entry + ", previousEntries=" + this.previousEntries + ", entries=" + this.entries + ')';
    }
}
