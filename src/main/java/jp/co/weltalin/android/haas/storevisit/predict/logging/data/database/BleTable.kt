/*
 * Room entity holding one row per historyId and address, with name, rssi, adv and timestamp, each
 * row belonging to a HistoryTable row.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * With the composite key, an address appears at most once per history, and deleting the parent
 * HistoryTable row deletes its rows here too.
 */
@Entity(
    tableName = "BleTable",
    primaryKeys = ["historyId", "address"],
    foreignKeys = [ForeignKey(
        entity = HistoryTable::class,
        parentColumns = arrayOf("historyId"),
        childColumns = arrayOf("historyId"),
        onDelete = ForeignKey.CASCADE
    )]
)
data class BleTable(
    var historyId: Long,
    var name: String = "",
    var address: String = "",
    var rssi: Int = 0,
    var adv: String = "",
    var timestamp: Long
)
