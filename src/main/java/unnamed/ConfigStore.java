/*
 * Keeps three persisted values in one private SharedPreferences file: a long timestamp, a string
 * handled by TimedStringPreference, and a counter delegate. The constructor opens the file once
 * and gives the same SharedPreferences instance to all three wrappers, so they read and write one
 * shared store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore extends ExperimentStore {

    /**
     * Reflective property descriptors, built once in the static initializer. Each one names a
     * getter together with its JVM signature.
     */
    public static final KProperty[] PROPERTIES;

    public final PreferenceLongProperty lastSavedTimestamp;

    public final TimedStringPreference myspotJson;

    public final SendCountDelegate sendDataCount;

    static {
        PropertyReference mutablePropertyReference = new PropertyReference(ConfigStore.class, "lastSavedTimestamp", "getLastSavedTimestamp()J", 0);
        ReflectionProvider reflection = ReflectionHolder.provider;
        PROPERTIES = new KProperty[]{
                reflection.property(mutablePropertyReference),
                StringBuilders.propertyReference(ConfigStore.class, "myspotJsonString", "getMyspotJsonString()Ljava/lang/String;", 0, reflection),
                StringBuilders.propertyReference(ConfigStore.class, "sendDataCount", "getSendDataCount()I", 0, reflection)
        };
    }

    public ConfigStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("haas-sdk-storevisit", 0);
        // Calling getClass() throws NullPointerException here if getSharedPreferences returned
        // null, before any wrapper is built.
        sharedPreferences.getClass();

        this.lastSavedTimestamp = new PreferenceLongProperty(sharedPreferences, "last_saved_timestamp", 0L, (byte) 1);
        this.myspotJson = new TimedStringPreference(sharedPreferences, "myspot", ONE_DAY_MILLIS);
        this.sendDataCount = new SendCountDelegate(sharedPreferences, (byte) 0);
    }

    /**
     * Evaluates to 86,400,000 (1440 × 60 × 1000), well inside int range. Because it is a
     * compile-time constant, its value is already in place when the constructor uses it.
     */
    public static final int ONE_DAY_MILLIS = (1440/*minutes*/) * (60/*seconds*/) * (1000/*millis*/);
}
