/*
 * Room entity holding one activity-recognition record as integer activity and transition codes
 * plus a timestamp; the nested enums name those codes.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ActRecognitionTable")
data class ActRecognitionTable(
    @PrimaryKey(autoGenerate = true) var actRecognitionId: Long = 0,
    var activityType: Int,
    var transitionType: Int,
    var timestamp: Long
) {
    /**
     * Codes are not contiguous and none is 6, so look them up by value.
     */
    enum class ActivityType(val value: Int) {
        WALKING(7),
        RUNNING(8),
        ON_BICYCLE(1),
        IN_VEHICLE(0),
        ON_FOOT(2),
        TILTING(5),
        STILL(3),
        UNKNOWN(4),
    }

    enum class TransitionType(val value: Int) {
        ENTER(0),
        EXIT(1),
    }
}
