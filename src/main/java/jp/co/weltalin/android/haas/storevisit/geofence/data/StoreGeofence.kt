/*
 * Room entity storing one region as a center latitude and longitude plus a radius, keyed by an
 * integer id.
 */
package jp.co.weltalin.android.haas.storevisit.geofence.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class StoreGeofence(
    @PrimaryKey val id: Int = 0,
    @ColumnInfo val lat: Double,
    @ColumnInfo val lng: Double,
    @ColumnInfo val radius: Float
)
