/*
 * A MediatorLiveData change handler that recomputes from both sources on any change, ignoring the
 * passed value. It emits only when both hold non-null values.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombineTwoSourcesChanged<T1 : Any, T2 : Any, R : Any>(
    private val liveData1: LiveData<T1>,
    private val liveData2: LiveData<T2>,
    private val mediator: MediatorLiveData<R>,
    private val transform: (t1: T1, t2: T2) -> R
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?): Unit {
        val t1 = liveData1.getValue()
        if (t1 == null) {
            return
        }

        val t2 = liveData2.getValue()
        if (t2 == null) {
            return
        }

        // For example, if liveData2 has never been set, this line is never reached and the
        // mediator keeps its last value.
        mediator.setValue(transform.invoke(t1, t2))
    }
}
