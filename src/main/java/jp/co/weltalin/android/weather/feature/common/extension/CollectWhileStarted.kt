package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects this flow into [collector] while [owner] is at least started; cancelling the job stops it. */
fun <T> Flow<T>.collectWhileStarted(owner: LifecycleOwner, collector: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { collector(it) } }
    }
