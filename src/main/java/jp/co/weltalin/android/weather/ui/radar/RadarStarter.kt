/*
 * Turns radar links and in-app requests into a started RadarActivity. Every path fills a
 * RadarArguments with mode, referrer, zoom, area code and coordinates; createIntent flattens it
 * into intent extras, and startRadarActivity launches the activity and applies the enter
 * animation. Paths that must resolve or search an area are suspend functions launched in a
 * lifecycle scope, and they reach the area services through the Hilt entry point at the bottom.
 * start reuses an already known Area when the link agrees with it, and otherwise falls back to the
 * scheme path, which builds everything from the query.
 */
package jp.co.weltalin.android.weather.ui.radar

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import areasearch.AreaSearchEntryPoint
import areaselect.AreaSelectEntryPoint
import com.google.protobuf.SharedHelpers
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.launch
import logging.ErrorLogger
import mapper.toArea
import unnamed.Area
import unnamed.ActivityTransitions

object RadarStarter {

    /**
     * Matches only the exact host and one of three paths, trailing slash included, so
     * "/weather/zoomradar" without it is rejected; startByWebUrl maps these same paths to modes.
     */
    fun isRadarUrl(uri: Uri) =
        uri.host == "weather.example" && uri.path != null && uri.path in listOf("/weather/zoomradar/", "/weather/zoomradar/rainsnow/", "/weather/zoomradar/lightning/")

    fun createIntent(context: Context, arguments: RadarArguments): Intent {
        return Intent(context, RadarActivity::class.java).apply {
            putExtra("EXTRA_REFERRER", arguments.referrer)
            putExtra("EXTRA_MODE", arguments.mode.name)
            // Zoom travels as a string. "12" becomes 12.0, while a non-numeric value puts no
            // EXTRA_ZOOM_LEVEL extra at all.
            arguments.zoom?.toDoubleOrNull()?.let {
                putExtra("EXTRA_ZOOM_LEVEL", it)
            }
            // When an Area is set, its code and coordinates win over the raw jis, lat and lon
            // fields, even if those are also filled.
            putExtra("EXTRA_JIS_CODE", arguments.area?.jisCode ?: arguments.jis)
            putExtra("EXTRA_LATITUDE", arguments.area?.latitude ?: arguments.lat)
            putExtra("EXTRA_LONGITUDE", arguments.area?.longitude ?: arguments.lon)
            putExtra("EXTRA_BADGE_MODE", arguments.badgeMode)
            // True only when an area is present and flagged as current; a null area gives false.
            putExtra("EXTRA_CENTER_CURRENT_AREA", arguments.area?.isCurrent == true)
        }
    }

    fun createRadarIntent(context: Context, area: Area?, mode: RadarMode, referrer: String?, zoom: Double?) =
        createIntent(
            context,
            RadarArguments().also { arguments ->
                arguments.area = area
                arguments.mode = mode
                arguments.referrer = referrer
                // Converted to a string so it passes the same parsing in createIntent, e.g. 10.0
                // becomes "10.0" and then 10.0 again.
                arguments.zoom = zoom?.toString()
            }
        )

    fun startRadarActivity(context: Context, arguments: RadarArguments) {
        val intent = createIntent(context, arguments)
        context.startActivity(intent)
        ActivityTransitions.applyEnterAnimation(context)
    }

    fun start(context: Context, fragment: Fragment, uri: Uri, area: Area) {
        // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled if the
        // fragment is destroyed before the activity starts.
        fragment.lifecycleScope.launch {
            start(context, uri, area)
        }
    }

    suspend fun start(context: Context, uri: Uri, area: Area) {
        // Without a valid JIS code on the given area, nothing can be compared, so the link is
        // handled from its query alone.
        if (!SharedHelpers.isJisCode(area.jisCode)) {
            startByScheme(context, uri)
            return
        }

        val areaSelectEntryPoint = EntryPointAccessors.fromApplication(context, RadarStarterEntryPoint::class.java).areaSelect()
        val requestedAreaCode = areaSelectEntryPoint.resolveArea(uri.getQueryParameter("area"), uri.getQueryParameter("jis"))

        // A link pointing at another area is handled like a scheme link
        if (SharedHelpers.isJisCode(requestedAreaCode) && area.jisCode != requestedAreaCode) {
            startByScheme(context, uri)
            return
        }

        // Explicit coordinates are handled like a scheme link as well
        val requestedLatitude = uri.getQueryParameter("lat").orEmpty()
        val requestedLongitude = uri.getQueryParameter("lon").orEmpty()
        if (requestedLatitude.isNotEmpty() && requestedLongitude.isNotEmpty()) {
            startByScheme(context, uri)
            return
        }

        // Reached only when the link names this area or no valid area, and carries no full
        // coordinate pair. The known Area is reused without a search, the referrer defaults to
        // "extra", and the zoom is passed unchecked because createIntent drops non-numeric values.
        val arguments = RadarArguments().also { arguments ->
            arguments.zoom = uri.getQueryParameter("zoom")
            arguments.mode = SharedHelpers.radarModeOf(uri.getQueryParameter("mode")) ?: RadarMode.RAIN
            arguments.referrer = uri.getQueryParameter("from") ?: "extra"
            arguments.area = area
        }
        startRadarActivity(context, arguments)
    }

    fun startByScheme(context: Context, owner: LifecycleOwner, uri: Uri) {
        owner.lifecycleScope.launch {
            startByScheme(context, uri)
        }
    }

    private suspend fun startByScheme(context: Context, uri: Uri) {
        val arguments = createArgumentsByScheme(context, uri)
        startRadarActivity(context, arguments)
    }

    /**
     * appendArea reads the jis that createArguments sets, so the lookup has to run after the
     * arguments are built.
     */
    suspend fun createArgumentsByScheme(context: Context, uri: Uri) = createArguments(context, uri).also {
        appendArea(context, it)
    }

    private suspend fun appendArea(context: Context, arguments: RadarArguments) {
        // With no JIS code no search runs, and the arguments keep only their coordinates.
        val code = arguments.jis ?: return
        val entryPoint = EntryPointAccessors.fromApplication(context, RadarStarterEntryPoint::class.java)
        val result = entryPoint.areaSearch().search(code)
        if (result.isSuccess) {
            arguments.area = result.getOrThrow().toArea()
        } else {
            // On failure, area stays null, so createIntent falls back to the jis, lat and lon
            // fields.
            ErrorLogger.log(result.exceptionOrNull()!!)
        }
    }

    private suspend fun createArguments(context: Context, uri: Uri) = RadarArguments().also { arguments ->
        arguments.referrer = uri.getQueryParameter("from") ?: uri.getQueryParameter("appfr") ?: "urlscheme"
        arguments.zoom = uri.getQueryParameter("zoom")?.takeIf { it.toDoubleOrNull() != null }
        arguments.mode = SharedHelpers.radarModeOf(uri.getQueryParameter("mode")) ?: RadarMode.RAIN
        val areaSelectEntryPoint = EntryPointAccessors.fromApplication(context, RadarStarterEntryPoint::class.java).areaSelect()
        val code = areaSelectEntryPoint.resolveArea(uri.getQueryParameter("area"), uri.getQueryParameter("jis"))
        if (SharedHelpers.isJisCode(code)) {
            arguments.jis = code
        }
        // Latitude and longitude are validated separately, so one may be kept while the other is
        // dropped.
        arguments.lat = uri.getQueryParameter("lat")?.takeIf { it.toDoubleOrNull() != null }
        arguments.lon = uri.getQueryParameter("lon")?.takeIf { it.toDoubleOrNull() != null }
    }

    fun startByWebUrl(context: Context, owner: LifecycleOwner, uri: Uri) {
        val arguments = RadarArguments().also { arguments ->
            arguments.mode = when (uri.path) {
                "/weather/zoomradar/rainsnow/" -> RadarMode.RAIN_SNOW
                "/weather/zoomradar/lightning/" -> RadarMode.LIGHTNING
                else -> RadarMode.RAIN
            }
            arguments.referrer = "web"
            // Web links read zoom from "z" instead of "zoom", and lat and lon are copied here
            // without a numeric check.
            arguments.zoom = uri.getQueryParameter("z")
            arguments.lat = uri.getQueryParameter("lat")
            arguments.lon = uri.getQueryParameter("lon")
            // The code is normalized first and only then validated.
            val areaCode = SharedHelpers.normalizeJisCode(uri.getQueryParameter("jis").orEmpty())
            if (!SharedHelpers.isJisCode(areaCode)) {
                // With no usable code, the activity opens at once, and the return exits
                // startByWebUrl without launching a coroutine.
                startRadarActivity(context, arguments)
                return
            }
            // The area has to be looked up before the radar can be opened
            owner.lifecycleScope.launch {
                // The jis is set only inside the coroutine, just before appendArea reads it to run
                // the search.
                arguments.jis = areaCode
                appendArea(context, arguments)
                startRadarActivity(context, arguments)
            }
        }
    }

    /**
     * Combines both entry points, so a single accessor call can provide both areaSelect() and
     * areaSearch().
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RadarStarterEntryPoint : AreaSelectEntryPoint, AreaSearchEntryPoint
}
