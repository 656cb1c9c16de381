/*
 * Lists the failure kinds of FIDO registration, each with a short lowercase message that
 * FidoRegisterException passes on as its exception message.
 */
package jp.co.weltalin.yconnect.sso.fido

/**
 * FidoRegisterException's predicates group these kinds: NOT_LOGGED_IN_ERROR, FETCH_SESSION_ERROR
 * and INVALID_COOKIE_ERROR together mean login is required.
 */
internal enum class FidoRegisterError(val msg: String) {
    NOT_AVAILABLE_ERROR("not available error"),
    NOT_LOGGED_IN_ERROR("not logged in error"),
    FETCH_SESSION_ERROR("fetch session error"),
    FETCH_ATTESTATION_OPTIONS_ERROR("fetch attestation options error"),
    PARSE_ATTESTATION_OPTIONS_ERROR("parse attestation options error"),
    ISSUE_PENDING_INTENT_ERROR("issue pending intent error"),
    REGISTER_RESULT_CANCELED("register result canceled"),
    REGISTER_CONSTRAINT_ERROR("register constraint error"),
    REGISTER_NOT_ALLOWED_ERROR("register not allowed error"),
    REGISTER_TIMEOUT_ERROR("register timeout error"),
    REGISTER_INVALID_STATE_ERROR("register invalid state error"),
    REQUEST_ATTESTATION_RESULT_ERROR("request attestation result error"),
    INVALID_COOKIE_ERROR("invalid cookie error"),
    LIMIT_OVER_ERROR("limit over error"),
    LIMIT_ANTISM_OVER_ERROR("limit antism over error"),
    /**
     * This is separate from REGISTER_RESULT_CANCELED: only this kind makes isCancel() true, while
     * the other answers isNoBiometricsPrompt().
     */
    REGISTER_CANCEL_ERROR("cancel error"),
    LIFECYCLE_ERROR("activity lifecycle error"),
    UNKNOWN_ERROR("unknown error"),
    GOOGLE_ACCOUNT_ERROR("google account error"),
    NO_CREATE_OPTION_ERROR("no create option error"),
    SYSTEM_ERROR("system error"),
}
