package jp.co.weltalin.android.haas.storevisit.predict.common.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource

/**
 * GPSデータベースのEntity
 *
 * @property id ID
 * @property data 位置情報データ
 * @property createTime 生成日時
 * @property measurementTime 測定日時
 * @property sendTime 送信日時
 * @property appState アクティビティ状態
 */
@Entity(tableName = "gps_table")
data class GpsTable(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val data: String,
    @ColumnInfo(name = "create_time")
    val createTime: Long,
    @ColumnInfo(name = "location_timestamp")
    val measurementTime: Long,
    val sendTime: Long?,
    val source: LocationSource,
    val appState: AppState,
)
