/*
 * Forwards any Throwable it is invoked with to the wrapped String SingleEmitter as an error, so a
 * token lookup's Single fails.
 */
package jp.co.weltalin.android.weather.domain.service

import io.reactivex.SingleEmitter

class TokenErrorHandler(private val emitter: SingleEmitter<String>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}
