/*
 * Initializes the holiday repository and refreshes it once in the given scope. It then refreshes
 * again each time any activity of the application is created.
 */
package jp.co.weltalin.android.weather.app.initializer

import android.app.Activity
import android.os.Bundle
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.app.ReleaseApplication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleCallbacksAdapter

class HolidayRepositoryInitializer @Inject constructor(
    private val application: ReleaseApplication,
    private val holidayRepository: HolidayRepository,
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            holidayRepository.initialize()
            holidayRepository.refresh()
        }
        // 画面が作成されるたびに祝日情報を更新する
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            // Each activity creation launches its own refresh in the scope. Nothing here waits for
            // or cancels an earlier refresh, and the callback stays registered on the application.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                scope.launch {
                    holidayRepository.refresh()
                }
            }
        })
    }
}
