package unnamed;

/** The seed the experiments SDK hashes user ids with (VariantResolver.hashToBucket). */
public final class HashDefaults {
    public static final int defaultSeed = 976193;
}
