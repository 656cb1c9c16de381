package tracking

import android.util.Log
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant

/** Records that a screen taking part in an experiment was shown, with the variant it showed. */
object ExperimentTracker {
    fun trackScreen(screen: String, variant: ExperimentVariant) {
        Log.i("Experiment", "$screen ${variant.name}")
    }
}
