/*
 * Copies each description it receives onto the rain sheet's description view as accessibility
 * text, skipping updates while no binding exists.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

internal class RainSheetControllerStartObserver8(
    private val controller: RainSheetController,
) : ResolvedSuspendLambda<String, Unit>() {
    override suspend fun invoke(description: String) {
        val binding = controller.binding
        if (binding != null) {
            binding.description.contentDescription = description
        }
    }
}
