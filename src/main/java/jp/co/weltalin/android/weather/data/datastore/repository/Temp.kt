package jp.co.weltalin.android.weather.data.datastore.repository

/** Keys of the old settings file "b" (temporary state) that the migrations read. */
internal object Temp {
    const val CURRENT_AREA_JIS_CODE_STRING = "CURRENT_AREA_JIS_CODE_STRING"
    const val FORCE_UPDATE_TOPIC_ID_BOOLEAN = "FORCE_UPDATE_TOPIC_ID_BOOLEAN"
    const val SUBSCRIBED_TOPIC_ID_STRING = "SUBSCRIBED_TOPIC_ID_STRING"
}
