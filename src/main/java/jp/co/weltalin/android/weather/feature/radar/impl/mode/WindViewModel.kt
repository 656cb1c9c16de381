package jp.co.weltalin.android.weather.feature.radar.impl.mode

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The wind mode's state: the wind model the map shows (MSM over Japan until the camera asks for another). */
class WindViewModel @Inject constructor() : ViewModel() {
    val windModel = MutableSharedFlow<WindModel>(replay = 1).apply { tryEmit(WindModel.MSM) }
}
