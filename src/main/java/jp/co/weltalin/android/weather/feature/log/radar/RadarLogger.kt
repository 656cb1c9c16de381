package jp.co.weltalin.android.weather.feature.log.radar

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The radar screen's logger, shared by the screen's parts through the activity's view model store. */
class RadarLogger @Inject constructor() : ViewModel()
