package jp.co.weltalin.android.weather.ui.menu.settings

import android.Manifest
import android.app.NotificationManager
import android.widget.CheckBox
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.clickText
import jp.co.weltalin.android.weather.ui.menu.listRow
import jp.co.weltalin.android.weather.ui.menu.openMenuFromMainScreen
import jp.co.weltalin.android.weather.ui.menu.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import repository.QuickToolSettingRepository
import unnamed.Area

/** The quick-tool page, from the main screen's menu: its experiment log is sent, an area checked is kept and its notification shows. */
@RunWith(RobolectricTestRunner::class)
class QuickToolFragmentTest {

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    @Test
    fun checkedAreaIsKeptAndItsNotificationShows() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)) }
        val menu = openMenuFromMainScreen()
        clickText(menu, menu.getString(R.string.menu_title_settings))
        val fragments = menu.supportFragmentManager
        listRow({ fragments.findFragmentByTag(MenuNavKey.Settings.toString())?.view }, menu.getString(R.string.settings_menu_quick_tool_title)).performClick()
        val page = { fragments.findFragmentByTag(MenuNavKey.QuickTool.toString())?.view }
        listRow(page, "千代田区").performClick()
        // the page's experiment log (its view with the user's mtestid) reached the logging SDK's collector
        waitFor("the experiment log") {
            CustomLogger.getInstance().flush()
            StandIn.server.requests.any { it.path == "api/v1/clb" && """"_sn":"setting-noticebar"""" in String(GZIPInputStream(it.body.inputStream()).readBytes()) }
        }

        // Kept, shown checked, and the area's notification is posted
        val settings = AppGraph.get(QuickToolSettingRepository::class.java)
        waitFor("the area kept") { "13101" in runBlocking { settings.getSettings() } }
        waitFor("the row checked") { listRow(page, "千代田区").findViewById<CheckBox>(R.id.check)?.isChecked == true }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { notifications.getNotification("13101", 3) != null }
        assertEquals(setOf("13101"), runBlocking { settings.getSettings() })
    }
}
