package jp.co.weltalin.android.haas

import android.location.Location
import android.location.LocationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import jp.co.weltalin.android.haas.data.SdkPreferences
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.util.predictEdge
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.CheckLocationOptInWorker
import jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn
import jp.co.weltalin.android.weather.standin.LocationSdkEndpoints
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** From the start, a fix handed to the edge prediction is not saved while the user's opt-out or the SDK's force-stop is in force. */
class StoreVisitPredictEdgeStopTest : StoreVisitDeviceTest() {

    @After
    fun reset() {
        LocationSdkEndpoints.forceStopJson = null
        LocationSdkEndpoints.optIn = true
    }

    /** Waits until the chain [name] has ended with its step [step] failed. */
    private fun awaitFailed(name: OnetimeWorkRequestInfo, step: Class<*>) = assertNotNull(await {
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name.uniqueWorkName).get().takeIf { works ->
            works.all { it.state.isFinished } && works.any { it.state == WorkInfo.State.FAILED && step.name in it.tags }
        }
    })

    @Test
    fun nothingIsSavedUnderOptOutOrForceStop() {
        AndroidKeyStoreStandIn.install()
        LocationSdkEndpoints.optIn = false
        startAsTheDevice()
        awaitFailed(OnetimeWorkRequestInfo.SAVE_POINT, CheckLocationOptInWorker::class.java) // the jobs run (the login's clearing of the SDK's data is behind)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.0554; longitude = 141.3409; accuracy = 10f; time = System.currentTimeMillis() }

        fix.predictEdge(app, LocationSource.SvPoint)
        awaitFailed(OnetimeWorkRequestInfo.PREDICT_EDGE, CheckLocationOptInWorker::class.java)

        // the area prediction stopped for this app's SDK version, read when the SDK's hour-old answer is due again
        LocationSdkEndpoints.optIn = true
        LocationSdkEndpoints.forceStopJson = JSONObject().put("enableMinVersion", "1.0.0").put(
            "disable",
            JSONArray().put(JSONObject().put("targetVersion", "2.2.0").put("disableFeature", JSONArray().put(FeatureType.SV_AREA.value)).put("disableApp", JSONArray().put(app.packageName)))
        ).toString()
        SdkPreferences(app).lastForceStopCheckedTime = 0L
        fix.predictEdge(app, LocationSource.SvPoint)
        awaitFailed(OnetimeWorkRequestInfo.PREDICT_EDGE, CheckForceStopWorker::class.java)

        assertEquals(emptyList<Any>(), runBlocking { LocationRepositoryImpl(app).getDataNotPredictArea(10) })
    }
}
