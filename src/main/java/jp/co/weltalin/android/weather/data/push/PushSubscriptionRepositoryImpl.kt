/*
 * Keeps the device's push token and topic subscription in sync with a remote subscription service,
 * using a local state store to skip calls when nothing has changed. registerTopicIdIfNeed fetches
 * the Firebase token, first migrates a changed token through the private registerTokenIfNeed, then
 * sends the topic. markPending sets a force flag, so the next topic registration with a non-empty
 * token reaches the server even if the topic is unchanged. Stored values change only after the
 * matching remote call succeeds, so a failed call is retried on the next attempt; failures are
 * logged and returned as Result.failure.
 */
package jp.co.weltalin.android.weather.data.push

import com.google.firebase.messaging.FirebaseMessaging
import config.AppConfig
import domain.PushSubscriptionStateRepository
import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import okhttp3.OkHttpClient
import pushrepository.PushSubscriptionRepository
import retrofit2.create
import java.util.concurrent.CancellationException

internal class PushSubscriptionRepositoryImpl(
    okHttpClient: OkHttpClient,
    private val appConfig: AppConfig,
    private val pushDataStore: PushSubscriptionStateRepository,
) : PushSubscriptionRepository {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Built once per instance against a fixed base URL; the builder check runs before the shared
     * OkHttp client is attached.
     */
    private val api =
        RetrofitBuilders
            .newBuilder("https://subscription.push.yahooapis.jp/push/v1/")
            .also { RetrofitBuilderCheck.check(it) }
            .client(okHttpClient)
            .build()
            .create<PushSubscriptionApi>()

    override suspend fun markPending() {
        pushDataStore.updateNeedToForceUpdateTopicId(true)
    }

    override suspend fun registerTokenIfNeed(token: String): Result<Unit> =
        withContext(dispatcher) {
            if (token.isEmpty()) {
                return@withContext Result.failure(IllegalArgumentException("token is empty"))
            }
            // Takes only the current snapshot of the stored state rather than keeping the flow
            // open.
            val state = pushDataStore.observeSubscriptionState().first()
            registerTokenIfNeed(token, state.registeredToken.orEmpty())
        }

    private suspend fun registerTokenIfNeed(
        token: String,
        oldToken: String,
    ): Result<Unit> =
        withContext(dispatcher) {
            // An unchanged token needs neither a server call nor a store write.
            if (token == oldToken) {
                return@withContext Result.success(Unit)
            }
            // No previous token: only store the new one locally
            if (oldToken.isEmpty()) {
                pushDataStore.updateRegisteredToken(token)
                return@withContext Result.success(Unit)
            }
            // A previous token exists and differs, so the server is asked to replace it; the local
            // copy is overwritten only on success, so a failure leaves the old token stored for
            // the next retry.
            updateToken(token, oldToken).also {
                if (it.isSuccess) {
                    pushDataStore.updateRegisteredToken(token)
                } else {
                    ErrorLogger.raise(it.exceptionOrNull())
                }
            }
        }

    override suspend fun registerTopicIdIfNeed(topicId: String): Result<Unit> =
        withContext(dispatcher) {
            // Bridges the Firebase Task callback into the coroutine; on a failed task, reading
            // task.result throws, runCatching captures that, and the exception is thrown from this
            // function instead of being returned as a Result.
            val token: String =
                suspendCancellableCoroutine { continuation ->
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        continuation.resumeWith(runCatching { task.result })
                    }
                }
            if (token.isEmpty()) {
                return@withContext Result.failure(IllegalStateException("token is empty"))
            }
            val state = pushDataStore.observeSubscriptionState().first()
            // The Result here is not checked, so a failed token migration does not stop the topic
            // update below.
            registerTokenIfNeed(token, state.registeredToken.orEmpty())
            // Example: the stored topic is "A" and the flag is false, so a request for "A" returns
            // without a call; if markPending set the flag, the same request goes to the server.
            if (!state.needToForceUpdateTopicId && topicId == state.registeredTopicId) {
                return@withContext Result.success(Unit)
            }
            updateTopics(token, topicId).also {
                it.onFailure { e ->
                    ErrorLogger.raise(e)
                }.onSuccess {
                    pushDataStore.updateRegisteredTopicId(topicId)
                    // The flag is cleared only after the topic is stored, so a failed update keeps
                    // forcing the next attempt.
                    pushDataStore.updateNeedToForceUpdateTopicId(false)
                }
            }
        }

    internal suspend fun updateToken(
        token: String,
        oldToken: String,
    ): Result<Unit> =
        try {
            val params =
                mapOf(
                    "prod_id" to "weather",
                    "consumeruri_type" to "android",
                    "consumeruri" to token,
                    "old_consumeruri" to oldToken,
                    "subflag" to "1",
                )
            api.updateToken(appConfig.pushRegisterAuthHeader, params)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    internal suspend fun updateTopics(
        token: String,
        topicId: String,
    ): Result<Unit> =
        try {
            val params =
                mapOf(
                    "prod_id" to "weather",
                    "consumeruri_type" to "android",
                    "consumeruri" to token,
                    "topic_id" to topicId,
                    "old_topic_id" to "%",
                    "subflag" to "1",
                    "ignore_failure_of_delete" to "1",
                    "output" to "json",
                )
            api.updateTopics(appConfig.pushRegisterAuthHeader, params)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
