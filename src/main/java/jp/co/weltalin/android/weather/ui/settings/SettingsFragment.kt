/*
 * Shows the settings screen as a RecyclerView of menu rows, each an icon, a title and a
 * description given as resource ids. buildMenuItems picks the rows from the login state,
 * pin-shortcut support and the stored theme and video autoplay choices, and the list is rebuilt
 * each time LoginEvents emits. A tapped row is matched by its title resource and then navigates,
 * pins a shortcut or opens a SingleChoiceDialog. Each dialog answers through a child fragment
 * result listener under the same request key it was shown with, and the returned index is read
 * back against the companion lists.
 */
package jp.co.weltalin.android.weather.ui.settings

import analytics.ScreenTracker
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.AppState
import config.Theme
import config.VideoAutoPlaySetting
import decoration.SettingsItemDecoration
import dialog.SingleChoiceDialog
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentSettingsBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemSettingsMenuBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import jp.co.weltalin.android.weather.util.extension.observeLiveData
import jp.co.weltalin.android.weather.util.extension.toLiveData
import kizashi.KizashiViewModel
import kizashi.LoginStateHandler
import login.LoginEvents
import navigation.isCurrentDestination
import repository.FeatureChecker
import repository.FeatureCheckerImpl
import shortcut.ShortcutHelper
import viewmodel.SettingsViewModel

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private var binding: FragmentSettingsBinding by autoCleared()

    private var adapter: SettingsMenuAdapter by autoCleared()

    private val settingsViewModel: SettingsViewModel by viewModels()
    /**
     * Built on first use from AppState.instance and then reused for both reading and writing the
     * theme and the video autoplay setting.
     */
    private val preferences: FeatureChecker by lazy { FeatureCheckerImpl(AppState.instance) }
    private val loginViewModel: KizashiViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        binding = FragmentSettingsBinding.bind(view)

        binding.recyclerView.addItemDecoration(
            SettingsItemDecoration(
                activity,
                R.drawable.divider,
            ),
        )
        val navController = findNavController()
        // The click callback identifies a row only by its title string resource, so two rows must
        // never share a title, or the first matching branch would handle both.
        adapter = SettingsMenuAdapter(activity) { menu ->
            if (navController.isCurrentDestination(R.id.settingsFragment).not()) {
                when (menu.title) {
                    R.string.settings_account_setting -> {
                        settingsViewModel.tracker.track(SettingsViewModel.LINK_ACCOUNT)
                        navController.navigate(R.id.action_settings_to_account_setting, null, null)
                    }
                    R.string.settings_my_area_title -> {
                        settingsViewModel.tracker.track(SettingsViewModel.LINK_MY_AREA)
                        navController.navigate(R.id.action_settings_to_my_area_setting, null, null)
                    }
                    R.string.settings_notification -> {
                        settingsViewModel.tracker.track(SettingsViewModel.LINK_NOTIFICATION)
                        navController.navigate(R.id.action_settings_to_notification_setting, null, null)
                    }
                    R.string.settings_router_title -> {
                        settingsViewModel.tracker.track(SettingsViewModel.LINK_ROUTER)
                        navController.navigate(R.id.action_settings_to_router_setting, null, null)
                    }
                    R.string.settings_shortcut -> {
                        settingsViewModel.tracker.track(SettingsViewModel.LINK_SHORTCUT)
                        ShortcutHelper.requestPinShortcut(requireContext())
                    }
                    R.string.settings_menu_theme_title -> {
                        settingsViewModel.tracker.track(SettingsViewModel.LINK_THEME)
                        showThemeDialog()
                    }
                    R.string.settings_menu_video_title -> {
                        // The row's current setting is looked up by position in
                        // videoAutoPlayItems; indexOfFirst gives -1 when the stored value has no
                        // entry, and the dialog then opens with no preselected item.
                        val current = preferences.videoAutoPlay()
                        SingleChoiceDialog.show(
                            fragment = this,
                            requestKey = "REQUEST_VIDEO",
                            title = getString(R.string.settings_menu_video_title),
                            labels = videoAutoPlayItems.map { getString(it.description) }.toTypedArray(),
                            checkedItem = videoAutoPlayItems.indexOfFirst { it.setting == current },
                        )
                    }
                    else -> Unit
                }
            }
        }

        // Each login event rebuilds the whole menu, so the account row appears or disappears
        // without recreating the view.
        LoginEvents.events().observe(viewLifecycleOwner) {
            adapter.submitList(buildMenuItems(isLoggedIn = it))
        }
        binding.recyclerView.adapter = adapter

        // The request key must equal the one passed to SingleChoiceDialog.show in showThemeDialog.
        // The listener is tied to viewLifecycleOwner, so results arrive only while the view
        // exists.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_THEME",
            viewLifecycleOwner,
        ) { _, bundle ->
            val index = bundle.getInt(SingleChoiceDialog.KEY_INDEX)
            // The returned index is a position in themeItems, the same list the dialog labels came
            // from. For example, index 1 maps to Theme.DARK; an index outside 0..2 throws.
            preferences.setTheme(themeItems[index].theme)
        }
        childFragmentManager.setFragmentResultListener(
            "REQUEST_VIDEO",
            viewLifecycleOwner,
        ) { _, bundle ->
            val index = bundle.getInt(SingleChoiceDialog.KEY_INDEX)
            preferences.setVideoAutoPlay(videoAutoPlayItems[index].setting)
            // Only the video row's description is replaced through copy, and the new list is
            // submitted so the adapter's diff can redraw that row.
            adapter.submitList(
                adapter.currentList.map {
                    if (it.title == R.string.settings_menu_video_title) it.copy(description = videoAutoPlayItems[index].description) else it
                },
            )
        }

        // Logs the screen view and the menu links shown on it.
        val viewModel = settingsViewModel
        ScreenTracker.trackScreen("setting")
        viewModel.tracker.trackView(
            viewModel.pageParams.build(),
            SettingsViewModel.LINK_MY_AREA,
            SettingsViewModel.LINK_ROUTER,
            SettingsViewModel.LINK_NOTIFICATION,
            SettingsViewModel.LINK_ACCOUNT,
            SettingsViewModel.LINK_SHORTCUT,
            SettingsViewModel.LINK_THEME,
        )
        // Login state from the activity-scoped view model is turned into LiveData and handed to a
        // LoginStateHandler for this fragment, scoped to the view lifecycle.
        loginViewModel.loggedIn.toLiveData().observeLiveData(viewLifecycleOwner, LoginStateHandler(this))
    }

    /**
     * Rows keep a fixed order: my area, router, notification, then account and shortcut when their
     * conditions hold, then theme and video. Logged in with shortcut support gives seven rows;
     * logged out without it gives five.
     */
    private fun buildMenuItems(isLoggedIn: Boolean): ArrayList<SettingsMenu> {
        val items = ArrayList<SettingsMenu>()
        items.add(SettingsMenu(R.drawable.setting_others___icon, R.string.settings_my_area_title, R.string.settings_my_area_description))
        items.add(SettingsMenu(R.drawable.setting_other___icon, R.string.settings_router_title, R.string.settings_router_description))
        items.add(SettingsMenu(R.drawable.setting_other___icon_notification, R.string.settings_notification, R.string.settings_notification_description))
        // The account row needs both a logged-in user and at least one entry in
        // AppState.instance.items.
        if (isLoggedIn && AppState.instance.items.isNotEmpty()) {
            items.add(SettingsMenu(R.drawable.setting_account___icon, R.string.settings_account_setting, R.string.settings_account_setting_description))
        }
        if (hasPinShortcutSupport()) {
            items.add(SettingsMenu(R.drawable.ic_shortcut, R.string.settings_shortcut, R.string.settings_shortcut_description))
        }
        val theme = preferences.theme()
        // first throws NoSuchElementException when the stored theme has no entry in themeItems, so
        // every Theme value that can be stored needs a row there.
        themeItems.first { it.theme == theme }.also {
            items.add(SettingsMenu(R.drawable.ic_theme, R.string.settings_menu_theme_title, it.description))
        }
        val videoAutoPlay = preferences.videoAutoPlay()
        // Same rule as for the theme: the stored autoplay value must have an entry in
        // videoAutoPlayItems or first throws.
        videoAutoPlayItems.first { it.setting == videoAutoPlay }.also {
            items.add(SettingsMenu(R.drawable.ic_auto_play, R.string.settings_menu_video_title, it.description))
        }
        return items
    }

    /**
     * Returns false when the fragment has no context, when no ShortcutManager service is
     * available, or when the launcher does not support pinned shortcuts.
     */
    private fun hasPinShortcutSupport(): Boolean {
        context?.let {
            ContextCompat.getSystemService(it, ShortcutManager::class.java)?.let { shortcutManager ->
                if (shortcutManager.isRequestPinShortcutSupported) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Keeps no selection state of its own; rows come only from submitList, and
     * SettingsMenuDiffCallback decides which rows change between lists.
     */
    class SettingsMenuAdapter(
        activity: FragmentActivity,
        private val onItemClick: (SettingsMenu) -> Unit,
    ) : ListAdapter<SettingsMenu, SettingsMenuViewHolder>(SettingsMenuDiffCallback()) {

        /**
         * One inflater, created from the activity, serves every row the adapter creates.
         */
        private val inflater = LayoutInflater.from(activity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsMenuViewHolder {
            val binding = ItemSettingsMenuBinding.bind(inflater.inflate(R.layout.item_settings_menu, parent, false))
            return SettingsMenuViewHolder(binding)
        }

        /**
         * Each bind sets a new click listener that captures the item at that position, so a
         * recycled holder always reports its current row.
         */
        override fun onBindViewHolder(holder: SettingsMenuViewHolder, position: Int) {
            val item = getItem(position)
            with(holder.binding) {
                icon.setImageResource(item.icon)
                title.setText(item.title)
                description.setText(item.description)
                root.setOnClickListener { onItemClick(item) }
            }
        }
    }

    class SettingsMenuViewHolder(
        val binding: ItemSettingsMenuBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Equality and copy depend on all three resource ids, which is what lets the video listener
     * swap one description in a copied row.
     */
    data class SettingsMenu(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
    )

    /**
     * The dialog is shown with the key "REQUEST_THEME", and the matching listener in onViewCreated
     * receives the choice; the labels come from themeItems in list order.
     */
    private fun showThemeDialog() {
        val current = preferences.theme()
        SingleChoiceDialog.show(
            fragment = this,
            requestKey = "REQUEST_THEME",
            title = getString(R.string.settings_menu_theme_title),
            labels = themeItems.map { getString(it.description) }.toTypedArray(),
            checkedItem = themeItems.indexOfFirst { it.theme == current },
        )
    }

    data class VideoAutoPlaySettingItem(
        val setting: VideoAutoPlaySetting,
        @StringRes val description: Int,
    )

    data class ThemeItem(
        val theme: Theme,
        @StringRes val description: Int,
    )

    companion object {
        /**
         * Position in this list is the index the theme dialog returns, so entries and labels must
         * stay in matching order.
         */
        private val themeItems = listOf(
            ThemeItem(Theme.SYSTEM, R.string.theme_system),
            ThemeItem(Theme.DARK, R.string.theme_dark),
            ThemeItem(Theme.LIGHT, R.string.theme_light),
        )
        /**
         * Position in this list is the index the video dialog returns; reordering it changes both
         * the labels and the saved value together.
         */
        private val videoAutoPlayItems = listOf(
            VideoAutoPlaySettingItem(VideoAutoPlaySetting.ALWAYS, R.string.settings_video_auto_play_always),
            VideoAutoPlaySettingItem(VideoAutoPlaySetting.WIFI, R.string.settings_video_auto_play_wifi),
            VideoAutoPlaySettingItem(VideoAutoPlaySetting.NEVER, R.string.settings_video_auto_play_never),
        )
    }
}
