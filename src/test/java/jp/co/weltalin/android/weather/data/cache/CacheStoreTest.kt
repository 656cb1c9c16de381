package jp.co.weltalin.android.weather.data.cache

import forecastdomain.ForecastRepository
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.data.cache.impl.CacheStrategyConvertAfterMemory
import jp.co.weltalin.android.weather.data.cache.impl.MemoryCache
import jp.co.weltalin.android.weather.data.cache.impl.StorageCache
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Forgets the cached answers, as a new install would: the stored layer's files, and the app graph that holds the memory layer. */
fun forgetCachedAnswers() {
    File(AppGraph.application.cacheDir, "api-cache1").deleteRecursively()
    AppGraph.application = AppGraph.application
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class CacheStoreTest {
    private val server = StandIn.server

    /** Waits until [dir]'s index lists [key] (it is written 100 ms after a put), or, not [listed], until its file is gone. */
    private fun waitForIndex(dir: File, key: String, listed: Boolean = true) {
        val index = File(dir, "index")
        fun done() = File(dir, "data/$key").exists() == listed && (!listed || index.exists() && key in index.readText())
        repeat(100) { if (done()) return else Thread.sleep(20) }
    }

    @Test
    fun afterARestartWithTheServerFailingTheStoredForecastIsShown() = runBlocking {
        var failing = false
        server.handle("weather/v2/forecast/jis/13105") { if (failing) StandInResponse(500, "") else null }
        val fetched = AppGraph.get(ForecastRepository::class.java).forecast("13105").getOrThrow()
        waitForIndex(File(AppGraph.application.cacheDir, "api-cache1"), "FORECAST_13105")

        // a new process: a new graph, its memory empty, the server failing
        failing = true
        AppGraph.application = AppGraph.application
        assertEquals(fetched, AppGraph.get(ForecastRepository::class.java).forecast("13105").getOrThrow())
    }

    /** Kept a day in memory and storage, fresh for 1 ms, with or without one fetch shared. */
    private class Rules(override val isExecutionCacheEnabled: Boolean = false) : CacheConfig {
        override val memory = CacheConfig.LayerSettings(1.milliseconds, 1.days, true)
        override val storage = memory
        override fun makeCacheKey(key: String) = key
    }

    private fun store(dir: File) = CacheStrategyConvertAfterMemory(MemoryCache(), StorageCache(dir).apply { setUp() })

    @Test
    fun theCachesRules() = runBlocking {
        val dir = File(AppGraph.application.cacheDir, "rules")
        val cache = store(dir)
        val fetches = AtomicInteger()

        // calls with one key at the same time share one fetch
        val gate = CompletableDeferred<Unit>()
        val calls = List(3) { async { cache(Rules(true), "shared", { fetches.incrementAndGet(); gate.await(); "answer" }) { it.uppercase() } } }
        while (fetches.get() == 0) yield()
        repeat(10) { yield() }
        gate.complete(Unit)
        assertEquals(List(3) { Result.success("ANSWER") }, calls.awaitAll())
        assertEquals(1, fetches.get())

        // a failed fetch answers the kept value, however old: from memory, then (a new process) from storage
        val failing: suspend () -> String = { throw java.io.IOException("offline") }
        assertEquals("kept", cache(Rules(), "old", { "kept" }) { it }.getOrThrow())
        Thread.sleep(5)
        assertEquals("kept", cache(Rules(), "old", failing) { it }.getOrThrow())
        waitForIndex(dir, "old")
        assertEquals("kept", store(dir)(Rules(), "old", failing) { it }.getOrThrow())
        assertTrue(cache(Rules(), "never", failing) { it }.isFailure)

        // a value that can't be converted is dropped from both layers
        assertTrue(cache(Rules(), "old", { "new" }) { error("bad answer") }.isFailure)
        assertTrue(cache(Rules(), "old", failing) { it }.isFailure)
        waitForIndex(dir, "old", listed = false)
        assertTrue(store(dir)(Rules(), "old", failing) { it }.isFailure)
    }
}
