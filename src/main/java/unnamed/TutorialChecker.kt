package unnamed

import android.content.Context
import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity

class TutorialChecker(
    multiDelegate: MultiDelegate,
    val source: AreaListRepository,
) {

    /**
     * 地点が無い時にチュートリアルを表示する
     */
    suspend fun showTutorial(context: Context): Boolean {
        // Returns true only when the tutorial was started, which happens only while no areas are
        // registered.
        if (source.countAreas() == 0) {
            TutorialActivity.startTutorial(context)
            return true
        }
        return false
    }
}
