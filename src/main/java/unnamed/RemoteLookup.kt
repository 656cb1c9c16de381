/*
 * Wraps ServiceClient calls in a shared sequence: check the id or key, take an access token from
 * the LoginSessionManager held in config.payload, call the service, then turn the Result into a
 * return value. The three value calls return null when the id is empty or no token comes back,
 * false when the call fails, and the response's value() when it succeeds. handleResponse returns
 * result objects and events instead of null or false.
 */
package unnamed

class RemoteLookup(
    val service: ServiceClient,
    config: TaggedHolder,
) {
    val config: TaggedHolder = config

    /**
     * The id is only checked for emptiness; the request itself sends only the token and type.
     */
    suspend fun fetchValue(id: String, type: String): Any? {
        if (id.isEmpty()) return null
        // Casting payload to LoginSessionManager throws ClassCastException if config holds any
        // other type.
        val provider = config.payload as LoginSessionManager
        val token = provider.fetchAccessToken() ?: return null
        val result = service.fetchValue(token, type)
        if (result.exceptionOrNull() == null) return result.getOrThrow().value()
        return false
    }

    suspend fun fetchValuePrioritized(id: String, type: String): Any? {
        if (id.isEmpty()) return null
        val provider = config.payload as LoginSessionManager
        val token = provider.fetchAccessToken() ?: return null
        val result = service.fetchValueWithPriority(token, type, Priority2.POSITIVE)
        if (result.exceptionOrNull() == null) return result.getOrThrow().value()
        return false
    }

    suspend fun handleResponse(key: String, record: Request): Any? {
        val recordKey = record.key()
        // The rate limit is checked before the key or token, so a blocked record returns
        // IntervalErrorEvent even when the key is empty.
        val isAllowed = service.rateLimiter.isAllowed(recordKey)
        if (!isAllowed) return IntervalErrorEvent
        if (key.isEmpty()) return MissingResult
        val provider = config.payload as LoginSessionManager
        val token = provider.fetchAccessToken() ?: return MissingResult
        // A failed call and a pending or retry status both end as OtherResult, so callers cannot
        // tell them apart.
        val result = service.submitRecord(token, key, record)
        if (result.exceptionOrNull() == null) {
            val response = result.getOrThrow()
            val type = response.status()
            if (type == SuccessType) {
                return SuccessResult2(response.body(), record)
            }
            if (type == ErrorType) {
                return ErrorResult3(response.error())
            }
            if (type == EmptyType) {
                return AbuseReportEvent
            }
            if (type == PendingType || type == RetryType) {
                return OtherResult
            }
            // A status that matches none of the five types throws rather than returning a result.
            throw NoWhenBranchMatchedException()
        }
        return OtherResult
    }

    suspend fun updateRecord(id: String, type: String, code: Int, payload: String): Any? {
        if (id.isEmpty()) return null
        val provider = config.payload as LoginSessionManager
        val token = provider.fetchAccessToken() ?: return null
        val result = service.updateRecord(token, type, code, payload)
        if (result.exceptionOrNull() == null) return result.getOrThrow().value()
        return false
    }
}
