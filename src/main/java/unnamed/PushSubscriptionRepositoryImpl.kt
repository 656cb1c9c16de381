/*
 * Wraps a Retrofit push subscription API. subscribe, unsubscribe and getSubscription switch to the
 * IO dispatcher and return the API result directly. updateToken and updateTopics build a field
 * map, send it with the configured clientId, and turn any non-cancellation exception into
 * Result.failure before passing it to logOnFailure.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushSubscriptionRepositoryImpl(
    client: PreferencesCache,
    private val subscriptionInfo: MapConfig,
    private val tokenProvider: SettingsStore2,
) {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * All requests go through the supplied client as the call factory and are converted with
     * ApiConverters.factory.
     */
    private val api: PushApi = retrofitBuilder("https://subscription.push.api.example/push/v1/")
        .apply {
            addConverterFactory(ApiConverters.factory)
            callFactory = client
        }
        .build()
        .create(PushApi::class.java)

    suspend fun subscribe(
        token: String,
        oldToken: String?,
    ): Result<Unit> = withContext(this.ioDispatcher) {
        // Exceptions from this call are not caught here, unlike in updateToken and updateTopics.
        api.subscribe(token, oldToken)
    }

    suspend fun unsubscribe(token: String): Result<Unit> = withContext(this.ioDispatcher) {
        api.unsubscribe(token)
    }

    suspend fun getSubscription(token: String): Result<Unit> = withContext(this.ioDispatcher) {
        api.getSubscription(token)
    }

    suspend fun updateToken(
        token: String,
        oldToken: String?,
    ): Result<Unit> {
        // CancellationException is rethrown so that coroutine cancellation stops the caller
        // instead of being reported as a failed Result.
        val result = try {
            // oldToken is passed into the map as given, even when it is null.
            val fields = BundleMapUtils.mapOf(
                AnalyticsParam("prod_id", "weather"),
                AnalyticsParam("consumeruri_type", "android"),
                AnalyticsParam("consumeruri", token),
                AnalyticsParam("old_consumeruri", oldToken),
                AnalyticsParam("subflag", "1"),
            )
            api.updateToken(subscriptionInfo.clientId, fields)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        return logOnFailure("PushSubscriptionRepositoryImpl.updateToken", null, result)
    }

    suspend fun updateTopics(
        token: String,
        topicId: String,
    ): Result<Unit> {
        val result = try {
            // Unlike updateToken, these fields name the topic to subscribe and add fields for
            // deletion failures and output format.
            val fields = BundleMapUtils.mapOf(
                AnalyticsParam("prod_id", "weather"),
                AnalyticsParam("consumeruri_type", "android"),
                AnalyticsParam("consumeruri", token),
                AnalyticsParam("topic_id", topicId),
                AnalyticsParam("old_topic_id", "%"),
                AnalyticsParam("subflag", "1"),
                AnalyticsParam("ignore_failure_of_delete", "1"),
                AnalyticsParam("output", "json"),
            )
            api.updateTopics(subscriptionInfo.clientId, fields)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        return logOnFailure("PushSubscriptionRepositoryImpl.updateTopics", null, result)
    }
}
