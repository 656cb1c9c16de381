/*
 * A MediatorLiveData change handler that ignores the changed value and recomputes from all three
 * sources. It emits only once each source holds a non-null value.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombineThreeSourcesChanged<T1 : Any, T2 : Any, T3 : Any, R : Any>(
    private val liveData1: LiveData<T1>,
    private val liveData2: LiveData<T2>,
    private val liveData3: LiveData<T3>,
    private val mediator: MediatorLiveData<R>,
    private val transform: (t1: T1, t2: T2, t3: T3) -> R
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?): Unit {
        val t1 = liveData1.getValue()
        if (t1 == null) {
            return
        }

        // If t1 is set but t2 is still null, the call returns here and the mediator keeps its
        // previous value.
        val t2 = liveData2.getValue()
        if (t2 == null) {
            return
        }

        val t3 = liveData3.getValue()
        if (t3 == null) {
            return
        }

        mediator.setValue(transform.invoke(t1, t2, t3))
    }
}
