/*
 * Holds a delegated Fragment property value only for as long as each Fragment view exists. Once
 * the Fragment is created, it watches viewLifecycleOwnerLiveData. For every new view lifecycle, it
 * registers a destroy hook that passes the value to onClear and then drops it.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment の View が破棄されたときに値をクリアするプロパティ。
 */
class AutoClearedValue<T : Any>(
    private val fragment: Fragment,
    private val onClear: (T) -> Unit,
) : ReadWriteProperty<Fragment, T> {

    /**
     * Null before the first set and again after each view destroy; getValue turns that null into
     * an error.
     */
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // Null emissions, which occur while no view exists, are skipped by the safe
                    // calls.
                    fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    // onClear runs only if a value was set while this view was
                                    // alive.
                                    value?.also(onClear)
                                    value = null
                                }
                            },
                        )
                    }
                }
            },
        )
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value ?: error("should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}

fun <T : Any> Fragment.autoCleared(onClear: (T) -> Unit = {}): AutoClearedValue<T> =
    AutoClearedValue(this, onClear)
