/*
 * Serializable holder of one FeatureProperty that is compared, hashed and printed by that property
 * alone.
 */
package unnamed;

@Serializable2
public final class Feature2 {
    public static final Feature2Companion Companion = new Feature2Companion();
    public final FeatureProperty property;

    public Feature2(int seen, FeatureProperty property) {
        // Bit 0 of seen marks the property as present in the decoded input. seen 1 stores it,
        // while seen 0 reports the missing field through throwMissingFields.
        if (1 == (seen & 1)) {
            this.property = property;
        } else {
            BundleValidator.throwMissingFields(seen, 1, Feature2Serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feature2)) {
            return false;
        }
        Feature2 other = (Feature2) obj;
        return KotlinRuntime.areEqual(this.property, other.property);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Built from the same property that equals compares, so equal instances hash alike.
        return this.property.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Feature(property=" + this.property + ')';
    }
}
