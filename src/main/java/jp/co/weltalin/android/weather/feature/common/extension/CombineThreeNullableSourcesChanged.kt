/*
 * A MediatorLiveData change handler that ignores its argument and reads all three sources' current
 * values, nulls included. It then sets the transform's result on the mediator. Unlike the non-null
 * variant, it emits even when some source has never had a value.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombineThreeNullableSourcesChanged<T1 : Any, T2 : Any, T3 : Any, R : Any>(
    private val mediator: MediatorLiveData<R?>,
    private val transform: (t1: T1?, t2: T2?, t3: T3?) -> R?,
    private val liveData1: LiveData<T1>,
    private val liveData2: LiveData<T2>,
    private val liveData3: LiveData<T3>
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?): Unit {
        mediator.setValue(transform.invoke(liveData1.getValue(),
        liveData2.getValue(),
        liveData3.getValue()))
    }
}
