package jp.co.weltalin.android.weather.ui.menu.menu

import android.content.Intent
import android.os.Looper
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.menu.clickText
import jp.co.weltalin.android.weather.loginads.completeLogin
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import jp.co.weltalin.yconnect.YJLoginManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.MyAreaRepository
import unnamed.Area

/**
 * The menu page's own sections, opened from the main screen's menu button. The screen is tall
 * enough for the whole list: a row below it would need the list's animated scroll.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MenuSectionsTest {

    private val chiyoda = Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)

    @Before
    fun register() {
        StandIn.server
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(chiyoda) }
    }

    private fun openMenu(): MenuRootActivity {
        val detail = Launcher.launch("") as DetailActivity
        detail.requireViewById<android.view.View>(R.id.menu_button).performClick()
        return Robolectric.buildActivity(MenuRootActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    /** The next activity [menu] starts, waiting for the coroutines that start it. */
    private fun started(menu: MenuRootActivity): Intent {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(menu).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing started")
    }

    @Test
    fun areasShowTodaysForecastAndOpenOnTheMainScreen() {
        val today = runBlocking { AppGraph.get(ForecastRepository::class.java).forecast("13101").getOrThrow().day.first() }
        val menu = openMenu()
        // The registered area with its weather and temperatures of today
        clickText(menu, "千代田区  ${today.weatherLabel} ${today.tempMax.value}℃/${today.tempMin.value}℃")
        val area = started(menu)
        assertEquals(DetailActivity::class.java.name, area.component?.className)
        assertEquals("13101", area.getParcelableExtra<Area>(DetailActivity.EXTRA_REQUEST_AREA)?.jisCode)
        assertTrue(menu.isFinishing)

        val again = openMenu()
        clickText(again, again.getString(R.string.menu_current_area))
        assertEquals(Area.CURRENT_LOCATION.id, started(again).getParcelableExtra<Area>(DetailActivity.EXTRA_REQUEST_AREA)?.id)
    }

    @Test
    fun serviceLinksOpenWhatTheyName() {
        val menu = openMenu()
        // The stand-in's links: the service's page in the in-app browser, another in the device's browser, radar in the app
        clickText(menu, "天気予報の解説")
        val page = started(menu)
        assertEquals(BrowserActivity::class.java.name, page.component?.className)
        assertEquals("https://news.weather.example/forecast/", page.dataString)
        clickText(menu, "防災手帳")
        val external = started(menu)
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals(null, external.component)
        assertEquals("https://bousai.example/note/", external.dataString)
        clickText(menu, "雨雲レーダー")
        assertEquals(RadarActivity::class.java.name, started(menu).component?.className)
        assertFalse(menu.isFinishing)
    }

    @Test
    fun logoutEndsTheSignIn() {
        val menu = openMenu()
        clickText(menu, menu.getString(R.string.menu_login))
        completeLogin(menu)
        assertTrue(YJLoginManager.isLoggedIn(RuntimeEnvironment.getApplication()))
        val navigator = menu.viewModel.value as MenuNavigator
        repeat(1500) { if (!navigator.loggedIn.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        clickText(menu, menu.getString(R.string.menu_logout))
        repeat(1500) { if (navigator.loggedIn.value) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertFalse(YJLoginManager.isLoggedIn(menu))
        // the row offers the login again
        clickText(menu, menu.getString(R.string.menu_login))
    }
}
