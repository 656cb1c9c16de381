package domain

import jp.co.weltalin.android.weather.core.common.weather.Typhoon
import model.TyphoonDetail

/** The typhoons now in progress: a summary for the main screen and the detail of each. */
interface TyphoonRepository {
    suspend fun summary(): Result<Summary>

    suspend fun detail(): Result<Detail>

    /** The main screen's typhoon module, from [summary]. */
    suspend fun getTyphoon(): Result<Typhoon> = summary().map(Typhoon::of)

    /** The radar's typhoon sheet, from [detail]. */
    suspend fun getTyphoonDetail(): Result<TyphoonDetail> = detail().map(TyphoonDetail::of)
}
