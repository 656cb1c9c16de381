/*
 * Fetches shared token data through a callback-driven fetcher, parses its ID token, and publishes
 * either SharedDataLoaded or NoSharedData. Every step that yields nothing usable ends in
 * NoSharedData: a failed fetch, a null or empty token, an unparsable token, or a missing user id.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.IdToken
import unnamed.NoSharedData
import unnamed.OneTapLoginScreenViewModel
import unnamed.SharedDataLoaded
import unnamed.SharedTokenCallback
import unnamed.SharedTokenFetcher
import unnamed.SharedTokenResult

internal suspend fun OneTapLoginScreenViewModel.loadSharedData() {
    val sharedData = suspendCancellableCoroutine<SharedTokenResult?> { continuation ->
        val tokenFetcher = SharedTokenFetcher(sharedDataRepository.contextHolder.context as Context)
        runCatching { tokenFetcher.fetch(SharedTokenCallback(continuation, 2), 2) }
            .onFailure {
                // Resuming with null sends a failed fetch down the NoSharedData path below.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
    }
    if (sharedData?.idToken.isNullOrEmpty()) {
        state.value = NoSharedData
        return
    }
    val sharedIdToken = sharedData?.idToken
    val nonce = sharedData?.nonce
    val idToken = sharedIdToken?.let {
        try {
            IdToken(it)
        } catch (e: IdTokenException) {
            null
        }
    }
    val userId = idToken?.userId
    val alias = idToken?.alias
    if (userId.isNullOrEmpty()) {
        state.value = NoSharedData
        return
    }
    // Always true here, because the earlier empty check returned on a null token.
    if (sharedIdToken != null) {
        // A missing alias becomes an empty screen name, while the nonce is passed on even when
        // null.
        state.value = SharedDataLoaded(
            residentYid = userId,
            screenName = alias ?: "",
            idToken = sharedIdToken,
            nonce = nonce
        )
    }
}
