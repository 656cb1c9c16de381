package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mapbox.common.MapboxOptions
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.feature.widget.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The configuration page's sample of the widget: the area's name beside the map snapshot of the chosen range and style. */
internal class RadarPreviewPresenter(
    private val context: Context,
    private val preview: View,
    private val mapInfoRepository: MapInfoRepository,
) {
    class Binding(root: View) {
        val mapContainer: View = root.requireViewById(R.id.map_container)
        val snapshotImage: ImageView = root.requireViewById(R.id.snapshot_image)
        val areaName: TextView = root.requireViewById(R.id.preview_area_name)
    }

    val binding = Binding(preview)
    private val snapshotCreators = mutableMapOf<MapStyle, RadarSnapshotCreator>()
    private var snapshotJob: Job? = null

    fun initPresenter() {
        MapboxOptions.accessToken = context.getString(R.string.wr_mapbox_access_token)
        binding.areaName.text = ""
    }

    /** The snapshot creator of [mapStyle], drawing the rain radar's present frame. */
    suspend fun ensureSnapshotCreator(mapStyle: MapStyle): RadarSnapshotCreator = snapshotCreators[mapStyle]
        ?: RadarSnapshotCreator(context, context.resources.displayMetrics.density).also {
            it.rainRadarData = mapInfoRepository.fetchRadarFrameList().getOrNull()?.frameAt(0)
            it.initialize(mapStyle)
            snapshotCreators[mapStyle] = it
        }

    fun applyUiState(owner: LifecycleOwner, uiState: RadarConfigurationViewModel.RadarUiState) {
        binding.areaName.text = uiState.area.name
        val latitude = uiState.area.latitude.toDoubleOrNull() ?: return
        val longitude = uiState.area.longitude.toDoubleOrNull() ?: return
        // A newer state replaces the snapshot still being taken.
        snapshotJob?.cancel()
        snapshotJob = owner.lifecycleScope.launch {
            ApplyUiStateSnapshot(this@RadarPreviewPresenter, uiState, preview, latitude, longitude)()
        }
    }
}
