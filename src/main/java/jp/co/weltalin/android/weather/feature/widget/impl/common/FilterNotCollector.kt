/*
 * Wraps a FlowCollector and forwards only values that are non-empty lists, dropping empty ones.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * 要素数が0のListは下流に流さない
 */
internal class FilterNotCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as List<*>).isNotEmpty()) {
            collector.emit(value)
        }
    }
}
