package jp.co.weltalin.android.privacypolicyagreement.sdk.logger.onlogging

enum class LoggingPhase {
    DISPLAY,
    SUBMIT,
    LOCAL_STORAGE,
}
