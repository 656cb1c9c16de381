/*
 * Mediator observer that recomputes transform from the current values of all three sources on any
 * change, passing nulls through so transform sees unset sources.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class CombineNullableThreeObserver(
    private val mediator: MediatorLiveData<Any?>,
    private val transform: (Any?, Any?, Any?) -> Any?,
    private val liveData1: LiveData<Any?>,
    private val liveData2: LiveData<Any?>,
    private val liveData3: LiveData<Any?>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        mediator.value = transform.invoke(liveData1.value, liveData2.value, liveData3.value)
    }
}
