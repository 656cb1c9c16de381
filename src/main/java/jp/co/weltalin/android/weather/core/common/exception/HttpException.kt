package jp.co.weltalin.android.weather.core.common.exception

import unnamed.HttpError

/**
 * - see also: [ExceptionWrapper]
 */
class HttpException(
    throwable: HttpError,
    val statusCode: Int,
    url: String,
) : ExceptionWrapper(throwable)
