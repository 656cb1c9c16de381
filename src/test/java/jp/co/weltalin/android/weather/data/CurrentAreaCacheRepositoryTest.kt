package jp.co.weltalin.android.weather.data

import android.content.Context
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.CurrentAreaCacheRepository
import unnamed.Area

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class CurrentAreaCacheRepositoryTest {

    @Test
    fun theOldCurrentAreaIsTakenOverAndUpdatesAreKept() = runBlocking {
        AppGraph.application.getSharedPreferences("jp.co.weltalin.android.weather.type1_b", Context.MODE_PRIVATE).edit()
            .putString("CURRENT_AREA_JIS_CODE_STRING", "13101").putString("CURRENT_AREA_NAME_STRING", "千代田区")
            .putString("CURRENT_AREA_LATITUDE_STRING", "35.69").putString("CURRENT_AREA_LONGITUDE_STRING", "139.7").commit()
        val repository = AppGraph.get(CurrentAreaCacheRepository::class.java)
        val migrated = withTimeout(5000) { repository.addressFlow.first { it != Area.EMPTY } }
        assertEquals(Area.create("13101", "千代田区", "千代田区", "35.690", "139.700"), migrated)

        repository.update(GeocodeResult("27100", "大阪市", "34.694", "135.502"))
        val updated = withTimeout(5000) { repository.addressFlow.first { it.jisCode == "27100" } }
        assertEquals("current", updated.id)
        assertEquals("大阪市", updated.displayName)
    }
}
