/*
 * Starts the tutorial screen when the area repository is empty, and reports whether it started it.
 */
package unnamed

import android.content.Context
import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity
import repository.MyAreaRepository

class TutorialChecker(
    val source: MyAreaRepository,
) {

    /**
     * 地点が無い時にチュートリアルを表示する
     */
    suspend fun showTutorial(context: Context): Boolean {
        if (source.size() == 0) {
            TutorialActivity.startTutorial(context)
            return true
        }
        return false
    }
}
