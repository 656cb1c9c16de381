package jp.co.weltalin.android.weather.infrastructure.moshi

import io.reactivex.Single

/** Reports a response that fails to parse as [kind] (with [key], the area or null); the error still reaches the caller. */
fun <T> Single<T>.traceSingle(kind: String, key: String?): Single<T> =
    doOnError(ParseErrorHandler(kind, key.orEmpty()))
