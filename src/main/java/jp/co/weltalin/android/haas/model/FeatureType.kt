/*
 * Names each feature kind and pairs it with the string value that identifies it.
 */
package jp.co.weltalin.android.haas.model

/**
 * Featureの種別。
 * @param value Featureを表す文字列。
 */
enum class FeatureType(val value: String) {
    SCHEDULE("schedule"),

    HAAS("haas"),

    /**
     * All the SV entries have values beginning with storevisit.
     */
    SV("storevisit"),

    SV_POLYGON("storevisitPolygon"),

    SV_GEOFENCE("storevisitGeofence"),

    SV_LOCATION("storevisitLocation"),

    SV_AREA("storevisitArea"),

    LORRARA("lorrara"),

    LAST_LOCATION("lastLocation"),

    USER_BASIC_INFO("userBasicInfo"),

    SENSOR_DATA_RETRIEVE("sensorDataRetrieve"),
}
