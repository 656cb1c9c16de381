package jp.co.weltalin.android.weather.push

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.PushSubscriptionEndpoints
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.tutorial.TutorialTakeOverFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first run subscribes the device to the pushes of the area it ends on (a class of its own: the push model keeps the app's objects once per process). */
@RunWith(RobolectricTestRunner::class)
class PushFirstRunTest {

    private fun waitUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun FragmentActivity.button(id: Int): Button =
        supportFragmentManager.findFragmentById(R.id.tutorial_container)!!.requireView().findViewById(id)!!

    @Test
    fun theAreaRegisteredFromTheCurrentLocationReachesSubscriptionServer() {
        StandIn.server
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { shadowOf(manager).setProviderEnabled(it, true) }
        val token = FirebaseMessaging.getInstance().token.result

        // entrance -> set-up -> take-over, past the login offer, then "register the current location"
        val activity = Launcher.launch("") as FragmentActivity
        waitUntil { runCatching { activity.button(R.id.button_next) }.isSuccess }
        activity.button(R.id.button_next).performClick()
        waitUntil { runCatching { activity.button(R.id.button_next).isEnabled && activity.button(R.id.location_execute) != null }.getOrDefault(false) }
        activity.button(R.id.button_next).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.tutorial_container) is TutorialTakeOverFragment && activity.button(R.id.button_first).text.isNotEmpty() }
        if (activity.button(R.id.button_second).text == activity.getString(R.string.tutorial_button_login_later)) activity.button(R.id.button_second).performClick()
        waitUntil { activity.button(R.id.button_second).text == activity.getString(R.string.tutorial_button_register_current) }
        activity.button(R.id.button_second).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
            shadowOf(manager).simulateLocation(Location(provider).apply {
                latitude = 35.681; longitude = 139.767; accuracy = 10f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }

        waitUntil { "weather2_0800_13101_0" in PushSubscriptionEndpoints.subscriptions[token].orEmpty() }
        val topics = PushSubscriptionEndpoints.subscriptions[token].orEmpty()
        assertTrue(topics.toString(), topics.containsAll(listOf("weather2_0800_13101_0", "weather2_2000_13101_0", "info3_13101")))
    }
}
