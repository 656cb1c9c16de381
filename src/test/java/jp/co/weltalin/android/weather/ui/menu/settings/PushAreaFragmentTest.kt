package jp.co.weltalin.android.weather.ui.menu.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.standin.PushSubscriptionEndpoints
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** The push area chosen on settings -> push area reaches the subscription server: the device's topics become the new area's. */
@RunWith(RobolectricTestRunner::class)
class PushAreaFragmentTest {

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    @Test
    fun areaChosenReplacesTheTopicsOnTheSubscriptionServer() {
        StandIn.server
        val osaka = Area("27128", "27128", "大阪市中央区", "大阪市中央区", "34.68", "135.52", false, false)
        runBlocking {
            AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION)
            AppGraph.get(MyAreaRepository::class.java).put(osaka)
        }
        UserSettings.instance.setSelectedAreaId(Area.TOKYO_STATION.id)
        NotificationChannelInfo.createNotificationChannel(RuntimeEnvironment.getApplication())
        val token = FirebaseMessaging.getInstance().token.result

        val menu = Launcher.launch("yjweather://setting?page=push") as MenuRootActivity
        idle()
        val push = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.SettingsPush.toString()) as SettingsPushFragment
        fun rows(page: androidx.fragment.app.Fragment) = page.requireView().findViewById<RecyclerView>(R.id.menu)!!.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        rows(push).first { it.findViewById<TextView>(R.id.title)?.text == push.getString(R.string.settings_push_menu_area_title) }.performClick()
        idle()
        val page = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.PushArea.toString()) as PushAreaFragment
        rows(page).first { it.findViewById<TextView>(R.id.title)?.text == osaka.name }.performClick()

        fun topics() = PushSubscriptionEndpoints.subscriptions[token].orEmpty()
        val until = System.currentTimeMillis() + 30_000
        while (!(topics().any { "_27128" in it } && topics().none { "_13101" in it }) && System.currentTimeMillis() < until) idle()
        assertTrue(topics().toString(), topics().any { "_27128" in it })
        assertTrue(topics().toString(), topics().none { "_13101" in it })
    }

    @Test
    fun areaChosenTakesTheCheckMark() {
        val osaka = Area("27128", "27128", "大阪市中央区", "大阪市中央区", "34.68", "135.52", false, false)
        runBlocking {
            AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION)
            AppGraph.get(MyAreaRepository::class.java).put(osaka)
        }
        UserSettings.instance.setSelectedAreaId(Area.TOKYO_STATION.id)

        val menu = Launcher.launch("yjweather://setting?page=push") as MenuRootActivity
        idle()
        val push = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.SettingsPush.toString()) as SettingsPushFragment
        fun rows(page: androidx.fragment.app.Fragment) = page.requireView().findViewById<RecyclerView>(R.id.menu)!!.let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 3000)
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        rows(push).first { it.findViewById<TextView>(R.id.title)?.text == push.getString(R.string.settings_push_menu_area_title) }.performClick()
        idle()
        val page = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.PushArea.toString()) as PushAreaFragment
        fun checkOf(name: String) = rows(page).first { it.findViewById<TextView>(R.id.title)?.text == name }.findViewById<View>(R.id.check)!!.visibility
        rows(page).first { it.findViewById<TextView>(R.id.title)?.text == osaka.name }.performClick()
        idle()

        assertEquals(View.VISIBLE, checkOf(osaka.name))
        assertEquals(View.INVISIBLE, checkOf(Area.TOKYO_STATION.name))
    }
}
