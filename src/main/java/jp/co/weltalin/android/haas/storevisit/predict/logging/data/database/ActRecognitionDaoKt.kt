/*
 * Turns the integer activity code stored in an ActRecognitionTable row into the matching
 * ActivityType name.
 */
@file:JvmName("ActRecognitionDaoKt")

package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

fun ActRecognitionTable.activityTypeName(): String {
    // Matches on each enum's value field, not its ordinal, so 7 gives "WALKING"; an unlisted code
    // such as 6 falls back to "UNKNOWN", the same text code 4 gives.
    return when (activityType) {
        ActRecognitionTable.ActivityType.IN_VEHICLE.value -> "IN_VEHICLE"
        ActRecognitionTable.ActivityType.ON_BICYCLE.value -> "ON_BICYCLE"
        ActRecognitionTable.ActivityType.ON_FOOT.value -> "ON_FOOT"
        ActRecognitionTable.ActivityType.STILL.value -> "STILL"
        ActRecognitionTable.ActivityType.UNKNOWN.value -> "UNKNOWN"
        ActRecognitionTable.ActivityType.TILTING.value -> "TILTING"
        ActRecognitionTable.ActivityType.WALKING.value -> "WALKING"
        ActRecognitionTable.ActivityType.RUNNING.value -> "RUNNING"
        else -> "UNKNOWN"
    }
}
