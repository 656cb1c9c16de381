/*
 * Fetches the mapping for a tag and range, either without a location limit or around a point, and
 * hands the outcome to the view model. It also records success or failure in the view model's map
 * state.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import logging.ErrorLogger
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import kotlinx.coroutines.CoroutineScope

internal class LargeMapMappingFetcher(
    private val radius: Int,
    private val viewModel: KizashiViewModel,
    private val tag: String,
    private val range: KizashiRequestRange,
    private val latitude: Double,
    private val longitude: Double
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A radius of 0 requests the mapping without a location restriction
        val result = if (radius == 0) {
            viewModel.kizashiService.fetchMapping(tag, range)
        } else {
            viewModel.kizashiService.fetchMappingAround(
                latitude,
                longitude,
                radius,
                tag,
                range
            )
        }

        // Success applies the fetched value and clears the error flag.
        if (result.isSuccess) {
            KizashiViewModel.applyMapping(viewModel, result.getOrThrow(), tag, radius)
            viewModel.mapState.hasError = false
        } else {
            // Failure still calls applyMapping, passing null for the mapping, then sets the error
            // flag and hands the exception to the logger.
            KizashiViewModel.applyMapping(viewModel, null, tag, radius)
            viewModel.mapState.hasError = true
            ErrorLogger.raise(result.exceptionOrNull())
        }
    }
}
