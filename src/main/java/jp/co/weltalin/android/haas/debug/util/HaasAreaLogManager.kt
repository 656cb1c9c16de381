/*
 * Records area logs sent through the SDK listener as JSON strings, joined by tab characters under
 * one key in a private shared-preferences file. addData, loadData and clearData all run under the
 * same lock, so an append's read-then-write can't interleave with another call in this process.
 */
package jp.co.weltalin.android.haas.debug.util

import android.content.Context
import java.util.concurrent.locks.ReentrantLock
import jp.co.weltalin.android.haas.debug.DebugApplication
import jp.co.weltalin.android.haas.storevisit.predict.area.HaasSdkSvAreaState
import jp.co.weltalin.android.haas.storevisit.predict.area.model.AreaLog
import kotlin.concurrent.withLock

internal object HaasAreaLogManager {

    private const val PREF_AREA_LOG_NAME = "haas_area_test"
    private const val LOGS_KEY = "result"
    private val pref = DebugApplication.context.getSharedPreferences(
        PREF_AREA_LOG_NAME, Context.MODE_PRIVATE
    )
    private val lock = ReentrantLock()

    val listener = object : HaasSdkSvAreaState.HaasSdkSvAreaListener {
        override fun onLog(log: AreaLog) {
            addData(log)
        }
    }

    private fun addData(
        log: AreaLog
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

    fun loadData(): List<String> = lock.withLock {
        val logData = pref.getString(LOGS_KEY, "")
        if (logData.isNullOrBlank()) emptyList() else logData.split("\t")
    }
}
