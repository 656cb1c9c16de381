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
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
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

/** The topics the push kinds' configurations give (PushConfigurations, the model apart from its page; a class of its own, as the model keeps the app's objects once per process). */
@RunWith(RobolectricTestRunner::class)
class PushTopicsTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.server
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
        UserSettings.instance.setSelectedAreaId(Area.TOKYO_STATION.id)
        NotificationChannelInfo.createNotificationChannel(app)
    }

    @Test
    fun kindWithItsChannelOffHasNoTopicsAndUnreadableSettingsFallBack() {
        PushConfigurations.context = app
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // the user turned the warnings' channel off
        manager.deleteNotificationChannel(NotificationChannelInfo.WARNING.id)
        manager.createNotificationChannel(NotificationChannel(NotificationChannelInfo.WARNING.id, "warning", NotificationManager.IMPORTANCE_NONE))
        UserSettings.instance.setPushSetting(NotificationChannelInfo.TEMP_DIFF, "2500,4")
        UserSettings.instance.setPushSetting(NotificationChannelInfo.TYPHOON, "1,9")
        UserSettings.instance.setPushSetting(NotificationChannelInfo.HEATSTROKE, "0730,0") // 熱中症警戒アラートのみ

        val topics = runBlocking { PushConfigurations.createTopicId() }.split(",")

        assertFalse(topics.toString(), topics.any { it.startsWith("warn1_") })
        // an unreadable time and condition take their defaults; unknown typhoon conditions leave the default set
        assertTrue(topics.toString(), "diff1_2100_13101_5" in topics)
        assertTrue(topics.toString(), topics.containsAll(listOf("typhoon1_1_1", "typhoon1_2_1")))
        // heatstroke "alert only": the alert topic without the level one
        assertTrue(topics.toString(), "heatsalert1_13101" in topics)
        assertFalse(topics.toString(), topics.any { it.startsWith("heatstroke1_") })
    }
}
