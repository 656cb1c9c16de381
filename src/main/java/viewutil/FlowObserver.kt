package viewutil

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import util.collectIn

/** Observes a flow like LiveData: while [owner] is started. */
object FlowObserver {
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, observer: (T) -> Unit) = collectIn(flow, owner) { observer(it) }
}

/** [FlowObserver.observe] as an extension: each value while [owner] is started. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, observer: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { observer(it) } } }
