package unnamed

import android.content.Intent
import domain.DetailUiRecordRepository
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import kotlinx.coroutines.launch
import repository.MyAreaRepository

/**
 * Routes a launch for the dispatcher activity [context]. Each dependency is read through `.value`
 * at the point of use, so a path that never needs a given dependency never reads it.
 */
class DeepLinkHandler(
    private val context: BaseComponentActivity,
) {
    private val locationLazy = context.lazyProvider<MyAreaRepository>()
    private val weatherLoaderLazy = context.lazyProvider<TutorialChecker>()
    private val cityResolverLazy = context.lazyProvider<DetailUiRecordRepository>()

    /** The activity whose lifecycle the routes run in. */
    val locationOwner: BaseComponentActivity
        get() = context

    /**
     * The area the main screen showed last. The id "current" gives the current location. Any other
     * id falls back to the first registered area when it is not found, or to the empty area.
     */
    suspend fun resolveArea(): Area {
        val locationId = cityResolverLazy.value.load().areaId
        return when (locationId) {
            "current" -> Area.CURRENT_LOCATION
            else -> {
                val locationRepo = locationLazy.value
                locationRepo.get(locationId) ?: locationRepo.getFirstOrNull() ?: Area.EMPTY
            }
        }
    }

    fun handleDeepLink(area: Area, resolvedId: String, uri: Uri) {
        val jisCode = uri.getQueryParameter("jis")
        val areaName = uri.getQueryParameter("area")
        val mode = uri.getQueryParameter("mode")
        // Query parameters are read before launching. The lookup runs in the activity's
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        context.lifecycleScope.launch {
            // The area code wins over the JIS code. A registered area with that code is opened,
            // otherwise the area passed in.
            val code = areaName ?: jisCode
            val registered = code?.let { c -> locationLazy.value.getAll().firstOrNull { it.jisCode == c } }
            openDetailScreen(registered ?: area, resolvedId, mode, uri)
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
        val intent = DetailActivity.createIntent(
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

    /** Opens the radar at the place, zoom and mode that a yjweather://zoomradar link gives. */
    suspend fun onHandleZoomRadarUrlScheme(uri: Uri, area: Area) {
        RadarStarter.start(context, uri, area)
    }

    /**
     * Starts the tutorial when no area is registered; true when it did, which ends the launch.
     */
    suspend fun isLoginRedirect(): Boolean {
        return weatherLoaderLazy.value.showTutorial(context)
    }

    companion object {
    }
}
