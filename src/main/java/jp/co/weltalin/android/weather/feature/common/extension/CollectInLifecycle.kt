package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects this flow into [collector] within [owner]'s lifecycle (while started); cancelling the job stops it. */
fun <T> Flow<T>.collectInLifecycle(owner: LifecycleOwner, collector: suspend (T) -> Unit): Job = collectWhileStarted(owner, collector)
