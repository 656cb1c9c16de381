/*
 * Sends a list of string maps to a stream endpoint and turns the outcome into a send result.
 * Token, session, cookie and context values are fetched first; each failure is only logged, and
 * each of the first three becomes a header only when it succeeded and is non-empty. The HTTP
 * status then picks SendSuccess, a non-retryable failure for client errors other than 408, or a
 * retryable failure for everything else, including transport exceptions.
 */
package unnamed

import java.io.IOException

class StreamConnector(
    val config: StreamConfig,
    val client: WeatherSupport,
    val tokenProvider: AdSessionConfig,
    val credentialProvider: TokenProvider,
    val responseHandler: AdCallback,
    val retryPolicy: RetryPolicy,
    val scope: EventLogger,
) {

    suspend fun connectStream(task: List<Map<String, String>>?): Any {
        // A non-empty token becomes Bearer plus the token; null or empty maps to null, so
        // putNonBlank skips the header.
        val bearerToken = credentialProvider.fetchToken()
            .map { raw ->
                raw.takeUnless { it.isNullOrEmpty() }?.let { "Bearer $it" }
            }
        logFailure(bearerToken, scope) { "Failed to fetch token" }

        val preparedTask = tokenProvider.prepare()
        logFailure(preparedTask, scope) { "Failed to prepare session" }

        val cookieValue = responseHandler.resolve()
        logFailure(cookieValue, scope) { "Failed to resolve cookie" }

        val describedContext = retryPolicy.describe()
        logFailure(describedContext, scope) { "Failed to describe context" }
        // A failed describe gives an empty User-Agent, which, unlike the other headers, is always
        // set.
        val errorContext = describedContext.getOrNull().orEmpty()

        scope.debug { "Sending ${task?.size ?: 0} items" }

        // runCatching captures exceptions from building the payload and from the post itself,
        // sending both to onFailure.
        val response = runCatching {
            // ストリームを開始
            val payload = client.connectStream(task)
            config.post("https://dsb.yahooapis.jp//api/v1/stream") {
                body = payload
                headers {
                    putNonBlank(this, "Authorization", bearerToken)
                    putNonBlank(this, "X-Session", preparedTask)
                    putNonBlank(this, "Cookie", cookieValue)
                    map["User-Agent"] = errorContext
                }
            }
        }

        return response.fold(
            onSuccess = { result ->
                scope.debug { "Response status: ${result.statusCode}" }
                scope.debug { "Response: $result" }
                val statusCode = result.statusCode
                when {
                    // Any status in neither range reaches the retryable branch.
                    statusCode in StreamResponse.SUCCESS_RANGE -> SendSuccess
                    // 408 (request timeout) is retried like a server error
                    statusCode in StreamResponse.CLIENT_ERROR_RANGE && statusCode != 408 ->
                        NonRetryableFailure(IOException("Client Error (NonRetryable): $statusCode"))
                    else ->
                        RetryableFailure(IOException("Server Error (Retryable): $statusCode"))
                }
            },
            onFailure = { error ->
                scope.error { "Transport error" }
                RetryableFailure(IOException("Transport Error(Retryable)", error))
            }
        )
    }

    companion object {
        @JvmStatic
        fun putNonBlank(
            headers: HeadersBuilder,
            paramName: String,
            paramValue: Result<String?>,
        ) {
            // A failed Result, a null value or an empty string leaves the header unset, so any
            // value already stored under that name stays.
            paramValue.onSuccess { token ->
                token.takeUnless { it.isNullOrEmpty() }?.also { value ->
                    headers.map[paramName] = value
                }
            }
        }
    }
}
