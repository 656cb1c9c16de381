/*
 * Fetches one page of reports around a coordinate and merges them with locally cached markers and
 * hidden entries. On the first call it turns the normalized latitude and longitude into strings
 * and saves the repository and type into fields. It then sets resumed and calls requestReports
 * with this object as the continuation. If that call suspends, the service later resumes the same
 * object, which reads the saved fields back. The response then goes to ItemFilter.build; any
 * non-cancellation exception becomes a FailureResult, and either output passes through
 * RadarOverlayLoader.traced.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The arity 2 passed to SuspendLambdaBase matches invoke's two parameters, the scope and the
 * continuation.
 */
final class ReportFetchCoroutine(val params: LatLng, val repository: ApiClient, val page: Int, val query: String, completion: Continuation<Any>?) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Any>, Any?> {
    /**
     * Set just before the request so a resumed call restores the same repository and type; reading
     * either before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var currentRepository: ApiClient
    lateinit var reportType: String
    /**
     * False on every fresh instance; it is set true right before requestReports so the next
     * invokeSuspend takes the restore branch.
     */
    @JvmField
    var resumed: Boolean = false

    public override operator fun invoke(p1: CoroutineScope, p2: Continuation<Any>): Any? {
        // Goes through create so each invocation runs on a new instance whose resumed flag starts
        // false.
        return (create(p1, p2) as ReportFetchCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        // The local copy fixes which branch runs before the field is set true further down.
        val resumed = resumed
        var output: Any? = null
        run output@{
            lateinit var resultD1: Exception
            // Leaving this block early means the request failed with resultD1
            run forecast@{
                var viewDragHelper: ApiClient
                val type: String
                val restored: Any?
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    type = reportType
                    viewDragHelper = currentRepository
                    try {
                        // On resume, a failed result is rethrown here and caught below, where it
                        // becomes resultD1 unless it is a cancellation.
                        ResultChecks.throwOnFailure(result)
                        restored = result
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        resultD1 = ex
                        return@forecast
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val schemaVersion = ApiClient.SCHEMA_VERSION
                    val coordinates = params
                    val latitude = java.lang.String.valueOf(Coordinates.normalize(coordinates.latitude))
                    val longitude = java.lang.String.valueOf(Coordinates.normalize(coordinates.longitude))
                    viewDragHelper = repository
                    val pageNumber = page
                    type = query
                    try {
                        val service = viewDragHelper.service
                        val endpoint = viewDragHelper.config.endpoint
                        currentRepository = viewDragHelper
                        reportType = type
                        this.resumed = true
                        // Only the page, the coordinates and the type vary between requests; the
                        // other arguments are passed as fixed values.
                        restored = service.requestReports(endpoint, pageNumber, latitude, longitude, null, 400, 1, type, true, this)
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        resultD1 = ex
                        return@forecast
                    }
                    // Returning the suspension marker unwinds this call; the fields saved above
                    // let the resumed call continue from the filtering step.
                    if (restored === IntrinsicsJvm.COROUTINE_SUSPENDED) {
                        return IntrinsicsJvm.COROUTINE_SUSPENDED
                    }
                }
                try {
                    val response = restored as SuspendStep
                    val now = QuickTime.now(AnnounceTime.Companion)
                    // Keeps only cached markers still valid at the same instant and whose type
                    // exactly equals the query, for example only markers typed "rain" when the
                    // query is "rain".
                    val markers = viewDragHelper.markerCache.validAt(now)
                    val list = java.util.ArrayList<Any?>()
                    for (marker in markers) {
                        if ((marker as MarkerItem).type == type) {
                            list.add(marker)
                        }
                    }
                    val hiddenEntries = viewDragHelper.hiddenCache.validAt(now)
                    // The id list is presized from the hidden entries, with 10 used when
                    // sizeOrDefault cannot take a size.
                    val ids = java.util.ArrayList<Any?>(CollectionSizes.sizeOrDefault(hiddenEntries, 10))
                    for (entry in hiddenEntries as Iterable<ReportEntry>) {
                        val id = entry.id()
                        ids.add(id)
                    }
                    // The set collapses duplicate hidden ids before filtering.
                    val set = CollectionUtils2.toSet(ids)
                    val preferences = viewDragHelper.preferences
                    output = ItemFilter.build(response, list, set, preferences.includeMine, preferences.includeOthers)
                    return@output
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    resultD1 = ex
                }
            }
            // Reached only through return@forecast, so resultD1 is always assigned here.
            output = FailureResult(resultD1)
        }
        val traced = RadarOverlayLoader.traced("WeugcRepository.reports", null, output)
        return Failure(traced)
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val page = page
        val query = query
        // Copies every constructor value, so the new instance repeats the same request for the new
        // completion.
        return ReportFetchCoroutine(params, repository, page, query, completion as Continuation<Any>)
    }
}
