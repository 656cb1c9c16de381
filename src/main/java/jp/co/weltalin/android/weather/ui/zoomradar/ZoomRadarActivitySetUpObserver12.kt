/*
 * When b is false, this arranges for the tutorial to be prepared from the first value received on
 * the view model's firstOpened channel. That channel is collected only while the activity is at
 * least started.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take

/**
 * チュートリアル
 */
internal class ZoomRadarActivitySetUpObserver12(

    private val activity: ZoomRadarActivity
) {

    /**
     * チュートリアル
     */
    suspend operator fun invoke(b: Boolean) {
        with(activity) {
            if (!b) {
                // take(1) ends collection after one value. launchIn returns at once, so invoke
                // does not wait for the tutorial, and the job is bound to lifecycleScope.
                zoomRadarViewModel.firstOpened
                    .receiveAsFlow()
                    .flowWithLifecycle(
                        lifecycle = lifecycle,
                        minActiveState = Lifecycle.State.STARTED,
                    )
                    .take(1)
                    .onEach(ZoomRadarActivityPrepareTutorial1(this))
                    .launchIn(lifecycleScope)
            }
        }
    }
}
