package referrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the Play install referrer once [client] is connected, or with null
 * when it can't be read; the connection is ended either way.
 */
class ReferrerConnectionListener(
    private val client: InstallReferrerClient,
    private val continuation: CancellableContinuation<String?>,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            runCatching { client.installReferrer.installReferrer }.getOrNull()
        } else {
            null
        }
        client.endConnection()
        if (continuation.isActive) continuation.resume(referrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        client.endConnection()
        if (continuation.isActive) continuation.resume(null)
    }
}
