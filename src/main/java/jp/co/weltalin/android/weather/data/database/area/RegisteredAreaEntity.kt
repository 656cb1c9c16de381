package jp.co.weltalin.android.weather.data.database.area

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A registered area, a row of registered_area; [ordinal] is its place in the list. */
@Entity(tableName = "registered_area")
data class RegisteredAreaEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "ordinal") val ordinal: Int,
    @ColumnInfo(name = "jis_code") val jisCode: String,
    @ColumnInfo(name = "display_name") val displayName: String,
    @ColumnInfo(name = "city_name") val cityName: String,
    @ColumnInfo(name = "latitude") val latitude: String,
    @ColumnInfo(name = "longitude") val longitude: String,
    @ColumnInfo(name = "landmark") val landmark: Boolean,
    @ColumnInfo(name = "link") val link: Boolean,
)
