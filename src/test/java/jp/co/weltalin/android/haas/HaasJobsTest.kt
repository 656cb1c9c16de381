package jp.co.weltalin.android.haas

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.SdkPreferences
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.CheckLocationOptInWorker
import jp.co.weltalin.android.haas.worker.PredictPolygonWorker
import jp.co.weltalin.android.haas.worker.SetScheduleWorker
import jp.co.weltalin.android.haas.worker.UserBasicInfoWorker
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn
import jp.co.weltalin.android.weather.standin.LocationSdkEndpoints
import jp.co.weltalin.android.weather.loginads.completeLogin
import jp.co.weltalin.yconnect.YJLoginManager
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The location SDK's job steps: the force_stop file and the opt-in answer stop a chain; the polygon prediction stops at its day's limit; the user's basic info reaches the log collector; the multi-app schedule lists only the maker's apps. */
@RunWith(RobolectricTestRunner::class)
class HaasJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandIn.server.also { AndroidKeyStoreStandIn.install() }

    companion object {
        /** The logging SDK starts with the app: the stand-in must be set before. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    @After
    fun reset() {
        LocationSdkEndpoints.forceStopJson = null
        LocationSdkEndpoints.optIn = true
    }

    private fun logIn() = Robolectric.buildActivity(Activity::class.java).get().let {
        YJLoginManager.getInstance().a(it, 0)
        completeLogin(it)
    }

    private inline fun <reified W : ListenableWorker> run(vararg input: Pair<String, Any?>): ListenableWorker.Result =
        TestListenableWorkerBuilder<W>(app).setInputData(workDataOf(*input)).build().startWork().get()

    @Test
    fun forceStopFileFailsTheChainsFirstStep() {
        LocationSdkEndpoints.forceStopJson = JSONObject().put("enableMinVersion", "1.0.0").put(
            "disable",
            JSONArray().put(JSONObject().put("targetVersion", "2.2.0").put("disableFeature", JSONArray().put(FeatureType.HAAS.value)).put("disableApp", JSONArray().put(app.packageName)))
        ).toString()
        assertEquals(
            ListenableWorker.Result.failure(),
            run<CheckForceStopWorker>("service_type" to ServiceType.SendLocationWorker.name, "feature_types" to arrayOf(FeatureType.HAAS.name))
        )
    }

    @Test
    fun optInRefusalFailsTheChain() {
        logIn()
        LocationSdkEndpoints.optIn = false
        assertEquals(ListenableWorker.Result.failure(), run<CheckLocationOptInWorker>("service_type" to ServiceType.SendLocationWorker.name))
    }

    @Test
    fun polygonPredictionAtItsDailyLimitDeletesTheStoredFixesUnsent() = runBlocking {
        val repository = LocationRepositoryImpl(app)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.0554; longitude = 141.3409; accuracy = 10f; time = System.currentTimeMillis() }
        repository.addData(GpsTable(data = repository.encrypt(fix)!!, createTime = fix.time, measurementTime = fix.time, sendTime = null, source = LocationSource.SvPoint, appState = AppState.FOREGROUND))
        SdkPreferences(app).sendCount = 288

        assertEquals(ListenableWorker.Result.success(), run<PredictPolygonWorker>())
        assertEquals(emptyList<GpsTable>(), repository.getDataNotPredictArea(10))
        assertTrue(LocationSdkEndpoints.predictions.isEmpty())
    }

    @Test
    fun userBasicInfoReachesTheLogCollector() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(ListenableWorker.Result.success(), run<UserBasicInfoWorker>())

        val deadline = System.currentTimeMillis() + 30_000
        var body = ""
        while (System.currentTimeMillis() < deadline && !body.contains("haas_daily_status_android")) {
            CustomLogger.getInstance().flush() // the logging SDK sends what it buffered
            body = server.requests.filter { it.path == "api/v1/clb" }
                .joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
            Thread.sleep(500)
        }
        assertTrue(body, body.contains("haas_daily_status_android"))
        assertTrue(body.contains("\"fine_loc\":\"1\""))
        assertTrue(body.contains("\"cors_loc\":\"0\""))
    }

    @Test
    fun setScheduleBindsToNoAppNotSignedByTheMaker() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val other = "jp.co.weltalin.android.yjtop"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = other
            applicationInfo = ApplicationInfo().apply { packageName = other }
            signatures = arrayOf(Signature("0a0b"))
        })
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0c0d"))

        var listed = false // the worker asks the package manager for the installed apps
        val context = object : ContextWrapper(app) {
            override fun getApplicationContext() = this
            override fun getPackageManager() = super.getPackageManager().also { listed = true }
        }

        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<SetScheduleWorker>(context).build().startWork().get())
        assertTrue(listed)
        // neither app passes the certificate check: nothing is bound, so no job is started, and the listing ran without error
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("schedule error") })
    }
}
