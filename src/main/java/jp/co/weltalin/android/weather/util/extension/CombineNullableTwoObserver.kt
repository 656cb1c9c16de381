/*
 * Two-source form of the nullable combiner: each change pushes transform of both current values,
 * null or not, into the mediator.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class CombineNullableTwoObserver(
    private val mediator: MediatorLiveData<Any?>,
    private val transform: (Any?, Any?) -> Any?,
    private val liveData1: LiveData<Any?>,
    private val liveData2: LiveData<Any?>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        mediator.value = transform.invoke(liveData1.value, liveData2.value)
    }
}
