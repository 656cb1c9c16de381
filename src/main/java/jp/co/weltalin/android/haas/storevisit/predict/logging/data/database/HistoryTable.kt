package jp.co.weltalin.android.haas.storevisit.predict.logging.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One store-visit point; its Wi-Fi, GPS and sensor rows hang off historyId. sendTime stays null
 * until the point is sent (HistoryDao_Impl holds the SQL).
 */
@Entity(tableName = "HistoryTable")
data class HistoryTable(
    @PrimaryKey(autoGenerate = true) val historyId: Long = 0,
    val uuid: String,
    val timelineId: Long?,
    val createTime: Long,
    val sendTime: Long? = null
)
