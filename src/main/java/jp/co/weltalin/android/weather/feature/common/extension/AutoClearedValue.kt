/*
 * A property delegate that keeps a value for a fragment only while the fragment's current view
 * exists. When the fragment is created, it observes the view lifecycle owner and attaches a
 * ClearOnDestroyObserver to each new view lifecycle. That observer passes the stored value to
 * onClear and then nulls it when the view is destroyed. Reading the property before it is set, or
 * after a view teardown, throws.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

public class AutoClearedValue<T : Any>
public constructor(
    private val fragment: Fragment,
    internal val onClear: (value: T) -> Unit
) : ReadWriteProperty<Fragment, T> {
    /**
     * Shared with ClearOnDestroyObserver, which reads and nulls it; null means no value is
     * available.
     */
    internal var cachedValue: T? = null

    init {
        // Once the fragment is created, watch each view lifecycle and clear the value when that view is destroyed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // A null owner, meaning the view is gone, is skipped by the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(ClearOnDestroyObserver(this@AutoClearedValue))
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = cachedValue
        ?: throw IllegalStateException("should never call auto-cleared-value get when it " +
        "might not be " +
        "available")

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T
    ) {
        cachedValue = value
    }
}
