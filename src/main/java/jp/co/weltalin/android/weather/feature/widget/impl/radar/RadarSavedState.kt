package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A radar widget's saved state: its area, map range and style, and what the last update found. */
internal class RadarSavedState(val preferences: Preferences) {
    fun areaId(): String = preferences[areaIdKey].orEmpty()
    fun areaName(): String = preferences[areaNameKey].orEmpty()
    fun mapRange(): MapRange = MapRange.of(preferences[mapRangeKey])
    fun mapStyle(): MapStyle = MapStyle.of(preferences[mapStyleKey])
    val radarMessage: String get() = preferences[radarMessageKey].orEmpty()
    val tilesetTime: Long get() = preferences[tilesetTimeKey] ?: 0L
    val imageCreatedTime: Long get() = preferences[imageCreatedTimeKey] ?: 0L
}

/** Edits a radar widget's saved state. */
internal class RadarStateEditor(val preferences: MutablePreferences)

/** How much of the map around the area the widget shows. */
enum class MapRange(val value: Int, val zoom: Double) {
    WIDE(0, 6.0), MIDDLE(1, 8.0), NARROW(2, 10.0);

    companion object {
        fun of(value: Int?): MapRange = entries.firstOrNull { it.value == value } ?: MIDDLE
    }
}

/** The base map's style. */
enum class MapStyle(val value: Int) {
    LIGHT(0), DARK(1);

    companion object {
        fun of(value: Int?): MapStyle = entries.firstOrNull { it.value == value } ?: LIGHT
    }
}

/** The snapshot images of a radar widget, one per size, in the app's cache. */
internal object RadarImage {
    fun imageFile(context: Context, appWidgetId: Int, index: Int) =
        File(context.cacheDir, "widget/radar/$appWidgetId/$index.png")

    fun tempImageFile(context: Context, appWidgetId: Int, index: Int) =
        File(context.cacheDir, "widget/radar/$appWidgetId/$index.png.tmp")

    suspend fun loadImage(context: Context, appWidgetId: Int, index: Int) =
        withContext(Dispatchers.IO, LoadImageAction(context, appWidgetId, index))

    suspend fun saveImage(context: Context, appWidgetId: Int, index: Int, bitmap: Bitmap) =
        withContext(Dispatchers.IO, SaveBitmapAction(context, appWidgetId, index, bitmap))

    suspend fun hasEnoughSpace(context: Context) =
        withContext(Dispatchers.IO, HasEnoughSpaceAction(context))
}
