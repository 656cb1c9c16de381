package jp.co.weltalin.android.weather.ui.detail.disaster

import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.core.common.weather.Typhoon
import repository.Earthquake
import repository.HeavyRainRisk
import repository.Tsunami

/** What the top disaster module may show for an area, one kind each. */
sealed class DisasterUiModels {
    /** Warnings or advisories in force. */
    data class AlertState(val alert: Alert) : DisasterUiModels()

    /** None in force, but a warning (or emergency warning) may be announced next. */
    data class WarningState(val alert: Alert) : DisasterUiModels()

    /** The heavy-rain risk, from level 3. */
    data class HeavyRainRiskState(val data: HeavyRainRisk) : DisasterUiModels()

    /** An earthquake felt strongly in the last day. */
    data class EarthquakeState(val earthquake: Earthquake) : DisasterUiModels()

    /** A tsunami warning or advisory in force. */
    data class TsunamiState(val tsunami: Tsunami) : DisasterUiModels()

    /** A typhoon in progress. */
    data class TyphoonState(val status: Typhoon.Status) : DisasterUiModels()
}
