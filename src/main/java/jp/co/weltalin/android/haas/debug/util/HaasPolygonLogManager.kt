/*
 * Stores polygon logs sent through the SDK listener as JSON strings joined by tabs in a private
 * shared-preferences file, and hands them back as a list for LoadPolygonLogUseCase to decode.
 * Appends, loads and clears share one lock, so an append's read-then-write is not interleaved with
 * another call in this process.
 */
package jp.co.weltalin.android.haas.debug.util

import android.content.Context
import java.util.concurrent.locks.ReentrantLock
import jp.co.weltalin.android.haas.debug.DebugApplication
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PolygonLog
import jp.co.weltalin.android.haas.storevisit.predict.polygon.util.HaasSdkSvPolygonState
import kotlin.concurrent.withLock

internal object HaasPolygonLogManager {

    private const val PREF_POLYGON_LOG_NAME = "haas_polygon_test"
    private const val LOGS_KEY = "result"

    private val pref =
        DebugApplication.context.getSharedPreferences(PREF_POLYGON_LOG_NAME, Context.MODE_PRIVATE)
    private val lock = ReentrantLock()

    val listener = object : HaasSdkSvPolygonState.HaasSdkSvPolygonListener {
        override fun onLog(log: PolygonLog) {
            addData(log)
        }
    }

    private fun addData(
        log: PolygonLog
    ): Unit = lock.withLock {
        val logData = pref.getString(LOGS_KEY, "") ?: ""
        pref.edit().apply {
            putString(
                LOGS_KEY,
                (if (logData != "") "$logData\t" else "") +
                    (kotlin.runCatching { log.toJson() }.getOrNull() ?: return@withLock)
            )
            apply()
        }
    }

    fun clearData(): Unit = lock.withLock {
        pref.edit().apply {
            putString(LOGS_KEY, "")
            apply()
        }
    }

    fun loadData(): List<String> {
        return lock.withLock {
            val logData = pref.getString(LOGS_KEY, "")
            // Missing, empty or whitespace-only data all give an empty list.
            if (logData.isNullOrBlank()) {
                emptyList()
            } else {
                logData.split("\t")
            }
        }
    }
}
