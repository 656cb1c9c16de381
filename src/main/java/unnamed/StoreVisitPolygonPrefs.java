/*
 * Holds the values of one SharedPreferences file for the store-visit polygon SDK. Each field is a
 * delegate bound to a key with a default, and delegatedProperties lists their property references
 * in field order. Key timestamps and version, the AES IV, network traffic counters and a send
 * count all live in that one file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoreVisitPolygonPrefs extends ExperimentStore {
    public static final KProperty[] delegatedProperties;
    public final PreferenceLongProperty rsaKeySavedTime;
    public final HttpResponse4 rsaKeyVersion;
    public final PreferenceLongProperty aesKeySavedTime;
    public final StringPref aesKeyIv;
    public final PreferenceLongProperty networkTraffic;
    public final PreferenceLongProperty networkTrafficExpiredTime;
    public final SendCountDelegate sendCount;

    static {
        PropertyReference rsaKeySavedTimeRef = new PropertyReference(StoreVisitPolygonPrefs.class, "rsaKeySavedTime", "getRsaKeySavedTime()J", 0);
        PropertyFactory factory = Reflection2.factory;
        // The order here matches the field order, from rsaKeySavedTime first to sendCount last.
        delegatedProperties = new KProperty[]{factory.property(rsaKeySavedTimeRef), StringBuilders.propertyReference(StoreVisitPolygonPrefs.class, "rsaKeyVersion", "getRsaKeyVersion()I", 0, factory), StringBuilders.propertyReference(StoreVisitPolygonPrefs.class, "aesKeySavedTime", "getAesKeySavedTime()J", 0, factory), StringBuilders.propertyReference(StoreVisitPolygonPrefs.class, "aesKeyIv", "getAesKeyIv()Ljava/lang/String;", 0, factory), StringBuilders.propertyReference(StoreVisitPolygonPrefs.class, "networkTraffic", "getNetworkTraffic()J", 0, factory), StringBuilders.propertyReference(StoreVisitPolygonPrefs.class, "networkTrafficExpiredTime", "getNetworkTrafficExpiredTime()J", 0, factory), StringBuilders.propertyReference(StoreVisitPolygonPrefs.class, "sendCount", "getSendCount()I", 0, factory)};
    }

    public StoreVisitPolygonPrefs(Context context) {
        super();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("haas-sdk-storevisit-polygon", 0);
        // Throws if getSharedPreferences returned null.
        sharedPreferences.getClass();
        // Long-valued keys default to 0 when unset.
        this.rsaKeySavedTime = new PreferenceLongProperty(sharedPreferences, "rsa_key_saved_time", 0L, (byte) 1);
        this.rsaKeyVersion = new HttpResponse4(sharedPreferences, "rsa_key_version", 0);
        this.aesKeySavedTime = new PreferenceLongProperty(sharedPreferences, "aes_key_saved_time", 0L, (byte) 1);
        // Unlike the other keys, the IV defaults to null when unset.
        this.aesKeyIv = new StringPref(sharedPreferences, "aes_key_iv", null, (byte) 1);
        this.networkTraffic = new PreferenceLongProperty(sharedPreferences, "network_traffic", 0L, (byte) 1);
        this.networkTrafficExpiredTime = new PreferenceLongProperty(sharedPreferences, "network_traffic_expired_time", 0L, (byte) 1);
        // The send count delegate is given the preferences and a flag, and no key name appears
        // here.
        this.sendCount = new SendCountDelegate(sharedPreferences, (byte) 0);
    }
}
