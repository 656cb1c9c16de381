/*
 * Loads a widget's radar image on the IO dispatcher and stores the result in a Compose state.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRadarBitmap(context: Context, appWidgetId: Int, index: Int, imageBitmap: MutableState<Bitmap?>) {
    // The state is written back on the caller's dispatcher, once the load has finished.
    imageBitmap.value = withContext(Dispatchers.IO) {
        RadarImage.loadImage(context, appWidgetId, index)
    }
}
