/*
 * Feeds values from source into the z_2 base through one shared subscription: f and g start it on
 * demand, and k disposes it when b.d drops to zero.
 */
package jp.co.weltalin.android.weather.util.extension

import P6.h_2
import androidx.lifecycle.D_2
import androidx.lifecycle.u_2
import androidx.lifecycle.z_2
import io.reactivex.internal.observers.LambdaObserver

class RxLiveData<T : Any>(private val source: h_2<T>) : z_2<T>() {

    private var subscription: LambdaObserver? = null

    override fun f(owner: u_2, observer: D_2<in T>) {
        super.f(owner, observer)
        ensureSubscribe()
    }

    override fun g(observer: D_2<in T>) {
        super.g(observer)
        ensureSubscribe()
    }

    override fun k(observer: D_2<in T>) {
        super.k(observer)
        // dispose the subscription once no observer is left
        if (b.d <= 0) {
            subscription?.dispose()
            subscription = null
        }
    }

    /**
     * The null check keeps a single subscription however many observers register, and since k
     * clears the field, a later f or g subscribes again.
     */
    private fun ensureSubscribe() {
        if (subscription != null) {
            return
        }
        subscription = source.a(
            { j(it) },
            { j(null) }
        )
    }
}
