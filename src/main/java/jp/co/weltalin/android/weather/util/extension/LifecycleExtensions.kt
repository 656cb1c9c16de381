/*
 * Helpers that run code once at a lifecycle point. Each runs the action immediately if the owner
 * is already in that state; otherwise it adds a one-shot observer that removes itself after
 * firing. observeOnce applies the same one-shot pattern to a LiveData value.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun LifecycleOwner.doOnDestroy(action: () -> Unit) {
    // A destroyed lifecycle dispatches no further events, so the action would never run if only an
    // observer were added.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        action.invoke()
        return
    }

    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                action.invoke()
                lifecycle.removeObserver(this)
            }
        },
    )
}

fun LifecycleOwner.doOnResume(action: () -> Unit) {
    // Only the RESUMED state counts; STARTED or lower waits for the next onResume.
    if (isResumed()) {
        action.invoke()
        return
    }

    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                action.invoke()
                lifecycle.removeObserver(this)
            }
        },
    )
}

fun LifecycleOwner.isResumed(): Boolean {
    return lifecycle.currentState == Lifecycle.State.RESUMED
}

/** Hands [observer] the next value (the current one, if set) and then stops observing. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}
