package viewutil

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataExtensions {
    /** [source]'s values, nulls left out. */
    fun <T : Any> filterNotNull(source: LiveData<T?>): LiveData<T> = MediatorLiveData<T>().apply {
        addSource(source) { if (it != null) value = it }
    }

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observe(owner) { observer(it) }
}
