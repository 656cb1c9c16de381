package jp.co.weltalin.android.weather.ui.radar

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.VectorSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import domain.RadarSettingsRepository
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.data.cache.forgetCachedAnswers
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarActivityTest {

    /** Runs the main looper until [done], for up to 30 s of real time (the frames come from the stand-in server on other threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun Style.ids(prefix: String) = styleLayers.map { it.id }.filter { it.startsWith(prefix) }

    private fun Style.shown() = layerObjects.filter { it.visibility == Visibility.VISIBLE }.map { it.layerId }

    private fun Activity.map(): MapboxMap = findViewById<MapView>(R.id.map_view)!!.mapboxMap

    private fun Activity.modes() = findViewById<LinearLayout>(R.id.mode_switch_container)!!

    /** The status JSON's seasonal modes: rain-snow and snow depth from yesterday, on or not. */
    private fun status(seasonOn: Boolean) {
        statusOn = seasonOn
        server.handle("dl/weather/android/radar/mode.json") {
            val day = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(System.currentTimeMillis() + if (statusOn) -DAY else DAY)
            StandInResponse(200, """{"mode":[{"rainsnow":{"start":"$day"},"snowdepth":{"start":"$day"},"wind":{"show":true}}]}""")
        }
        forgetCachedAnswers()
    }

    private fun openRadar(mode: RadarMode = RadarMode.RAIN): Activity {
        status(true)
        val area = MainScreenData.TOKYO
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), area, mode, "f_nav", null)
        return Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMainScreensRadarButtonOpensTheRainFramesOfTheServerAndTheModeSwitchChangesTheLayers() {
        status(true)
        MainScreenData(listOf(MainScreenData.TOKYO), emptyMap()).bind()
        val main = Launcher.launch("")
        main.findViewById<View>(R.id.radar_button)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val map = activity.map()

        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true }
        val style = map.style!!
        // one layer per frame of the server's list (an hour back, three forward, every 5 minutes), the present one shown
        assertEquals((0..48).map { "RAIN_LAYER_$it" }, style.ids("RAIN_LAYER_"))
        assertEquals(listOf("RAIN_LAYER_12"), style.shown())
        assertEquals(35.69, map.cameraState.center.latitude(), 1e-9)

        val modes = activity.modes()
        assertTrue(modes.getChildAt(RadarMode.RAIN.ordinal).isSelected)
        modes.getChildAt(RadarMode.RAIN_SNOW.ordinal).performClick()
        waitUntil { style.ids("RAIN_SNOW_LAYER_").isNotEmpty() }
        assertEquals(emptyList<String>(), style.ids("RAIN_LAYER_"))
        assertEquals((0..3).map { "RAIN_SNOW_LAYER_$it" }, style.ids("RAIN_SNOW_LAYER_"))
        assertEquals(listOf("RAIN_SNOW_LAYER_3"), style.shown())
        assertTrue(modes.getChildAt(RadarMode.RAIN_SNOW.ordinal).isSelected)
    }

    @Test
    fun theSnowCoverModeShowsTheServersSnowCoverTileset() {
        val activity = openRadar()
        val map = activity.map()
        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true }
        activity.modes().getChildAt(RadarMode.SNOW_COVER.ordinal).performClick()
        waitUntil { map.style?.shown() == listOf("SNOW_COVER_LAYER_0") }
        val style = map.style!!
        assertEquals(emptyList<String>(), style.ids("RAIN_LAYER_"))
        assertTrue(style.getSourceAs<VectorSource>("SNOW_COVER_SOURCE_0")!!.url!!.startsWith("mapbox://sample-account.snowcover_"))
    }

    @Test
    fun theTyphoonModeDrawsTheTyphoonOfTheServerAndLeavingItRemovesIt() {
        val activity = openRadar()
        val map = activity.map()
        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true }
        activity.modes().getChildAt(RadarMode.TYPHOON.ordinal).performClick()
        waitUntil { map.style?.styleLayers?.any { it.id == "TYPHOON_LABEL_LAYER" } == true }
        val style = map.style!!
        val source = style.styleSources.single { it.id.startsWith("TYPHOON_SOURCE_") }.id
        assertTrue(style.getSourceAs<VectorSource>(source)!!.url!!.startsWith("mapbox://sample-account.typhoon_"))
        val typhoonLayers = listOf(
            "PROBABILITY_CIRCLE_FILL_LAYER", "STORM_WARNING_AREA_LAYER", "STRONG_WIND_AREA_LAYER", "STORM_AREA_LAYER",
            "PROBABILITY_CIRCLE_TANGENT_SHADOW_LAYER", "PROBABILITY_CIRCLE_TANGENT_LAYER", "CURRENT_LINE_LAYER",
            "CURRENT_CENTER_LAYER", "PROBABILITY_CIRCLE_SHADOW_LAYER", "PROBABILITY_CIRCLE_LINE_LAYER", "DATE_LABEL_LAYER",
            "TYPHOON_LABEL_LAYER",
        )
        assertEquals(typhoonLayers, style.styleLayers.map { it.id }.filter { it in typhoonLayers })
        assertEquals(emptyList<String>(), style.ids("RAIN_LAYER_"))
        // the camera shows the typhoon's 5 days whole (the server's box: 125-140E, 20-36N)
        assertEquals(132.5, map.cameraState.center.longitude(), 1e-6)
        assertTrue(map.cameraState.zoom < 6.0)

        activity.modes().getChildAt(RadarMode.RAIN.ordinal).performClick()
        waitUntil { style.ids("RAIN_LAYER_").isNotEmpty() }
        assertEquals(emptyList<String>(), style.styleLayers.map { it.id }.filter { it in typhoonLayers })
        assertTrue(style.styleSources.none { it.id.startsWith("TYPHOON_SOURCE_") })
    }

    @Test
    fun theRainSheetTellsThePlaceAtTheMapsCenterAndItsRainAndFollowsTheMap() {
        val activity = openRadar()
        val sheet = activity.findViewById<ViewGroup>(R.id.touch_layout)!!
        fun address() = sheet.findViewById<TextView>(R.id.address_label)?.text?.toString()
        // the server's reverse geocoder names the center's municipality, its point radar the rain now
        waitUntil { address() == "千代田区付近" && sheet.findViewById<TextView>(R.id.rain_text)?.text?.isNotEmpty() == true }
        assertEquals("千代田区付近", address())
        assertEquals("降水なし", sheet.findViewById<TextView>(R.id.rain_text)!!.text.toString())

        activity.map().setCamera(CameraOptions.Builder().center(com.mapbox.geojson.Point.fromLngLat(135.52, 34.68)).build())
        waitUntil { address() == "大阪市中央区付近" }
        assertEquals("大阪市中央区付近", address())

        activity.modes().getChildAt(RadarMode.LIGHTNING.ordinal).performClick()
        waitUntil { sheet.findViewById<View>(R.id.address_label) == null }
        assertEquals(null, sheet.findViewById<View>(R.id.address_label))
    }

    @Test
    fun theSnowCoverModesSheetTellsTheTimeOfTheServersSnowCoverMapAndLeavesWithTheMode() {
        val activity = openRadar()
        val sheet = activity.findViewById<ViewGroup>(R.id.touch_layout)!!
        assertEquals(null, sheet.findViewById<View>(R.id.reftime))
        activity.modes().getChildAt(RadarMode.SNOW_COVER.ordinal).performClick()
        waitUntil { sheet.findViewById<TextView>(R.id.reftime)?.text?.isNotEmpty() == true }
        // the observation of the server's snow cover map, at a 5-minute step
        assertTrue(Regex("\\d+月\\d+日 \\d+:\\d[05] 現在").matches(sheet.findViewById<TextView>(R.id.reftime)!!.text))
        waitUntil { sheet.height == activity.resources.getDimensionPixelSize(R.dimen.wr_radar_sheet_height_small) }

        // the rain sheet takes its place
        activity.modes().getChildAt(RadarMode.RAIN.ordinal).performClick()
        waitUntil { sheet.findViewById<View>(R.id.reftime) == null }
        assertEquals(1, sheet.childCount)
        assertTrue(sheet.findViewById<View>(R.id.address_label) != null)
    }

    /** The action sheet's height (its drag's margin). */
    private fun Activity.sheetMargin() = (findViewById<View>(R.id.action_sheet_height)!!.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    /** A touch on the action sheet: its start at [down] ms, and its events (action, ms, y). */
    private fun Activity.touchSheet(down: Long, vararg events: Triple<Int, Long, Float>) = events.forEach { (action, time, y) ->
        findViewById<View>(R.id.touch_layout)!!.dispatchTouchEvent(MotionEvent.obtain(down, time, action, 10f, y, 0))
    }

    private fun Activity.openSheet(): Int {
        waitUntil { findViewById<View>(R.id.address_label) != null && sheetMargin() > 0 }
        return sheetMargin()
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theRainSheetFollowsADragAndAFlingUpTakesItToTheNextHeight() {
        val activity = openRadar()
        val sheet = activity.findViewById<View>(R.id.touch_layout)!!
        // the rain sheet opens at its middle height; the large one reaches the mode switch
        val middle = activity.openSheet()
        val large = sheet.bottom - activity.findViewById<View>(R.id.mode_switch_scroll)!!.bottom

        activity.touchSheet(0, Triple(MotionEvent.ACTION_DOWN, 0, 100f), Triple(MotionEvent.ACTION_MOVE, 1000, 60f), Triple(MotionEvent.ACTION_MOVE, 2000, 40f))
        assertEquals(middle + 60, activity.sheetMargin())
        waitUntil { sheet.height == middle + 60 }
        assertEquals(middle + 60, sheet.height)
        activity.touchSheet(0, Triple(MotionEvent.ACTION_MOVE, 2010, 30f), Triple(MotionEvent.ACTION_MOVE, 2020, 20f), Triple(MotionEvent.ACTION_UP, 2020, 20f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { sheet.height == large }
        assertEquals(large, activity.sheetMargin())
        // the resize reached the logging SDK's collector with the page's parameters
        val body = { CustomLogger.getInstance().flush(); server.requests.filter { it.path == "api/v1/clb" }.joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) } }
        val logged = { body().split(""""p":""").any { row ->
            listOf(""""_cl_action":"asheet"""", """"resize":"large"""", """"s_mode":"rain"""", """"pagetype":"zmradar"""").all { it in row } } }
        waitUntil(logged)
        assertTrue(body(), logged())
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun aSlowReleaseSnapsToTheNearestHeightAndAFlingDownToTheHeightBelow() {
        val activity = openRadar()
        val middle = activity.openSheet()

        // let go slowly a little below the middle height: it goes back
        activity.touchSheet(0, Triple(MotionEvent.ACTION_DOWN, 0, 100f), Triple(MotionEvent.ACTION_MOVE, 1000, 130f), Triple(MotionEvent.ACTION_MOVE, 2000, 150f))
        assertEquals(middle - 50, activity.sheetMargin())
        activity.touchSheet(0, Triple(MotionEvent.ACTION_UP, 3000, 150f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { activity.sheetMargin() == middle }
        assertEquals(middle, activity.sheetMargin())

        // flung down from there: the small height
        activity.touchSheet(4000, Triple(MotionEvent.ACTION_DOWN, 4000, 100f), Triple(MotionEvent.ACTION_MOVE, 5000, 130f), Triple(MotionEvent.ACTION_MOVE, 5990, 150f),
            Triple(MotionEvent.ACTION_MOVE, 6000, 160f), Triple(MotionEvent.ACTION_UP, 6010, 170f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val small = activity.resources.getDimensionPixelSize(R.dimen.wr_radar_sheet_height_small)
        waitUntil { activity.sheetMargin() == small }
        assertEquals(small, activity.sheetMargin())
    }

    @Test
    fun aZoomradarLinkOpensTheRadarAtItsPlaceZoomAndMode() {
        status(true)
        MainScreenData(listOf(MainScreenData.TOKYO), emptyMap()).bind()
        val activity = Launcher.launch("yjweather://zoomradar?lat=34.68&lon=135.52&zoom=8&mode=lightning")
        val map = activity.map()
        waitUntil { map.style?.ids("LIGHTNING_LAYER_")?.isNotEmpty() == true }
        assertEquals(34.68, map.cameraState.center.latitude(), 1e-9)
        assertEquals(8.0, map.cameraState.zoom, 1e-9)
        assertTrue(activity.modes().getChildAt(RadarMode.LIGHTNING.ordinal).isSelected)
    }

    @Test
    fun theRadarOpensAtTheZoomItWasLeftAt() {
        status(true)
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN, "f_nav", null)
        val first = Robolectric.buildActivity(RadarActivity::class.java, intent).setup()
        val map = first.get().map()
        waitUntil { map.cameraState.center.latitude() == 35.69 }
        assertEquals(9.0, map.cameraState.zoom, 1e-9)
        // the camera stays within the screen's bounds: zoom 1 to 15
        map.setCamera(CameraOptions.Builder().zoom(18.0).build())
        assertEquals(15.0, map.cameraState.zoom, 1e-9)
        map.setCamera(CameraOptions.Builder().zoom(12.5).build())
        first.pause().stop()
        val settings = AppGraph.get(RadarSettingsRepository::class.java)
        waitUntil { runBlocking { settings.getStream().first().zoomLevel } == 12.5 }
        first.destroy()

        val second = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get().map()
        waitUntil { second.cameraState.center.latitude() == 35.69 }
        assertEquals(12.5, second.cameraState.zoom, 1e-9)
    }

    @Test
    fun playStepsThroughTheFramesOnTheSliderAndStopsAfterTheLast() {
        val activity = openRadar()
        val map = activity.map()
        waitUntil { map.style?.shown() == listOf("RAIN_LAYER_12") }
        val seek = activity.findViewById<SeekBar>(R.id.time_seek)!!
        val play = activity.findViewById<ImageView>(R.id.play)!!
        assertEquals(48, seek.max)
        assertEquals(12, seek.progress)

        play.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(listOf("RAIN_LAYER_13"), map.style!!.shown())
        assertEquals(13, seek.progress)
        // the map's time label tells a forecast frame from the present one
        assertEquals("予報", activity.findViewById<TextView>(R.id.status)!!.text.toString())
        assertEquals("一時停止", play.contentDescription)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900L * 40))
        assertEquals(listOf("RAIN_LAYER_48"), map.style!!.shown())
        assertEquals("再生", play.contentDescription)
    }

    @Test
    fun theRainSheetsTimeSeekSelectsTheFrameTheMapShowsAndItsPlayStepsThroughTheFrames() {
        val activity = openRadar()
        val map = activity.map()
        val sheet = activity.findViewById<ViewGroup>(R.id.touch_layout)!!
        fun seek() = sheet.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll)
        waitUntil { map.style?.shown() == listOf("RAIN_LAYER_12") && seek()?.items?.rows?.isNotEmpty() == true }
        val seek = seek()!!
        // one tick per frame of the server, the present one selected
        assertEquals(49, seek.items.rows.size)
        assertEquals(-12..36, seek.offsetRange)
        assertEquals("現在", sheet.findViewById<TextView>(R.id.time_label_state)!!.text.toString())

        // a drag three ticks to the left shows the frame 15 minutes ahead
        val step = activity.resources.getDimension(R.dimen.wr_radar_time_tick_interval)
        fun touch(action: Int, x: Float) = seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        touch(MotionEvent.ACTION_DOWN, 200f)
        touch(MotionEvent.ACTION_MOVE, 100f)
        touch(MotionEvent.ACTION_MOVE, 100f - 3 * step)
        touch(MotionEvent.ACTION_UP, 100f - 3 * step)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("RAIN_LAYER_15"), map.style!!.shown())
        // the sheet tells the time selected, a forecast one: the point radar's slot three steps after its observation
        fun state() = sheet.findViewById<TextView>(R.id.time_label_state)!!.text.toString()
        fun time() = sheet.findViewById<TextView>(R.id.time_label_hour)!!.text.toString() + ":" + sheet.findViewById<TextView>(R.id.time_label_minute)!!.text
        waitUntil { state() == "予報" }
        assertEquals("予報", state())
        val slot = SimpleDateFormat("yyyyMMddHHmm", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Tokyo") }.parse("202612161030")!!
        assertEquals(android.text.format.DateFormat.format("H:mm", slot).toString(), time())

        // play steps a frame each 900 ms and stops after the last
        val play = sheet.findViewById<ImageView>(R.id.sheet_play)!!
        play.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(listOf("RAIN_LAYER_16"), map.style!!.shown())
        assertEquals("一時停止", play.contentDescription)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900L * 40))
        assertEquals(listOf("RAIN_LAYER_48"), map.style!!.shown())
        assertEquals("再生", play.contentDescription)
    }

    @Test
    fun aTouchOnTheRainSheetsTimeSeekTellsItsTapOnce() {
        val activity = openRadar()
        val sheet = activity.findViewById<ViewGroup>(R.id.touch_layout)!!
        waitUntil { sheet.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll) != null }
        val seek = sheet.findViewById<TimeSeekScrollView>(R.id.time_seek_scroll)!!
        val onTap = seek.doOnTap
        var taps = 0
        seek.doOnTap = { taps++; onTap() }
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 10f, 0))
        assertEquals(1, taps)
    }

    @Test
    fun seasonalModesOffInTheStatusLeaveTheSwitchAndALaunchInOneFallsBackToRain() {
        status(false)
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), MainScreenData.TOKYO, RadarMode.RAIN_SNOW, "f_nav", null)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get()
        val modes = activity.modes()
        waitUntil { modes.getChildAt(RadarMode.RAIN.ordinal).isSelected }
        assertEquals(View.GONE, modes.getChildAt(RadarMode.RAIN_SNOW.ordinal).visibility)
        assertEquals(View.GONE, modes.getChildAt(RadarMode.SNOW_DEPTH.ordinal).visibility)
        assertEquals(View.VISIBLE, modes.getChildAt(RadarMode.WIND.ordinal).visibility)
        val map = activity.map()
        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true }
        assertEquals(emptyList<String>(), map.style!!.ids("RAIN_SNOW_LAYER_"))
    }

    @Test
    fun theNoticeOfTheServerShowsOnTheRadarAndItsLinkOpens() {
        val activity = openRadar()
        val notice = activity.findViewById<TextView>(R.id.playback_text)!!
        waitUntil { notice.text.isNotEmpty() }
        assertEquals("Radar data of some areas may be delayed.", notice.text.toString())
        assertEquals(View.VISIBLE, notice.visibility)
        notice.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://weather.example/notice/radar", opened.dataString)
    }

    @Test
    fun aMapThatFailsToLoadTellsSoAndATapLoadsItAgain() {
        rainFails = true
        server.handle("v1/info/rain") { if (rainFails) StandInResponse(500, "") else null }
        val activity = openRadar()
        val map = activity.map()
        val message = activity.findViewById<TextView>(R.id.label_text)!!
        waitUntil { message.visibility == View.VISIBLE && message.text.isNotEmpty() }
        assertEquals("雨雲の情報を読み込めませんでした。タップして再読み込み", message.text.toString())
        assertEquals(emptyList<String>(), map.style!!.ids("RAIN_LAYER_"))

        rainFails = false
        message.performClick()
        waitUntil { map.style?.ids("RAIN_LAYER_")?.isNotEmpty() == true && message.visibility == View.GONE }
        assertEquals(listOf("RAIN_LAYER_12"), map.style!!.shown())

        // a style the map can't load (here: no access token) tells so too, and loads on the tap
        MapboxOptions.accessToken = ""
        activity.modes().getChildAt(RadarMode.WIND.ordinal).performClick()
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals("風の情報を読み込めませんでした。タップして再読み込み", message.text.toString())
        MapboxOptions.accessToken = "pk.test"
        message.performClick()
        waitUntil { map.style?.isStyleLoaded == true && message.visibility == View.GONE }
        assertEquals("mapbox://styles/sample-account/YOUR_STYLE_ID", map.style!!.styleURI)
    }

    @Test
    fun theLocationButtonAsksForThePermissionThenGoesToTheCurrentLocation() {
        val activity = openRadar()
        val fab = activity.findViewById<View>(R.id.location_fab)!!
        fab.performClick()
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.06; longitude = 141.35; time = System.currentTimeMillis() },
        )
        fab.performClick()
        val map = activity.map()
        waitUntil { map.cameraState.center.latitude() == 43.06 }
        assertEquals(141.35, map.cameraState.center.longitude(), 1e-9)

        // opened for the current location's area, the radar goes to the device's location by itself
        val current = unnamed.Area("current", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)
        val intent = RadarStarter.createRadarIntent(RuntimeEnvironment.getApplication(), current, RadarMode.RAIN, "f_nav", null)
        val second = Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get().map()
        waitUntil { second.cameraState.center.latitude() == 43.06 }
        assertEquals(43.06, second.cameraState.center.latitude(), 1e-9)
    }

    @Test
    fun theLegendFollowsTheModeShown() {
        val activity = openRadar()
        val legend = activity.findViewById<ImageView>(R.id.legend_image)!!
        fun shown() = shadowOf(legend.drawable).createdFromResId
        waitUntil { shown() == R.drawable.wr_img_legend_rain_radar }
        assertEquals(R.drawable.wr_img_legend_rain_radar, shown())
        activity.modes().getChildAt(RadarMode.LIGHTNING.ordinal).performClick()
        waitUntil { shown() == R.drawable.wr_img_legend_lightning_radar }
        assertEquals(R.drawable.wr_img_legend_lightning_radar, shown())
        activity.modes().getChildAt(RadarMode.WIND.ordinal).performClick()
        waitUntil { shown() == R.drawable.wr_img_legend_wind_msm_radar }
        assertEquals(R.drawable.wr_img_legend_wind_msm_radar, shown())
    }

    @Test
    fun theServersBadgesShowOnTheModeSwitchUntilTheirModeIsShown() {
        val id = "typhoon-${System.nanoTime()}"
        server.handle("dl/weather/android/radar/badge.json") {
            StandInResponse(200, """{"module":[{"mode":"typhoon","id":"$id","label":"接近中","color":"alert"},{"mode":"wind","id":"w1","label":"NEW","color":"unknown"}]}""")
        }
        forgetCachedAnswers()
        val activity = openRadar()
        fun label(mode: RadarMode) = (activity.modes().getChildAt(mode.ordinal) as TextView).text.toString()
        waitUntil { label(RadarMode.TYPHOON).endsWith(" 接近中") }
        assertTrue(label(RadarMode.TYPHOON).endsWith(" 接近中"))
        // a colour the app doesn't know is no badge
        assertEquals(activity.resources.getStringArray(R.array.wr_radar_mode_names)[RadarMode.WIND.ordinal], label(RadarMode.WIND))

        activity.modes().getChildAt(RadarMode.TYPHOON.ordinal).performClick()
        waitUntil { !label(RadarMode.TYPHOON).endsWith(" 接近中") }
        assertEquals(id, runBlocking { AppGraph.get(RadarSettingsRepository::class.java).getStream().first().badgeClickedIdTyphoon })
    }

    companion object {
        private val server = StandIn.server

        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { server }
        private const val DAY = 86_400_000L
        @Volatile private var statusOn = true
        @Volatile private var rainFails = false
    }
}
