/*
 * Shows the video news push notification screen, which has no editable options: it loads the
 * reserved configuration, wires the link button and logs its view id. Each time the fragment
 * resumes, the configuration goes to applyEnabled, and the screen is popped if that configuration
 * is not enabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.push.configuration.ReservedPushConfiguration
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationVideoNewsBinding
import viewutil.viewBinding

class PushConfigurationVideoNewsFragment :
    Fragment(R.layout.fragment_push_configuration_video_news) {
    private val viewModel: LogViewModel by viewModels()

    private var binding: FragmentPushConfigurationVideoNewsBinding by viewBinding()

    /**
     * Read only for the enabled check in onResume; this screen never edits or saves it.
     */
    private lateinit var config: ReservedPushConfiguration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationVideoNewsBinding.bind(view)
        config = PushConfigurations.reservedConfiguration

        binding.link.setOnClickListener {
            PushConfigurationLinks.openVideoNews(this)
        }

        viewModel.add(VIEW_ID)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning here after the setting was turned off also leaves the
        // screen.
        PushConfigurations.applyEnabled(config)
        // Leave the screen when video news notifications are turned off
        if (!config.enabled) {
            findNavController().popBackStack()
        }
    }

    companion object {
        /**
         * Id logged through the view model when the view is created.
         */
        private const val VIEW_ID = "setting-notice-video-news"
    }
}
