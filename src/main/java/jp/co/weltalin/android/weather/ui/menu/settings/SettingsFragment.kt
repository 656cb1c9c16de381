/*
 * Builds and shows the settings screen: a RecyclerView list of menu rows whose contents depend on
 * login state, registered areas, pin-shortcut support and the stored theme and video autoplay
 * settings. onViewCreated wires the view binding, the adapter and a collector on the login flow.
 * Each login value rebuilds the row list in a coroutine and hands it to the ListAdapter, which
 * diffs it against the previous list. Theme and video choices go through ChoiceDialog with a
 * request key, and results come back through listeners registered on childFragmentManager under
 * the same keys. A refresh event from the activity-scoped menu view model rebinds the existing
 * rows without rebuilding them.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import account.AccountRepository
import repository.MyAreaRepository
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindinginit.ViewBindingInitializer
import decoration.WidgetDividerDecoration
import dialog.ChoiceDialog
import experimentlog.ExperimentLogger
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import jp.co.weltalin.android.weather.domain.entity.ThemeSetting
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.feature.log.SettingsLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentSettingsBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemSettingsMenuBinding
import jp.co.weltalin.android.weather.ui.kizashi.MenuItemClickListener
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import kotlinx.coroutines.launch
import listener.ThemeResultListener
import settingsinit.SettingsServiceInitializer
import unnamed.AppContextHolder
import viewutil.FlowObserver
import viewutil.LiveDataExtensions
import viewutil.VideoRequestCallback
import viewutil.viewBinding

class SettingsFragment : SettingsBaseFragment(R.layout.fragment_settings) {

    private var binding: FragmentSettingsBinding by viewBinding(ViewBindingInitializer.post)
    private var adapter: SettingsMenuAdapter by viewBinding(ViewBindingInitializer.post)
    val logViewModel: SettingsLogViewModel by viewModels()
    /**
     * Created on first access by the initializer passed to lazy, then reused for every later read.
     */
    val settingsService: UserSettings by lazy(SettingsServiceInitializer.post)

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance;
     * here it serves both as the click navigator and as the source of refresh events.
     */
    private val menuViewModel by activityViewModels<MenuNavigator>()

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    /**
     * Rows are appended in display order, so the insertion order below is the on-screen order, and
     * skipped conditional rows leave the rest in place. For example, a logged-out user on a device
     * without pin-shortcut support gets six rows: push, widget, old widget, quick tool, theme,
     * video.
     */
    private suspend fun makeMenuList(isLoggedIn: Boolean): List<SettingsMenu> = mutableListOf<SettingsMenu>().apply {
        add(
            SettingsMenu(
                icon = R.drawable.ic_setting_push,
                title = R.string.settings_menu_push_title,
                description = R.string.settings_menu_push_description,
            )
        )
        add(
            SettingsMenu(
                icon = R.drawable.ic_setting_widget,
                title = R.string.settings_menu_widget_title,
                description = R.string.settings_menu_widget_description,
            )
        )
        // Built with icon 0 instead of a drawable reference, and that value is passed unchanged to
        // setImageResource when the row is bound.
        add(
            SettingsMenu(
                icon = 0,
                title = R.string.settings_menu_old_widget_title,
                description = R.string.settings_menu_old_widget_description,
            )
        )
        add(
            SettingsMenu(
                icon = R.drawable.ic_setting_quick_tool,
                title = R.string.settings_menu_quick_tool_title,
                description = R.string.settings_menu_quick_tool_description,
            )
        )
        // The area link entry is only offered to logged-in users who have registered areas
        if (isLoggedIn) {
            // Requires at least one registered area, so with zero areas the link row is left out
            // even for a logged-in user.
            if (myAreaRepository.size() > 0) {
                add(
                    SettingsMenu(
                        icon = R.drawable.ic_setting_link,
                        title = R.string.settings_menu_link_area_title,
                        description = R.string.settings_menu_link_area_description,
                    )
                )
            }
        }
        // context is null once the fragment is detached, and getSystemService can return null. In
        // either case the shortcut row is omitted, as it is when the launcher does not support
        // pinned shortcuts.
        context?.getSystemService<ShortcutManager>()?.let {
            if (it.isRequestPinShortcutSupported) {
                add(
                    SettingsMenu(
                        icon = R.drawable.ic_setting_shortcut,
                        title = R.string.settings_menu_shortcut_title,
                        description = R.string.settings_menu_shortcut_description,
                    )
                )
            }
        }
        // The theme row's subtitle is the stored theme's label, so a stored DARK shows
        // settings_menu_theme_description_dark. first throws if the stored value has no entry, so
        // themeItems must cover every value getThemeSetting returns.
        val themeSetting = settingsService.getThemeSetting()
        val themeItem =
            themeItems.first { item -> item.theme == themeSetting }
        add(
            SettingsMenu(
                icon = R.drawable.ic_setting_theme,
                title = R.string.settings_menu_theme_title,
                description = themeItem.description,
            )
        )
        // Same lookup as the theme row, against videoItems. first throws unless every value
        // getAutoPlaySetting can return has an entry there.
        val videoSetting = settingsService.getAutoPlaySetting()
        val videoItem =
            videoItems.first { item -> item.setting == videoSetting }
        add(
            SettingsMenu(
                icon = R.drawable.ic_setting_video,
                title = R.string.settings_menu_video_title,
                description = videoItem.description,
            )
        )
    }

    /**
     * Labels are built in themeItems order, so the checked index lines up with the label array. A
     * stored theme missing from the list gives index -1, which the dialog receives unchanged. The
     * pick comes back under REQUEST_THEME to the listener set in onViewCreated.
     */
    fun showThemeDialog() {
        val next = settingsService.getThemeSetting()
        val items: Array<String> = themeItems.map { getString(it.description) }.toTypedArray()
        ChoiceDialog.show(
            fragment = this,
            requestKey = REQUEST_THEME,
            title = getString(R.string.settings_menu_theme_title),
            items = items,
            checkedItem = themeItems.indexOfFirst { item -> item.theme == next }
        )
    }

    /**
     * Uses the same index mapping as showThemeDialog, but with videoItems; for example, a stored
     * WIFI preselects index 1.
     */
    fun showVideoDialog() {
        val current = settingsService.getAutoPlaySetting()
        ChoiceDialog.show(
            fragment = this,
            requestKey = REQUEST_VIDEO,
            title = getString(R.string.settings_menu_video_title),
            items = videoItems.map { getString(it.description) }.toTypedArray(),
            checkedItem = videoItems.indexOfFirst { item -> item.setting == current }
        )
    }

    /**
     * Runs in the fragment's lifecycleScope because makeMenuList suspends. Each call starts a new
     * coroutine, and ListAdapter keeps the most recently submitted list.
     */
    internal fun submitMenuList(isLoggedIn: Boolean) {
        lifecycleScope.launch {
            adapter.submitList(makeMenuList(isLoggedIn))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // binding must be assigned before binding.menu is accessed below.
        binding = FragmentSettingsBinding.bind(view)
        binding.menu.addItemDecoration(
            WidgetDividerDecoration(
                activity,
                R.drawable.divider_settings_menu
            )
        )
        val navController = menuViewModel
        // The adapter is assigned before the login collector starts, because submitMenuList reads
        // adapter when it runs.
        adapter = SettingsMenuAdapter(
            activity, MenuItemClickListener(
                fragment = this@SettingsFragment,
                navController = navController
            )
        )
        // Collected against viewLifecycleOwner, so each login value emitted while the view exists
        // rebuilds the rows; for example, logging in can add the area link row.
        FlowObserver.observe(accountRepository.loggedIn, viewLifecycleOwner) {
            submitMenuList(it)
        }
        binding.menu.adapter = adapter

        // Registered with viewLifecycleOwner, so the listener is removed when the view is
        // destroyed. The key must match the one passed to ChoiceDialog in showThemeDialog.
        childFragmentManager.setFragmentResultListener(
            REQUEST_THEME,
            viewLifecycleOwner,
            ThemeResultListener(this)
        )
        childFragmentManager.setFragmentResultListener(
            REQUEST_VIDEO,
            viewLifecycleOwner,
            VideoRequestCallback(this)
        )

        ExperimentLogger.logDefaultBucket("setting", AppContextHolder.mtestId)

        // The login flag is written into logParameters before log is called, so the logged params
        // carry the current login state along with the listed events.
        val isLogin = logViewModel.userSettings.isLogin()
        val logParameters = logViewModel.logParameters
        logParameters.setLogin(isLogin)
        logViewModel.logger.log(
            logParameters.params,
            SettingsLogViewModel.pushEvent,
            SettingsLogViewModel.widgetEvent,
            SettingsLogViewModel.oldWidgetEvent,
            SettingsLogViewModel.noticeBarEvent,
            SettingsLogViewModel.yjlocEvent,
            SettingsLogViewModel.themeEvent,
            SettingsLogViewModel.videoEvent,
        )

        // Null events are dropped and repeats of the same value are ignored. A new value calls
        // notifyDataSetChanged, which rebinds the current rows from the existing list without
        // calling makeMenuList.
        LiveDataExtensions.observe(
            LiveDataExtensions.filterNotNull(menuViewModel.refreshEvent).distinctUntilChanged(),
            viewLifecycleOwner
        ) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * icon, title and description are resource ids. Because this is a data class, two rows with
     * equal ids compare equal.
     */
    data class SettingsMenu(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
    )

    data class VideoAutoPlaySettingItem (
        val setting: AutoPlaySetting,
        @StringRes val description: Int,
    )

    data class ThemeItem(
        val theme: ThemeSetting,
        @StringRes val description: Int,
    )

    class MenuViewHolder(val binding: ItemSettingsMenuBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are diffed by SettingsMenuDiffCallback when a new list is submitted. A click on a row
     * passes that row's SettingsMenu to the listener.
     */
    class SettingsMenuAdapter(
        activity: FragmentActivity,
        private val onItemClick: MenuItemClickListener
    ) : ListAdapter<SettingsMenu, MenuViewHolder>(SettingsMenuDiffCallback()) {

        /**
         * Created once from the activity and reused for every row inflation.
         */
        private val inflater = LayoutInflater.from(activity)
        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val menu = getItem(position)
            with(holder.binding) {
                icon.setImageResource(menu.icon)
                title.setText(menu.title)
                description.setText(menu.description)
                // The listener is reset on every bind, so a recycled holder reports the row it now
                // shows rather than an earlier one.
                root.setOnClickListener {
                    onItemClick.onMenuItemClick(menu)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            return MenuViewHolder(
                ItemSettingsMenuBinding.bind(
                    inflater.inflate(R.layout.item_settings_menu, parent, false)
                )
            )
        }
    }

    companion object {
        private const val REQUEST_THEME = "REQUEST_THEME"
        private const val REQUEST_VIDEO = "REQUEST_VIDEO"

        /**
         * List order sets both the dialog option order and the checked index: SYSTEM is 0, DARK is
         * 1, LIGHT is 2.
         */
        internal val themeItems = listOf(
            ThemeItem(ThemeSetting.SYSTEM, R.string.settings_menu_theme_description_system),
            ThemeItem(ThemeSetting.DARK, R.string.settings_menu_theme_description_dark),
            ThemeItem(ThemeSetting.LIGHT, R.string.settings_menu_theme_description_light),
        )
        /**
         * Plays the same role for the video dialog: ALWAYS is 0, WIFI is 1, NEVER is 2.
         */
        internal val videoItems = listOf(
            VideoAutoPlaySettingItem(
                AutoPlaySetting.ALWAYS,
                R.string.settings_menu_video_description_always
            ),
            VideoAutoPlaySettingItem(
                AutoPlaySetting.WIFI,
                R.string.settings_menu_video_description_wifi
            ),
            VideoAutoPlaySettingItem(
                AutoPlaySetting.NEVER,
                R.string.settings_menu_video_description_never
            ),
        )
    }
}
