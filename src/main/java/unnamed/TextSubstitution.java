/*
 * Pairs a text with a substitution, a flag for which of them is shown and an optional layout
 * cache. Equality and hashing cover all four fields, while toString prints only the cache and the
 * flag.
 */
package unnamed;

public final class TextSubstitution {
    public final String text;
    /**
     * Mutable, like the flag and the cache, so the hash changes whenever any of them changes.
     */
    public String substitution;
    public boolean isShowingSubstitution;
    public TextLayoutCache layoutCache;

    public TextSubstitution(String text, String substitution) {
        this.text = text;
        this.substitution = substitution;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextSubstitution)) {
            return false;
        }
        TextSubstitution that = (TextSubstitution) o;
        return Intrinsics.areEqual(this.text, that.text)
                && Intrinsics.areEqual(this.substitution, that.substitution)
                && this.isShowingSubstitution == that.isShowingSubstitution
                && Intrinsics.areEqual(this.layoutCache, that.layoutCache);
    }

    @Override
    public final int hashCode() {
        // text must be non-null here; substitution and the flag are mixed in through HashCodes,
        // and a null cache adds 0.
        int hash = HashCodes.mixBoolean(HashCodes.mixString(this.text.hashCode() * 31, this.substitution, 31), 31, this.isShowingSubstitution);
        TextLayoutCache layoutCache = this.layoutCache;
        return hash + (layoutCache == null ? 0 : layoutCache.hashCode());
    }

    @Override
    public final String toString() {
        return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}
