package jp.co.weltalin.android.haas

import android.location.Location
import android.location.LocationManager
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A store-visit location is kept enciphered (under the key the store makes on first use) and reads back. */
@RunWith(RobolectricTestRunner::class)
class StoreVisitLocationTest {

    @Test
    fun aSavedLocationReadsBack() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val repository = LocationRepositoryImpl(RuntimeEnvironment.getApplication())
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6812; longitude = 139.7671; accuracy = 10f; time = 1_700_000_000_000 }

        val data = repository.encrypt(fix)!!
        repository.addData(GpsTable(data = data, createTime = fix.time, measurementTime = fix.time, sendTime = null, source = LocationSource.SvLocation, appState = AppState.FOREGROUND))

        val saved = repository.getDataNotPredictArea(10).single()
        assertEquals(GpsData(fix.time, 35.6812, 139.7671, 10f, 0.0, 0f), repository.decrypt(saved.data))
    }
}
