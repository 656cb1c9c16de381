/*
 * Binds all messenger services, picks one preference entry and, if that entry names this app's
 * package, requests status from every connection and sends each selector update to the matching
 * one. Every binding is unbound afterwards, whether the work succeeds, fails or is cancelled. The
 * mutex lives in the companion object, so runs from all instances are serialized.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ServiceConnector(val context: Context) : BaseTask<ConnectParams, Unit>() {

    lateinit var selector: ServiceSelector

    val serviceHolder = PrefHolder().apply {
        delegate = StoreVisitLogger(context)
    }

    override suspend fun execute(params: ConnectParams) = connect(params)

    suspend fun connect(params: ConnectParams) {
        // The selector must be built here because the locked section reads it.
        selector = ServiceSelector(params.append, params.setId)

        mutex.withLock {
            selectAndUnbind()
        }
    }

    private suspend fun selectAndUnbind() {
        // Starts as an empty list so the unbinding in finally still works if binding throws.
        val httpHeader = SearchQueryHolder<List<MessengerServiceConnection>>(listOf())
        val searchQueryHolder = SearchQueryHolder<List<UsernamePrefs>>()

        try {
            with((serviceHolder.delegate as StoreVisitLogger).bindAllMessengers()) {
                httpHeader.delegate = first
                searchQueryHolder.delegate = second
            }

            // Null when there are no preferences, and then nothing is selected. For j values 2, 5
            // and 5, the two entries with 5 are kept and the one with the larger e wins.
            val maxJ = searchQueryHolder.delegate.maxOfOrNull(UsernamePrefs::j)

            searchQueryHolder.delegate.filter { it.j() == maxJ }
                .maxByOrNull { it.e() }
                ?.let { maxPrefs ->
                    if (context.packageName == maxPrefs.i()) {
                        with(selector.c(searchQueryHolder.delegate)) {

                            httpHeader.delegate.forEach { messenger ->
                                messenger.requestStatus()
                            }

                            // Each update goes to the first connection whose c() matches it; an
                            // update with no match is skipped by the safe call.
                            forEach { updateMap ->
                                with(httpHeader.delegate.firstOrNull { messenger ->
                                    messenger.c() == updateMap.c()
                                }) {
                                    this?.sendSettings(updateMap.b())
                                }
                            }
                        }
                    }
                }
        } catch (e: CancellationException) {
            // Cancellation ends the work quietly; connections are released below
        } catch (e: Exception) {
            // The failure is logged; the task still ends normally, as its callers expect
            Log.e(TAG, String.format("{HAAS}%s[%s]", "", TAG), e)
        } finally {
            unbindAll(httpHeader.delegate)
        }
    }

    private fun unbindAll(httpHeaders: List<MessengerServiceConnection>) {
        httpHeaders.forEach { messenger ->
            messenger.reset()
            // Each connection is reset before it is unbound.
            context.unbindService(messenger)
        }
    }

    companion object {
        val TAG = ServiceConnector::class.java.simpleName
        val mutex = Mutex()
    }
}
