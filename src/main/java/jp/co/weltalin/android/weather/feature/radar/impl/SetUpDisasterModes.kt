package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mapbox.maps.CameraOptions
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.EarthquakeViewModel
import unnamed.ThemeEntry
import unnamed.WeugcViewModel

/**
 * 地震・津波・みんなの投稿モード: the earthquake asked for by the launch's event code (else the main screen's) with its
 * epicentre and intensities, the tsunami warnings, and the launch area's users' reports as pins. In the earthquake
 * mode the camera goes to the earthquake shown once its layers are drawn.
 */
internal fun RadarActivityDelegateImpl.setUpDisasterModes() {
    val quakeViewModel = ViewModelProvider(activity)[EarthquakeViewModel::class.java]
    val quakeLayers = mapboxManager.earthquakeLayerManager
    activity.lifecycleScope.launch {
        quakeViewModel.favoritedRegions.collect { detail ->
            quakeLayers.forecastData = detail
            if (quakeLayers.layersAdded) quakeLayers.updateLayers()
        }
    }
    activity.lifecycleScope.launch {
        combine(viewModel.radarState.map { it.mode }.distinctUntilChanged(), quakeViewModel.favoritedRegions) { mode, detail -> mode to detail }
            .collectLatest { (mode, detail) ->
                val epicenter = detail.epicenter ?: return@collectLatest
                if (mode != RadarMode.QUAKE) return@collectLatest
                quakeLayers.waitThenCheck(LAYERS_DRAWN_TIMEOUT)
                quakeLayers.moveCamera(CameraOptions.Builder().center(epicenter).zoom(QUAKE_ZOOM).padding(quakeLayers.updater.value).build())
            }
    }
    val tsunamiOverlay = mapboxManager.tsunamiMapOverlay
    activity.lifecycleScope.launch {
        quakeViewModel.tsunamiState.collect { detail ->
            tsunamiOverlay.tsunamiData = detail
            if (tsunamiOverlay.layersAdded) tsunamiOverlay.updateLayers()
        }
    }
    quakeViewModel.reload(activity.intent.getStringExtra("EXTRA_EVENT_CODE").orEmpty())

    val weugcViewModel = ViewModelProvider(activity)[WeugcViewModel::class.java]
    val pinLayer = mapboxManager.weugcPinLayer
    activity.lifecycleScope.launch {
        weugcViewModel.reports.collect { reports ->
            pinLayer.pins = reports.reports
            pinLayer.pendingPins = WEUGC_THEMES
            val style = pinLayer.style
            if (style != null && pinLayer.weugcActive) pinLayer.attachToStyle(style)
        }
    }
    activity.intent.getStringExtra("EXTRA_JIS_CODE")?.let(weugcViewModel::load)
}

/** Another launch of the radar asks for its own earthquake. */
internal fun RadarActivityDelegateImpl.reloadEarthquake() {
    ViewModelProvider(activity)[EarthquakeViewModel::class.java].reload(activity.intent.getStringExtra("EXTRA_EVENT_CODE").orEmpty())
}

/** How long the camera waits for the earthquake's layers to be drawn, and the zoom it shows the earthquake at. */
private const val LAYERS_DRAWN_TIMEOUT = 3_000L
private const val QUAKE_ZOOM = 6.0

/** The weathers a report can choose (its value's id), with the images of their pins. */
private val WEUGC_THEMES = listOf(
    ThemeEntry("1", R.drawable.ic_kizashi_10, R.drawable.ic_kizashi_10),
    ThemeEntry("2", R.drawable.ic_kizashi_31, R.drawable.ic_kizashi_31),
    ThemeEntry("3", R.drawable.ic_kizashi_51, R.drawable.ic_kizashi_51),
    ThemeEntry("4", R.drawable.ic_kizashi_53, R.drawable.ic_kizashi_53),
)
