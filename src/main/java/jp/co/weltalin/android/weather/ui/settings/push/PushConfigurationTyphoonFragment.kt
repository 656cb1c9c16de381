/*
 * Shows and edits the typhoon push settings held in a TyphoonConfig from PushConfigStore.
 * onViewCreated loads the config, fills the time-slot and conditions rows and opens a picker for
 * each through PushConfigurationNavigator. Each picker result reloads the config from the store
 * and refreshes its own row. onResume saves the current config and acts when it is disabled.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import analytics.PageLogger

import com.mapbox.maps.plugin.annotation.generated.a_2

import databinding.FragmentPushConfigurationTyphoonBinding

import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.autoCleared
import jp.co.weltalin.android.yas.core.i_2

import pushconfig.PushConfigStore
import pushconfig.TyphoonConfig

import typhoon.TyphoonCondition

import viewmodel.SettingViewModel

class PushConfigurationTyphoonFragment : Fragment(R.layout.fragment_push_configuration_typhoon) {
    private val viewModel: SettingViewModel by viewModels()
    private var binding: FragmentPushConfigurationTyphoonBinding by autoCleared()
    private lateinit var config: TyphoonConfig

    /**
     * Lists titles in TyphoonCondition declaration order, not the order in config.conditions,
     * joined by the katakana middle dot. For example, if the set holds the third and first enum
     * values, the text is "first・third". An empty set gives empty text.
     */
    fun updateConditionsText() {
        binding.condition.condition.setText(
            TyphoonCondition.values()
                .filter { config.conditions.contains(it) }
                .joinToString("\u30fb") { getString(it.title) }
        )
    }

    /**
     * Uses the value returned by a_2.a for config.timeSlot as a string resource id.
     */
    fun updateTimeSlotText() {
        binding.timeSlot.condition.setText(
            getString(a_2.a(config.timeSlot))
        )
    }

    override fun onResume() {
        super.onResume()

        PushConfigStore.save(config)

        // Only a disabled config leads to the i_2.c(this).o() call; an enabled one is just saved.
        if (!config.isEnabled) {
            i_2.c(this).o()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationTyphoonBinding.bind(view)
        config = PushConfigStore.loadTyphoon()

        // Rereads the store rather than the result bundle, so a picker must save its choice to
        // PushConfigStore before this runs.
        childFragmentManager.setFragmentResultListener(
            "PushConfigurationTyphoonFragment:REQUEST_TIME_SLOT",
            viewLifecycleOwner
        ) { _, _ ->
            config = PushConfigStore.loadTyphoon()
            updateTimeSlotText()
        }

        binding.timeSlot.setOnClickListener {
            PushConfigurationNavigator(this).openTimeSlotsPicker(config.timeSlot)
        }
        updateTimeSlotText()

        childFragmentManager.setFragmentResultListener(
            "PushConfigurationTyphoonFragment:REQUEST_CONDITIONS",
            viewLifecycleOwner
        ) { _, _ ->
            config = PushConfigStore.loadTyphoon()
            updateConditionsText()
        }

        binding.condition.setOnClickListener {
            // Passes the current time slot together with the conditions, so the conditions picker
            // receives both values.
            PushConfigurationNavigator(this).openTyphoonConditionsPicker(config.conditions, config.timeSlot)
        }
        updateConditionsText()

        binding.submit.setOnClickListener {
            viewModel.submit()
        }

        // Creates the view model before the page view is sent.
        viewModel
        PageLogger.sendPageView("setting-notice-typhoon")
    }
}
