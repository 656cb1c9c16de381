package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import windmap.MapWindRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class MapWindRepositoryTest {
    private val server = StandIn.server
    private val repository by lazy { AppGraph.get(MapWindRepository::class.java) }

    @Test
    fun windInfoMeshAndPoint() = runBlocking {
        val info = repository.info().getOrThrow()
        assertEquals("msm,gsm", server.requests.last { it.path == "v1/wind/info" }.query["model"])
        // hourly from three hours back; the current hour is the base
        assertEquals(listOf(16, 3), listOf(info.timeList.size, info.baseIndex))
        val gsm = info.modelProperties(WindModel.GSM)
        // the globe less the rows beyond 85°, with its first column again at the east end
        assertEquals(listOf(69, 145, 2, 2), listOf(gsm.width, gsm.height, gsm.latDiff, gsm.lonDiff))
        assertEquals(listOf(-85.0, 85.0), listOf(gsm.latStart, gsm.latEnd))

        val time = info.timeList[5]
        val mesh = repository.mesh(info, WindModel.GSM, time).getOrThrow()
        assertEquals(gsm.baseTime, mesh.mesh0Time)
        assertEquals(69 * 145, mesh.u.size)
        assertEquals(mesh.v[145 * 10], mesh.v[145 * 10 + 144], 0f)
        assertTrue(!mesh.u.contentEquals(mesh.v))

        val point = repository.point(info, WindModel.MSM, 35.6812, 139.7671).getOrThrow()
        assertEquals("139.767,35.681", server.requests.last { it.path == "v1/wind/point/msm" }.query["coordinates"])
        assertEquals(info.baseIndex, point.baseIndex)
        assertEquals(info.timeList, point.weatherList.map { it.time })
        point.weatherList.forEach {
            // below 1 m/s one decimal, else a whole number
            assertEquals(if (it.scaledWindSpeed < 1f) "%.1f".format(it.scaledWindSpeed) else "%.0f".format(it.scaledWindSpeed), it.formattedWindSpeed)
        }
    }

    @Test
    fun aPointSeriesThatDoesNotMatchTheTimesFails() = runBlocking {
        val info = repository.info().getOrThrow()
        val shorter = info.copy(timeList = info.timeList.drop(1))
        assertTrue(repository.point(shorter, WindModel.GSM, 34.69, 135.5).exceptionOrNull() is IllegalArgumentException)
    }
}
