/*
 * Suspends until a shared-data service binding resumes the coroutine, then publishes
 * SharedIdTokenDeleted carrying the given token.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.OneTapLoginScreenViewModel
import unnamed.SharedDataConnector
import unnamed.SharedIdTokenDeleted
import unnamed.SnapshotContinuationCallback

internal suspend fun OneTapLoginScreenViewModel.deleteSharedIdToken(sharedIdToken: String) {

    suspendCancellableCoroutine<Unit> { continuation ->
        val connector = SharedDataConnector(sharedDataRepository.contextHolder.context as Context)
        runCatching {
            connector.bindServices(SnapshotContinuationCallback(continuation))
        }.onFailure {
            // A binding failure resumes the coroutine so it never hangs; the isActive check skips
            // resuming when the callback already resumed it or it was cancelled.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
    state.value = SharedIdTokenDeleted(sharedIdToken)
}
