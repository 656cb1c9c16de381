package jp.co.weltalin.android.weather.ui.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabView
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.OSAKA
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.TOKYO
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.YOKOHAMA
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.KANAGAWA
import datetime.DateParser
import holiday.HolidayRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import repository.MenuBadgeStateRepository
import jp.co.weltalin.android.weather.standin.StandInResponse
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.loginads.completeLogin
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import kotlinx.coroutines.runBlocking
import jp.co.weltalin.yconnect.YJLoginManager
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import org.json.JSONObject
import jp.co.weltalin.android.weather.data.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class DetailActivityTest {

    private val data = MainScreenData(listOf(TOKYO, OSAKA), mapOf(TOKYO.code to "晴れ", OSAKA.code to "雪"))

    /** The screens a test opened, closed when it ends: work of theirs still under way would otherwise lay out their pages in the next test's set-up. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        (opened + Launcher.started).forEach { it.close() }
        Launcher.started.clear()
    }

    private fun launch(intent: android.content.Intent? = null): ActivityController<DetailActivity> {
        data.bind()
        val controller = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().also { opened += it }
        idle()
        return controller
    }

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /** Runs the main looper until [done] (the data layer answers on its own threads). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> DetailActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun DetailActivity.page(): View {
        val pager = view<ViewPager2>(R.id.area_pager)
        val recycler = pager.getChildAt(0) as RecyclerView
        return recycler.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
    }

    private fun DetailActivity.text(id: Int) = page().findViewById<TextView>(id)?.text?.toString()

    @Test
    @Config(qualifiers = "h2000dp")
    fun theLaunchShowsEachRegisteredAreasForecastModulesFromTheDataLayer() {
        // the stand-in's own forecasts of 千代田区 and 大阪市中央区 (17 days, hour by hour from today)
        MainScreenData(listOf(TOKYO, OSAKA), emptyMap()).apply { unanswer(TOKYO.code); unanswer(OSAKA.code) }.bind()
        runBlocking { AppGraph.get(domain.DetailUiStateRepository::class.java).updateLongForecastMode(LongForecastMode.VERTICAL) }
        val activity = Launcher.launch("") as DetailActivity
        idle()
        val tabs = activity.view<AreaTabView>(R.id.tab_view)
        assertEquals(listOf("千代田区", "大阪市中央区"), tabs.tabViewHolders.map { it.title.text.toString() })
        waitUntil { activity.text(R.id.today_telop) == "晴れ" && texts(activity.page()).any { it.startsWith("アメダス") } }
        // today, tomorrow and the day after: weather, high, low (with their differences), chance of rain
        val days = listOf(R.id.today_telop, R.id.today_max_temp, R.id.today_min_temp, R.id.today_max_temp_diff, R.id.today_precip,
            R.id.tomorrow_telop, R.id.tomorrow_max_temp, R.id.tomorrow_min_temp, R.id.day_after_tomorrow_telop)
        assertEquals(listOf("晴れ", "12", "2", "[+1]", "10", "雨", "9", "5", "くもり"), days.map { activity.text(it) })
        // the hourly list: three days of hours from today's start, each with its forecast, and the sunrises and sunsets
        val hourly = activity.page().findViewById<RecyclerView>(R.id.hourly_list)!!.adapter as jp.co.weltalin.android.weather.ui.detail.module.HourlyForecastListAdapter
        waitUntil { hourly.currentList.count { it.hourlyForecast != null } == 72 }
        assertEquals(72, hourly.currentList.count { it.hourlyForecast != null })
        assertEquals(3 + 72 + 6, hourly.currentList.size)
        // the long forecast: the days from the third on, as a list of 8 until expanded
        val longDays = activity.page().findViewById<android.widget.LinearLayout>(R.id.container)!!
        assertEquals(8, longDays.childCount)
        assertEquals(java.text.SimpleDateFormat("d", java.util.Locale.US).format(System.currentTimeMillis() + 2 * MainScreenData.DAY),
            longDays.getChildAt(0).requireViewById<TextView>(R.id.date).text.toString())
        // the observation and the users' reports, and the disasters in force at the top
        waitUntil { texts(activity.page()).any { it.startsWith("この1時間の報告") } }
        assertTrue(texts(activity.page()).toString(), texts(activity.page()).containsAll(listOf("アメダス 気温9.8℃ 湿度48.0% 風速3.2m/s", "この1時間の報告 晴れ1 くもり0 雨0 雪0", "警報 大雨 注意報 雷")))

        tabs.tabViewHolders[1].root.performClick()
        idle()
        waitUntil { activity.text(R.id.today_telop) == "雪" }
        assertEquals(listOf("雪", "4", "-2"), listOf(R.id.today_telop, R.id.today_max_temp, R.id.today_min_temp).map { activity.text(it) })
    }

    @Test
    fun theAreaTabsFollowThePagerAndATapShowsItsPage() {
        val activity = launch().get()
        val tabs = activity.view<AreaTabView>(R.id.tab_view)
        val pager = activity.view<ViewPager2>(R.id.area_pager)
        val selected = { tabs.tabViewHolders.indexOfFirst { it.root.isSelected } }
        assertEquals(listOf("千代田区", "大阪市中央区"), tabs.tabViewHolders.map { it.title.text.toString() })
        assertEquals(0, selected())

        // a tap on a tab shows its page, and the indicator moves under that tab
        tabs.tabViewHolders[1].root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(1, pager.currentItem)
        assertEquals(1, selected())
        val tab = tabs.tabViewHolders[1].root
        val indicator = tabs.scrollIndicatorHelper.indicatorView
        val padding = tabs.scrollIndicatorHelper.tabPaddingPx
        assertEquals(listOf(tab.left + padding, tab.right - padding), listOf(indicator.indicatorLeft, indicator.indicatorRight))

        // a swipe back to the first page selects its tab
        pager.currentItem = 0
        idle()
        assertEquals(0, selected())
        // the search button opens the area search
        tabs.binding.searchButton.performClick()
        assertEquals(jp.co.weltalin.android.weather.ui.search.AreaSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSelectedTabsRemoveButtonTellsWhatTheAreaIsSetForAndRemovesItOnceConfirmed() {
        runBlocking { AppGraph.get(repository.QuickToolSettingRepository::class.java).addAreaId(OSAKA.id) }
        val activity = launch().get()
        val tabs = activity.view<AreaTabView>(R.id.tab_view)
        tabs.tabViewHolders[1].root.performClick()
        idle()
        tabs.tabViewHolders[1].removeButton.performClick()
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("クイックツール") && !message.contains("ウィジェット"))

        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { tabs.tabViewHolders.size == 1 }
        assertEquals(listOf("千代田区"), tabs.tabViewHolders.map { it.title.text.toString() })
        assertEquals(listOf(TOKYO.id), data.registered().map { it.id })
        assertFalse(runBlocking { AppGraph.get(repository.QuickToolSettingRepository::class.java).getSettings() }.contains(OSAKA.id))
    }

    @Test
    fun removingEveryAreaInTheMenuLeavesNoPageOnTheMainScreen() {
        val activity = launch().get()
        val tabs = activity.view<AreaTabView>(R.id.tab_view)
        // the menu's area editing saves the list with every area deleted
        runBlocking { AppGraph.get(repository.MyAreaRepository::class.java).replaceAll(ArrayList()) }
        waitUntil { tabs.tabViewHolders.isEmpty() }
        assertEquals(0, activity.view<ViewPager2>(R.id.area_pager).adapter!!.itemCount)
    }

    @Test
    fun aLoggedInLaunchTakesTheAccountsSavedAreas() {
        data.bind()
        Robolectric.buildActivity(android.app.Activity::class.java).setup().get().let {
            YJLoginManager.getInstance().a(it, 0)
            completeLogin(it)
        }
        val activity = Launcher.launch("") as DetailActivity
        val tabs = activity.view<AreaTabView>(R.id.tab_view)
        val names = { tabs.tabViewHolders.map { it.title.text.toString() } }
        waitUntil { names() == listOf("札幌市中央区", "大阪城") }
        assertEquals(listOf("札幌市中央区", "大阪城"), names())
        assertEquals(listOf("札幌市中央区", "大阪市"), data.registered().map { it.cityName })
    }

    @Test
    fun eachPageShowsTheWarningsInForceAndAHighHeavyRainRiskAtTheTop() {
        val activity = launch().get()
        waitUntil { texts(activity.page()).any { it.startsWith("大雨危険度") } }
        val tokyo = texts(activity.page())
        assertEquals(tokyo.toString(), "警報 大雨 注意報 雷", tokyo.first())
        assertTrue(tokyo.toString(), tokyo.contains("大雨危険度 レベル3 土砂災害の危険度が高まっています。"))

        findText(activity.page(), "警報 大雨 注意報 雷")!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)
        assertTrue(started.dataString, started.dataString!!.contains("13101"))

        // no warning in force and a low risk: nothing at the top
        activity.view<ViewPager2>(R.id.area_pager).currentItem = 1
        waitUntil { data.server.requests.any { it.path.endsWith("getRainRisk") && it.param("code") == OSAKA.code } }
        waitUntil { texts(activity.page()).any { it.contains("雪") } }
        idle()
        assertFalse(texts(activity.page()).toString(), texts(activity.page()).any { it.startsWith("警報") || it.startsWith("注意報") || it.startsWith("大雨危険度") })
    }

    @Test
    fun eachPageShowsTheLastDaysStrongEarthquakeAndATsunamiWarningInForce() {
        data.server.handle("Weather/V1/getTsunami") {
            StandInResponse(200, """{"ResultSet":{"Result":[{"RefTime":"2026-12-16T08:05:00+09:00","MaxLevel":"62","Image":[]}]}}""")
        }
        val activity = launch().get()
        waitUntil { texts(activity.page()).containsAll(listOf("津波注意報が発表されています")) && texts(activity.page()).any { it.startsWith("地震") } }
        val rows = texts(activity.page())
        // the intensity 4 of an hour ago; the stronger one of days before is no longer shown
        assertTrue(rows.toString(), rows.any { it.startsWith("地震 最大震度4（") })
        assertFalse(rows.toString(), rows.any { it.startsWith("地震 最大震度5-") })
        assertTrue(rows.toString(), rows.contains("津波注意報が発表されています"))

        findText(activity.page(), rows.first { it.startsWith("地震") })!!.performClick()
        assertEquals("QUAKE", shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_MODE"))
    }

    @Test
    fun eachPageShowsTheTyphoonInProgress() {
        val activity = launch().get()
        waitUntil { texts(activity.page()).contains("台風5号テストが発生中です") }
        assertTrue(texts(activity.page()).toString(), texts(activity.page()).contains("台風5号テストが発生中です"))
        // the radar request names the area's point
        assertTrue(data.server.requests.any { it.path.endsWith("v1/radar") && it.param("coordinates") == "139.750,35.690" })

        findText(activity.page(), "台風5号テストが発生中です")!!.performClick()
        val typhoon = shadowOf(activity).nextStartedActivity
        assertEquals("jp.co.weltalin.android.weather.ui.radar.RadarActivity", typhoon.component!!.className)
        assertEquals("TYPHOON", typhoon.getStringExtra("EXTRA_MODE"))
    }

    @Test
    fun eachPageEndsWithItsAreasNewsAndANewsOpensItsArticle() {
        val activity = launch().get()
        val modules = activity.page().findViewById<RecyclerView>(R.id.modules)!!
        val news = listOf("週末は広く晴れる見込み", "朝晩の冷え込みに注意")
        waitUntil { modules.scrollToPosition(modules.adapter!!.itemCount - 1); texts(activity.page()).containsAll(news) }
        assertTrue(texts(activity.page()).toString(), texts(activity.page()).containsAll(news))
        assertTrue(data.server.requests.any { it.path.endsWith("getNews") && it.param("jis") == TOKYO.code })

        findText(activity.page(), "朝晩の冷え込みに注意")!!.performClick()
        assertEquals("https://news.example/article/n2", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theFooterShowsThePagesLatestNewsAndOpensTheNewsSheet() {
        // the radar appeals (the rain coming, the typhoon) already seen: the footer tells the news
        kotlinx.coroutines.runBlocking {
            AppGraph.get(domain.DetailUiStateRepository::class.java).run {
                updateLaunchRadarByRainBadgeTime(TOKYO.id, System.currentTimeMillis())
                updateAppealedTyphoonNumber(Int.MAX_VALUE)
            }
        }
        val activity = launch().get()
        val footer = activity.view<TextView>(R.id.appeal_text)
        waitUntil { footer.isShown && footer.text.toString() == "週末は広く晴れる見込み" }
        assertEquals("週末は広く晴れる見込み", footer.text.toString())
        val sheet = activity.view<View>(R.id.action_sheet)
        assertFalse(sheet.isShown)

        activity.view<View>(R.id.appeal_root).performClick()
        val list = activity.view<RecyclerView>(R.id.recycler_view)
        waitUntil { list.isShown && texts(list).isNotEmpty() }
        assertTrue(sheet.isShown)
        assertEquals(listOf("週末は広く晴れる見込み", "朝晩の冷え込みに注意"), texts(list))
        // a news of the sheet opens its article
        findText(list, "朝晩の冷え込みに注意")!!.performClick()
        assertEquals("https://news.example/article/n2", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aPagesForecastRefreshesTheQuickToolOfItsArea() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        kotlinx.coroutines.runBlocking { AppGraph.get(repository.QuickToolSettingRepository::class.java).addAreaId(TOKYO.id) }
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        launch()
        waitUntil { notifications.getNotification(TOKYO.id, 3) != null }
        assertTrue(notifications.getNotification(TOKYO.id, 3) != null)
        // only for the areas the quick tool is on for
        assertTrue(notifications.getNotification(OSAKA.id, 3) == null)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theAppLearnsTheNationalHolidaysFromTheServer() {
        launch()
        val holidays = AppGraph.get(HolidayRepository::class.java)
        waitUntil { holidays.isHoliday(DateParser.DATE.parse("2026-11-03")) }
        assertTrue(holidays.isHoliday(DateParser.DATE.parse("2026-11-03") + 15 * 3_600_000L))
        assertFalse(holidays.isHoliday(DateParser.DATE.parse("2026-11-04")))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theLongForecastsModeSwitchIsKeptForTheNextStart() {
        val activity = launch().get()
        val switch = { a: DetailActivity -> a.page().findViewById<android.widget.RadioButton>(R.id.horizontal) }
        waitUntil { switch(activity) != null }
        assertFalse(switch(activity)!!.isChecked)
        switch(activity)!!.performClick()
        idle()

        val next = launch().get()
        waitUntil { switch(next)?.isChecked == true }
        assertTrue(switch(next)!!.isChecked)
        // side by side: six days in a row
        val days = next.page().findViewById<android.widget.LinearLayout>(R.id.container)!!
        assertEquals(android.widget.LinearLayout.HORIZONTAL, days.orientation)
        assertEquals(6, days.childCount)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aTapOnThePageReachesTheLogCollectorWithThePagesParameters() {
        val activity = launch().get()
        val feedback = { activity.page().findViewById<View>(R.id.feedback_button) }
        waitUntil { feedback() != null }
        feedback()!!.performClick()
        // the long forecast's feedback tap reached the logging SDK's collector with the page's parameters
        val rows = {
            CustomLogger.getInstance().flush()
            data.server.requests.filter { it.path == "api/v1/clb" }.flatMap {
                val batch = JSONObject(String(GZIPInputStream(it.body.inputStream()).readBytes())).getJSONArray("rows")
                (0 until batch.length()).map { i -> batch.getJSONObject(i) }
            }
        }
        val tap = { rows().lastOrNull { it.optJSONObject("click")?.run { optString("_cl_module") == "long_forecast" && optString("_cl_link") == "feedback" } == true } }
        waitUntil { Thread.sleep(100); tap() != null }
        val page = checkNotNull(tap()) { "no feedback tap in ${rows()}" }.getJSONObject("pagedata")
        assertEquals(listOf("detail", "weather", "0"), listOf("conttype", "pagetype", "login").map { page.optString(it) })
    }

    @Test
    fun switchingAreasKeepsTheLastPageForTheNextStart() {
        val activity = launch().get()
        activity.view<ViewPager2>(R.id.area_pager).currentItem = 1
        idle()
        waitUntil { data.lastAreaId() == OSAKA.id }
        assertEquals(OSAKA.id, data.lastAreaId())

        val next = launch(DetailActivity.createIntent(activity, OSAKA, false, "start")).get()
        assertEquals(1, next.view<ViewPager2>(R.id.area_pager).currentItem)
    }

    @Test
    fun aFailedPageShowsItsErrorRowAndPullToRefreshFetchesAgain() {
        val data = MainScreenData(listOf(YOKOHAMA), emptyMap())
        data.answer(YOKOHAMA.code) { StandInResponse(500, "") }
        data.bind()
        val activity = Robolectric.buildActivity(DetailActivity::class.java).setup().also { opened += it }.get()
        waitUntil { texts(activity.page()).contains(activity.getString(R.string.error_retry)) }
        assertTrue(texts(activity.page()).contains(activity.getString(R.string.error_retry)))

        data.answer(YOKOHAMA.code) { StandInResponse(200, data.forecastJson("くもり")) }
        val swipe = (activity.page() as ViewGroup).getChildAt(0) as SwipeRefreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        waitUntil { texts(activity.page()).any { it.contains("くもり") } && !swipe.isRefreshing }
        assertTrue(texts(activity.page()).toString(), texts(activity.page()).any { it.contains("くもり") })
        assertTrue(!swipe.isRefreshing)
    }

    @Test
    fun theBottomBarHandsTheAreaOnToTheRadar() {
        val activity = launch().get()
        activity.view<View>(R.id.radar_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("jp.co.weltalin.android.weather.ui.radar.RadarActivity", started.component!!.className)
        assertEquals(TOKYO.jisCode, started.getStringExtra("EXTRA_JIS_CODE"))
        assertEquals(TOKYO.latitude, started.getStringExtra("EXTRA_LATITUDE"))
    }

    @Test
    fun theMenuBadgeShowsWhileTheNoticeFeedHasNews() {
        val activity = launch().get()
        val badge = activity.view<View>(R.id.menu_badge)
        waitUntil { badge.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, badge.visibility)

        AppGraph.get(MenuBadgeStateRepository::class.java).markNoticesRead()
        waitUntil { badge.visibility == View.GONE }
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun anAreaOpenedFromALinkIsShownAndCanBeRegistered() {
        data.answer(KANAGAWA.code) { StandInResponse(200, data.forecastJson("みぞれ")) }
        val activity = launch(DetailActivity.createIntent(RuntimeEnvironment.getApplication(), KANAGAWA, false, "urlscheme")).get()
        waitUntil { texts(activity.page()).any { it.contains("みぞれ") } }
        assertEquals(2, activity.view<ViewPager2>(R.id.area_pager).currentItem)
        val register = activity.view<View>(R.id.register_button)
        assertEquals(View.VISIBLE, register.visibility)

        register.performClick()
        waitUntil { data.registered().size == 3 && register.visibility == View.GONE }
        assertEquals(KANAGAWA.id, data.registered().last().id)
        assertTrue(!data.registered().last().isTemporary)
        assertEquals(View.GONE, register.visibility)
    }

    @Test
    fun comingBackAfterHalfAnHourFetchesThePagesAgain() {
        val data = MainScreenData(listOf(YOKOHAMA.copyAs("14103")), emptyMap())
        data.answer("14103") { StandInResponse(500, "") }
        data.bind()
        val controller = Robolectric.buildActivity(DetailActivity::class.java).setup().also { opened += it }
        val activity = controller.get()
        waitUntil { texts(activity.page()).isNotEmpty() }
        data.answer("14103") { StandInResponse(200, data.forecastJson("雷")) }

        controller.pause().stop()
        DetailActivity::class.java.getDeclaredField("lastResumeTime").apply { isAccessible = true }
            .setLong(activity, System.currentTimeMillis() - DetailActivity.RESUME_REFRESH_INTERVAL_MILLIS - 1)
        controller.restart().start().resume()
        waitUntil { texts(activity.page()).any { it.contains("雷") } }
        assertTrue(texts(activity.page()).toString(), texts(activity.page()).any { it.contains("雷") })
    }

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    private fun unnamed.Area.copyAs(code: String) = unnamed.Area(code, code, displayName, cityName, latitude, longitude, false, false)
}
