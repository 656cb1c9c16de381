package jp.co.weltalin.yconnect.sso.fido

import org.json.JSONObject

import unnamed.RequestHandler

/**
 * WebViewからのパスキー関連リクエストを処理する
 */
class PasskeyWebListener(private val operations: PasskeyHandlerImpl) {

    /**
     * @param request リクエスト
     * @param reply 返信
     */
    private suspend fun handleCreateRequest(request: JSONObject, reply: RequestHandler) {
        // The reply handler is passed on, so the flow function answers the page.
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
         * errorName must match the WebAuthn DOMException names exactly, since web pages compare
         * against these strings.
         */
        CONSTRAINT("ConstraintError"),
        INVALID_STATE("InvalidStateError"),
        NOT_ALLOWED("NotAllowedError"),
        NOT_SUPPORTED("NotSupportedError"),
        SECURITY("SecurityError"),
        UNKNOWN("UnknownError"),
        TIMEOUT("TimeoutError"),
        NOT_READABLE("NotReadableError"),
        /**
         * OPERATION has no matching PasskeyError entry.
         */
        OPERATION("OperationError");
    }
}
