package jp.co.weltalin.android.weather.ui.kizashi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.common.MapboxOptions
import jp.co.weltalin.android.weather.type1.R
import unnamed.ActivityTransitions
import unnamed.Area
import unnamed.BaseComponentActivity

/**
 * Kizashi, the users' weather reports, for one area: the map and timeline, or the post form
 * ([Target]). The area and the page it was opened from travel in the intent, where the screens'
 * ViewModels read them back from their SavedStateHandle ([getBadge], [getReferrer]).
 */
class KizashiActivity : BaseComponentActivity() {

    enum class Target { MAP, POST }

    /** Where kizashi was opened from, as the page logs name it. */
    enum class From(val referrer: String) {
        TOP_DEFAULT("top"),
    }

    /** The area the page is about: its JIS code. */
    data class Badge(val area: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The main screen's bottom bar names the area and the page as it does for each of its screens
        if (!intent.hasExtra(EXTRA_AREA)) {
            val area = IntentCompat.getParcelableExtra(intent, EXTRA_REQUEST_AREA, Area::class.java) ?: Area.DEFAULT
            intent.putExtra(EXTRA_AREA, area).putExtra(EXTRA_AREA_CODE, area.jisCode)
                .putExtra(EXTRA_REFERRER, intent.getStringExtra(EXTRA_KEY_ULT_REFERER) ?: From.TOP_DEFAULT.referrer)
        }
        super.onCreate(savedInstanceState)
        // The timeline's map reads the token when it loads its style
        MapboxOptions.accessToken = getString(R.string.wr_mapbox_access_token)
        setContentView(R.layout.activity_kizashi)
        val host = supportFragmentManager.findFragmentById(R.id.kizashi_nav_host) as NavHostFragment
        val graph = navigationGraph(host.navController)
        if (intent.getStringExtra(EXTRA_TARGET) == Target.POST.name) graph.setStartDestination(R.id.KizashiPostFragment)
        host.navController.setGraph(graph, intent.extras)
    }

    /** The timeline (with the map), the post form and my page; the timeline leads to the other two. */
    private fun navigationGraph(controller: NavController): NavGraph {
        val provider = controller.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        fun screen(id: Int, name: String) = FragmentNavigator.Destination(fragments).apply {
            this.id = id
            setClassName("jp.co.weltalin.android.weather.ui.kizashi.$name")
        }
        val timeline = screen(R.id.KizashiTimelineFragment, "KizashiTimelineFragment").apply {
            putAction(R.id.action_KizashiTimeline_to_Post, NavAction(R.id.KizashiPostFragment))
            putAction(R.id.action_KizashiTimeline_to_MyPage, NavAction(R.id.KizashiMyPageFragment))
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = R.id.kizashi_navigation
            addDestination(timeline)
            addDestination(screen(R.id.KizashiPostFragment, "KizashiPostFragment"))
            addDestination(screen(R.id.KizashiMyPageFragment, "KizashiMyPageFragment"))
            setStartDestination(R.id.KizashiTimelineFragment)
        }
    }

    override fun finish() {
        super.finish()
        ActivityTransitions.applyExitAnimation(this)
    }

    companion object {
        private const val EXTRA_AREA = "EXTRA_AREA"
        private const val EXTRA_AREA_CODE = "EXTRA_AREA_CODE"
        private const val EXTRA_REFERRER = "EXTRA_REFERRER"
        private const val EXTRA_TARGET = "EXTRA_TARGET"
        private const val EXTRA_CHOICE_ID = "choiceId"
        private const val EXTRA_COMMENT = "comment"
        private const val EXTRA_REQUEST_AREA = "EXTRA_REQUEST_AREA"
        private const val EXTRA_KEY_ULT_REFERER = "EXTRA_KEY_ULT_REFERER"

        fun intent(context: Context, area: Area, referrer: String, target: Target) =
            Intent(context, KizashiActivity::class.java)
                .putExtra(EXTRA_AREA, area)
                .putExtra(EXTRA_AREA_CODE, area.jisCode)
                .putExtra(EXTRA_REFERRER, referrer)
                .putExtra(EXTRA_TARGET, target.name)

        fun start(context: Context, area: Area, referrer: String, target: Target) {
            context.startActivity(intent(context, area, referrer, target))
            ActivityTransitions.applyEnterAnimation(context)
        }

        /** The post form, with the weather [choiceId] already picked. */
        fun startPost(context: Context, area: Area, from: From, choiceId: String) {
            context.startActivity(intent(context, area, from.referrer, Target.POST).putExtras(bundleOf(EXTRA_CHOICE_ID to choiceId)))
            ActivityTransitions.applyEnterAnimation(context)
        }

        /**
         * yjweather://kizashi[?target=post&choice=ID&comment=TEXT&ref=REFERRER] for [area]: the map
         * unless the link asks for the post form.
         */
        fun startFromUri(context: Context, uri: Uri, area: Area) {
            val referrer = uri.getQueryParameter("ref") ?: "scheme"
            val intent = if (uri.getQueryParameter("target") == "post") {
                intent(context, area, referrer, Target.POST).putExtras(
                    bundleOf(
                        EXTRA_CHOICE_ID to uri.getQueryParameter("choice").orEmpty(),
                        EXTRA_COMMENT to uri.getQueryParameter("comment").orEmpty(),
                    )
                )
            } else {
                intent(context, area, referrer, Target.MAP)
            }
            context.startActivity(intent)
            ActivityTransitions.applyEnterAnimation(context)
        }

        fun getBadge(savedStateHandle: SavedStateHandle): Badge =
            Badge(savedStateHandle.get<String>(EXTRA_AREA_CODE).orEmpty())

        fun getReferrer(savedStateHandle: SavedStateHandle): String =
            savedStateHandle.get<String>(EXTRA_REFERRER).orEmpty()
    }
}
