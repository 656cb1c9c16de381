/*
 * Sets each received string as the time seek view's content description while a binding exists.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

internal class TimeSeekDescriptionObserver(
    private val controller: SnowDepthSheetController,
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        controller.binding?.timeSeek?.contentDescription = value
    }
}
