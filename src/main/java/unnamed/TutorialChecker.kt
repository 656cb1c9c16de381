package unnamed

import android.content.Context
import android.content.Intent
import repository.MyAreaRepository

class TutorialChecker(
    val source: MyAreaRepository,
) {

    /**
     * 地点が無い時にチュートリアルを表示する
     */
    suspend fun showTutorial(context: Context): Boolean {
        // Returns true only when the tutorial was started, which happens only while no areas are
        // registered.
        if (source.size() == 0) {
            context.startActivity(Intent().setClassName(context, TUTORIAL_ACTIVITY))
            return true
        }
        return false
    }

    companion object {
        /** The tutorial (ui/tutorial), opened by its name. */
        private const val TUTORIAL_ACTIVITY = "jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity"
    }
}
