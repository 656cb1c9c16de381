package unnamed

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlinx.coroutines.launch

/**
 * Each dependency is read through `.value` at the point of use, so a path that never needs a given
 * dependency never reads it.
 */
internal class DeepLinkHandler(
    private val context: BaseComponentActivity,
) {
    private val preferencesLazy = context.lazyProvider<PreferenceStore>()
    private val locationLazy = context.lazyProvider<AreaListRepository>()
    private val powerStateLazy = context.lazyProvider<SettingsRepository>()
    private val intentLauncherLazy = context.lazyProvider<UserClickLogger>()
    private val weatherLoaderLazy = context.lazyProvider<TutorialChecker>()
    private val cityResolverLazy = context.lazyProvider<DataRepository>()
    private val analyticsLazy = context.lazyProvider<AnalyticsSender>()

    fun getPreferences(): PreferenceStore {
        return preferencesLazy.value
    }

    /**
     * The id "current" returns an empty area that carries only that id. Any other id falls back to
     * the first stored area when it is not found.
     */
    suspend fun resolveCurrentLocation(): Area? {
        val locationId = cityResolverLazy.value.getData().id
        return when (locationId) {
            "current" -> Area.EMPTY.copy(id = locationId)
            else -> {
                val locationRepo = intentLauncherLazy.value
                locationRepo.findAreaInFlow(locationId)
                    ?: locationRepo.getFirstArea()
            }
        }
    }

    fun handleDeepLink(area: Area, resolvedId: String, uri: Uri) {
        val jisCode = uri.getQueryParameter("jis")
        val areaName = uri.getQueryParameter("area")
        val mode = uri.getQueryParameter("mode")
        // Query parameters are read before launching. The save task runs in the activity's
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        context.lifecycleScope.launch {
            LocationSaveTask(this@DeepLinkHandler, areaName, jisCode, area, resolvedId, mode, uri)
        }
    }

    fun recordInteraction() {
        val powerManager = Defaults.powerManager
        // A null power manager counts as not interactive.
        val wasInteractive = powerManager?.isInteractive == true

        // While interactive, only the last timestamp moves. Otherwise all three timing fields
        // reset to zero, so the next interactive period starts from nothing.
        if (wasInteractive) {
            Defaults.lastTimestamp = SystemClock.uptimeMillis()
        } else {
            Defaults.firstTimestamp = 0L
            Defaults.lastTimestamp = 0L
            Defaults.elapsedTotal = 0L
        }

        context.lifecycleScope.launch {
            ByteSwitchCoroutine(this@DeepLinkHandler)
        }
    }

    fun openDetailScreen(
        area: Area,
        resolvedId: String,
        mode: String?,
        uri: Uri,
    ) {
        // Only the exact mode "warn" sets the flag. A null or any other mode leaves it false.
        val localaria = mode == "warn"
        val intent = DetailActivity.createDetailIntent(
            context,
            area,
            localaria,
            resolvedId,
        ).apply {
            // The deep-link uri travels on the intent as its data.
            data = uri
        }
        context.startActivity(intent)
    }

    suspend fun fetchWeather(): Any? {
        return weatherLoaderLazy.value.showTutorial(context)
    }
}
