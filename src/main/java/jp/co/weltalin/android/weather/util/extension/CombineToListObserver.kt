/*
 * Mediator observer that publishes all current source values as a list whenever any source
 * changes.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class CombineToListObserver(
    private val mediator: MediatorLiveData<List<Any>>,
    private val liveDatas: Array<out LiveData<Any>>,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Unset sources are skipped, so three sources with one unset yield a two-item list.
        val list = liveDatas.mapNotNull(LiveData<Any>::getValue)
        mediator.value = list
    }
}
