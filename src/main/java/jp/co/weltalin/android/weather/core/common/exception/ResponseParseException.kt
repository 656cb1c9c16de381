package jp.co.weltalin.android.weather.core.common.exception

/**
 * - see also: [ExceptionWrapper]
 */
class ResponseParseException(
    throwable: Throwable,
) : ExceptionWrapper(throwable)
