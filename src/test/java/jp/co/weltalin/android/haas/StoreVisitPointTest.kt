package jp.co.weltalin.android.haas

import account.AccountRepository
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.location.LocationManager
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult

/** From the start, the store-visit job measures the access points around and keeps them as a point in its logging database. */
@RunWith(RobolectricTestRunner::class)
class StoreVisitPointTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork() // the measurement would go on for 9 minutes
    }

    private fun accessPoint(ssid: String, bssid: String, level: Int): ScanResult =
        ShadowScanResult.newInstance(ssid, bssid, "[WPA2]", level, 2412).apply { timestamp = SystemClock.elapsedRealtime() * 1000 }

    @Test
    fun accessPointsAroundAreSavedAsAPoint() {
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

        var saved = emptyList<WifiTable>()
        val end = System.currentTimeMillis() + 30_000
        while (saved.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            saved = runBlocking(Dispatchers.IO) { (DBExecutor.execute(app) { it.wifiDao.findAll() } as Result.Success).data }
        }

        assertEquals(listOf("cafe" to "00:11:22:33:44:55"), saved.map { it.ssid to it.bssid })
        val history = runBlocking(Dispatchers.IO) { (DBExecutor.execute(app) { it.historyDao.findAll() } as Result.Success).data }
        assertEquals(listOf(saved.single().historyId), history.map { it.historyId })
    }
}
