package jp.co.weltalin.android.weather.ui.detail.area

import android.content.Context
import domain.DetailUiStateRepository
import domain.RainFallStatus
import domain.Summary
import forecastdomain.Forecast
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * Chooses the radar appeal of a page's footer: rain coming to the area's point, lightning in this
 * hour's forecast, or a typhoon newer than the one appealed last. Rain and lightning come again
 * for an area once their interval since the last appeal has passed.
 */
class RadarAppealMediator(
    val context: Context,
    val repository: DetailUiStateRepository,
    val areaIdProvider: () -> String,
    pointRainFall: Flow<RainFallStatus>,
    forecast: Flow<Forecast>,
    typhoon: Flow<Summary.Main>,
    scope: CoroutineScope,
) {
    class Candidate(val shouldAppeal: Boolean, val appeal: Appeal) {
        companion object {
            val NONE = Candidate(false, Appeal.NONE)
        }
    }

    /** The typhoon level of the last typhoon candidate, recorded once its appeal is shown. */
    var typhoonId = 0

    /** Each refresh evaluates the conditions again (their intervals run on the clock). */
    private val refreshes = MutableStateFlow(0)

    private val rainAppeal = combine(
        flow { repository.sharedState.collect(Map1Collector(this)) }, pointRainFall, refreshes,
    ) { map, point, _ -> RainAppealCondition(this)(map, point) }

    private val lightningAppeal = combine(
        flow { repository.sharedState.collect(Map2Collector(this)) }, forecast, refreshes,
    ) { map, forecast, _ -> LightningAppealCondition(this)(map, forecast) }

    private val typhoonAppeal = combine(repository.latestValue, typhoon, refreshes) { level, main, _ ->
        if (main === Summary.Main.None) Candidate.NONE else TyphoonAppealCondition(this)(level, main)
    }

    val appeal: Flow<Appeal> = combine(rainAppeal, lightningAppeal, typhoonAppeal) { rain, lightning, typhoon ->
        radarAppeal(rain, lightning, typhoon)
    }.stateIn(scope, SharingStarted.WhileSubscribed(), Appeal.NONE)

    fun refresh() {
        refreshes.value++
    }

    companion object {
        val RAIN_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
        val LIGHTNING_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(6)
    }
}
