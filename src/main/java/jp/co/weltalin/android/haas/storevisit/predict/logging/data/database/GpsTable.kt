package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import jp.co.weltalin.android.haas.storevisit.common.model.AppState

/**
 * One location per history row (GpsDao_Impl holds the SQL).
 */
@Entity(
    tableName = "GpsTable",
    primaryKeys = ["historyId"],
    foreignKeys = [ForeignKey(entity = HistoryTable::class, parentColumns = ["historyId"], childColumns = ["historyId"], onDelete = ForeignKey.CASCADE)]
)
data class GpsTable(
    val historyId: Long,
    val lat: Double,
    val lng: Double,
    val altitude: Double,
    val bearing: Float,
    val speed: Float,
    val accuracy: Float,
    val horizontalAccuracy: Float,
    @ColumnInfo(name = "timestamp") @get:JvmName("getTimestamp") val getTime: Long,
    val appState: AppState
)
