/*
 * Renders a static radar preview for the given area into the presenter's snapshot image, using a
 * snapshot creator that the presenter supplies for the current map style and the map range from
 * the UI state.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyUiStateSnapshot(
    private val presenter: RadarPreviewPresenter,
    private val uiState: RadarConfigurationViewModel.RadarUiState,
    private val view: View,
    private val areaLatitude: Double,
    private val areaLongitude: Double
) {
    suspend operator fun invoke() {
        val snapshotCreator = presenter.ensureSnapshotCreator(uiState.mapStyle)
        // The creator is called on Main, where the view widths are read. Its lateinit snapshotter
        // must already be set up, or it throws.
        val bitmap = withContext(Dispatchers.Main) {
            snapshotCreator.createSnapshot(
                view.width,
                view.height,
                uiState.mapRange,
                areaLongitude,
                areaLatitude,
                presenter.binding.mapContainer.width.toFloat(),
                0f
            )
        }
        // A null bitmap leaves the image as it was.
        bitmap?.let {
            presenter.binding.snapshotImage.setImageBitmap(it)
        }
    }
}
