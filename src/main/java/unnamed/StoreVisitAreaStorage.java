/*
 * Opens a named SharedPreferences file in private mode (0) for the given context and wraps it in a
 * SendCountDelegate. PROPERTIES holds the reflective mutable property reference for sendCount.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoreVisitAreaStorage extends ExperimentStore {
    public static final KProperty[] PROPERTIES;
    public final SendCountDelegate preferences;

    static {
        PropertyReference propertyReference = new PropertyReference(StoreVisitAreaStorage.class, "sendCount", "getSendCount()I", 0);
        PROPERTIES = new KProperty[]{Reflection.factory.mutableProperty1(propertyReference)};
    }

    public StoreVisitAreaStorage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("haas-sdk-storevisit-area", 0);
        // getClass() throws if the preferences are null.
        sharedPreferences.getClass();
        this.preferences = new SendCountDelegate(sharedPreferences, (byte) 0);
    }
}
