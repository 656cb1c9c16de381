/*
 * Shows the weather notice push settings screen, which offers only a link to a notice page and
 * sends a page view. The ForecastPushConfiguration is loaded in onViewCreated and is checked again
 * in onResume after PushConfigurations.applyEnabled runs, and the screen leaves when it is
 * disabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.app.push.configuration.ForecastPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.log.SettingLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationNoticeBinding
import logutil.PageViewLogger
import navutil.NavigationHelper
import viewutil.viewBinding

/**
 * 天気通知プッシュの設定画面です
 */
class PushConfigurationNoticeFragment : Fragment(R.layout.fragment_push_configuration_notice) {
    private var binding: FragmentPushConfigurationNoticeBinding by viewBinding()
    private val viewModel: SettingLogViewModel by viewModels()

    private lateinit var config: ForecastPushConfiguration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPushConfigurationNoticeBinding.bind(view)

        // Set here before onResume can read it, since onResume follows onViewCreated.
        config = PushConfigurations.getForecastConfiguration()

        binding.link.setOnClickListener {
            // The tap is logged before the activity for the notice page is started.
            viewModel.logNoticeNotice()
            startActivityCatching(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Config.FORECAST_NOTICE_URL),
                )
            )
        }

        // ログ用 ViewModel を生成してからページビューを送信
        viewModel
        PageViewLogger.send("setting-notice-notice", ExperimentIdSubscriber)
    }

    override fun onResume() {
        super.onResume()
        PushConfigurations.applyEnabled(config)
        // A disabled config pops this screen off the back stack on each resume.
        if (!config.enabled) NavigationHelper.findNavController(this).popBackStack()
    }
}
