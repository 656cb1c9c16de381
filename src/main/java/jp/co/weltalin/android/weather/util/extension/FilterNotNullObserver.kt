/*
 * Mediator observer that forwards each non-null value and drops nulls.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.MediatorLiveData

private class FilterNotNullObserver(private val mediator: MediatorLiveData<Any>) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != null) mediator.value = value
    }
}
