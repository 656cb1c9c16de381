/*
 * Packs a widget refresh into a suspend function of a coroutine scope, so a caller can launch it
 * and have the source refresh the given widget ids with the loader that variant selects.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [RadarSource.load] when [variant] is 0 and [RadarSource.loadWidgets] otherwise.
 */
class WidgetUpdateSuspendLambda(
    val source: RadarSource,
    val context: Context,
    val appWidgetIds: IntArray,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> source.load(scope, context, appWidgetIds)
            else -> source.loadWidgets(scope, context, appWidgetIds)
        }
    }
}
