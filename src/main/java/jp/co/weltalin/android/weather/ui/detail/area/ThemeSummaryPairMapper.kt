/*
 * Tags each theme summary, null included, with a random Int before forwarding it.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse as ThemeSummary
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ThemeSummary] に [Random.nextInt] の乱数値 (0 または 1) を付与して emit するマッパー。
 */
internal class ThemeSummaryPairMapper(
    private val downstream: FlowCollector<Pair<ThemeSummary?, Int>>,
) : FlowCollector<ThemeSummary?> {
    override suspend fun emit(value: ThemeSummary?) {
        // nextInt(0, 2) excludes the upper bound, so the tag is 0 or 1 and is drawn again on every
        // emission.
        downstream.emit(Pair(value, Random.nextInt(0, 2)))
    }
}
