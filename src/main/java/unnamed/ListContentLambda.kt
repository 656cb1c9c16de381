package unnamed

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MenuLinksResponse
import jp.co.weltalin.android.weather.ui.menu.menu.CurrentAreaForecastPresenter
import jp.co.weltalin.android.weather.ui.menu.menu.CurrentAreaForecastPresenterBodyAdapter1
import jp.co.weltalin.android.weather.ui.menu.menu.MenuArea
import jp.co.weltalin.android.weather.ui.menu.menu.RegisteredAreaForecastPresenter
import jp.co.weltalin.android.weather.ui.menu.menu.RegisteredAreaForecastPresenterAdapter1
import jp.co.weltalin.android.weather.ui.menu.menu.ServiceLinkPresenter
import jp.co.weltalin.android.weather.ui.menu.menu.ServiceLinkPresenterAdapter1
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.feature.log.FeatureLogger
import jp.co.weltalin.android.weather.ui.menu.menu.PrivacySettingPresenterAdapter1
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.ui.menu.edit.EditAreaFragment
import jp.co.weltalin.android.weather.ui.settings.LinkAreaFragment
import jp.co.weltalin.android.weather.ui.menu.settings.PushAreaFragment
import jp.co.weltalin.android.weather.ui.menu.settings.PushConfigurationFragment
import jp.co.weltalin.android.weather.ui.menu.settings.QuickToolFragment
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsFragment
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsPushFragment
import jp.co.weltalin.android.weather.ui.menu.settings.WidgetFragment

/**
 * The menu's content: shows the top page of the back stack, which starts as [initial]. A row opens
 * the page it names; back goes to the page below, and leaves the menu from the first one.
 */
class ListContentLambda(private val initial: List<MenuNavKey>, private val kind: Byte) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = { MenuRoot(initial) }

    // A composable lambda is, once compiled, a function of the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

@Composable
private fun MenuRoot(initial: List<MenuNavKey>) {
    val navigator: MenuNavigator = viewModel()
    if (navigator.backStack.isEmpty()) navigator.backStack.addAll(initial)
    val top = navigator.backStack.lastOrNull() ?: return
    BackHandler(enabled = navigator.backStack.size > 1) { navigator.back() }
    val context = LocalContext.current
    LaunchedEffect(navigator) {
        navigator.toastEvent.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            // The menu page's sections, read each time it comes on top
            LaunchedEffect(top) { if (top is MenuNavKey.Menu) navigator.loadSections() }
            val current by navigator.currentArea.collectAsState()
            val registered by navigator.registeredAreas.collectAsState()
            val links by navigator.serviceLinks.collectAsState()
            val loggedIn by navigator.loggedIn.collectAsState()
            Column {
                Text(stringResource(titleOf(top)), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
                val page = pageOf(top)
                if (page != null) FragmentPage(top, page) else LazyColumn {
                    items(top.children) { key ->
                        Text(
                            stringResource(titleOf(key)),
                            modifier = Modifier.fillMaxWidth().clickable { navigator.open(key) }.padding(16.dp),
                        )
                        HorizontalDivider()
                    }
                    if (top is MenuNavKey.Menu) menuSections(navigator, current, registered, links, loggedIn, context as FragmentActivity)
                    // The menu's privacy section: the policy opens in the in-app browser
                    if (top is MenuNavKey.Menu) item {
                        val openPolicy = PrivacySettingPresenterAdapter1(FeatureLogger(), context as android.app.Activity)
                        Text(
                            stringResource(R.string.menu_privacy_policy),
                            modifier = Modifier.fillMaxWidth().clickable { openPolicy() }.padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The menu page's own sections: the current location's forecast, the registered areas' forecasts
 * (each opens on the main screen), the account and the service links (radar, in-app browser or
 * device browser).
 */
private fun LazyListScope.menuSections(
    navigator: MenuNavigator,
    current: MenuArea?,
    registered: List<MenuArea>,
    links: List<MenuLinksResponse.LinkItem>,
    loggedIn: Boolean,
    activity: FragmentActivity,
) {
    val logger = FeatureLogger()
    item { SectionTitle(R.string.menu_title_current_area) }
    item {
        val open = CurrentAreaForecastPresenterBodyAdapter1(CurrentAreaForecastPresenter(logger), activity)
        MenuRow(listOfNotNull(stringResource(R.string.menu_current_area), current?.let { areaText(it) }).joinToString("  ")) { open() }
    }
    if (registered.isNotEmpty()) item { SectionTitle(R.string.menu_title_registered_area) }
    val openArea = RegisteredAreaForecastPresenterAdapter1(RegisteredAreaForecastPresenter(logger), activity)
    itemsIndexed(registered) { index, area -> MenuRow(areaText(area)) { openArea(index, area.area) } }
    // The account: log in, or out when logged in
    item {
        MenuRow(stringResource(if (loggedIn) R.string.menu_logout else R.string.menu_login)) {
            if (loggedIn) navigator.logout() else navigator.login(activity)
        }
    }
    if (links.isNotEmpty()) item { SectionTitle(R.string.menu_title_service_link) }
    val openLink = ServiceLinkPresenterAdapter1(ServiceLinkPresenter(activity, logger), activity)
    // A link with a scheme opens it in the app; the others their page
    itemsIndexed(links) { index, link -> MenuRow(link.title) { openLink(index, link.scheme?.takeIf { it.isNotEmpty() } ?: link.url) } }
}

/** An area's name and, once fetched, its weather and highest/lowest temperatures of today. */
private fun areaText(area: MenuArea): String = listOfNotNull(
    area.area.name,
    area.entry?.let { "${it.weatherLabel} ${it.tempMax.value ?: "-"}℃/${it.tempMin.value ?: "-"}℃" },
).joinToString("  ")

@Composable
private fun SectionTitle(title: Int) {
    Text(stringResource(title), style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(16.dp, 8.dp))
}

@Composable
private fun MenuRow(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    HorizontalDivider()
}

/** The screen of a page that is a fragment of its own; null for a page that lists its children. */
private fun pageOf(key: MenuNavKey): (() -> Fragment)? = when (key) {
    MenuNavKey.EditArea -> ::EditAreaFragment
    MenuNavKey.Settings -> ::SettingsFragment
    MenuNavKey.SettingsPush -> ::SettingsPushFragment
    MenuNavKey.PushArea -> ::PushAreaFragment
    MenuNavKey.PushConfiguration -> ::PushConfigurationFragment
    MenuNavKey.LinkArea -> ::LinkAreaFragment
    MenuNavKey.QuickTool -> ::QuickToolFragment
    MenuNavKey.Widget -> ::WidgetFragment
    else -> null
}

/**
 * Shows the fragment of [key] in the menu's one fragment container; it leaves (and so saves what
 * it keeps on pause) when its page is taken off.
 */
@Composable
private fun FragmentPage(key: MenuNavKey, create: () -> Fragment) {
    val fragmentManager = (LocalContext.current as FragmentActivity).supportFragmentManager
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = R.id.menu_fragment_container } },
        modifier = Modifier.fillMaxSize(),
    )
    DisposableEffect(key) {
        val tag = key.toString()
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction().replace(R.id.menu_fragment_container, create(), tag).commit()
        }
        onDispose {
            val fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null && !fragmentManager.isStateSaved) fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}

private fun titleOf(key: MenuNavKey): Int = when (key) {
    is MenuNavKey.Menu -> R.string.menu_title
    MenuNavKey.Settings -> R.string.menu_title_settings
    MenuNavKey.EditArea -> R.string.menu_title_edit_area
    MenuNavKey.ThemeSettings -> R.string.menu_title_theme
    MenuNavKey.VideoAutoPlaySettings -> R.string.menu_title_video_auto_play
    MenuNavKey.SettingsPush -> R.string.menu_title_push
    MenuNavKey.Widget -> R.string.menu_title_widget
    MenuNavKey.OldWidget -> R.string.menu_title_old_widget
    MenuNavKey.QuickTool -> R.string.menu_title_quick_tool
    MenuNavKey.LinkArea -> R.string.menu_title_link_area
    MenuNavKey.PushArea -> R.string.menu_title_push_area
    MenuNavKey.PushConfiguration -> R.string.menu_title_push_configuration
}
