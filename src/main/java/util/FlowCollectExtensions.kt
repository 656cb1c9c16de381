package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Collects [flow] while [owner] is started. */
fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}

/** Collects [flow] while [owner] is started, dropping the work of a value when a newer one comes. */
fun <T> collectLatestIn(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collectLatest { action(it) } }
    }
}

/** Runs [action] once [owner] is resumed. */
fun performOnResumed(action: () -> Unit, owner: LifecycleOwner) {
    owner.lifecycleScope.launch { owner.withResumed(action) }
}
