package viewutil

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import util.collectIn

/** Observes a flow like LiveData: while [owner] is started. */
object FlowObserver {
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, observer: (T) -> Unit) = collectIn(flow, owner) { observer(it) }
}
