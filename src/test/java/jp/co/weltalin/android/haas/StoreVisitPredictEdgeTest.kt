package jp.co.weltalin.android.haas

import android.location.Location
import android.location.LocationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.DBExecutor
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.util.predictEdge
import jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn
import jp.co.weltalin.android.weather.standin.LocationSdkEndpoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/**
 * From the start, fixes handed to the edge prediction are saved enciphered (a duplicate once), each stored fix's codes
 * reach the store prediction API and it is marked predicted, and the chain ends with the predicted and old fixes deleted.
 */
class StoreVisitPredictEdgeTest : StoreVisitDeviceTest() {

    private fun fix(lat: Double, lon: Double, at: Long) = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 10f; time = at }

    private fun stored() = runBlocking(Dispatchers.IO) { (DBExecutor.execute(app) { it.gpsDao.find() } as Result.Success).data }

    @Test
    fun handedFixesAreSavedPredictedAndCleared() {
        AndroidKeyStoreStandIn.install()
        startAsTheDevice()
        await { history().firstOrNull() } // the jobs run (the login's clearing of the SDK's data is behind)
        val repository = LocationRepositoryImpl(app)
        val now = System.currentTimeMillis()
        // kept before: a fix of two days ago, and one of seven hours ago; both areas predicted
        runBlocking {
            for (old in listOf(fix(35.0, 135.0, now - 172_800_000), fix(34.0, 135.0, now - 25_200_000))) {
                repository.addData(GpsTable(data = repository.encrypt(old)!!, createTime = old.time, measurementTime = old.time, sendTime = null, source = LocationSource.SvPoint, appState = AppState.FOREGROUND))
            }
            repository.updateAllAreaPredicted()
        }

        val sapporo = fix(43.0554, 141.3409, now - 60_000).apply { speed = 1.5f }
        val naha = fix(26.2124, 127.6809, now - 30_000)
        listOf(sapporo, naha, sapporo).forEach { it.predictEdge(app, LocationSource.SvPoint) }
        assertNotNull(await {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(OnetimeWorkRequestInfo.PREDICT_EDGE.uniqueWorkName).get()
                .takeIf { it.size == 18 && it.all { work -> work.state == WorkInfo.State.SUCCEEDED } }
        })

        // the two fixes read back equal, the duplicate once; the predicted and the old fix are gone
        assertEquals(
            listOf(GpsData(sapporo.time, 43.0554, 141.3409, 10f, 0.0, 1.5f), GpsData(naha.time, 26.2124, 127.6809, 10f, 0.0, 0f)),
            stored().map { repository.decrypt(it.data) }.sortedBy { it!!.time },
        )
        // each stored fix went to the API with its geohash and grid square, and is marked predicted
        val sent = LocationSdkEndpoints.predictions.associate { it.getString("locationCode") to it.getString("gridCode") }
        assertEquals(4, sent.size)
        assertEquals("64414267323", sent["xpssbmc"])
        assertEquals("39272554144", sent["wudv17y"])
        assertEquals(emptyList<GpsTable>(), runBlocking { repository.getDataNotPredictPolygon(10) })
    }
}
