/*
 * On any source change, sets the mediator to the sources' current values in array order, dropping
 * unset ones.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class CombineToListSourcesChanged<T : Any>(
    private val mediator: MediatorLiveData<List<T>>,
    private val liveData: Array<LiveData<out T>>
) : Function1<Any?, Unit> {
    public override fun invoke(p1: Any?): Unit {
        // For example, values a, unset and c give [a, c], and an empty array gives an empty list.
        mediator.setValue(liveData.mapNotNull(LiveData<out T>::getValue))
    }
}
