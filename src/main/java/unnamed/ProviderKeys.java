/*
 * Builds preference keys for providers, and holds one reflective property reference for the
 * appManagerDataStore delegate.
 */
package unnamed;

public final class ProviderKeys {
    // Reference to the appManagerDataStore property delegate
    public static final PropertyRef[] delegatedProperties;

    static {
        PropertyRefImpl reference = new PropertyRefImpl(ProviderKeys.class, "appManagerDataStore",
                "getAppManagerDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        delegatedProperties = new PropertyRef[]{ReflectionSupport.FACTORY.property(reference)};
    }

    /**
     * The argument is prefixed with "provider:", so "abc" yields a key named "provider:abc".
     */
    public static PreferenceKey createProviderKey(String str) {
        String str2 = StringConcat.concat("provider:", str);
        return new PreferenceKey(str2);
    }
}
