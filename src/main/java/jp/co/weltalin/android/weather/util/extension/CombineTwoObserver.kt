/*
 * Mediator observer that pushes transform of the two sources' current values, but only when both
 * are non-null.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class CombineTwoObserver(
    private val liveData1: LiveData<Any>,
    private val liveData2: LiveData<Any>,
    private val mediator: MediatorLiveData<Any>,
    private val transform: (Any, Any) -> Any,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The early return leaves the mediator unchanged until both sources have emitted.
        val value1 = liveData1.value ?: return
        val value2 = liveData2.value ?: return
        mediator.value = transform.invoke(value1, value2)
    }
}
