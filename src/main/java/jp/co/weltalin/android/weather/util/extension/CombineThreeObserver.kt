/*
 * Mediator observer that emits transform of three sources only once every source holds a value.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class CombineThreeObserver(
    private val liveData1: LiveData<Any>,
    private val liveData2: LiveData<Any>,
    private val liveData3: LiveData<Any>,
    private val mediator: MediatorLiveData<Any>,
    private val transform: (Any, Any, Any) -> Any,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The incoming value is ignored; if any source is still null, the mediator keeps its
        // previous value.
        val value1 = liveData1.value ?: return
        val value2 = liveData2.value ?: return
        val value3 = liveData3.value ?: return
        mediator.value = transform.invoke(value1, value2, value3)
    }
}
