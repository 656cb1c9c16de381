/*
 * Value key made of a KeyType and a Feature. Equality and hashing both cover the two fields, so
 * equal keys collide as map keys.
 */
package unnamed;

import java.util.Objects;

public final class FeatureKey {
    public final KeyType key;
    public final Feature feature;
    public FeatureKey(KeyType key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }
    public final KeyType getKey() {
        return this.key;
    }
    public final Feature getFeature() {
        return this.feature;
    }
    @Override
    public final boolean equals(Object o) {
        if (o instanceof FeatureKey) {
            FeatureKey that = (FeatureKey) o;
            // key may be null, but feature is dereferenced directly, so it must be non-null on
            // this instance.
            return Objects.equals(this.key, that.key) &&
                    this.feature.equals(that.feature);
        }
        return false;
    }
    @Override
    public final int hashCode() {
        return Objects.hash(this.key, this.feature);
    }
    @Override
    public final String toString() {
        // The labelled entries are added in declaration order, and that order sets the string
        // layout.
        TaggedHolder2 helper = new TaggedHolder2(this);
        helper.addEntry("key", this.key);
        helper.addEntry("feature", this.feature);
        return helper.toString();
    }
}
