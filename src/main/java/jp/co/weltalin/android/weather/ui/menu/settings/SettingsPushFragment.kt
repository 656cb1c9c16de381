/*
 * Shows the push notification settings screen as a three-row list. makeMenuList builds the rows,
 * filling the area row with the name that MyAreaRepository finds for the area id stored in
 * UserSettings. onViewCreated sets up the binding, divider, listener and a ListAdapter, then
 * submits the rows and attaches the adapter inside a coroutine tied to the view lifecycle.
 * onResume builds and submits the rows again, so a changed area shows on return, and the adapter
 * passes each tapped row to the listener.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import repository.MyAreaRepository
import dagger.hilt.android.AndroidEntryPoint
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import decoration.WidgetDividerDecoration
import javax.inject.Inject
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentSettingsPushBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemSettingsPushMenuBinding
import kotlinx.coroutines.launch
import jp.co.weltalin.android.weather.util.extension.autoCleared

// PUSH通知設定画面
@AndroidEntryPoint
class SettingsPushFragment : Hilt_SettingsPushFragment(R.layout.fragment_settings_push) {
    private var binding: FragmentSettingsPushBinding by autoCleared()
    private val logViewModel: LogViewModel by viewModels()
    /**
     * Scoped to the activity, so this fragment and the activity share one MenuNavigator instance.
     */
    private val menuViewModel by activityViewModels<MenuNavigator>()

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    /**
     * Lazy, so UserSettings.instance is first read when makeMenuList builds the area row.
     */
    private val domainService by lazy { UserSettings.instance }

    // アダプターの宣言
    private var adapter: SettingsMenuAdapter by autoCleared()

    // メニューリストの作成
    private suspend fun makeMenuList() = with(requireContext()) {
        // The rows are listed in display order (switch, area, condition), and only the first one
        // shows an arrow.
        listOf(
            // Push通知のスイッチを生成
            SettingsMenu(
                icon = R.drawable.ic_setting_push,
                title = R.string.settings_push_menu_switch_title,
                description = getString(R.string.settings_push_menu_switch_description),
                shouldShowArrow = true
            ),
            // 地域設定のスイッチを生成
            SettingsMenu(
                icon = R.drawable.ic_setting_push_area,
                title = R.string.settings_push_menu_area_title,
                description = domainService.getSelectedAreaId().let {
                    // If the repository has no area for the selected id, the row gets an empty
                    // description rather than failing.
                    myAreaRepository.get(it)?.name ?: ""
                },
                shouldShowArrow = false
            ),
            // 詳細設定のスイッチを生成
            SettingsMenu(
                icon = R.drawable.ic_setting_push_detail,
                title = R.string.settings_push_menu_condition_title,
                description = getString(R.string.settings_push_menu_condition_description),
                shouldShowArrow = false
            )
        )
    }

    /**
     * The adapter must be assigned here, because onResume reads it and always runs after this
     * method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        binding = FragmentSettingsPushBinding.bind(view)
        // 区切り線の付与
        binding.menu.addItemDecoration(
            WidgetDividerDecoration(
                activity,
                R.drawable.divider_settings_menu
            )
        )

        // リスナーの作成
        val listener = SettingsMenuListener(
            menuViewModel,
            activity,
            this
        )
        // アダプターにデータを付与
        adapter = SettingsMenuAdapter(activity, listener)
        // makeMenuList suspends, so it runs in the view lifecycle scope, and the coroutine is
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitList(makeMenuList())
            // The adapter is attached only after the first list is submitted, so the RecyclerView
            // stays empty until the rows are built.
            binding.menu.adapter = adapter
        }
        // 実験の登録と画面表示ログの送信
        logViewModel.subscribeExperiment("setting-notice")
        logViewModel.sendViewLog()
    }

    override fun onResume() {
        super.onResume()
        // メニューリストを再作成して反映する
        viewLifecycleOwner.lifecycleScope.launch {
            // Resubmitting a freshly built list lets the ListAdapter diff it with
            // SettingsMenuDiffCallback, so only rows whose data changed, such as a renamed area,
            // are rebound.
            adapter.submitList(makeMenuList())
        }
    }

    // テーブルのデータ
    data class SettingsMenu(
        val icon: Int,
        val title: Int,
        val description: String,
        val shouldShowArrow: Boolean
    )

    // テーブルのViewHolder
    private class SettingsMenuViewHolder(
        val binding: ItemSettingsPushMenuBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // テーブルのAdapter
    private class SettingsMenuAdapter(
        activity: FragmentActivity,
        private val listener: SettingsMenuListener
    ) : ListAdapter<SettingsMenu, SettingsMenuViewHolder>(SettingsMenuDiffCallback()) {
        private val inflater = LayoutInflater.from(activity)

        /**
         * The row is inflated with attachToRoot false because the RecyclerView attaches the view
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsMenuViewHolder =
            SettingsMenuViewHolder(
                ItemSettingsPushMenuBinding.bind(
                    inflater.inflate(
                        R.layout.item_settings_push_menu,
                        parent,
                        false
                    )
                )
            )

        override fun onBindViewHolder(holder: SettingsMenuViewHolder, position: Int) {
            val item = getItem(position)
            // The click handler is set again on every bind and captures the item bound now, so a
            // reused holder reports its current row.
            holder.binding.let { menu ->
                // アイコンの割当
                menu.icon.setImageResource(item.icon)
                // タイトルの割当
                menu.title.setText(item.title)
                // 詳細の割当
                menu.description.setText(item.description)
                // 矢印の有り無しを判定
                menu.arrow.visibility = if (item.shouldShowArrow) View.VISIBLE else View.GONE
                // OnClickを設定
                menu.root.setOnClickListener { listener(item) }
            }
        }
    }
}
