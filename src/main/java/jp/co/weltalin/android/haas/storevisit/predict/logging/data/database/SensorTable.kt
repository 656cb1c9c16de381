package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The pressure, accelerometer and magnetic readings of a history row (SensorDao_Impl holds the SQL).
 */
@Entity(
    tableName = "SensorTable",
    primaryKeys = ["historyId"],
    foreignKeys = [ForeignKey(entity = HistoryTable::class, parentColumns = ["historyId"], childColumns = ["historyId"], onDelete = ForeignKey.CASCADE)]
)
data class SensorTable(
    val historyId: Long,
    val pressure: Float?,
    val accelerometerX: Float?,
    val accelerometerY: Float?,
    val accelerometerZ: Float?,
    val magneticX: Float?,
    val magneticY: Float?,
    val magneticZ: Float?,
    @ColumnInfo(name = "timestamp") @get:JvmName("getTimestamp") val getTime: Long
)
