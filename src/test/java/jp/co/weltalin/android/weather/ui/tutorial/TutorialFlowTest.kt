package jp.co.weltalin.android.weather.ui.tutorial

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import jp.co.weltalin.android.weather.app.AppGraph
import repository.MyAreaRepository
import unnamed.Area
import jp.co.weltalin.android.weather.data.datastore.repository.MyLocationStateRepository
import jp.co.weltalin.android.weather.loginads.completeLogin
import jp.co.weltalin.yconnect.YJLoginManager
import org.robolectric.Robolectric
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.domain.service.UserSettings

/** The first run, from the launch: entrance -> set-up -> take-over, ending on the main screen with the area chosen (here the municipality of the current location). */
@RunWith(RobolectricTestRunner::class)
class TutorialFlowTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun FragmentActivity.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.tutorial_container)

    private fun FragmentActivity.button(id: Int): Button = page()!!.requireView().findViewById<Button>(id)!!

    /** Launches from a fresh install and goes on past the entrance page. */
    private fun launchToSetUp(): FragmentActivity {
        StandIn.server
        val activity = Launcher.launch("") as FragmentActivity
        waitUntil { activity.page() is TutorialEntranceFragment }
        activity.button(R.id.button_next).performClick()
        waitUntil { activity.page() is TutorialSetUpFragment }
        return activity
    }

    /** The device's location is on and the app may read it (and notify). */
    private fun locationAllowed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /** The device finds itself at [latitude], [longitude]. */
    private fun deviceAt(latitude: Double, longitude: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
            shadowOf(manager).simulateLocation(Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    /** Takes the take-over page to its area buttons (past the login offer, if it is shown). */
    private fun FragmentActivity.toAreaButtons() {
        waitUntil { page() is TutorialTakeOverFragment && button(R.id.button_first).text.isNotEmpty() }
        if (button(R.id.button_second).text == getString(R.string.tutorial_button_login_later)) {
            button(R.id.button_second).performClick()
        }
        waitUntil { button(R.id.button_second).text == getString(R.string.tutorial_button_register_current) }
    }

    @Test
    fun theFirstRunEndsOnTheMainScreenWithTheCurrentAreaRegistered() {
        locationAllowed()
        val activity = launchToSetUp()
        waitUntil { activity.button(R.id.button_next).isEnabled }
        activity.button(R.id.button_next).performClick()
        activity.toAreaButtons()

        activity.button(R.id.button_second).performClick()
        idle()
        deviceAt(35.681, 139.767)
        var started: android.content.Intent? = null
        // past the zero-tap login screen that the page opens for a user not logged in
        waitUntil { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == DetailActivity::class.java.name }?.also { started = it } != null }
        assertEquals(DetailActivity::class.java.name, started!!.component!!.className)
        val areas = AppGraph.get(MyAreaRepository::class.java)
        waitUntil { runBlocking { areas.size() } > 0 }
        assertEquals(listOf("13101" to "千代田区"), runBlocking { areas.getAll() }.map { it.jisCode to it.name })
        assertEquals("13101", started!!.getParcelableExtra<Area>(DetailActivity.EXTRA_REQUEST_AREA)!!.jisCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLoggedInUsersChosenAreaIsSentToTheAccountsSavedLocationsAndTheirCurrentAreasRainPushTurnedOn() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        YJLoginManager.getInstance().a(host, 0)
        completeLogin(host)
        locationAllowed()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = launchToSetUp()
        waitUntil { activity.button(R.id.button_next).isEnabled }
        activity.button(R.id.button_next).performClick()
        activity.toAreaButtons()

        activity.button(R.id.button_second).performClick()
        idle()
        deviceAt(35.681, 139.767)
        val uploads = { StandIn.server.posted.filter { it.path.endsWith("Weather/V1/mylocations") } }
        waitUntil { uploads().isNotEmpty() }
        assertTrue(uploads().single().param("locations")!!.contains("13101"))
        // sent: nothing is left to upload at the next launch
        val state = AppGraph.get(MyLocationStateRepository::class.java)
        waitUntil { !runBlocking { state.get() }.shouldUpload }
        assertFalse(runBlocking { state.get() }.shouldUpload)
        // with background location, the rain-cloud push also covers the current location
        val rainCloud = { UserSettings.instance.getPushSetting(NotificationChannelInfo.RAIN_CLOUD) }
        waitUntil { rainCloud().endsWith(",true") }
        assertTrue(rainCloud(), rainCloud().endsWith(",true"))
        // and the current location's push work is scheduled
        val work = { androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("push-worker").get() }
        waitUntil { work().isNotEmpty() }
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, work().single().state)
    }

    @Test
    fun theSetUpPageTakesTheNotificationStepThenTheLocationStepBeforeTheUserMayGoOn() {
        val activity = launchToSetUp()
        val setUp = activity.page() as TutorialSetUpFragment
        assertFalse(activity.button(R.id.button_next).isEnabled)
        assertFalse(activity.button(R.id.location_execute).isShown)

        // the notification request, denied by the user: the location step opens
        activity.button(R.id.notification_execute).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertTrue(activity.button(R.id.location_execute).isShown)
        assertFalse(activity.button(R.id.button_next).isEnabled)
        assertEquals(activity.getString(R.string.tutorial_set_up_setting, 1), activity.button(R.id.button_next).text)

        // the location step run: back from the system's request, the page lets the user go on
        activity.button(R.id.location_execute).performClick()
        setUp.onResume()
        idle()
        assertTrue(activity.button(R.id.button_next).isEnabled)
    }

    @Test
    fun aPlaceWithNoKnownAddressLeavesTheUserOnTheTutorialWithTheFailureDialog() {
        locationAllowed()
        val activity = launchToSetUp()
        waitUntil { activity.button(R.id.button_next).isEnabled }
        activity.button(R.id.button_next).performClick()
        activity.toAreaButtons()

        activity.button(R.id.button_second).performClick()
        idle()
        deviceAt(43.0621, 141.3544)
        waitUntil { activity.page()!!.childFragmentManager.findFragmentByTag("LocationFailDialog") != null }
        assertNotNull(activity.page()!!.childFragmentManager.findFragmentByTag("LocationFailDialog"))
        assertEquals(emptyList<Area>(), runBlocking { AppGraph.get(MyAreaRepository::class.java).getAll() })
        assertTrue(activity.button(R.id.button_second).isEnabled)
        assertTrue(activity.page() is TutorialTakeOverFragment)
    }
}
