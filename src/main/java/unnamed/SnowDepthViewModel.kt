/*
 * Drives a snow depth map point view. locationFlow feeds uiStateFlow, and it is combined with
 * selectedHighlight and selectedIndex to load snowDepthState. selectedIndex alone drives
 * descriptionState, and together with selectedHighlight it drives selectedData and
 * graphContentState. updateLocation stores the new location and launches loading only when the
 * geohash changes, while refresh launches a reload unless one is already running.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SnowDepthViewModel(
    application: Application,
    savedState: ComposeUtils,
    getCurrentUseCase: RetrofitClient,
    getHistoryUseCase: RetrofitClient,
) : AndroidViewModel(application), MapViewModelContract {
    @JvmField val stateHolder: ComposeUtils = savedState
    @JvmField val fetchUseCase: RetrofitClient = getCurrentUseCase
    @JvmField val saveUseCase: RetrofitClient = getHistoryUseCase
    @JvmField val locationFlow = CollectionUtils.createFlow()
    @JvmField val uiStateFlow =
        WeatherUtils.stateFlowOf(FlagMappingFlow(locationFlow, 1), viewModelScope, DispatcherProvider.sharingStart, false)
    @JvmField val selectedIndex = MutableStateFlow(0)
    @JvmField val selectedHighlight = CollectionUtils.createFlow()
    @JvmField val selectedValue = MutableStateFlow<Any?>(null)
    @JvmField val selectedData =
        WeatherUtils.stateFlowOf(MessageUtils.asSafeSerializer(VersionCheckRepository2(selectedHighlight, selectedIndex, PointDataSelector(3, null, 0), 1)), viewModelScope, DispatcherProvider.sharingStart, NoSelection)
    @JvmField val snowDepthState =
        WeatherUtils.sharedFlowOf(MessageUtils.asSafeSerializer(WorkUtils.combine(MessageUtils.asSafeSerializer(locationFlow), selectedHighlight, selectedIndex, SnowDepthLoader(this, null))), viewModelScope, DispatcherProvider.sharingStart, 1)
    @JvmField val descriptionState =
        WeatherUtils.sharedFlowOf(MessageUtils.asSafeSerializer(IndexMappedFlow(selectedIndex, this, 21)), viewModelScope, DispatcherProvider.sharingStart, 0)
    @JvmField val graphContentState =
        WeatherUtils.sharedFlowOf(MessageUtils.asSafeSerializer(VersionCheckRepository2(selectedHighlight, selectedIndex, DualModeFunction(3, this, SnowDepthViewModel::class.java, "makeGraphContentDescription", "makeGraphContentDescription(Ljp/co/weltalin/android/weather/core/radar/map/point/PointSnowDepth;I)Ljava/lang/String;", 4, 0), 1)), viewModelScope, DispatcherProvider.sharingStart, 1)
    @JvmField var loaded: Boolean = false
    @JvmField var location: t74? = null
    @JvmField var updateJob: Job = DarkModeChecker.initialJob()

    companion object {

        // Returns the snow depth point at index i paired with i. It gives null when target is null
        // or when no entry or point exists at i. For example, with a non-empty alert list and i =
        // 2, it reads alerts.itemAt(2); with the shared empty list, it uses target.entryAt(2)
        // instead.
        @JvmStatic
        fun findPointDepth(target: CameraStateTarget?, alerts: AlertList?, i: Int): Pair<SnowDepthPoint, Int>? {
            // The alert list wins unless it is the shared empty list; otherwise the target's own entry is used
            val pointDepth = when {
                target == null -> null
                alerts != null && alerts != ListDefaults.empty() -> alerts.itemAt(i)?.point()
                else -> (target.entryAt(i) as SnowDepthRecord?)?.point()
            } ?: return null
            return Pair(pointDepth, i)
        }
    }

    override fun descriptionFlow() = descriptionState

    override fun visibilityFlow() = uiStateFlow

    /**
     * Only the first location is taken here, and later calls are ignored while a location is set,
     * so changes must go through updateLocation.
     */
    override fun initLocation(newLocation: t74) {
        if (location != null) return
        updateLocation(newLocation)
    }

    fun refresh() {
        // Repeated calls while a reload is still active are dropped, not queued.
        if (updateJob.isActive) return
        updateJob = viewModelScope.launch(block = MultiStepCoroutine(26, null, this))
    }

    fun updateLocation(newLocation: t74) {
        val previous = location
        this.location = newLocation
        // Because geohashes are compared, a move within the same geohash cell starts no request,
        // although location is still replaced. The second coroutine is launched only once loaded
        // is true.
        if (previous == null || GeoHash.encodeGeohash(previous) != GeoHash.encodeGeohash(newLocation)) {
            viewModelScope.launch(block = PostsRequest(this, newLocation, null, 9))
            if (loaded) {
                viewModelScope.launch(block = WidgetCoroutine(this, newLocation, null, 29))
            }
        }
    }
}
