/*
 * A two-argument suspend lambda with two bodies chosen by variant. Variant 0 runs the monitor's
 * transform with the collector and the stored receiver. Variant 1 collects the monitor's source
 * through an ObserveFlowCollector that forwards to the collector. create makes a fresh copy for
 * each call, invoke runs that copy's invokeSuspend, and resumed tells the first entry apart from a
 * resumption after suspension.
 */
package unnamed

class ObserveFlowContinuation : SuspendLambdaBase, Function2Lambda {
    /**
     * False until the body starts its suspending call; once it is true, a later invokeSuspend only
     * hands the result to resultHandler and returns.
     */
    var resumed: Boolean = false
    val variant: Byte
    val monitor: OmsMonitor
    val collector: BundleBuilder
    var receiver: Any? = null

    constructor(
        monitor: OmsMonitor,
        collector: BundleBuilder,
        receiver: Any?,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 0
        this.monitor = monitor
        this.collector = collector
        // Variant 0 captures receiver here, so its create and invoke ignore the argument they are
        // passed.
        this.receiver = receiver
    }

    constructor(
        monitor: OmsMonitor,
        collector: BundleBuilder,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 1
        this.monitor = monitor
        this.collector = collector
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val variant = this.variant
        val collector = this.collector
        val monitor = this.monitor
        when (variant.toInt()) {
            0 -> return ObserveFlowContinuation(monitor, collector, receiver, completion)
            else -> {
                val continuation = ObserveFlowContinuation(monitor, collector, completion)
                // Variant 1 takes the invoke argument, the scope, as its receiver.
                continuation.receiver = value
                return continuation
            }
        }
    }

    override fun invoke(value: Any?, continuation: Any?): Any? {
        val variant = this.variant
        val scope = value as CoroutineScope2?
        val completion = continuation as Continuation?
        return when (variant.toInt()) {
            // Both branches build a fresh copy first, so the lambda itself keeps no per-call
            // state.
            0 -> (create(scope, completion) as ObserveFlowContinuation).invokeSuspend(Unit)
            else -> (create(scope, completion) as ObserveFlowContinuation).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        resultHandler(result)
                    } else {
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    resultHandler(result)
                    val transform = monitor.transform
                    val value = receiver
                    // Set before the transform call, so a resumption after COROUTINE_SUSPENDED
                    // takes the resumed branch instead of running the transform again.
                    this.resumed = true
                    if (transform.invoke(collector, value, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val scope = receiver as CoroutineScope2?
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        resultHandler(result)
                    } else {
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    resultHandler(result)
                    val ref = ObjectRef()
                    val source = monitor.source
                    val forwarding = ObserveFlowCollector(ref, scope, monitor, collector)
                    // The scope is cleared before collecting; the forwarding collector already
                    // holds it.
                    receiver = null
                    this.resumed = true
                    if (source.collect(forwarding, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
