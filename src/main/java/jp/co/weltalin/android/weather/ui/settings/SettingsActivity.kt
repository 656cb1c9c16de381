/*
 * Hosts the settings navigation graph under a toolbar action bar and, on first creation only,
 * reads a deep-link URI from the launching intent to jump to one settings page. navigateToPage is
 * the shared entry point for those jumps: it acts only while the top settings page is current, and
 * it swaps the enter and exit animations for none while keeping or defaulting the pop animations.
 * Up navigation finishes the activity when the nav controller cannot go up.
 */
package jp.co.weltalin.android.weather.ui.settings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.SettingsActivityBinding
import jp.co.weltalin.android.weather.util.extension.observeResult
import navigation.findNavController
import settings.KizashiViewModel
import settings.SyncCallback
import sync.SyncRepository

class SettingsActivity : AppCompatActivity() {

    companion object {
        /**
         * Lives in the companion so any holder of a NavController can call it. For example, with
         * R.id.settingsPush while the top settings page is shown, it navigates; from any other
         * page it returns without doing anything.
         */
        fun navigateToPage(
            navController: NavController,
            @IdRes destinationId: Int
        ) {
            // Only navigates from the settings top page.
            if (navController.currentDestination?.id != R.id.settings) {
                return
            }

            // Navigate to destination without enter and exit animation.
            var navOptions = navController.graph.getAction(destinationId)?.navOptions
                ?.let {
                    // Keeps only the pop animations of the action.
                    NavOptions.Builder().setEnterAnim(0).setExitAnim(0)
                        .setPopEnterAnim(it.popEnterAnim).setPopExitAnim(it.popExitAnim).build()
                }
            navOptions = navOptions ?: NavOptions.Builder().setEnterAnim(0).setExitAnim(0)
                .setPopEnterAnim(R.anim.yas_core_activity_slide_leftin)
                .setPopExitAnim(R.anim.yas_core_activity_slide_leftout).build()
            navController.navigate(destinationId, null, navOptions)
        }
    }

    private val viewModel by viewModels<KizashiViewModel>()

    private lateinit var binding: SettingsActivityBinding

    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment)
        // The empty set means no destination counts as top-level, so the Up arrow also shows on
        // the start page.
        appBarConfiguration = AppBarConfiguration(setOf())
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The nav controller restores its own back stack on recreation, so the deep link is only
        // handled on a fresh start.
        if (savedInstanceState == null) {
            intent?.data?.let {
                if (it.scheme != "yjweather" || it.host != "setting") return@let
                val page = it.getQueryParameter("page") ?: return@let
                when (page) {
                    "widget" -> {
                        navigateToPage(navController, R.id.widgetPlaceSettings)
                    }

                    "push" -> {
                        navigateToPage(navController, R.id.settingsPush)
                    }

                    "ysync" -> {
                        // Sync does not navigate here directly: it observes
                        // SyncRepository.status() and hands the nav controller to SyncCallback.
                        observeResult(SyncRepository.status(), this, SyncCallback(this, navController))
                    }

                    "notification" -> {
                        navigateToPage(navController, R.id.settingsNotification)
                    }

                    else -> {
                        // Unrecognised page values are passed to the view model's URI handler.
                        viewModel.uriHandler.handle(it)
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // navigateUp returns false when nothing is left to pop, and the activity then finishes, so
        // this method always reports the event as handled.
        if (navController.navigateUp(appBarConfiguration)) {
            return true
        }
        finish()
        return true
    }
}
