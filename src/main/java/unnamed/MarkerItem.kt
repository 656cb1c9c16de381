package unnamed

import com.mapbox.geojson.Point

/**
 * A users' weather report as a pin: its id, poster, comment, icon (the report's choice; [fallbackIconId] when it has
 * none), image, time (epoch milliseconds) and place.
 */
data class MarkerItem(
    @JvmField val id: String,
    @JvmField val userId: String,
    @JvmField val comment: String,
    @JvmField val iconId: String,
    @JvmField val fallbackIconId: String,
    @JvmField val imageUrl: String,
    @JvmField val postedAt: Long,
    @JvmField val location: Point,
)
