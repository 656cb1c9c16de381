package viewutil

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow while [owner] is started; collection stops when it stops and resumes when it starts again. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } }
    }
}

/** Collects one-off events (each delivered once) while [owner] is started. */
fun <T> Flow<T>.collectEvent(owner: LifecycleOwner, action: suspend (T) -> Unit) = collectWithLifecycle(owner, action)
