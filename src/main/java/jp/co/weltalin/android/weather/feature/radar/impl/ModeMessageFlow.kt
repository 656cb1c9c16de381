/*
 * Forwards the selected mode's message flow into the collector. When that mode has no message
 * source, it emits a single empty string instead.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * 選択中のモードに対応するメッセージの Flow を取り出して下流に流す。
 */
internal suspend fun RadarActivityDelegateImpl.emitModeMessages(
    collector: FlowCollector<String>,
    selectedRadarMode: RadarMode,
) {
    collector.emitAll(messageSource(selectedRadarMode)?.getMessageFlow() ?: flowOf(""))
}
