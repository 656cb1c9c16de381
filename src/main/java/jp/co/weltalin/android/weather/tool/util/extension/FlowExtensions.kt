/*
 * Pairs each flow element with the element before it, so for the input 1, 2, 3 the transform
 * receives (null, 1), then (1, 2), then (2, 3).
 */
package jp.co.weltalin.android.weather.tool.util.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 直前の値と現在の値を変換して流す。最初の要素では直前の値をnullとする
 */
fun <T, R> Flow<T>.zipWithNextFirstPreviousAsNull(
    transform: (previous: T?, next: T) -> R,
): Flow<R> = flow {
    var previous: T? = null
    this@zipWithNextFirstPreviousAsNull.collect { next ->
        emit(transform(previous, next))
        previous = next
    }
}
