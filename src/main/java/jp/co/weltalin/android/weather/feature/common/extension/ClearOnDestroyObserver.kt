/*
 * When the observed view lifecycle is destroyed, hands any stored AutoClearedValue value to its
 * onClear callback, then empties the delegate.
 */
package jp.co.weltalin.android.weather.feature.common.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ClearOnDestroyObserver<T : Any>(
    private val value: AutoClearedValue<T>
) : DefaultLifecycleObserver {
    public override fun onDestroy(owner: LifecycleOwner): Unit {
        val cached = value.cachedValue
        if (cached != null) {
            value.onClear.invoke(cached)
        }

        // Runs after the callback, so onClear still receives the value.
        value.cachedValue = null
    }
}
