/*
 * Writes the depth followed by controller.valueSuffix for a SnowDepthValueNumber, and "---" for
 * any other kind of value.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import snow.SnowDepthData

internal class SnowDepthValueObserver(
    private val controller: SnowDepthSheetController,
) : suspend (SnowDepthData.SnowDepthValue) -> Unit {
    override suspend fun invoke(value: SnowDepthData.SnowDepthValue) {
        controller.binding?.run {
            // For example, depth 12 gives "12" followed directly by the suffix, with no space.
            rainStrength.text = when (value) {
                is SnowDepthData.SnowDepthValue.SnowDepthValueNumber -> "${value.depth}${controller.valueSuffix}"
                else -> "---"
            }
        }
    }
}
