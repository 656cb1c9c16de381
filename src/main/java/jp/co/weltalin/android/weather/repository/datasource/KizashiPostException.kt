/*
 * Wraps a parsed Kizashi error response, keeping the failure that produced it as cause.
 */
package jp.co.weltalin.android.weather.repository.datasource

import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostErrorResponse

class KizashiPostException(
    val response: KizashiPostErrorResponse,
    cause: Throwable
) : RuntimeException(cause)
