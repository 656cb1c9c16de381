/*
 * Wraps a plain Kotlin function as a LiveData Observer whose equality and hash code follow the
 * wrapped function, so two wrappers around the same function compare equal.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any other observer that is also a FunctionAdapter matches when its delegate equals this
        // function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
