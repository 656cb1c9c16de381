/*
 * Wraps one request in a coroutine that can record a retry code, with kind choosing between two
 * bodies. create stores its Boolean argument in success, which carries the retry flag across
 * suspensions. Kind 0 calls owner.attempt, and kind 1 runs LoginSuspendLambda through the request
 * runner. When the flag is true, each body then awaits the retry counter's increment and uses that
 * number as the code; otherwise defaultCode is kept.
 */
package unnamed

private class RetryCoroutine(
    private val owner: Retrier,
    private val defaultCode: Int,
    completion: uw1?,
    private val kind: Byte
) : ndb(2, completion), q44<Any?, Any?, Any?> {
    private var label: Byte = 0
    private var success: Boolean = false
    /**
     * Holds the error (kind 0) or the response body (kind 1) while the counter increment is
     * pending, so label 2 can restore it.
     */
    private var pendingValue: Any? = null

    override fun create(value: Any?, completion: uw1): uw1 = when (kind.toInt()) {
        0 -> {
            val state = RetryCoroutine(owner, defaultCode, completion, 0)
            state.success = value as Boolean
            state
        }

        else -> {
            val state = RetryCoroutine(owner, defaultCode, completion, 1)
            state.success = value as Boolean
            state
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Boolean, p2 as uw1) as RetryCoroutine).invokeSuspend(n9c.a)

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                var body = result
                var code = defaultCode
                val state = label.toInt()
                val retry: Boolean
                var error: Throwable? = null
                var outcome: RequestOutcome? = null
                // Label 2 resumes after the increment: the flag and the saved error come back from
                // the fields, and the resumed value becomes the code.
                if (state == 2) {
                    retry = success
                    error = pendingValue as Throwable
                    fm5.C(body)
                    code = (body as Number).toInt()
                } else {
                    if (state == 0) {
                        fm5.C(body)
                    } else if (state != 1) {
                        ia3.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    retry = success
                    try {
                        if (state == 0) {
                            success = retry
                            label = 1
                            body = owner.attempt(retry, this)
                            if (body == wy1.COROUTINE_SUSPENDED) return body
                        } else {
                            fm5.C(body)
                        }
                        outcome = body as RequestOutcome?
                    } catch (e: Throwable) {
                        error = e
                    }
                    // On failure, a retry request first fetches the code to report
                    if (error != null && retry) {
                        val counter = owner.retryCounter()
                        pendingValue = error
                        success = retry
                        label = 2
                        val count = counter.increment(this)
                        if (count == wy1.COROUTINE_SUSPENDED) return count
                        code = (count as Number).toInt()
                    }
                }
                // For example, if attempt throws, the flag is true and the counter gives 3, the
                // result is ResultSuccess(ResultFailure(3, e), true). With the flag false, the
                // code stays defaultCode. With no error, the outcome itself is wrapped.
                val resultValue = if (error != null) ResultFailure(code, error) else outcome
                return ResultSuccess(resultValue, retry)
            }

            else -> {
                var body = result
                var code = defaultCode
                val state = label.toInt()
                if (state == 2) {
                    val saved = pendingValue
                    fm5.C(body)
                    code = (body as Number).toInt()
                    body = saved
                } else {
                    val retry: Boolean
                    if (state == 0) {
                        fm5.C(body)
                        retry = success
                        success = retry
                        label = 1
                        body = owner.requestRunner.execute(LoginSuspendLambda(3, null, 3), this)
                        if (body == wy1.COROUTINE_SUSPENDED) return body
                    } else if (state == 1) {
                        retry = success
                        fm5.C(body)
                    } else {
                        ia3.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Unlike kind 0, the counter runs after any response when the flag is true,
                    // not only on failure.
                    if (retry) {
                        val counter = owner.retryCounter()
                        pendingValue = body
                        label = 2
                        val count = counter.increment(this)
                        if (count == wy1.COROUTINE_SUSPENDED) return count
                        code = (count as Number).toInt()
                    }
                }
                // The first field is the body's hash code, or 0 for a null body. For example, a
                // null body with the flag false gives HttpHeaderResult(0, defaultCode, null).
                return HttpHeaderResult(body?.hashCode() ?: 0, code, body)
            }
        }
    }
}
