package jp.co.weltalin.android.weather.ui.menu.settings

import android.app.AlertDialog
import android.content.pm.ShortcutManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import jp.co.weltalin.android.weather.domain.entity.ThemeSetting
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.ui.menu.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import kotlinx.coroutines.runBlocking
import repository.MyAreaRepository
import unnamed.Area
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settingsinit.SettingsServiceInitializer

/** The settings page from yjweather://setting: the theme and video autoplay chosen are kept and shown; a row opens its page; its experiment log is sent. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): Pair<MenuRootActivity, SettingsFragment> {
        // The settings link, as the app starts from it (over the main screen of a registered area)
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
        val menu = Launcher.launch("yjweather://setting") as MenuRootActivity
        repeat(50) { idle(); Thread.sleep(10) }
        val page = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.Settings.toString()) as SettingsFragment
        return menu to page
    }

    private fun SettingsFragment.rows(): List<TextView> {
        val list = requireView().findViewById<RecyclerView>(R.id.menu)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!! }
    }

    private fun SettingsFragment.row(title: Int) = rows().first { it.text == getString(title) }.parent.parent as android.view.View

    private fun SettingsFragment.descriptionOf(title: Int) = row(title).findViewById<TextView>(R.id.description)!!.text.toString()

    /** Picks [index] in the choice dialog the row of [title] opens. */
    private fun SettingsFragment.choose(title: Int, index: Int) {
        row(title).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, index, 0)
        idle()
    }

    @Test
    fun themeChosenIsKeptAndApplied() {
        val (_, page) = openSettings()
        assertEquals(page.getString(R.string.settings_menu_theme_description_system), page.descriptionOf(R.string.settings_menu_theme_title))
        page.choose(R.string.settings_menu_theme_title, 1)
        assertEquals(ThemeSetting.DARK, SettingsServiceInitializer.post().getThemeSetting())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The page shows it when opened again
        val (_, again) = openSettings()
        assertEquals(again.getString(R.string.settings_menu_theme_description_dark), again.descriptionOf(R.string.settings_menu_theme_title))
    }

    @Test
    fun videoAutoPlayChosenIsKept() {
        val (_, page) = openSettings()
        page.choose(R.string.settings_menu_video_title, 2)
        assertEquals(AutoPlaySetting.NEVER, SettingsServiceInitializer.post().getAutoPlaySetting())
        assertEquals(page.getString(R.string.settings_menu_video_description_never), page.descriptionOf(R.string.settings_menu_video_title))
    }

    /**
     * The page's experiment log reaches the logging SDK's collector: its view with the user's mtestid (empty here, as
     * the stand-in gives no bucket, so the SDK leaves it out), beside the page's own view with its links.
     */
    @Test
    fun theExperimentBucketLogIsSent() {
        openSettings()
        waitFor("the page's experiment log") {
            CustomLogger.getInstance().flush()
            StandIn.server.requests.filter { it.path == "api/v1/clb" }.any { request ->
                val rows = JSONObject(String(GZIPInputStream(request.body.inputStream()).readBytes())).getJSONArray("rows")
                (0 until rows.length()).any { rows.getJSONObject(it).optJSONObject("pagedata")?.run { optString("_sn") == "setting" && !has("pagetype") } == true }
            }
        }
    }

    @Test
    fun pushRowOpensThePushPage() {
        val (menu, page) = openSettings()
        page.row(R.string.settings_menu_push_title).performClick()
        assertEquals(listOf(MenuNavKey.Menu(""), MenuNavKey.Settings, MenuNavKey.SettingsPush), (menu.viewModel.value as MenuNavigator).backStack.toList())
    }

    @Test
    fun shortcutRowPinsTheRadarShortcut() {
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)!!
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true)
        val (_, page) = openSettings()
        page.row(R.string.settings_menu_shortcut_title).performClick()
        assertEquals("yjweather://zoomradar?from=shortcut", shortcuts.pinnedShortcuts.single { it.id == "zoomradar" }.intent?.dataString)
    }
}
