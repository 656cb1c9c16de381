/*
 * Counts and loads location records by running worker objects through SdkHelper.runDatabaseCall;
 * any result that is not a SuccessResult yields 0 or an empty list.
 */
package unnamed

import android.content.Context

class LocationDataLoader(val context: Context) {
    suspend fun countForType(typeNumber: Int): Int {
        val r = SdkHelper.runDatabaseCall(context, TypeCountWorker(typeNumber, null))
        val success = r as? SuccessResult
        return if (success != null) (success.value as Number).toInt() else 0
    }

    suspend fun fetchRecords(limit: Int): List<*> {
        // Variant 3 reads SecuredHaasGpsTable, newest rows first by time.
        val r = SdkHelper.runDatabaseCall(context, RecentGpsLoader(limit, 3))
        return (r as? SuccessResult)?.value as List<*>? ?: emptyList<Any?>()
    }

    suspend fun countMatching(records: List<*>): Int {
        val r = SdkHelper.runDatabaseCall(context, SuspendWorker(3, null, records))
        val success = r as? SuccessResult
        return if (success != null) (success.value as Number).toInt() else 0
    }
}
