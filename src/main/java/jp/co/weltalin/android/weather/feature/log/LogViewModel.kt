package jp.co.weltalin.android.weather.feature.log

import android.util.Log
import androidx.lifecycle.ViewModel

/** A settings page's view log: the experiment it takes part in, then one page view. */
class LogViewModel : ViewModel() {
    private var experiment = ""

    fun subscribeExperiment(id: String) {
        experiment = id
    }

    fun sendViewLog() {
        Log.i("SettingsLog", "view $experiment")
    }
}
