/*
 * Tracks ad placements by key, keeps only operational video ads for each one, and sends
 * viewability bounds to VideoAdManager. The first registerPlacement starts a collector that copies
 * the rotation-paused flag into paused. setOperationalAds fills an entry and recomputes hasNoAds.
 * launchRefreshJob runs publishBounds only while rotation is unpaused, some entry has ads and no
 * job is stored.
 */
package unnamed

import android.graphics.Rect

class AdOverlayViewModel(
    val adStore: AnalyticsTracker2,
    val adSource: AutoPlaySettings
) : ViewModelBase() {

    val entries: LinkedHashMap<String, AdEntry> = LinkedHashMap()

    val contentBounds = Rect()
    val visibleBounds = Rect()
    /**
     * This starts as the same Rect instance as visibleBounds, so changes to visibleBounds are seen
     * here until it is reassigned.
     */
    var currentBounds: Rect = visibleBounds
    var pendingKey: String = ""
    var paused: Boolean = true
    var hasNoAds: Boolean = true
    var layoutDirty: Boolean = false
    var fetchStarted: Boolean = false
    var refreshJob: Job? = null


    fun registerPlacement(key: String) {
        // Guards the collector so it is launched only once, however many placements register.
        if (!fetchStarted) {
            fetchStarted = true
            adStore.stateFlow
                .combine(adSource.dataFlow, ::StateSeed)
                .onEach { (state, _) ->
                    paused = state.isRotationPaused
                }
                .launchIn(viewModelScope)
        }

        // Registering an existing key replaces its entry with a new AdEntry, dropping its ads.
        entries[key] = AdEntry(key)
    }

    fun refreshEmptyState() {
        // True when there are no entries at all.
        hasNoAds = entries.values.none { it.ads.isNotEmpty() }
    }

    /** Publishes the current bounds to [VideoAdManager]. */
    fun publishBounds() {
        if (!layoutDirty) return
        val bounds: Rect = currentBounds
        // The offset takes the sides in the order top, right, bottom, left.
        VideoAdManager.lock.offset = ViewabilityOffset(
            bounds.top, bounds.right, bounds.bottom, bounds.left
        )
        synchronized(VideoAdManager) { VideoAdManager.lock.flush() }
    }

    fun launchRefreshJob() {
        if (paused || hasNoAds || refreshJob != null) return
        refreshJob = viewModelScope.launch { publishBounds() }
    }

    fun setOperationalAds(key: String, ads: List<AdRequest>) {
        // An unregistered key is ignored.
        val bin: AdEntry = entries[key] ?: return
        bin.ads = ads
            .filter { ad: AdRequest -> ad.designCode === DesignCode.OPERATIONAL_VIDEO_AD }
        refreshEmptyState()
    }

    companion object {
        val DEBOUNCE_MILLIS: Long = toDuration(100, TimeUnit2.MILLISECONDS)
        const val DEFAULT_FLAGS: Int = 0

    }
}
