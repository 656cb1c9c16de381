/*
 * Configures a home-screen widget, either from a WidgetParamBuilder passed in the launching intent
 * or, with no such extra, by first refreshing the access token, possibly starting the tutorial,
 * and asking the view model for a builder. setUp stores the builder in the view model, builds the
 * navigation graph in code and records a result intent carrying the widget id. The view model's
 * doneEvent switches the result to OK and finishes. Every finish sets a result, cancelled unless
 * doneEvent fired.
 */
package jp.co.weltalin.android.weather.ui.widget

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController

import jp.co.weltalin.android.weather.app.IntentDispatcherDelegate
import jp.co.weltalin.android.weather.feature.common.extension.hideTransition
import jp.co.weltalin.android.weather.feature.common.extension.hideTransitionOnFinish
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.ActivityWidgetConfigurationBinding
import jp.co.weltalin.android.weather.ui.extension.findNavController

import kotlinx.coroutines.runBlocking

class WidgetConfigurationActivity : BaseWidgetActivity() {

    object PendingIntentFactory {
        /**
         * The requestCode is both the PendingIntent request code and the widget id extra, so each
         * widget gets its own PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an
         * existing one. NEW_TASK plus CLEAR_TASK open the screen in a fresh task.
         */
        fun createPendingIntent(context: Context, requestCode: Int): PendingIntent {
            val intent = Intent(context, WidgetConfigurationActivity::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return PendingIntent.getActivity(
                context,
                /* requestCode = */ requestCode,
                /* intent = */ intent,
                /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    private val viewModel: WidgetConfigurationViewModel by viewModels()

    companion object {
        // Stays the result unless doneEvent fires; for a configure launch the widget host treats a
        // cancelled result as the widget not being added.
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }

    private var resultCode = DEFAULT_RESULT_CODE
    /**
     * Null until setUp runs, so an early finish falls back to the widget id the view model read
     * from the intent.
     */
    private var resultIntent: Intent? = null

    private val intentDispatcherLazy = lazy { IntentDispatcherDelegate(this) }

    override fun finish() {
        setResult(
            resultCode,
            resultIntent
                ?: Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, viewModel.widgetIdFromIntent)
        )
        super.finish()
        hideTransitionOnFinish()
    }

    lateinit var binding: ActivityWidgetConfigurationBinding
    lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom window animation is applied only on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.setWindowAnimations(R.style.window_transition_animation)
        }
        // A missing or unreadable extra becomes null here instead of crashing, and falls through
        // to the launcher path.
        val widgetConfiguration = runCatching {
            IntentCompat.getParcelableExtra(
                intent,
                "EXTRA_WIDGET_PARAM_BUILDER",
                WidgetParamBuilder::class.java
            )
        }.getOrNull()
        if (widgetConfiguration != null) {
            setUp(widgetConfiguration)
        } else {
            // Blocks the main thread until the token refresh and tutorial check finish, so the
            // screen is either set up or finished before onCreate returns.
            runBlocking { setUpFromLauncher() }
        }
    }

    private suspend fun setUpFromLauncher() {
        // The preparation (the launch times, the access token) must run before the dispatch (the tutorial).
        intentDispatcherLazy.value.refreshAccessToken()

        // Intent を処理した場合は view を作らず終了する
        if (intentDispatcherLazy.value.blockingStartTutorialIfNeed()) {
            finish()
            hideTransition()
        } else {
            val widgetConfiguration = viewModel.makeWidgetParamBuilder()
            if (widgetConfiguration == null) {
                // No builder means nothing to configure: the screen closes with the cancelled
                // default result.
                finish()
            } else {
                setUp(widgetConfiguration)
            }
        }
    }

    private fun setUp(widgetConfiguration: WidgetParamBuilder) {
        // A screen made again (turned) keeps the settings the user has changed so far
        if (viewModel.widgetConfiguration == null) viewModel.widgetConfiguration = widgetConfiguration

        // binding and appBarConfiguration are assigned only here, so they stay unset when the
        // screen finishes without setUp.
        binding = ActivityWidgetConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Setup navigation
        val host = supportFragmentManager.findFragmentById(R.id.widget_nav_host) as NavHostFragment
        // The graph is set in code, with WidgetConfigurationFragment as its start page.
        host.navController.graph = navigationGraph(host.navController)
        // An empty top-level set gives every page, the start page included, an Up arrow; at the
        // start page navigateUp then returns false.
        appBarConfiguration = AppBarConfiguration(emptySet())
        val navController = findNavController(R.id.widget_nav_host)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Replaces the fallback in finish with the id from the builder actually being configured.
        resultIntent = Intent().putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            widgetConfiguration.appWidgetId
        )
        viewModel.doneEvent.observe(this) {
            // Must be set before finish, which reads resultCode when it calls setResult.
            resultCode = Activity.RESULT_OK
            finish()
        }
    }

    /** The widget's settings page; its design and area rows open the design and area pages. */
    private fun navigationGraph(controller: NavController): NavGraph {
        val provider = controller.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        // Each page is a fragment destination whose id matches the ids used by the actions below.
        fun page(id: Int, fragment: Class<*>) = FragmentNavigator.Destination(fragments).apply {
            this.id = id
            setClassName(fragment.name)
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = R.id.widget_navigation
            addDestination(page(R.id.WidgetConfigurationFragment, WidgetConfigurationFragment::class.java).apply {
                putAction(R.id.action_WidgetConfiguration_to_DesignSelect, NavAction(R.id.WidgetDesignSelectFragment))
                putAction(R.id.action_WidgetConfiguration_to_AreaSelect, NavAction(R.id.WidgetAreaSelectFragment))
            })
            addDestination(page(R.id.WidgetDesignSelectFragment, WidgetDesignSelectFragment::class.java))
            addDestination(page(R.id.WidgetAreaSelectFragment, WidgetAreaSelectFragment::class.java))
            setStartDestination(R.id.WidgetConfigurationFragment)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Enabled back callbacks, such as a page intercepting back, get the Up press first.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        val navController = findNavController(R.id.widget_nav_host)
        // When there is no page to go up to, Up acts as back, which closes the screen with the
        // current result.
        if (!navController.navigateUp(appBarConfiguration)) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return true
    }
}
