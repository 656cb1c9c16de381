package unnamed

import androidx.compose.runtime.Composable
import jp.co.weltalin.android.weather.ui.tutorial.TutorialContent

/** The contents that A/B tests choose between; one variant each here. */
object ExperimentStore {
    /** The tutorial screen's content. */
    @JvmField
    val tutorialContent: @Composable () -> Unit = { TutorialContent() }
}
