/*
 * A MediatorLiveData change handler that ignores its argument and passes both sources' current
 * values, nulls included, to the transform. It sets the result, which may be null, on the
 * mediator.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombineTwoNullableSourcesChanged<T1 : Any, T2 : Any, R : Any>(
    private val mediator: MediatorLiveData<R?>,
    private val transform: (t1: T1?, t2: T2?) -> R?,
    private val liveData1: LiveData<T1>,
    private val liveData2: LiveData<T2>
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?): Unit {
        mediator.setValue(transform.invoke(liveData1.getValue(),
        liveData2.getValue()))
    }
}
