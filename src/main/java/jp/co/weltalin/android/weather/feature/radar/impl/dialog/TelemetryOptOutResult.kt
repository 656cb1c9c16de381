package jp.co.weltalin.android.weather.feature.radar.impl.dialog

/** The key of the opt-out dialog's result in its result bundle. */
const val RESULT_ACTION = "RESULT_ACTION"

/** What the user chose in the telemetry opt-out dialog: a change of the setting, or none. */
enum class TelemetryOptOutResult { Enabled, Disabled, Canceled }
