/*
 * Lists one-time work requests, each with its own unique work name string.
 */
package jp.co.weltalin.android.haas.model

enum class OnetimeWorkRequestInfo(val uniqueWorkName: String) {
    /**
     * Points and haas locations each have a save entry and a send entry.
     */
    SAVE_POINT("haas-onetime-work-save-point"),
    SEND_POINT("haas-onetime-work-send-point"),

    SAVE_HAAS_LOCATION("haas-onetime-work-save-haas-location"),
    SEND_HAAS_LOCATION("haas-onetime-work-send-haas-location"),

    SAVE_SV_LOCATION_FLP("haas-onetime-work-save-sv-location-flp"),
    SAVE_SV_LOCATION_GEOFENCE("haas-onetime-work-save-sv-location-geofence"),

    SET_SCHEDULE("haas-onetime-work-set-schedule"),
    PREDICT_EDGE("haas-onetime-work-predict-edge"),
}
