/*
 * Runs a supplied action as one coroutine step, passing it this activity and the registry read
 * from the lifecycle observer. invoke builds a fresh copy through create and starts it, so each
 * run has its own started flag. The first invokeSuspend call launches the action; if the action
 * suspends, the later resumption only checks the result and ends with Unit.
 */
package unnamed

import android.app.Activity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ActivityLocationContinuation(
    val action: (WkRegistry, Activity, Continuation3) -> Any?,
    val observer: ActivityLifecycleObserver,
    val activity: Activity,
    completion: Continuation3?,
    val kind: Byte
) : SuspendLambdaBase(2, completion), (CoroutineScope2, Continuation3?) -> Any? {

    // Set once the action has been started; a later call is its resumption.
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation3?): Continuation3 {
        // Every branch copies the same fields; any kind other than 0 or 1 becomes 2.
        return when (kind.toInt()) {
            0 -> ActivityLocationContinuation(action, observer, activity, completion, 0)
            1 -> ActivityLocationContinuation(action, observer, activity, completion, 1)
            else -> ActivityLocationContinuation(action, observer, activity, completion, 2)
        }
    }

    override fun invoke(scope: CoroutineScope2, completion: Continuation3?): Any? {
        return (create(scope, completion) as ActivityLocationContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val registry: WkRegistry = observer.registry
            // Set before the action runs, so a resumption after suspension takes the other branch
            // and does not start the action twice.
            started = true
            if (action.invoke(registry, activity, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
