package jp.co.weltalin.android.weather.feature.radar.impl.dialog

import androidx.fragment.app.DialogFragment

/** The radar's dialogs; [dialogType] tells them apart (0 Mapbox info, 1 telemetry license, 2 telemetry opt-out). */
internal abstract class RadarBaseDialog(val dialogType: Int) : DialogFragment()
