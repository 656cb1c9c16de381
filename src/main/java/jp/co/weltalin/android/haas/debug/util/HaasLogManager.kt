/*
 * Builds a text log of SDK state changes in a private shared-preferences file, one entry per event
 * with a formatted time, state id, service and status. listener turns each callback into a call to
 * addData, which appends to a single comma-joined string. loadData splits that string back into
 * entries, and clearData empties it. All three take one shared lock, so concurrent appends within
 * the process don't lose each other's entries.
 */
package jp.co.weltalin.android.haas.debug.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import jp.co.weltalin.android.haas.lorrara.util.LorraraSendStatusType
import jp.co.weltalin.android.haas.core.util.BaseServiceType
import jp.co.weltalin.android.haas.debug.DebugApplication
import jp.co.weltalin.android.haas.location.util.HaasLastLocationStatusType
import jp.co.weltalin.android.haas.location.util.HaasSaveStatusType
import jp.co.weltalin.android.haas.location.util.HaasSecureSendStatusType
import jp.co.weltalin.android.haas.location.util.HaasSendStatusType
import jp.co.weltalin.android.haas.location.util.HaasSurroundingStatusType
import jp.co.weltalin.android.haas.location.util.HaasUserBasicInfoStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.ClearLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SaveLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvAreaStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvPolygonStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSaveLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSavePointStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSendPointStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvStartStoreGeofenceStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvStopStoreGeofenceStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSurroundingStatusType
import jp.co.weltalin.android.haas.util.CheckLocationOptInStatusType
import jp.co.weltalin.android.haas.util.ForceStopStatusType
import jp.co.weltalin.android.haas.util.HaasSdkState
import kotlin.concurrent.withLock

internal object HaasLogManager {

    private const val PREF_NAME = "haas_test"
    private const val LOGS_KEY = "result"
    private val pref = DebugApplication.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * Serializes appends, reads and clears within this process only.
     */
    private val lock = ReentrantLock()

    /**
     * Uses the device's default time zone and a 24-hour clock, giving a four-digit year, then
     * month, day, hour, minute and second.
     */
    private fun toDateString(timestamp: Long): String {
        return DateFormat.format("yyyy/MM/dd HH:mm:ss", timestamp).toString()
    }

    /**
     * Every callback reduces to addData with the state id and the service's value. The onChanged
     * overloads differ only in the status enum type, and each logs that status's value.
     */
    val listener = object : HaasSdkState.HaasSdkStateListener {
        override fun onSentLocation(stateId: Int, service: BaseServiceType, savedTime: Date, date: Date) {
            // The message records savedTime with an "onSentHaas." prefix, while the entry's own
            // timestamp comes from date.
            addData(stateId, service.value, "onSentHaas. ${toDateString(savedTime.time)}", date)
        }

        override fun onSentPoint(stateId: Int, service: BaseServiceType, savedTime: Date, date: Date) {
            // Same shape as onSentLocation, but prefixed "onSentSv." for sent points.
            addData(stateId, service.value, "onSentSv. ${toDateString(savedTime.time)}", date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: LorraraSendStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SvAreaStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvStopStoreGeofenceStatusType,
            date: Date
        ) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: SvStartStoreGeofenceStatusType,
            date: Date
        ) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSaveStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: HaasLastLocationStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(
            stateId: Int,
            service: BaseServiceType,
            status: HaasSecureSendStatusType,
            date: Date
        ) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSurroundingStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSendStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SvSendPointStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SvSavePointStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SvSaveLocationStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SvPolygonStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: HaasUserBasicInfoStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: ForceStopStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SvSurroundingStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: SaveLocationStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: ClearLocationStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }

        override fun onChanged(stateId: Int, service: BaseServiceType, status: CheckLocationOptInStatusType, date: Date) {
            addData(stateId, service.value, status.value, date)
        }
    }

    /**
     * Public, so code outside the listener can add entries too. Each call rewrites the whole
     * stored string: the old value, a comma if that value was non-empty, then the new entry. For
     * example, stateId 3, service "sv" and status "done" append "<time> [3-sv]\ndone".
     */
    fun addData(stateId: Int, service: String, status: String, date: Date): Unit = lock.withLock {
        val logData = pref.getString(LOGS_KEY, "") ?: ""
        pref.edit().apply {
            putString(
                LOGS_KEY,
                "${if (logData != "") "$logData," else ""}${toDateString(date.time)} [$stateId-$service]" +
                    "\n$status"
            )
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the next getString under the lock already sees this entry.
            apply()
        }
    }

    /**
     * Stores an empty string rather than removing the key, and loadData treats that the same as no
     * data.
     */
    fun clearData(): Unit = lock.withLock {
        pref.edit().apply {
            putString(LOGS_KEY, "")
            apply()
        }
    }

    fun loadData(): List<String> = lock.withLock {
        val logData = pref.getString(LOGS_KEY, "")
        // Only null or an exactly empty value counts as no data here. A whitespace-only value
        // would come back as a one-item list.
        if (logData == null || logData == "") emptyList() else logData.split(",")
    }
}
