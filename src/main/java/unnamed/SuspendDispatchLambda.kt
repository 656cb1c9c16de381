/*
 * Runs one of thirty suspend bodies chosen by a byte key, all sharing one SuspendLambda class with
 * three untyped capture slots. A caller builds an instance through one of the constructors, then
 * calls invoke. invoke calls create, which copies the captured slots into a fresh instance bound
 * to the caller's continuation, then starts that copy's invokeSuspend with a successful Unit
 * result. Each body is a two-state machine. On first entry the done flag is false, so the body
 * sets it to true and makes its suspending call. If that call suspends, the resumed entry sees the
 * flag true, reads the call's outcome from result and finishes. Some bodies write receiver or
 * firstArg just before suspending so the resumed entry can read those values back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.google.android.gms.location.LocationResult
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.app.LaunchIntentDispatcher
import jp.co.weltalin.android.weather.app.MyPackageReplacedReceiver
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several suspend lambdas sharing one class: [lambdaDispatchKey] selects the body,
 * [totalSuspendDeclarations] is set once a body has suspended and is being resumed.
 */
class SuspendDispatchLambda : SuspendLambda, (Any?, Any?) -> Any? {

    /**
     * Resume marker for the current body. It is set to true immediately before the body's
     * suspending call, so re-entering invokeSuspend skips the start-up work and goes straight to
     * the finishing steps. Each instance that create returns begins with false, so a reused lambda
     * never inherits a finished state.
     */
    @JvmField
    var totalSuspendDeclarations: Boolean = false

    /**
     * Selects the body in both create and invokeSuspend. Values 0 to 28 each have their own branch
     * in both. Any other value runs the else branch of invokeSuspend, and create rebuilds that
     * instance with key 29.
     */
    @JvmField
    val lambdaDispatchKey: Byte

    /**
     * Third captured value. Its type depends on the key: a nullable callback for 0 and 12, a block
     * for 8, 9, 10, 16, 20 and 26, a Uri for 24, a fallback return value for 22, and so on. create
     * passes the same reference on to the new instance.
     */
    @JvmField
    val labels: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Second captured value. For keys 16, 20 and 26 create fills it with the invocation argument.
     * Keys 16, 17, 20, 21 and 26 also overwrite it before suspending so the resumed entry can read
     * it.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Fills all three capture slots. The arity 2 passed to the superclass matches the (value,
     * completion) shape that invoke receives.
     */
    constructor(
        receiver: Any?,
        firstArg: Any?,
        labels: Any?,
        completion: Continuation<Any?>?,
        lambdaDispatchKey: Byte,
    ) : super(2, completion) {
        this.lambdaDispatchKey = lambdaDispatchKey
        this.receiver = receiver
        this.firstArg = firstArg
        this.labels = labels
    }

    /**
     * Leaves receiver null. create later fills it with the invocation argument for keys 1, 6, 9,
     * 19 and 24. Keys 4 and 27 use receiver only to keep a value across their suspension.
     */
    constructor(
        firstArg: Any?,
        labels: Any?,
        completion: Continuation<Any?>?,
        lambdaDispatchKey: Byte,
    ) : super(2, completion) {
        this.lambdaDispatchKey = lambdaDispatchKey
        this.firstArg = firstArg
        this.labels = labels
    }

    /**
     * Fills only labels. Keys 16, 20 and 26 get firstArg from the invocation argument in create.
     * Keys 17 and 21 fill firstArg and receiver themselves before suspending.
     */
    constructor(
        lambdaDispatchKey: Byte,
        completion: Continuation<Any?>?,
        labels: Any?,
    ) : super(2, completion) {
        this.lambdaDispatchKey = lambdaDispatchKey
        this.labels = labels
    }

    /**
     * Fixes the key at 11 and stores the flow array in firstArg and the three-argument transform
     * in labels. create's branch 11 rebuilds through this same constructor, so the key is never
     * passed explicitly for this shape.
     */
    constructor(
        flows: Array<mo3>,
        completion: Continuation<Any?>?,
        transform: Function3<Any?, Any?, Any?, Any?>,
    ) : super(2, completion) {
        this.lambdaDispatchKey = 11
        this.firstArg = flows
        this.labels = transform
    }

    /**
     * Makes a fresh instance with the done flag false, bound to the given completion, and keeps
     * this instance reusable. Each branch chooses the constructor that matches how its body reads
     * the slots. For keys 1, 6, 9, 11, 19 and 24 the invocation argument goes into receiver, and
     * for 16, 20 and 26 it goes into firstArg. All other keys ignore it. For example, key 16 turns
     * invoke(prefs, cont) into an instance whose firstArg is prefs, which invokeSuspend then reads
     * as gf7.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // The labels reference is shared with the new instance, not duplicated, so state held
        // inside it is seen by every copy.
        val captured = labels
        return when (lambdaDispatchKey.toInt()) {
            0 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 0)
            1 -> SuspendDispatchLambda(firstArg, captured, continuation, 1).also { it.receiver = value }
            2 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 2)
            3 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 3)
            4 -> SuspendDispatchLambda(firstArg, captured, continuation, 4)
            5 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 5)
            6 -> SuspendDispatchLambda(firstArg, captured, continuation, 6).also { it.receiver = value }
            7 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 7)
            8 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 8)
            9 -> SuspendDispatchLambda(firstArg, captured, continuation, 9).also { it.receiver = value }
            10 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 10)
            11 -> SuspendDispatchLambda(
                firstArg as Array<mo3>,
                continuation,
                captured as Function3<Any?, Any?, Any?, Any?>,
            ).also { it.receiver = value }
            12 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 12)
            13 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 13)
            14 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 14)
            15 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 15)
            // Key 16 starts from the key-first constructor, so only labels is carried over. The
            // invocation value becomes firstArg, and receiver stays null until the body stores its
            // call object there.
            16 -> SuspendDispatchLambda(16, continuation, captured).also { it.firstArg = value }
            17 -> SuspendDispatchLambda(17, continuation, captured)
            18 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 18)
            19 -> SuspendDispatchLambda(firstArg, captured, continuation, 19).also { it.receiver = value }
            20 -> SuspendDispatchLambda(20, continuation, captured).also { it.firstArg = value }
            21 -> SuspendDispatchLambda(21, continuation, captured)
            22 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 22)
            23 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 23)
            24 -> SuspendDispatchLambda(firstArg, captured, continuation, 24).also { it.receiver = value }
            25 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 25)
            26 -> SuspendDispatchLambda(26, continuation, captured).also { it.firstArg = value }
            27 -> SuspendDispatchLambda(firstArg, captured, continuation, 27)
            28 -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 28)
            else -> SuspendDispatchLambda(receiver, firstArg, captured, continuation, 29)
        } as Continuation<Unit>
    }

    /**
     * Starts the body synchronously with Unit as the initial result. The return value is either
     * the body's final value or COROUTINE_SUSPENDED, in which case the completion is resumed
     * later. The cast relies on create returning an instance of this class on every branch.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as SuspendDispatchLambda).invokeSuspend(Result.success(Unit))

    /**
     * Entered once through invoke and again after each resumption of a suspended call. result
     * carries Unit on the first entry and the suspended call's outcome on a resume. Most branches
     * call result.throwOnFailure early, so a failed resumption ends the body with that exception
     * unless a branch catches it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (lambdaDispatchKey.toInt()) {
            // Runs the ke7 interceptor on an un8 argument. After it finishes, either immediately
            // or on resume, the branch calls a() on labels when labels is not null. Key 12 follows
            // the same steps with an x95 argument.
            0 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val interceptor = receiver as ke7
                    val argument = firstArg as un8
                    totalSuspendDeclarations = true
                    // The flag is already true here, so when the call suspends and later resumes,
                    // the interceptor is not run a second time before the labels callback.
                    if (interceptor.a(argument, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (labels as xu2?)?.a()
                return Unit
            }

            // state is read before throwOnFailure because both entry paths need it. receiver is
            // the scope that create took from the invocation argument. The branch builds a flow
            // through sv6.S from state, collects it with an ir collector that also holds the scope
            // and the sf7 closure, and finishes with Unit once collection returns.
            1 -> {
                val state = firstArg as ewb
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val scope = receiver as hp8
                    val flow = sv6.S(hr(state, 1))
                    val collector = ir(scope, state, labels as sf7, 0)
                    totalSuspendDeclarations = true
                    if (flow.c(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Wraps the Context and tz value in a uz7 (with 15 as its last argument), hands a k49
            // wrapper of it to rg5.l and waits for that. Only after it completes does the branch
            // pass labels to rg5.g with null, so rg5.g is never reached while the call is still
            // pending.
            2 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val interceptor = receiver as tz
                    val argument = firstArg as Context
                    totalSuspendDeclarations = true
                    val uz = uz7(argument, interceptor, null, 15)
                    val outcome = rg5.l(k49(23, null, uz), this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                rg5.g(labels as vy1, null)
                return Unit
            }

            // The return value of owner.I is not examined. The branch reports COROUTINE_SUSPENDED
            // and finishes only when this continuation is resumed, at which point the flag is true
            // and it returns Unit.
            3 -> {
                result.throwOnFailure()
                if (totalSuspendDeclarations) {
                    return Unit
                }
                val owner = receiver as xw1
                val context = firstArg as Context
                val argument = labels as jz
                totalSuspendDeclarations = true
                owner.I(context, argument, this)
                return COROUTINE_SUSPENDED
            }

            // Looks up JIS info for a code and returns a Result object rather than throwing.
            // firstArg is normalised by ex0.o and checked by ex0.y. An invalid code returns a
            // failed Result holding IllegalArgumentException without any request. A valid code is
            // sent to the JIS_INFO endpoint, and the response is wrapped through rg5.v with the
            // tag "AreaSearchRepository.jisInfo" and the code.
            4 -> {
                val response: Any?
                val code: String
                if (totalSuspendDeclarations) {
                    code = receiver as String
                    result.throwOnFailure()
                    // The resumed value is the boxed Result that client.request produced. .value
                    // unwraps it to the raw response or to a Result.Failure, matching what the
                    // non-suspended path holds in response.
                    response = (result.getOrNull() as Result<*>).value
                } else {
                    result.throwOnFailure()
                    code = ex0.o(firstArg as String)
                    if (!ex0.y(code)) {
                        // Wrapping the exception in a Result gives callers the same return shape
                        // as a completed request, instead of an exception escaping the coroutine.
                        return Result<Any?>(Result.Failure(IllegalArgumentException()))
                    }
                    val repository = labels as AreaSearchRepository
                    val client = repository.apiClient
                    val endpoint = ApiEndpoint.JIS_INFO
                    val body = JisInfoRequestLambda(repository, code, null, 0)
                    val requestCreator = ApiRequestLambda(2, null, 1)
                    val responseType = JisInfoResponse::class
                    val errorType = JisInfoErrorResponse::class
                    // receiver is unused by this key otherwise, so it keeps the normalised code
                    // for the resumed entry, which passes it to rg5.v.
                    receiver = code
                    totalSuspendDeclarations = true
                    response = client.request(endpoint, code, responseType, errorType, body, requestCreator, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Result<Any?>(rg5.v("AreaSearchRepository.jisInfo", code, response))
            }

            // Reads target bounds from the su0 request. When the bounds are null or vv1.L0 accepts
            // them, the branch finishes with Unit at once. Otherwise it parks a cancellable
            // continuation in an entry, walks the responder's queue from its high end to its low
            // end to place the entry, and may cancel queued entries. It then suspends until the
            // entry's continuation is resumed.
            5 -> {
                val node = receiver as uu0
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val responder = node.o
                    val request = su0(node, firstArg as rq7, labels as wg)
                    totalSuspendDeclarations = true
                    val bounds = request.invoke() as tr9?
                    val outcome: Any?
                    if (bounds != null && !vv1.L0(responder, bounds, 0L, 0L, 3)) {
                        // x41 is built on this coroutine's intercepted continuation, and r() is
                        // called on it before the continuation is shared with the queue.
                        val continuation = x41(1, ht0.D(this))
                        continuation.r()
                        val entry = tv1(request, continuation)
                        val queue = responder.K
                        val requests = queue.b as wf7
                        val currentBounds = request.invoke() as tr9?
                        if (currentBounds == null) {
                            continuation.resumeWith(Result.success(Unit))
                        } else {
                            // Registers p0 with the queue, the entry and 8 on the continuation
                            // before the entry can be placed, so the handler is in place for any
                            // later cancellation of this waiter.
                            continuation.t(p0(queue, entry, 8))
                            val range = ex0.I(0, requests.c)
                            val first = range.a
                            var index = range.b
                            // Walks index from range.b down to range.a. An existing entry whose
                            // bounds intersect to exactly the new bounds gets the new entry placed
                            // right after it, and the walk stops. An entry whose intersection with
                            // the new bounds equals neither the new bounds nor its own bounds
                            // causes every entry from index to the end to be cancelled, and the
                            // walk continues. If no entry stops the walk, the new entry goes to
                            // position 0.
                            run enqueue@{
                                if (first <= index) {
                                    while (true) {
                                        val otherBounds = (requests.a[index] as tv1).a.invoke() as tr9?
                                        if (otherBounds != null) {
                                            val intersection = currentBounds.c(otherBounds)
                                            if (intersection == currentBounds) {
                                                requests.a(index + 1, entry)
                                                return@enqueue
                                            }
                                            if (intersection != otherBounds) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                // Cancels from the last queued entry back to index,
                                                // so each entry from that position onward receives
                                                // the same cause through A on its b field.
                                                var i = requests.c - 1
                                                if (i >= index) {
                                                    while (true) {
                                                        (requests.a[i] as tv1).b.A(cause)
                                                        if (i == index) {
                                                            break
                                                        }
                                                        i--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == first) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                requests.a(0, entry)
                            }
                            // M0(0L) is called only while the N flag of the responder is false, so
                            // a run that is already in progress is not started twice.
                            if (!responder.N) {
                                responder.M0(0L)
                            }
                        }
                        // o() yields COROUTINE_SUSPENDED while the entry waits, or a ready value
                        // when the continuation was resumed synchronously above.
                        outcome = continuation.o()
                    } else {
                        outcome = Unit
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Sends labels into the bla channel through c, capturing any exception as a
            // Result.Failure rather than throwing. Both the direct and the resumed path feed the
            // same check. The branch returns p71 of Unit on success, or p71 of n71 built from the
            // exception on failure.
            6 -> {
                var outcome: Any? = Unit
                val sent: Any?
                if (totalSuspendDeclarations) {
                    sent = try {
                        result.throwOnFailure()
                        Unit
                    } catch (e: Throwable) {
                        Result.Failure(e)
                    }
                } else {
                    result.throwOnFailure()
                    val channel = firstArg as bla
                    val element = labels
                    sent = try {
                        // receiver holds the invocation argument from create. It is cleared before
                        // the suspending send, so this instance no longer references that value
                        // while it waits.
                        receiver = null
                        totalSuspendDeclarations = true
                        if (channel.c(this, element) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Unit
                    } catch (e: Throwable) {
                        Result.Failure(e)
                    }
                }
                if (sent is Result.Failure) {
                    outcome = n71(sent.exception)
                }
                return p71(outcome)
            }

            // The sf7 closure holds a Boolean flag. The branch waits only when the flag is already
            // true or receiver's a() is false, and in either case firstArg is not tf8.FINISHED.
            // For example, with the flag false, a() false and any other state, the flag becomes
            // true, ej1.i(3000L) is awaited, and the flag returns to false. When the condition
            // fails, the branch returns without touching the flag.
            7 -> {
                val closure = labels as sf7
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    closure.value = false
                } else {
                    result.throwOnFailure()
                    if ((closure.value as Boolean || !(receiver as pe8).a()) && (firstArg as tf8) != tf8.FINISHED) {
                        closure.value = true
                        totalSuspendDeclarations = true
                        if (ej1.i(3000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        closure.value = false
                    }
                }
                return Unit
            }

            // Runs the labels block through jy1 and rg5.l. pendingResult.finish() is called on
            // every exit that does not suspend. An exception from the block is logged, then
            // swallowed. A CancellationException without a cause is not logged.
            8 -> {
                val pendingResult = firstArg as BroadcastReceiver.PendingResult
                val scope = receiver as pw1
                if (!totalSuspendDeclarations) {
                    result.throwOnFailure()
                }
                try {
                    try {
                        if (totalSuspendDeclarations) {
                            result.throwOnFailure()
                        } else {
                            val block = jy1(labels as Function2<Any?, Any?, Any?>, null, 0)
                            totalSuspendDeclarations = true
                            if (rg5.l(block, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    } catch (e: Throwable) {
                        try {
                            // A CancellationException that carries a cause is still logged. Only a
                            // plain cancellation, one with a null cause, is treated as expected.
                            if (e !is CancellationException || e.cause != null) {
                                Log.e("GlanceAppWidget", "BroadcastReceiver execution failed", e)
                            }
                        } catch (logFailure: Throwable) {
                            // If logging itself throws, the scope is still passed to rg5.g before
                            // the exception moves on to the outer handler.
                            rg5.g(scope, null)
                            throw logFailure
                        }
                    }
                    rg5.g(scope, null)
                } catch (e: Throwable) {
                    try {
                        // IllegalStateException from finish is ignored on both exit paths, so a
                        // pending result that cannot be finished does not replace the exception
                        // being rethrown or the normal Unit return.
                        pendingResult.finish()
                    } catch (_: IllegalStateException) {
                    }
                    throw e
                }
                try {
                    pendingResult.finish()
                } catch (_: IllegalStateException) {
                }
                return Unit
            }

            // Keeps the b98 flag inside the yb holder true for exactly as long as the labels block
            // runs with receiver as its scope. Every exit path sets it back to false: normal
            // completion, an exception on the first run, or a failed resumption. Key 10 builds
            // this key with the holder and the block.
            9 -> {
                val busy = (firstArg as yb).d as b98
                if (totalSuspendDeclarations) {
                    try {
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        busy.value = false
                        throw e
                    }
                } else {
                    result.throwOnFailure()
                    val scope = receiver as zfa
                    busy.value = true
                    try {
                        val block = labels as Function2<Any?, Any?, Any?>
                        totalSuspendDeclarations = true
                        // The flag is set to true before the block starts, so any code that reads
                        // it while the block is suspended sees it as true.
                        if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        busy.value = false
                        throw e
                    }
                }
                busy.value = false
                return Unit
            }

            // Pulls fields c and b from the yb holder and the bg7 value. It wraps the labels block
            // in a key-9 lambda so the holder's flag tracks the block's run, then passes all of
            // them through gg7 to rg5.l and waits. The key-9 lambda has a null completion because
            // it only runs once gg7 invokes it.
            10 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val holder = receiver as yb
                    val lock = holder.c as hg7
                    val guard = holder.b as ag2
                    val priority = firstArg as bg7
                    val block = SuspendDispatchLambda(holder, labels as Function2<Any?, Any?, Any?>, null, 9)
                    totalSuspendDeclarations = true
                    if (rg5.l(gg7(priority, lock, block, guard, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // receiver holds the oo3 collector that create took from the invocation argument. The
            // transform is wrapped in gq3, and cu6.c runs over the flow array with iq3.b and that
            // wrapper. receiver is cleared before suspending, and the branch returns Unit once
            // cu6.c completes.
            11 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val collector = receiver as oo3
                    val flows = firstArg as Array<mo3>
                    val transform = gq3(0, null, labels as Function3<Any?, Any?, Any?, Any?>)
                    receiver = null
                    totalSuspendDeclarations = true
                    if (cu6.c(this, collector, iq3.b, transform, flows) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            12 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val interceptor = receiver as ke7
                    val argument = firstArg as x95
                    totalSuspendDeclarations = true
                    if (interceptor.a(argument, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                (labels as xu2?)?.a()
                return Unit
            }

            // Fetches a value for request.b from the owner's repository, then always passes the
            // labels target and the request to owner.c. On success it passes the fetched fv3, and
            // on failure it passes the fv3.d constant. Keys 14 and 15 repeat these steps for
            // owners of type yu3 and dv3.
            13 -> {
                val request = firstArg as c20
                val owner = receiver as tu3
                val fetched: Any?
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    // The resumed value is the boxed Result returned by repository.a. .value
                    // unwraps it so the Result.Failure check below works the same as on the direct
                    // path.
                    fetched = (result.getOrNull() as Result<*>).value
                } else {
                    result.throwOnFailure()
                    val repository = owner.d
                    val key = request.b
                    totalSuspendDeclarations = true
                    fetched = repository.a(key, this)
                    if (fetched === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val target = labels as ex7
                if (fetched !is Result.Failure) {
                    owner.c(target, request, fetched as fv3)
                } else {
                    owner.c(target, request, fv3.d)
                }
                return Unit
            }

            // Same fetch-then-report steps as key 13, with a yu3 owner. A failed fetch still
            // reports, using fv3.d.
            14 -> {
                val request = firstArg as c20
                val owner = receiver as yu3
                val fetched: Any?
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    fetched = (result.getOrNull() as Result<*>).value
                } else {
                    result.throwOnFailure()
                    val repository = owner.d
                    val key = request.b
                    totalSuspendDeclarations = true
                    fetched = repository.a(key, this)
                    if (fetched === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val target = labels as ex7
                if (fetched !is Result.Failure) {
                    owner.c(target, request, fetched as fv3)
                } else {
                    owner.c(target, request, fv3.d)
                }
                return Unit
            }

            // Same fetch-then-report steps as key 13, with a dv3 owner.
            15 -> {
                val request = firstArg as c20
                val owner = receiver as dv3
                val fetched: Any?
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    fetched = (result.getOrNull() as Result<*>).value
                } else {
                    result.throwOnFailure()
                    val repository = owner.d
                    val key = request.b
                    totalSuspendDeclarations = true
                    fetched = repository.a(key, this)
                    if (fetched === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val target = labels as ex7
                if (fetched !is Result.Failure) {
                    owner.c(target, request, fetched as fv3)
                } else {
                    owner.c(target, request, fv3.d)
                }
                return Unit
            }

            // Builds a call object from the gf7 preferences through tx3.e, runs the labels block
            // with it, then hands both to tx3.g. Preferences and call are stored in firstArg and
            // receiver before the block runs, so the resumed entry reuses the same pair. Keys 20
            // and 26 repeat this with xm4 and y86.
            16 -> {
                val preferences = firstArg as gf7
                val call: ee7
                if (totalSuspendDeclarations) {
                    call = receiver as ee7
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    call = tx3.e(preferences)
                    val block = labels as Function2<Any?, Any?, Any?>
                    firstArg = preferences
                    receiver = call
                    totalSuspendDeclarations = true
                    if (block.invoke(call, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                tx3.g(call, preferences)
                return Unit
            }

            // Iterates the cw0 source through an xv0 iterator. For each element the branch calls
            // c(), sets rj4.b to false, and calls x0b.c() when x0b.j.h reports pending work. Any
            // exception passes the channel to fb5.e and is rethrown. Normal exhaustion calls
            // h(null) on the channel.
            17 -> {
                val channel: b71
                lateinit var iterator: xv0
                var hasNext: Any? = null
                if (totalSuspendDeclarations) {
                    iterator = firstArg as xv0
                    channel = receiver as b71
                    try {
                        result.throwOnFailure()
                        hasNext = result.getOrNull()
                    } catch (e: Throwable) {
                        fb5.e(channel, e)
                        throw e
                    }
                } else {
                    result.throwOnFailure()
                    val source = labels as cw0
                    channel = source
                    try {
                        iterator = xv0(source)
                        receiver = channel
                        firstArg = iterator
                        totalSuspendDeclarations = true
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        fb5.e(channel, e)
                        throw e
                    }
                }
                try {
                    while (hasNext as Boolean) {
                        iterator.c()
                        rj4.b.set(false)
                        // The check on x0b.j.h is made while holding x0b.c's monitor, but x0b.c()
                        // runs after the monitor is released.
                        val pending = synchronized(x0b.c) {
                            val snapshot = x0b.j.h
                            snapshot != null && snapshot.h()
                        }
                        if (pending) {
                            x0b.c()
                        }
                        // Channel and iterator are written back before each hasNext call because a
                        // suspension here resumes at the top of this branch, which restores them
                        // from these slots.
                        receiver = channel
                        firstArg = iterator
                        totalSuspendDeclarations = true
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    fb5.e(channel, e)
                    throw e
                }
                channel.h(null)
                return Unit
            }

            // Awaits gk4.a on the gl1 source. A true result invokes the firstArg callback, and
            // false invokes the labels callback. Exactly one of the two runs, after the suspension
            // if there is one.
            18 -> {
                val available: Any?
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    available = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val source = receiver as gl1
                    totalSuspendDeclarations = true
                    available = gk4.a(source, this)
                    if (available === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (available as Boolean) {
                    (firstArg as () -> Any?).invoke()
                } else {
                    (labels as () -> Any?).invoke()
                }
                return Unit
            }

            // Forwards the LocationResult to the channel in the tl4 tracker. This happens only
            // when the update has at least one location, none of its locations match lj1.B, and
            // the channel is not null. Send failures are captured instead of thrown, so the branch
            // finishes with Unit even when sending failed.
            19 -> {
                val sent: Any?
                if (totalSuspendDeclarations) {
                    sent = try {
                        result.throwOnFailure()
                        Unit
                    } catch (e: Throwable) {
                        Result.Failure(e)
                    }
                } else {
                    result.throwOnFailure()
                    val update = firstArg as LocationResult
                    val tracker = labels as tl4
                    sent = try {
                        val locations = update.locations
                        // An empty update is dropped, and so is an update in which any single
                        // location matches lj1.B.
                        if (locations.isNotEmpty() && locations.none { lj1.B(it) }) {
                            val channel = tracker.d
                            if (channel != null) {
                                totalSuspendDeclarations = true
                                if (channel.c(this, update) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                        }
                        Unit
                    } catch (e: Throwable) {
                        Result.Failure(e)
                    }
                }
                val error = (sent as? Result.Failure)?.exception
                if (error != null && error !is sf1 && error !is CancellationException) {
                    String.format("{HAAS}%s[%s]", "", "tl4")
                }
                return Unit
            }

            20 -> {
                val preferences = firstArg as gf7
                val call: fe7
                if (totalSuspendDeclarations) {
                    call = receiver as fe7
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    call = xm4.e(preferences)
                    val block = labels as Function2<Any?, Any?, Any?>
                    firstArg = preferences
                    receiver = call
                    totalSuspendDeclarations = true
                    if (block.invoke(call, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                xm4.g(call, preferences)
                return Unit
            }

            // Opens ImageViewerActivity with a shared-element transition. The activity from
            // page.a.W() is kept in firstArg across the wait for source.g.o, which yields the
            // image URI string. That string serves as the extra, the view's transitionName, and
            // the shared-element name.
            21 -> {
                val page = labels as f15
                val activity: Activity
                val imageUri: Any?
                if (totalSuspendDeclarations) {
                    activity = firstArg as g04
                    result.throwOnFailure()
                    imageUri = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val launcher = nla.Z
                    activity = page.a.W()
                    val source = page.d
                    receiver = launcher
                    firstArg = activity
                    totalSuspendDeclarations = true
                    imageUri = source.g.o(this)
                    if (imageUri === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val uri = imageUri as String
                val view: View = page.b.l
                val intent = Intent(activity, ImageViewerActivity::class.java)
                intent.putExtra("EXTRA_IMAGE_URI", uri)
                // makeSceneTransitionAnimation matches the shared element by name, so the view's
                // transitionName must equal the name passed below for the animation to find it.
                view.transitionName = uri
                activity.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, view, uri).toBundle(),
                )
                return Unit
            }

            // Reads the stored gf7 from nd5.c.data through h4c.r. It returns the value stored
            // under the an8 key in firstArg, or labels when nothing is stored or the key is
            // absent. For example, with no preferences stored, the result is labels.
            22 -> {
                val stored: Any?
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    stored = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val data = (receiver as nd5).c.data
                    totalSuspendDeclarations = true
                    stored = h4c.r(data, this)
                    if (stored === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val preferences = stored as gf7?
                if (preferences != null) {
                    val value = preferences.c(firstArg as an8)
                    if (value != null) {
                        return value
                    }
                }
                return labels
            }

            // Builds a zq edit from the an8 key and the Long value, which may be null, and returns
            // whatever ex0.n returns. That is COROUTINE_SUSPENDED when it suspends, or the final
            // value directly. On resume the branch returns the resumed value as is.
            23 -> {
                if (totalSuspendDeclarations) {
                    result.throwOnFailure()
                    return result.getOrNull()
                }
                result.throwOnFailure()
                val client = (receiver as nd5).c
                val edit = zq(firstArg as an8, labels as Long?, null, 9)
                totalSuspendDeclarations = true
                return ex0.n(client, edit, this)
            }

            // Only a launch event of type DEEP_LINK_LOGIN reaches handleDeepLinkLogin with the
            // labels Uri. Any other event type finishes with Unit without suspending. The event in
            // receiver is cleared before the suspending call.
            24 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val event = receiver as LaunchEvent
                    if (event.type == LaunchType.DEEP_LINK_LOGIN) {
                        val dispatcher = firstArg as LaunchIntentDispatcher
                        val uri = labels as Uri
                        receiver = null
                        totalSuspendDeclarations = true
                        if (dispatcher.handleDeepLinkLogin(uri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                return Unit
            }

            // Runs np.a on the closure's animatable toward the sj3 target, with a qz5 update built
            // from labels. When it finishes, the branch sets closure.k to true. The j flag of the
            // closure is reset to false on every exit, including failures of the animation or of
            // setting k.
            25 -> {
                val closure = receiver as tz5
                val mutationLockGuard = closure.j
                if (totalSuspendDeclarations) {
                    try {
                        result.throwOnFailure()
                    } catch (e: Throwable) {
                        mutationLockGuard.value = false
                        throw e
                    }
                } else {
                    result.throwOnFailure()
                    try {
                        val animatable = closure.q
                        val target = firstArg as sj3
                        val update = qz5(labels as yn4, closure, 1)
                        totalSuspendDeclarations = true
                        if (np.a(animatable, 0.0f, target, update, this, 4) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        mutationLockGuard.value = false
                        throw e
                    }
                }
                try {
                    closure.k.value = true
                } catch (e: Throwable) {
                    mutationLockGuard.value = false
                    throw e
                }
                mutationLockGuard.value = false
                return Unit
            }

            26 -> {
                val preferences = firstArg as gf7
                val call: me7
                if (totalSuspendDeclarations) {
                    call = receiver as me7
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    call = y86.d(preferences)
                    val block = labels as Function2<Any?, Any?, Any?>
                    firstArg = preferences
                    receiver = call
                    totalSuspendDeclarations = true
                    if (block.invoke(call, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                y86.g(call, preferences)
                return Unit
            }

            // Requests snow depth for the labels point from the POINT_SNOW_DEPTH endpoint, with no
            // input check. The repository is kept in receiver across the suspension. handleResult
            // sees the response before it is wrapped through rg5.v with the tag
            // "MapPointRepository.pointSnowDepth" and a null code.
            27 -> {
                val response: Any?
                val repository: MapPointRepository
                if (totalSuspendDeclarations) {
                    repository = receiver as MapPointRepository
                    result.throwOnFailure()
                    response = (result.getOrNull() as Result<*>).value
                } else {
                    result.throwOnFailure()
                    repository = firstArg as MapPointRepository
                    val client = repository.apiClient as ApiClient
                    val endpoint = ApiEndpoint.POINT_SNOW_DEPTH
                    val point = labels as String
                    val body = SnowDepthRequestLambda(repository, point, null, 4)
                    val requestCreator = ApiRequestLambda(2, null, 21)
                    val responseType = SnowDepthResponse::class
                    val errorType = SnowDepthErrorResponse::class
                    receiver = repository
                    totalSuspendDeclarations = true
                    response = client.request(endpoint, point, responseType, errorType, body, requestCreator, this)
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                repository.handleResult(response)
                return Result<Any?>(rg5.v("MapPointRepository.pointSnowDepth", null, response))
            }

            // Delegates the Context and Intent to handleReceive and finishes with Unit once it
            // returns. Any failure on resume is thrown by throwOnFailure.
            28 -> {
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val packageReceiver = receiver as MyPackageReplacedReceiver
                    val context = firstArg as Context
                    val intent = labels as Intent
                    totalSuspendDeclarations = true
                    if (packageReceiver.handleReceive(context, intent, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                // Runs for key 29 and any key without its own branch. Like key 1, it builds a flow
                // through sv6.S, here from a cl7 over the ewb state. It collects that flow with an
                // ir collector wrapped in hz with 11, and finishes with Unit when collection
                // returns.
                val state = receiver as ewb
                result.throwOnFailure()
                if (!totalSuspendDeclarations) {
                    val flow = sv6.S(cl7(state, 0))
                    val collector = ir(state, firstArg as k1b, labels as ve7)
                    totalSuspendDeclarations = true
                    if (flow.c(hz(collector, 11), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
