/*
 * Sets up static preference handles once, when the class is loaded. It registers one
 * delegated-property reference for a Context dataStore getter. It also builds a DataStore handle
 * keyed by "PREF_NAME_FORCE_UPDATE_SDK".
 */
package unnamed;

public abstract class AppPreferences {
    public static final PropertyHandle[] $$delegatedProperties;
    public static final DataStoreHandle forceUpdateSdkKey;

    static {
        PropertyRefImpl dataStoreProperty = new PropertyRefImpl(AppPreferences.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        // The array holds this single reflected property.
        $$delegatedProperties = new PropertyHandle[]{ReflectionHelper.factory.property(dataStoreProperty)};
        forceUpdateSdkKey = AbstractSingleSelectKeyProvider.createDataStore("PREF_NAME_FORCE_UPDATE_SDK", null, null, 14);
    }
}
