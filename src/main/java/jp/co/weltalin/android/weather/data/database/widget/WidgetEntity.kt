package jp.co.weltalin.android.weather.data.database.widget

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A home-screen widget's settings, a row of widget: its area, and its type and design as their values. */
@Entity(tableName = "widget")
data class WidgetEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "area_id") val areaId: String,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "design") val design: Int,
)
