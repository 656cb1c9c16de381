/*
 * Registers the device's push token and subscribes it to topics. update fetches a token, turns any
 * failure into an empty string, runs updateToken, then subscribes through pushApi. updateToken
 * passes non-empty tokens to Adjust, then either replaces a differing cached token on the server
 * or defers to PushTokenDeferred.
 */
package jp.co.weltalin.android.weather.domain.service

import com.adjust.sdk.Adjust
import container.AppContainer
import io.reactivex.Completable
import io.reactivex.Single

class PushSubscriptionServiceImpl(private val application: AppContainer) : PushSubscriptionService {

    private val preference = lazy { PreferenceServiceImpl(AppContainer.instance) }

    override fun update(topicId: String, lowPriority: Boolean): Completable {
        return Single.create(PushTokenOnSubscribe())
            .onErrorResumeNext(Single.just(""))
            .flatMap { token -> updateToken(token).andThen(Single.just(token)) }
            .flatMapCompletable {
                // An empty token means the lookup failed or gave nothing, so the token cached in
                // preferences is used instead.
                val token = it.ifEmpty { preference.value.getToken() }
                // "2" marks a low-priority subscription, "1" a normal one
                application.pushApi.subscribe(token, topicId, if (lowPriority) "2" else "1")
            }
    }

    override fun updateTokenIfNeed(): Completable {
        return Single.create(PushTokenOnSubscribe())
            .flatMapCompletable { updateToken(it) }
    }

    fun updateToken(token: String): Completable {
        if (token.isEmpty()) return Completable.complete()

        val context = application.context
        Adjust.setPushToken(token, context)

        val cachedToken = preference.value.getToken()
        // The server replacement runs only when a cached token exists and differs;
        // PushTokenDoneHandler runs after it completes.
        return if (cachedToken.isNotEmpty() && token != cachedToken) {
            application.pushApi
                .replaceToken(token, cachedToken).doOnComplete(PushTokenDoneHandler(this, token))
        } else {
            Completable.defer(PushTokenDeferred(this, token))
        }
    }

}
