/*
 * Suspend helpers for reports. One passes a context, index and bundle to a RadarSource handler.
 * One requests timeline reports for a formatted range and logs the result. One verifies a key and
 * signals the outcome.
 */
package unnamed

import android.content.Context
import android.os.Bundle

suspend fun reportsTimelineCoroutine(source: RadarSource, context: Context, bundle: Bundle, index: Int) {
    source.handler().handle(context, index, bundle)
}

suspend fun reportsForTimeline(range: TimelineRange, repository: WeugcRepository, index: Int, query: String) = run {
    val from = ValueFormat.format(range.from).toString()
    val to = ValueFormat.format(range.to).toString()
    // The key joins from, to, index and query with commas, e.g. "a,b,3,q".
    val result = repository.apiClient.request(
        RequestType.TIMELINE,
        "$from,$to,$index,$query",
        TimelineReportsResponse::class,
        TimelineReportsError::class,
        TimelineReportsCall(index, null, repository, from, to, query),
        TimelineReportsParser(repository, query, null, 0),
    )
    CommonHelpers.logResult("WeugcRepository.reportsForTimeline", null, result)
}

suspend fun verifyReport(model: RadarViewModel, key: String, count: Int, signal: ResultSignal) {
    val verified = model.reportStore.verify(model.settings.value.id, key)
    // A null answer leaves the signal uncompleted; only true stores count under key in
    // ReportCache.
    if (verified != null) {
        if (verified) {
            ReportCache.entries[key] = count
        }
        signal.complete(verified)
    }
}
