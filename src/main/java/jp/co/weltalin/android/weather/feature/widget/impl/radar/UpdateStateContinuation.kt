/*
 * Resume hook for RadarUpdater.updateState: it stores the resume value, marks label, and re-enters
 * the method with null, false and itself.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// synthetic continuation for RadarUpdater.updateState
internal class UpdateStateContinuation(
    private val updater: RadarUpdater,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(outerResult: Any?): Any? {
        result = outerResult
        // Setting the sign bit leaves the rest of label intact, so a label of 2 becomes
        // Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return updater.updateState(null, false, this)
    }
}
