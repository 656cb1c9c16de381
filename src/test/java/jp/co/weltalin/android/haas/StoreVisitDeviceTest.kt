package jp.co.weltalin.android.haas

import account.AccountRepository
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkManager
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.DBExecutor
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.WifiTable
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.loginads.completeLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult

/** The store-visit jobs from the start, on the host set up as a device has it (each job in its own class: its own JVM). */
@RunWith(RobolectricTestRunner::class)
abstract class StoreVisitDeviceTest {

    companion object {
        /** The setting points the app (and the logging SDK it starts) at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    protected val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork() // the measurement would go on for 9 minutes
    }

    private fun accessPoint(ssid: String, bssid: String, level: Int): ScanResult =
        ShadowScanResult.newInstance(ssid, bssid, "[WPA2]", level, 2412).apply { timestamp = SystemClock.elapsedRealtime() * 1000 }

    /** The host as a device has it: the app's own process (WorkManager runs its work at once), a battery that is not low, location on and allowed, access points around; then a login. */
    protected fun startAsTheDevice() {
        app.applicationInfo.processName = app.packageName // the app's own process, as on a device: WorkManager runs its work at once
        // the battery as the device reports it: the SDK's periodic works wait for a battery that is not low
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        StandIn.server
        Launcher.createProviders()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // a weak signal and a phone's hotspot are left out by the SDK's filter
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(
            listOf(accessPoint("cafe", "00:11:22:33:44:55", -60), accessPoint("far", "00:11:22:33:44:66", -90), accessPoint("iPhone", "02:11:22:33:44:77", -50))
        )
        Robolectric.buildActivity(Activity::class.java).setup().get().let {
            AppGraph.get(AccountRepository::class.java).login(it)
            completeLogin(it)
        }
    }

    /** Polls (real time, up to 30 s) until [found] gives a value, running what the main thread was handed. */
    protected fun <T : Any> await(found: () -> T?): T? {
        val end = System.currentTimeMillis() + 30_000
        var value = found()
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
            value = found()
        }
        return value
    }

    /** The device's network comes up (Wi-Fi, validated): the works that wait for it run. */
    protected fun networkUp() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    protected fun history() = runBlocking(Dispatchers.IO) { (DBExecutor.execute(app) { it.historyDao.findAll() } as Result.Success).data }

}
