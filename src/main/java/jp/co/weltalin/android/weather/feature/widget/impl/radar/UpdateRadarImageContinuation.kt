/*
 * Resume hook for RadarUpdater.updateRadarImage: on resume it keeps the value in result, sets the
 * sign bit of label, and calls that method again.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// synthetic continuation for RadarUpdater.updateRadarImage
internal class UpdateRadarImageContinuation(
    private val updater: RadarUpdater,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(outerResult: Any?): Any? {
        result = outerResult
        label = label or Int.MIN_VALUE
        // All four leading parameters get null, this object is the continuation, and the method's
        // result is returned as is.
        return updater.updateRadarImage(null, null, null, null, this)
    }
}
