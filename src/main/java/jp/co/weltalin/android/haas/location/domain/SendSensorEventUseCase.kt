/*
 * Uploads stored sensor events at most once per 12-hour window, using a timestamp kept in
 * SdkPreferences. When the window has passed, it cleans old data, posts all remaining events in
 * batches of 50 and marks each accepted batch completed. The timestamp is written after sending,
 * even if some batches failed.
 */
package jp.co.weltalin.android.haas.location.domain

import android.content.Context
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.location.data.SdkPreferences
import jp.co.weltalin.android.haas.location.data.repository.SensorEventRepository
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import java.util.concurrent.TimeUnit

internal class SendSensorEventUseCase(context: Context, state: HaasSdkHaasState) :
    UseCase<Unit, Unit>() {
    companion object {
        private const val TAG = "SendSensorEventUseCase"
        // Post per 50
        private const val MESSAGE_SIZE = 50
        /**
         * This is 43,200,000 ms. The difference must be strictly greater, so exactly 12 hours does
         * not send.
         */
        private val EXPIRED_TIME = TimeUnit.HOURS.toMillis(12)
    }

    private val repository = SensorEventRepository(context, state)
    private val preference = SdkPreferences(context)

    /**
     * last db check time
     */
    private fun expiredCheck(current: Long): Boolean {
        // For example, a last check at 1,000 and a current time of 43,201,001 give 43,200,001,
        // which passes. A stored time later than now gives a negative difference, so nothing is
        // sent.
        val difference = current - preference.lastCheckSensorEvent
        SdkLog.debug(TAG, "check last expired time difference : ${format(difference)}")
        return difference > EXPIRED_TIME
    }

    /**
     * Update current time for last db check
     *
     */
    private fun setExpiredTime(current: Long) {
        SdkLog.debug(TAG, "update last expired time : ${format(current)}")
        preference.lastCheckSensorEvent = current
    }

    private fun format(time: Long): String {
        return time.toString()
    }

    override suspend fun execute(parameter: Unit) {
        SdkLog.debug(TAG, "execute")
        val current = System.currentTimeMillis()
        if (!expiredCheck(current)) {
            return
        }
        send()
        // This uses the time taken before sending, so the next window counts from the start of
        // this run.
        setExpiredTime(current)
    }

    private suspend fun send() {
        // clean old data
        repository.cleanOldData()
        // chunked splits 120 events into batches of 50, 50 and 20. An empty list posts nothing.
        repository.getAllData().chunked(MESSAGE_SIZE).forEach { request ->
            SdkLog.debug(TAG, "post sensor event ")
            val result = repository.postData(request)
            // Only batches for which postData returns true are marked completed.
            if (result) {
                SdkLog.debug(TAG, "request done ")
                val ids = request.map { it.id }
                repository.completed(ids)
            }
        }
    }
}
