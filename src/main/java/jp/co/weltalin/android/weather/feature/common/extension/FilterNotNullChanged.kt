/*
 * Forwards each non-null value to the mediator and drops nulls, so the mediator keeps its last
 * value.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.MediatorLiveData

internal class FilterNotNullChanged<T : Any>(
    private val mediator: MediatorLiveData<T>
) : Function1<T?, Unit> {
    public override fun invoke(p1: T?): Unit {
        if (p1 != null) {
            mediator.setValue(p1)
        }
    }
}
