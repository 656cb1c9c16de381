/*
 * Filters the item list in a FilteredItems holder down to entries whose position lies within an
 * area and that have a non-empty title or subtitle or match a user id, then emits that list to a
 * flow collector. invoke copies its five arguments into a fresh instance and runs invokeSuspend
 * once. When the Boolean argument is true, nothing is filtered or emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

internal class AccountFilterLambda(
    private val owner: RadarViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(6, completion),
    (FlowCollector<List<AccountEntry>>, Boolean, FilteredItems, AreaCoordinate, String, Continuation<Unit>) -> Any? {
    /**
     * Set just before emit, so a resumed call completes instead of filtering and emitting again.
     */
    private var started = false
    private var collector: FlowCollector<List<AccountEntry>>? = null
    private var suppressed = false
    private var `$accountList`: FilteredItems? = null
    private var `$bounds`: AreaCoordinate? = null
    private var `$myUserId`: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val target = collector
        val accountList = `$accountList`
        val bounds = `$bounds`
        val myUserId = `$myUserId`
        // This is the resume path after a suspended emit: a failed emit is rethrown here, and
        // otherwise the lambda finishes with Unit.
        if (started) {
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        if (!suppressed) {
            val area = bounds!!
            val userId = myUserId!!
            // Entries inside the area that have text or belong to the current user.
            val inBounds = accountList!!.items.filter { area.contains(it.position) }
            val visible = inBounds.filter { it.title.length > 0 || it.subtitle.length > 0 || it.userId == userId }
            started = true
            // Emit runs with this instance as its continuation, so a suspension returns control to
            // the caller and a later resume re-enters invokeSuspend.
            val emitted = suspend { target!!.emit(visible) }.startCoroutineUninterceptedOrReturn(this)
            if (emitted === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    override fun invoke(
        p1: FlowCollector<List<AccountEntry>>,
        p2: Boolean,
        p3: FilteredItems,
        p4: AreaCoordinate,
        p5: String,
        p6: Continuation<Unit>,
    ): Any? {
        // Each call builds its own instance, so separate invocations do not share captured
        // arguments or the started flag.
        @Suppress("UNCHECKED_CAST")
        val lambda = AccountFilterLambda(owner, p6 as Continuation<Any?>)
        lambda.collector = p1
        lambda.suppressed = p2
        lambda.`$accountList` = p3
        lambda.`$bounds` = p4
        lambda.`$myUserId` = p5
        return lambda.invokeSuspend(Result.success(Unit))
    }
}
