/*
 * Whenever isAutoPlay changes, points the auto-play view model at its auto or manual list, binds
 * each loaded ad to the ad repository in auto mode or clears the bindings in manual mode, and then
 * refreshes. Both view models are scoped to the activity.
 */
package jp.co.weltalin.android.weather.ui.detail

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import ad.AdKey

class AutoPlayActivityController(
    activity: ComponentActivity
) {
    val autoPlayViewModel by activity.viewModels<AutoPlayViewModel>()
    val detailViewModel by activity.viewModels<DetailActivityViewModel>()

    /**
     * Each call adds another observer, so calling it twice runs the binding and refresh twice per
     * change.
     */
    fun start(owner: LifecycleOwner) {
        autoPlayViewModel.isAutoPlay.observe(owner, {
            autoPlayViewModel.current = if (it) autoPlayViewModel.autoPlayList else autoPlayViewModel.manualList
            if (it) {
                //自動スライドの場合
                //AdKey の紐付けを開始する
                autoPlayViewModel.apply {
                    // currentKey is read once, so the group lookup and every AdKey's areaIndex use
                    // the same key; a missing group binds nothing.
                    val key = currentKey

                    groups[key]
                        ?.items
                        ?.forEach {
                            it.adCell?.run {
                                //広告データが取得できている場合に限り実行する
                                nativeAdData?.let { data ->
                                    adRepository.bind(
                                        AdKey(
                                            key = data.k,
                                            areaIndex = key,
                                            data = data
                                        ),
                                    )
                                }
                            }
                        }
                }
            } else {
                //AdKey の紐付けをクリアする
                autoPlayViewModel.adRepository.clear()
            }
            // Runs in both modes, after current has been switched and the ad bindings updated.
            autoPlayViewModel.refresh()

        })
    }

}
