package jp.co.weltalin.android.weather.ui.menu.settings

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** From yjweather://setting?page=push: the kinds row opens the notification channels; the push page's area row opens the area page, and the area tapped there is kept and shown. */
@RunWith(RobolectricTestRunner::class)
class SettingsPushFragmentTest {

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun Fragment.rows(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.menu)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun Fragment.row(text: String) = rows().first { it.findViewById<TextView>(R.id.title)?.text == text }

    @Test
    fun areaChosenOnTheAreaPageIsKeptAndShown() {
        runBlocking {
            // another area first, so the push area is the one chosen, not the first registered
            AppGraph.get(MyAreaRepository::class.java).put(Area("27128", "27128", "大阪市中央区", "大阪市中央区", "34.68", "135.52", false, false))
            AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION)
        }
        val menu = Launcher.launch("yjweather://setting?page=push") as MenuRootActivity
        idle()
        val push = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.SettingsPush.toString()) as SettingsPushFragment

        // The kinds are the app's notification channels: their row opens them in the OS settings
        push.row(push.getString(R.string.settings_push_menu_switch_title)).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(menu).nextStartedActivity.action)

        push.row(push.getString(R.string.settings_push_menu_area_title)).performClick()
        idle()
        val area = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.PushArea.toString()) as PushAreaFragment
        area.row(Area.TOKYO_STATION.name).performClick()
        assertEquals(Area.TOKYO_STATION.id, UserSettings.instance.getSelectedAreaId())
        // and the pushes are shown for it
        assertEquals(Area.TOKYO_STATION.id, kotlinx.coroutines.runBlocking { AppGraph.get(unnamed.AlertTagger::class.java).collectAlertData() }.areaId)

        // Back on the push page, its area row names the area
        menu.onBackPressedDispatcher.onBackPressed()
        idle()
        val again = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.SettingsPush.toString()) as SettingsPushFragment
        val areaRow = again.row(again.getString(R.string.settings_push_menu_area_title))
        assertEquals(Area.TOKYO_STATION.name, areaRow.findViewById<TextView>(R.id.description)!!.text.toString())
    }
}
