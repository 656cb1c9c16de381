package jp.co.weltalin.android.weather.ui.menu.settings

import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.loginads.completeLogin
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.ui.menu.clickText
import jp.co.weltalin.android.weather.ui.menu.listRow
import jp.co.weltalin.android.weather.ui.menu.openMenuFromMainScreen
import jp.co.weltalin.android.weather.ui.menu.waitFor
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.MyAreaRepository
import unnamed.Area

/** The link area page, from the main screen's menu once logged in: the area chosen is the account's link; the settings page's and this page's views and the tap reach the logging SDK. */
@RunWith(RobolectricTestRunner::class)
class LinkAreaFragmentTest {

    companion object {
        /** The setting points the app (and its logging SDK) at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    @Test
    fun chosenAreaBecomesTheLinkAndGoesToTheAccount() {
        val areas = AppGraph.get(MyAreaRepository::class.java)
        runBlocking {
            areas.put(Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false))
            areas.put(Area("27128", "27128", "大阪市中央区", "大阪市中央区", "34.68", "135.52", false, false))
        }
        val menu = openMenuFromMainScreen()
        clickText(menu, menu.getString(R.string.menu_login))
        completeLogin(menu)
        clickText(menu, menu.getString(R.string.menu_title_settings))
        val fragments = menu.supportFragmentManager
        // The link row is offered once logged in
        listRow({ fragments.findFragmentByTag(MenuNavKey.Settings.toString())?.view }, menu.getString(R.string.settings_menu_link_area_title)).performClick()
        listRow({ fragments.findFragmentByTag(MenuNavKey.LinkArea.toString())?.view }, "大阪市中央区", R.id.recycler_view).performClick()

        // The page closes once the areas are sent, the chosen one marked as the link
        val navigator = menu.viewModel.value as MenuNavigator
        waitFor("return to the settings") { navigator.backStack.last() == MenuNavKey.Settings }
        assertEquals("27128", runBlocking { areas.getLinkOrNull() }?.id)
        val sent = JSONArray(StandIn.server.posted.last { it.path.endsWith("Weather/V1/mylocations") }.param("locations"))
        val link = (0 until sent.length()).map { sent.getJSONObject(it) }.single { it.getBoolean("linkFlag") }
        assertEquals(27128, link.getInt("jis"))
        // The settings page's and this page's views (the page, the login state, the links) and the tap reached the logging SDK's collector
        val rows = {
            StandIn.server.requests.filter { it.path == "api/v1/clb" }.flatMap {
                val batch = JSONObject(String(GZIPInputStream(it.body.inputStream()).readBytes())).getJSONArray("rows")
                (0 until batch.length()).map { i -> batch.getJSONObject(i) }
            }
        }
        // a page's own view names its page type (the settings page's experiment log, also "setting", names none)
        val view = { page: String -> rows().lastOrNull { it.optJSONObject("pagedata")?.run { optString("_sn") == page && has("pagetype") } == true } }
        val clicks = { rows().mapNotNull { it.optJSONObject("click") }.map { it.getString("_cl_module") to it.getString("_cl_link") } }
        waitFor("the page's view and tap") { CustomLogger.getInstance().flush(); Thread.sleep(100); view("setting-sync-location") != null && ("yjloc" to "slctitem") in clicks() }
        val settings = view("setting")!!
        assertEquals("1", settings.getJSONObject("pagedata").getString("login"))
        assertTrue(settings.getJSONArray("linkdata").toString(), """"_cl_link":"yjloc"""" in settings.getJSONArray("linkdata").toString())
        val page = view("setting-sync-location")!!
        assertEquals("1", page.getJSONObject("pagedata").getString("login"))
        assertEquals("yjloc", page.getJSONArray("linkdata").getJSONObject(0).getString("_cl_module"))
    }
}
