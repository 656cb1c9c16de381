/*
 * Resume hook for RadarUpdater.ensureSnapshotCreator: invokeSuspend stores the resume value, flags
 * label, and then re-enters that method with null and itself.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// synthetic continuation for RadarUpdater.ensureSnapshotCreator
internal class EnsureSnapshotCreatorContinuation(
    private val updater: RadarUpdater,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(outerResult: Any?): Any? {
        result = outerResult
        // The OR keeps the low bits and sets only the sign bit, so a label of 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return updater.ensureSnapshotCreator(null, this)
    }
}
