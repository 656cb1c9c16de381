/*
 * Handles the tutorial guide in the kizashi weather module. It counts how often the guide stub
 * inflates, records in preferences that the tutorial was shown when dismissed while visible, and
 * posts showTask after five seconds while the guide is visible and has inflated fewer than four
 * times.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import android.view.View
import androidx.activity.m_2
import container.AppContainer
import databinding.ModuleKizashiWeatherBinding
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl

class KizashiViewTutorial(private val binding: ModuleKizashiWeatherBinding) {

    /**
     * Lazy, so the service is only built when dismiss finds the guide visible.
     */
    private val preference: PreferenceService by lazy {
        PreferenceServiceImpl(AppContainer.instance)
    }

    private var shownCount = 0

    private val pendingItems = arrayListOf<Any>()
    private val completedItems = arrayListOf<Any>()

    private val showTask = m_2(this, 10)

    init {
        binding.tutorialGuide.setOnInflateListener { _, _ ->
            shownCount += 1
        }
    }

    fun dismiss() {
        if (binding.tutorialGuide.visibility == View.VISIBLE) {
            preference.markTutorialShown()
        }
    }

    fun scheduleTutorial() {
        // Reaching four inflations stops further posts.
        if (binding.tutorialGuide.visibility == View.VISIBLE && shownCount < 4) {
            // Delay in milliseconds, run on the root view's message queue.
            binding.root.postDelayed(showTask, 5000)
        }
    }

}
