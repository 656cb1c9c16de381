/*
 * Immutable holder of four related values with value-based equality, hashing and a readable string
 * form.
 */
package unnamed;

public final class EntryClassProvider {
    public final CollectionScope clazz;
    public final Block clazzContentKey;
    public final Block metadata;
    public final ContentLambda content;

    public EntryClassProvider(CollectionScope clazz, Block clazzContentKey, Block metadata, ContentLambda content) {
        this.clazz = clazz;
        this.clazzContentKey = clazzContentKey;
        this.metadata = metadata;
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntryClassProvider)) {
            return false;
        }
        EntryClassProvider entryClassProvider = (EntryClassProvider) obj;
        // clazz and clazzContentKey go through Equality.areEqual and metadata through equals, but
        // content is compared only by reference, so two holders with equal but separate content
        // objects are unequal.
        if (!Equality.areEqual(this.clazz, entryClassProvider.clazz) || !Equality.areEqual(this.clazzContentKey, entryClassProvider.clazzContentKey) || !this.metadata.equals(entryClassProvider.metadata) || this.content != entryClassProvider.content) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes with factor 31 as ((clazz * 31 + key) * 31 + metadata) * 31 +
        // content; every field must be non-null here.
        return this.content.hashCode() + ((this.metadata.hashCode() + ((this.clazzContentKey.hashCode() + (this.clazz.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "EntryClassProvider(clazz=" + this.clazz + ", clazzContentKey=" + this.clazzContentKey + ", metadata=" + this.metadata + ", content=" + this.content + ")";
    }
}
