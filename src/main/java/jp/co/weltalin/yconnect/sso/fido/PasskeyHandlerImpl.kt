/*
 * Bridges passkey registration and sign-in to a credential provider by suspending the caller until
 * the provider's callback resumes the coroutine, and rethrows provider failures as
 * PasskeyException carrying a PasskeyError category. Registration goes only through the provider.
 * Sign-in uses FidoManager below Android 14; on newer versions it asks the provider first and
 * falls back to FidoManager when no matching credential exists. Each request gets its own
 * CancellationSignal, so cancelling the coroutine also cancels the pending provider request, while
 * the context and FidoManager are kept for the handler's whole lifetime.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.CancellationSignal
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import unnamed.AbortDomError
import unnamed.Authenticator
import unnamed.CancelledCreateCredentialException
import unnamed.CreateCredentialConfigurationException
import unnamed.CreateCredentialContinuationCallback
import unnamed.CreateCredentialException
import unnamed.CreatePublicKeyDomException
import unnamed.CreatePublicKeyRequest
import unnamed.CreatePublicKeyResponse
import unnamed.CredentialGetRequest
import unnamed.CredentialProviderFactory
import unnamed.DataDomError
import unnamed.DirectExecutor
import unnamed.GetCredentialCancelledException
import unnamed.GetCredentialConfigurationException
import unnamed.GetCredentialContinuationCallback
import unnamed.GetCredentialException
import unnamed.GetCredentialResult
import unnamed.GetPublicKeyDomException
import unnamed.GetPublicKeyOption
import unnamed.HostActivity
import unnamed.InvalidStateDomError
import unnamed.MainProgram
import unnamed.NoCredentialException
import unnamed.NotAllowedDomError
import unnamed.NotSupportedDomError
import unnamed.PasskeyErrorMapper
import unnamed.PublicKeyCredentialData
import unnamed.SecurityDomError
import unnamed.TimeoutDomError
import unnamed.UnreadableCreateCredentialException
import unnamed.UnsupportedCreateCredentialException

internal class PasskeyHandlerImpl(activity: HostActivity) {

    /**
     * The host activity serves as the Context both for finding a provider and for the FIDO2
     * fallback.
     */
    private val context: Context = activity

    /**
     * Created once per handler and used only by getWithFido2Api.
     */
    private val fidoManager: FidoManager = FidoManager()

    /**
     * Sends the request JSON as a string and returns registrationResponseJson; every
     * CreateCredentialException is rethrown as PasskeyException, while other exceptions pass
     * through unchanged.
     */
    suspend fun create(json: JSONObject): Any {
        val request = CreatePublicKeyRequest(json.toString())
        try {
            val response = suspendCancellableCoroutine<Any> { cont ->
                val signal = CancellationSignal()
                // Cancelling the coroutine cancels this signal, which is handed to the provider so
                // the pending request can be aborted.
                cont.invokeOnCancellation { signal.cancel() }
                val callback = CreateCredentialContinuationCallback(cont)
                val executor = DirectExecutor(1.toByte())
                val provider = CredentialProviderFactory.getBestAvailableProvider(CredentialProviderFactory(context, '\u0000'))
                // Without a provider the callback still receives an error, so the coroutine
                // completes with a failure instead of staying suspended.
                if (provider == null) {
                    callback.onError(
                        CreateCredentialConfigurationException(
                            "createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added",
                            "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
                        )
                    )
                } else {
                    provider.onCreateCredential(context, request, signal, executor, callback)
                }
            }
            // The cast assumes the provider answered a public-key request with a
            // CreatePublicKeyResponse.
            return (response as CreatePublicKeyResponse).registrationResponseJson
        } catch (e: CreateCredentialException) {
            // DOM errors are split by their domError type. A DataDomError counts as SECURITY only
            // when the message contains "RP ID cannot be validated." with matching case; a null or
            // different message gives UNKNOWN.
            val passkeyError = when (e) {
                is CreatePublicKeyDomException -> {
                    val message = e.errorMessage
                    when (e.domError) {
                        is AbortDomError -> PasskeyErrorMapper.fromAbortError(message)
                        is DataDomError ->
                            if (message != null && message.contains("RP ID cannot be validated.", false)) {
                                PasskeyError.SECURITY
                            } else {
                                PasskeyError.UNKNOWN
                            }
                        is InvalidStateDomError -> PasskeyError.INVALID_STATE
                        is NotAllowedDomError -> PasskeyErrorMapper.fromNotAllowedError(message)
                        is NotSupportedDomError -> PasskeyError.NOT_SUPPORTED
                        is SecurityDomError -> PasskeyError.SECURITY
                        is TimeoutDomError -> PasskeyError.TIMEOUT
                        else -> PasskeyError.UNKNOWN
                    }
                }
                is CancelledCreateCredentialException -> PasskeyError.USER_CANCEL
                is UnreadableCreateCredentialException -> PasskeyError.NOT_READABLE
                is UnsupportedCreateCredentialException -> PasskeyError.NOT_SUPPORTED
                else -> PasskeyError.UNKNOWN
            }
            // The message combines the exception type and text; type T with message M gives "[T]
            // M", and the original exception is kept as the cause.
            throw PasskeyException(
                error = passkeyError,
                message = "[${e.type}] ${e.message}",
                cause = e
            )
        }
    }

    // Android 14未満ではFIDO2 APIで取得する
    @Throws(PackageManager.NameNotFoundException::class, PasskeyException::class, JSONException::class)
    suspend fun get(json: JSONObject): Any {
        // Below API 34 the provider is skipped and FidoManager handles the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return getWithFido2Api(json)
        } else {
            // A single public-key option is built from the same JSON string that the FIDO2 path
            // would receive.
            val request = CredentialGetRequest(listOf(GetPublicKeyOption(json.toString())))
            try {
                val result = suspendCancellableCoroutine<Any> { cont ->
                    val signal = CancellationSignal()
                    cont.invokeOnCancellation { signal.cancel() }
                    val callback = GetCredentialContinuationCallback(cont)
                    val executor = DirectExecutor(1.toByte())
                    val provider = CredentialProviderFactory.getBestAvailableProvider(CredentialProviderFactory(context, '\u0000'))
                    if (provider == null) {
                        callback.onError(
                            GetCredentialConfigurationException(
                                "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added",
                                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
                            )
                        )
                    } else {
                        provider.onGetCredential(context, request, signal, executor, callback)
                    }
                }
                // Both casts assume the provider returned a public-key credential.
                return ((result as GetCredentialResult).credential as PublicKeyCredentialData).authenticationResponseJson
            } catch (e: GetCredentialException) {
                if (e is NoCredentialException) {
                    // 該当する認証情報がない場合はFIDO2 APIで再試行する
                    return getWithFido2Api(json)
                }
                // This mapping matches the one in create except that it has no
                // InvalidStateDomError branch, so such errors become UNKNOWN.
                val passkeyError = when (e) {
                    is GetPublicKeyDomException -> {
                        val message = e.errorMessage
                        when (e.domError) {
                            is AbortDomError -> PasskeyErrorMapper.fromAbortError(message)
                            is DataDomError ->
                                if (message != null && message.contains("RP ID cannot be validated.", false)) {
                                    PasskeyError.SECURITY
                                } else {
                                    PasskeyError.UNKNOWN
                                }
                            is NotAllowedDomError -> PasskeyErrorMapper.fromNotAllowedError(message)
                            is NotSupportedDomError -> PasskeyError.NOT_SUPPORTED
                            is SecurityDomError -> PasskeyError.SECURITY
                            is TimeoutDomError -> PasskeyError.TIMEOUT
                            else -> PasskeyError.UNKNOWN
                        }
                    }
                    is GetCredentialCancelledException -> PasskeyError.USER_CANCEL
                    is NoCredentialException -> PasskeyError.NOT_ALLOWED
                    else -> PasskeyError.UNKNOWN
                }
                // Uses the same "[type] message" format as create, with the provider exception
                // kept as the cause.
                throw PasskeyException(
                    error = passkeyError,
                    message = "[${e.type}] ${e.message}",
                    cause = e
                )
            }
        }
    }

    /**
     * Returns FidoManager's result unchanged; a FidoException is converted to PasskeyException,
     * and both branches throw, so nothing is returned on failure.
     */
    @Throws(PasskeyException::class, JSONException::class)
    private suspend fun getWithFido2Api(json: JSONObject): Any {
        return try {
            fidoManager.getWithFido2Activity(context, json)
        } catch (e: FidoException) {
            when (val error = e.error) {
                is Authenticator -> {
                    throw PasskeyException(
                        error = PasskeyErrorMapper.toPasskeyError(e),
                        message = "[FidoException/Authenticator.${error.code}] ${e.message}",
                        cause = e
                    )
                }
                is MainProgram -> {
                    // MainProgram errors carry no code, so they get the fixed "Unknown" tag.
                    throw PasskeyException(
                        error = PasskeyErrorMapper.toPasskeyError(e),
                        message = "[FidoException/Unknown] ${e.message}",
                        cause = e
                    )
                }
            }
        }
    }
}
