package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.MyAreaRepository
import unnamed.Area

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class MyAreaRepositoryTest {
    private val server = StandIn.server
    /** The repository's reads follow the database a moment later: wait for [expected]. */
    private suspend fun <T> eventually(expected: T, read: suspend () -> T) {
        withTimeout(30_000) { while (read() != expected) delay(20) }
        assertEquals(expected, read())
    }

    private fun area(code: String) = Area.createLandmark(code, "n$code", "c$code", "35.0", "139.0", false)

    @Test
    fun areasAreRegisteredOrderedLinkedAndSynchronised() = runBlocking {
        val repository = AppGraph.get(MyAreaRepository::class.java)
        repository.replaceAll(arrayListOf())
        listOf("13101", "13102", "13103", "13104", "13105").forEach { assertTrue(repository.put(area(it))) }
        // a sixth area is refused, an update of a registered one is not
        assertFalse(repository.put(area("13106")))
        assertTrue(repository.put(area("13103")))
        eventually(listOf("13101", "13102", "13103", "13104", "13105")) { repository.getAll().map { it.id } }
        assertEquals("13101", repository.getLinkOrNull()?.id)
        assertTrue(repository.setLinkArea("13104"))
        eventually("13104") { repository.getLinkOrNull()?.id }
        // reorder and delete
        repository.replaceAll(arrayListOf(area("13104"), area("13101")))
        eventually(listOf("13104", "13101")) { repository.getAreaListStream().first().map { it.id } }

        // the account's areas replace the local ones; the removed ids are told
        val removed = async { repository.getChangeFlow().first() }
        assertTrue(repository.download("token").getOrThrow())
        eventually(listOf("01101", "27100_大阪城")) { repository.getAll().map { it.id } }
        assertEquals("27100_大阪城", repository.getLinkOrNull()?.id)
        assertEquals(setOf("13104", "13101"), removed.await().toSet())
        assertEquals("Bearer token", server.requests.last { it.path.endsWith("mylocations") }.headers["authorization"])
        // an upload posts the areas as JSON in the field "locations"
        repository.upload("token").getOrThrow()
        assertTrue(server.posted.last().form["locations"]!!.contains("\"jis\":27100"))

        server.handle("Weather/V1/mylocations") { StandInResponse(500, "") }
        assertTrue(repository.download("token").isFailure)
        assertEquals(2, repository.size())
    }
}
