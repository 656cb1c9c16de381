/*
 * Lifecycle observer that runs action at the owner's next stop, then unregisters itself so it
 * fires once.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DoOnStopObserver(
    private val owner: LifecycleOwner,
    private val action: () -> Unit,
) : DefaultLifecycleObserver {

    override fun onStop(source: LifecycleOwner) {
        action.invoke()
        owner.lifecycle.removeObserver(this)
    }
}
