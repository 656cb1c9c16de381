/*
 * Shows the video-news push settings screen. The view loads the news configuration once. A tap on
 * the message opens an update dialog whose title and message come from two string resources. On
 * each resume, the configuration goes to PushConfiguration.render, and the screen leaves itself
 * when the configuration is disabled.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationVideoNewsBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import jp.co.weltalin.android.yas.core.navigation
import pushconfig.PushConfiguration
import pushconfig.VideoNewsPushConfiguration
import screen.ScreenViewModel

class PushConfigurationVideoNewsFragment : Fragment(R.layout.fragment_push_configuration_video_news) {

    private var binding: FragmentPushConfigurationVideoNewsBinding by autoCleared()
    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onResume reads this.
     */
    private lateinit var config: VideoNewsPushConfiguration

    private val viewModel by viewModels<ScreenViewModel>()

    override fun onResume() {
        super.onResume()

        PushConfiguration.render(config)
        // This check runs on every resume, including a return from the update dialog, so the
        // screen goes back as soon as the configuration reports disabled.
        if (!config.enabled) {
            navigation().back()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationVideoNewsBinding.bind(view)
        config = PushConfiguration.news()

        binding.message.setOnClickListener {
            navigation().navigate(
                PushConfigurationVideoNewsFragmentDirections.actionPushConfigurationVideoNewsFragmentToStApplicationUpdateDialogFragment(
                    OsVersionUpdateRequest(
                        title = getString(R.string.st_push_news_version_address),
                        message = getString(R.string.st_push_news_version_update),
                    ),
                ),
            )
        }

        // Reported once each time the view is created, not on every resume.
        viewModel.screenTransitionComplete("setting-notice-video-news")
    }
}
