package viewutil

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import util.collectIn

/** Observes a flow like LiveData: while [owner] is started. */
object FlowObserver {
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, observer: (T) -> Unit) = collectIn(flow, owner) { observer(it) }
}

/** [FlowObserver.observe] as an extension: each value while [owner] is started. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, observer: suspend (T) -> Unit) = collectIn(this, owner, observer)
