package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * One access point of a history row's Wi-Fi scan (WifiDao_Impl holds the SQL).
 */
@Entity(
    tableName = "WifiTable",
    primaryKeys = ["historyId", "bssid"],
    foreignKeys = [ForeignKey(entity = HistoryTable::class, parentColumns = ["historyId"], childColumns = ["historyId"], onDelete = ForeignKey.CASCADE)]
)
data class WifiTable(
    val historyId: Long,
    val ssid: String,
    val bssid: String,
    val rssi: Int,
    val frequency: Int,
    @ColumnInfo(name = "timestamp") @get:JvmName("getTimestamp") val getTime: Long
)
