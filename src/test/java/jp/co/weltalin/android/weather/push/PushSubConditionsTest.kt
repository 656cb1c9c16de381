package jp.co.weltalin.android.weather.push

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import account.AccountRepository
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.loginads.completeLogin
import jp.co.weltalin.android.weather.standin.PushSubscriptionEndpoints
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsPushFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** The kinds' conditions that are each on or off, in their dialogs on the push conditions page (a class of its own: the push model keeps the app's objects once per process). */
@RunWith(RobolectricTestRunner::class)
class PushSubConditionsTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun Fragment.row(text: String): View {
        val list = requireView().findViewById<RecyclerView>(R.id.menu)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title)?.text == text }
    }

    @Test
    fun warningStageTurnedOffReachesSubscriptionServerAndCurrentAreaNeedsLogin() {
        StandIn.server
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
        UserSettings.instance.setSelectedAreaId(Area.TOKYO_STATION.id)
        NotificationChannelInfo.createNotificationChannel(app)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val token = FirebaseMessaging.getInstance().token.result

        val menu = Launcher.launch("yjweather://setting?page=push") as MenuRootActivity
        idle()
        val push = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.SettingsPush.toString()) as SettingsPushFragment
        push.row(push.getString(R.string.settings_push_menu_condition_title)).performClick()
        idle()
        fun page() = menu.supportFragmentManager.findFragmentByTag(MenuNavKey.PushConfiguration.toString())!!
        fun description(kind: Int) = page().row(page().getString(kind)).findViewById<TextView>(R.id.description)!!.text.toString()
        fun open(kind: Int): AlertDialog {
            page().row(page().getString(kind)).performClick()
            idle()
            return (menu.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        }

        // warnings: the hours, then 発表 and 解除; 解除 turned off
        open(R.string.push_kind_warning).apply {
            listView.performItemClick(null, 3, 3)
            idle()
            assertEquals(listOf(true, false, true, false), (0..3).map { listView.isItemChecked(it) })
            getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        idle()
        assertEquals("すべての時間帯、発表", description(R.string.push_kind_warning))
        val until = System.currentTimeMillis() + 30_000
        fun sent() = PushSubscriptionEndpoints.subscriptions[token].orEmpty().let { "warn1_13101_1_0" in it && "warn1_13101_0_0" !in it }
        while (!sent() && System.currentTimeMillis() < until) idle()
        val topics = PushSubscriptionEndpoints.subscriptions[token].orEmpty()
        assertTrue(topics.toString(), "warn1_13101_1_0" in topics)
        assertFalse(topics.toString(), "warn1_13101_0_0" in topics)

        // rain clouds' 現在地も通知 stays off while logged out; once logged in it is on (as kept) and turns off
        open(R.string.push_kind_rain_cloud).apply {
            listView.performItemClick(null, 2, 2)
            idle()
            assertFalse(listView.isItemChecked(2))
            getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        idle()
        AppGraph.get(AccountRepository::class.java).login(menu)
        completeLogin(menu)
        idle()
        open(R.string.push_kind_rain_cloud).apply {
            assertTrue(listView.isItemChecked(2))
            listView.performItemClick(null, 2, 2)
            idle()
            assertFalse(listView.isItemChecked(2))
            getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        idle()
        assertEquals("すべての時間帯", description(R.string.push_kind_rain_cloud))
    }
}
