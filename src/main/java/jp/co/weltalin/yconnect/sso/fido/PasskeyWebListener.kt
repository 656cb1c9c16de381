/*
 * Takes JSON messages posted by a WebView page and runs get, create or
 * isUserVerifyingPlatformAuthenticatorAvailable against PasskeyHandler in a coroutine launched on
 * scope. Each message needs a "type" string and a "request" object. onRequest rejects busy,
 * subframe and off-domain requests before launching anything. Replies are JSON arrays posted
 * through RequestHandler: [type, "success", payload] or [type, "failure", message, DOM error
 * name]. requestInProgress allows one request at a time, because onRequest sets it and the
 * launched flow clears it. While aborted is true, replies are dropped and events are logged as
 * "abort".
 */
package jp.co.weltalin.yconnect.sso.fido

import android.net.Uri
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityLifecycleOwner
import unnamed.DataAccessor
import unnamed.EventLogger
import unnamed.PostMessageListener
import unnamed.ReplyProxy
import unnamed.RequestHandler
import unnamed.launch

/**
 * WebViewからのパスキー関連リクエストを処理する
 *
 * Bridges WebAuthn calls posted from a web page to PasskeyHandler and handles one request at a
 * time.
 */
class PasskeyWebListener(
    val scope: ActivityLifecycleOwner,
    val operations: PasskeyHandler,
    val logger: EventLogger
) : PostMessageListener {

    companion object {
        private val allowedOrigins: HashSet<String> =
            hashSetOf("https://weltalin.co.jp", "https://*.weltalin.co.jp")

        /**
         * Builds the failure array, e.g. ["get","failure","request already in
         * progress","OperationError"]. Unlike sendError, it posts even while aborted is true.
         */
        private fun replyFailure(
            name: String,
            message: String,
            error: DomError,
            reply: unnamed.RequestHandler
        ) {
            val payload = JSONArray(listOf(name, "failure", message, error.errorName))
            reply.postMessage(payload.toString())
        }
    }

    /**
     * Set in onRequest just before a flow is launched and cleared when that flow finishes, so a
     * message arriving in between gets OperationError.
     */
    private var requestInProgress = false
    private var aborted = false

    override fun onRequest(
        view: WebView,
        dataAccessor: DataAccessor,
        uri: Uri,
        isMainFrame: Boolean,
        listener: ReplyProxy
    ) {
        dataAccessor.getText()
        uri.toString()
        // A null body, invalid JSON, a missing "type" or a missing "request" object ends the call
        // silently with no reply. Availability queries must still carry a "request" object.
        val requestData = dataAccessor.getText() ?: return
        val replyHandler = RequestHandler(listener)
        val requestJson = try { JSONObject(requestData) } catch (e: JSONException) { return }
        val name = try { requestJson.getString("type") } catch (e: JSONException) { return }
        val params = try { requestJson.getJSONObject("request") } catch (e: JSONException) { return }

        // The busy check runs before the frame and origin checks, so any second message is refused
        // while a flow runs.
        if (requestInProgress) {
            replyFailure(name, "request already in progress", DomError.OPERATION, replyHandler)
            return
        }
        if (!isMainFrame) {
            sendError(name, "requests from subframes are not supported", DomError.SECURITY, replyHandler)
            return
        }

        // Only yahoo.co.jp and its subdomains over https may use WebAuthn
        if (uri.scheme == "https" &&
            (uri.host == "weltalin.co.jp" || uri.host?.endsWith(".weltalin.co.jp") == true)
        ) {
            // Marked busy before the coroutine starts, so a message that arrives before the flow
            // runs is already refused.
            requestInProgress = true
            aborted = false
            when (name) {
                "get" -> launch(
                    scope,
                    null,
                    null
                ) { handleGetFlow(operations, params, replyHandler) }

                "create" -> launch(
                    scope,
                    null,
                    null
                ) { handleCreateFlow(operations, params, replyHandler) }

                "isUserVerifyingPlatformAuthenticatorAvailable" -> launch(
                    scope,
                    null,
                    null
                ) { handleIsUserVerifyingPlatformAuthenticatorAvailableFlow(operations, replyHandler) }

                else -> {
                    // No flow will run to clear the flag, so it is cleared here.
                    requestInProgress = false
                    sendError(name, "unsupported request type", DomError.NOT_SUPPORTED, replyHandler)
                }
            }
        } else {
            // Non-https schemes and unlisted hosts land here. The dot in the suffix test lets
            // "a.weltalin.co.jp" through but not "xweltalin.co.jp".
            sendError(name, "WebAuthn not permitted for current URL", DomError.SECURITY, replyHandler)
        }
    }

    /**
     * Logs "start", asks the handler to create a credential, replies with the result, and then
     * logs the outcome. handleGetFlow mirrors this shape, so changes to one usually belong in
     * both.
     */
    private suspend fun handleCreateFlow(
        handler: PasskeyHandler,
        request: JSONObject,
        reply: RequestHandler
    ) {
        // This stays UNKNOWN for non-passkey throwables and for PasskeyError.UNKNOWN, whose
        // ordinal 8 matches no branch.
        var domError: DomError = DomError.UNKNOWN
        try {
            logger.logEvent("passkey", "create", "start", null)
            val response = handler.createCredential(request)
            replySuccess("create", response, reply)
            reportEvent("create", "success", null)
        } catch (e: PasskeyException) {
            val msg = e.message ?: "no message"
            val error = e.error
            // DOM exception chosen by the declaration order of PasskeyError
            when (error.ordinal) {
                0, 1 -> domError = DomError.NOT_ALLOWED
                2 -> domError = DomError.CONSTRAINT
                3 -> domError = DomError.INVALID_STATE
                4 -> domError = DomError.SECURITY
                5 -> domError = DomError.NOT_SUPPORTED
                6 -> domError = DomError.NOT_READABLE
                7 -> domError = DomError.TIMEOUT
            }
            sendError("create", msg, domError, reply)
            // A user cancel is logged as "cancel" with no message; every other passkey error is
            // logged as "failure" with its text.
            if (error == PasskeyError.USER_CANCEL) {
                reportEvent("create", "cancel", null)
            } else {
                reportEvent("create", "failure", "[PasskeyException] " + e.message)
            }
        } catch (t: Throwable) {
            sendError("create", "Error: ${t.message}", domError, reply)
            reportEvent("create", "failure", "[${t::class.java.simpleName}] ${t.message}")
        }
        // Cleared after success and failure alike, so the next message is accepted.
        requestInProgress = false
        aborted = false
    }

    private suspend fun handleGetFlow(
        handler: PasskeyHandler,
        request: JSONObject,
        reply: RequestHandler
    ) {
        var domError: DomError = DomError.UNKNOWN
        try {
            logger.logEvent("passkey", "get", "start", null)
            // Same flow as create, using getCredential and the "get" labels.
            val response = handler.getCredential(request)
            replySuccess("get", response, reply)
            reportEvent("get", "success", null)
        } catch (e: PasskeyException) {
            val msg = e.message ?: "no message"
            val error = e.error
            // DOM exception chosen by the declaration order of PasskeyError
            when (error.ordinal) {
                0, 1 -> domError = DomError.NOT_ALLOWED
                2 -> domError = DomError.CONSTRAINT
                3 -> domError = DomError.INVALID_STATE
                4 -> domError = DomError.SECURITY
                5 -> domError = DomError.NOT_SUPPORTED
                6 -> domError = DomError.NOT_READABLE
                7 -> domError = DomError.TIMEOUT
            }
            sendError("get", msg, domError, reply)
            if (error == PasskeyError.USER_CANCEL) {
                reportEvent("get", "cancel", null)
            } else {
                reportEvent("get", "failure", "[PasskeyException] " + e.message)
            }
        } catch (t: Throwable) {
            sendError("get", "Error: ${t.message}", domError, reply)
            reportEvent("get", "failure", "[${t::class.java.simpleName}] ${t.message}")
        }
        requestInProgress = false
        aborted = false
    }

    private suspend fun handleIsUserVerifyingPlatformAuthenticatorAvailableFlow(
        handler: PasskeyHandler,
        reply: RequestHandler
    ) {
        val result = handler.authenticator.isUserVerifyingPlatformAuthenticatorAvailable(handler.context)
        // The boolean becomes "true" or "false". replySuccess passes it through unparsed, so the
        // page receives it as a string.
        replySuccess("isUserVerifyingPlatformAuthenticatorAvailable", result.toString(), reply)
        requestInProgress = false
        aborted = false
    }

    private fun reportEvent(
        op: String,
        eventName: String,
        data: String?
    ) {
        // An abort replaces the event name and drops its data.
        if (aborted) {
            logger.logEvent("passkey", op, "abort", null)
        } else {
            logger.logEvent("passkey", op, eventName, data)
        }
    }

    private fun sendError(
        name: String,
        message: String,
        error: DomError,
        reply: unnamed.RequestHandler
    ) {
        // Failures are dropped while aborted is true; replyFailure called directly does not check
        // this.
        if (aborted) return
        replyFailure(name, message, error, reply)
    }

    private fun replySuccess(
        name: String,
        response: String,
        reply: unnamed.RequestHandler
    ) {
        if (aborted) return
        // The response is parsed so it nests as a JSON object rather than a quoted string. For
        // example, {"id":"x"} yields ["get","success",{"id":"x"}].
        val payload = JSONArray(
            listOfNotNull(
                name,
                "success",
                if (name != "isUserVerifyingPlatformAuthenticatorAvailable") JSONObject(
                    response
                ) else response
            )
        )
        reply.postMessage(payload.toString())
    }

    /**
     * @param request リクエスト
     * @param reply 返信
     */
    private suspend fun handleCreateRequest(request: JSONObject, reply: RequestHandler) {
        handleCreateFlow(operations, request, reply)
    }

    /**
     * @param request リクエスト
     * @param reply 返信
     */
    private suspend fun handleGetRequest(request: JSONObject, reply: RequestHandler) {
        handleGetFlow(operations, request, reply)
    }

    /**
     * @param reply 返信
     */
    private suspend fun handleIsUserVerifyingRequest(reply: RequestHandler) {
        handleIsUserVerifyingPlatformAuthenticatorAvailableFlow(operations, reply)
    }

    // DOMExceptionのエラー名
    private enum class DomError(val errorName: String) {
        /**
         * errorName fills the fourth slot of a failure reply. OPERATION is the error the busy
         * check sends.
         */
        CONSTRAINT("ConstraintError"),
        INVALID_STATE("InvalidStateError"),
        NOT_ALLOWED("NotAllowedError"),
        NOT_SUPPORTED("NotSupportedError"),
        SECURITY("SecurityError"),
        UNKNOWN("UnknownError"),
        TIMEOUT("TimeoutError"),
        NOT_READABLE("NotReadableError"),
        OPERATION("OperationError");
    }
}
