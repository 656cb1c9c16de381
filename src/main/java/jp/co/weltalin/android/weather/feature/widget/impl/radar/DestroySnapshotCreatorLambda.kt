/*
 * Coroutine body that tears down every snapshot creator a RadarUpdater holds, destroying each
 * snapshotter and then emptying the map. Calling it with a scope builds a new instance through
 * create and runs the body at once, which never suspends.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// synthetic lambda for RadarUpdater.destroySnapshotCreator
internal class DestroySnapshotCreatorLambda(
    private val updater: RadarUpdater,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DestroySnapshotCreatorLambda(updater, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(suspendResult: Any?): Any? {
        // Destroying comes before clear because the map is the only path to the snapshotters
        // walked here.
        updater.snapshotCreators.values.forEach { it.snapshotter.destroy() }
        updater.snapshotCreators.clear()
        return Unit
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as DestroySnapshotCreatorLambda).invokeSuspend(Unit)
}
