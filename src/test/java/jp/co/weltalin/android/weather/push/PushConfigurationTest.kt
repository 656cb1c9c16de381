package jp.co.weltalin.android.weather.push

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsPushFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** The push conditions page, reached from the push page: each kind's conditions, kept and sent to the subscription server as topics. */
@RunWith(RobolectricTestRunner::class)
class PushConfigurationTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.server
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
        UserSettings.instance.setSelectedAreaId(Area.TOKYO_STATION.id)
        NotificationChannelInfo.createNotificationChannel(app)
    }

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun Fragment.row(text: String): View {
        val list = requireView().findViewById<RecyclerView>(R.id.menu)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title)?.text == text }
    }

    @Test
    fun conditionChosenInItsDialogReachesSubscriptionServer() {
        // the device's token, as the messaging library gives it from the app's own Firebase set-up
        val token = FirebaseMessaging.getInstance().token.result
        val menu = Launcher.launch("yjweather://setting?page=push") as MenuRootActivity
        idle()
        val push = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.SettingsPush.toString()) as SettingsPushFragment
        push.row(push.getString(R.string.settings_push_menu_condition_title)).performClick()
        idle()
        val conditions = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.PushConfiguration.toString())!!
        val weather = conditions.row(conditions.getString(R.string.push_kind_weather))
        // an enabled kind shows its settings: 8:00・20:00、すべての予報
        assertEquals("8:00・20:00、すべての予報", weather.findViewById<TextView>(R.id.description)!!.text.toString())
        weather.performClick()
        idle()
        val dialog = (menu.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, 1, 1) // 雨または雪の予報のみ
        idle()

        assertEquals("0800,2000,1", UserSettings.instance.getPushSetting(NotificationChannelInfo.FORECAST))
        // the page shows the kind's new condition
        val again = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.PushConfiguration.toString())!!
        assertEquals("8:00・20:00、雨または雪の予報のみ", again.row(again.getString(R.string.push_kind_weather)).findViewById<TextView>(R.id.description)!!.text.toString())
        val until = System.currentTimeMillis() + 30_000
        while ("weather2_0800_13101_1" !in PushSubscriptionEndpoints.subscriptions[token].orEmpty() && System.currentTimeMillis() < until) idle()
        val topics = PushSubscriptionEndpoints.subscriptions[token].orEmpty()
        assertTrue(topics.toString(), topics.containsAll(listOf("weather2_0800_13101_1", "weather2_2000_13101_1", "warn1_13101_1_0", "heatstroke1_0730_13101_3", "heatsalert1_13101", "videonews1_13_0", "info3_13101", "info3_13")))
    }
}
