/*
 * Immutable value holding a creative's sequence, linear part and companion ads, with equals
 * comparing all three fields and toString printing them.
 */
package unnamed;

public final class Creative {

    public static final ByteHolder DEFAULT_SERIALIZER = new ByteHolder((byte) 20);

    public final String sequence;

    public final Linear linear;

    public final CompanionAds companionAds;

    public Creative(String sequence, Linear linear, CompanionAds companionAds) {
        this.sequence = sequence;
        this.linear = linear;
        this.companionAds = companionAds;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof Creative
            && KotlinChecks.areEqual(this.sequence, ((Creative) other).sequence)
            && KotlinChecks.areEqual(this.linear, ((Creative) other).linear)
            && KotlinChecks.areEqual(this.companionAds, ((Creative) other).companionAds);
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31 and counts null as 0, hashing companion ads
        // through their items list; with every field null the hash is 0.
        int result = (this.sequence == null ? 0 : this.sequence.hashCode()) * 31;
        result = (result + (this.linear == null ? 0 : this.linear.hashCode())) * 31;
        return result + (this.companionAds != null ? this.companionAds.items.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Creative(sequence=" + this.sequence + ", linear=" + this.linear + ", companionAds=" + this.companionAds + ")";
    }
}
