/*
 * Resume hook that calls RadarUpdater.request with null, false and itself each time it resumes,
 * after recording the value and flagging label.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// synthetic continuation for an overload of RadarUpdater.request
internal class RequestFreshContinuation(
    private val updater: RadarUpdater,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(outerResult: Any?): Any? {
        result = outerResult
        // Only the sign bit is added, and lower bits of label pass through unchanged.
        label = label or Int.MIN_VALUE
        return updater.request(null, false, this)
    }
}
