/*
 * Builds, once at class initialization, an insertion-ordered set of FeatureKey pairs (name and
 * type code) from six registry specs, plus a single default key taken from the fallback spec.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class FeatureKeys {
    public static final LinkedHashSet FEATURE_SET;
    public static final FeatureKey DEFAULT_KEY;

    static {
        Iterable features = CollectionHelpers.listOf(new FeatureSpec[]{FeatureRegistry.PRIMARY, FeatureRegistry.SECONDARY, FeatureRegistry.TERTIARY, FeatureRegistry.QUATERNARY, FeatureRegistry.QUINARY, FeatureRegistry.SENARY});
        // LinkedHashSet keeps the listed spec order and skips any key equal to one already added.
        LinkedHashSet destination = new LinkedHashSet<>();
        for (FeatureSpec it : (Iterable<FeatureSpec>) features) {
            destination.add(new FeatureKey(it.getName(), it.type.getCode()));
        }
        FEATURE_SET = destination;
        FeatureSpec fallback = FeatureRegistry.FALLBACK;
        DEFAULT_KEY = new FeatureKey(fallback.getName(), fallback.type.getCode());
    }
}
