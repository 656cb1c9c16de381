/*
 * Carries one FidoRegisterError plus an optional session and error detail, and offers predicates
 * that callers branch on instead of matching the enum themselves. The exception message is always
 * the error's msg.
 */
package jp.co.weltalin.yconnect.sso.fido

/**
 * As a data class, two instances with the same error, session and errorDetail are equal whatever
 * their stack traces.
 */
internal data class FidoRegisterException(
    val error: FidoRegisterError,
    val session: String? = null,
    val errorDetail: String? = null
) : Exception(error.msg) {

    fun isNotAvailable(): Boolean = when (error) {
        FidoRegisterError.NOT_AVAILABLE_ERROR -> true
        else -> false
    }

    fun isNoBiometricsPrompt(): Boolean = when (error) {
        FidoRegisterError.REGISTER_RESULT_CANCELED -> true
        else -> false
    }

    fun isRegisteredNumberLimit(): Boolean = when (error) {
        FidoRegisterError.LIMIT_OVER_ERROR -> true
        else -> false
    }

    fun isTimedOut(): Boolean = when (error) {
        FidoRegisterError.REGISTER_TIMEOUT_ERROR -> true
        else -> false
    }

    /**
     * This is the only predicate that covers more than one kind; any of these three is treated as
     * requiring login.
     */
    fun isLoginRequired(): Boolean = when (error) {
        FidoRegisterError.NOT_LOGGED_IN_ERROR,
        FidoRegisterError.FETCH_SESSION_ERROR,
        FidoRegisterError.INVALID_COOKIE_ERROR -> true
        else -> false
    }

    fun isCancel(): Boolean = when (error) {
        FidoRegisterError.REGISTER_CANCEL_ERROR -> true
        else -> false
    }

    fun isAlreadyCompleted(): Boolean = when (error) {
        FidoRegisterError.REGISTER_INVALID_STATE_ERROR -> true
        else -> false
    }

    /**
     * Matches the failure that the activity posts when it is recreated mid-registration on Android
     * 9 or later.
     */
    fun isActivityDestroyed(): Boolean = when (error) {
        FidoRegisterError.LIFECYCLE_ERROR -> true
        else -> false
    }

    fun isNoCreateOptionsError(): Boolean = when (error) {
        FidoRegisterError.NO_CREATE_OPTION_ERROR -> true
        else -> false
    }

    fun isGoogleAccountError(): Boolean = when (error) {
        FidoRegisterError.GOOGLE_ACCOUNT_ERROR -> true
        else -> false
    }

}
