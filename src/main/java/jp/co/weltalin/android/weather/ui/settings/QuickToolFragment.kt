/*
 * Runs a settings screen where the user picks which registered areas, plus a "current" location
 * entry, are shown in the quick tool. onViewCreated builds a QuickToolArea list from
 * SettingsRepository and AreaRepository, always with the current-location entry first, and hands
 * it to QuickToolAdapter, which wraps the list in a header and a footer row. Tapping an area row
 * calls back into the fragment, which saves the choice and calls updateQuickTool; the row only
 * flips its checkbox when the callback returns true. Turning on current location without GPS
 * permission starts a permission request, whose result with code 100 comes back through
 * onRequestPermissionsResult and turns on list entry 0. The screen also offers a system
 * notification settings dialog when app notifications or the "301status" channel are off.
 */
package jp.co.weltalin.android.weather.ui.settings

import adapter.ConsumerFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import container.AppContainer as WeatherApplication
import decoration.ItemDecorationFactory
import dialog.SystemNotificationSettingDialog
import extension.isChannelEnabled
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentQuickToolBinding
import jp.co.weltalin.android.weather.type1.databinding.QuickToolAreaBinding
import jp.co.weltalin.android.weather.type1.databinding.QuickToolFooterBinding
import jp.co.weltalin.android.weather.type1.databinding.QuickToolHeaderBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import listener.SystemNotificationListener
import location.hasGpsPermission
import location.useCustomRequestPermissionDialog
import observer.ConsumerWrapper
import permission.PermissionHelper
import quicktool.ClientFactory
import quicktool.ObserverFactory
import quicktool.QuickToolHelper
import quicktool.ResponseFactory
import reactive.RequestBuilder
import repository.AreaRepository
import repository.AreaRepositoryImpl
import repository.SettingsRepository
import repository.SettingsRepositoryImpl
import scheduler.WorkSchedulers
import support.FragmentResultListenerFactory
import support.TrackerFactory
import tracker.NoticeTracker
import viewmodel.QuickToolViewModel

class QuickToolFragment : Fragment(R.layout.fragment_quick_tool) {

    /**
     * UI：表示する検索地点のデータ
     *
     * @property id 地点ID
     * @property name 地点名称
     * @property enabled チェック状態
     */
    data class QuickToolArea(
        val id: String,
        val name: String,
        var enabled: Boolean
    )

    /**
     * QuickTool地域リストのヘッダ部分のView Holder
     */
    class HeaderViewHolder(binding: QuickToolHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * The three view type values (area 0, header 1, footer 2) must stay distinct, because
             * onCreateViewHolder picks the binding by matching on them.
             */
            const val VIEW_TYPE_HEADER = 1
        }
    }

    /**
     * QuickTool地域リストのフッタ部分のView Holder
     */
    class FooterViewHolder(binding: QuickToolFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE_FOOTER = 2
        }
    }

    /**
     * QuickTool地域リストのViewHolder(地域単位)
     *
     * @property binding
     */
    class AreaViewHolder(val binding: QuickToolAreaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE_AREA = 0
        }
    }

    /**
     * QuickTool地域リストのAdapter
     *
     * @property areas 地域リスト
     * @param activity アクティビティ
     * @property onSelectArea リスナー：クイックツール地域リストの項目選択時
     */
    class QuickToolAdapter(
        activity: FragmentActivity,
        val areas: List<QuickToolArea>,
        private val onSelectArea: (position: Int, id: String, enabled: Boolean) -> Boolean
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Created once from the activity and reused for every holder this adapter inflates.
         */
        private val inflater = LayoutInflater.from(activity)

        /**
         * For example, 3 areas give 5 rows: position 0 is the header, 1 to 3 are areas and 4 is
         * the footer.
         */
        override fun getItemCount(): Int {
            // ヘッダ(1)＋地域(areas)＋フッタ(1)の数
            return areas.size + 2
        }

        /**
         * Positions map by range, so position 0 is the header, 1 to areas.size are areas and
         * anything beyond is the footer. With 3 areas, position 3 is an area and position 4 is the
         * footer.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                // ヘッダ(先頭)
                HeaderViewHolder.VIEW_TYPE_HEADER
            } else if (position <= areas.size) {
                // 地域リスト
                AreaViewHolder.VIEW_TYPE_AREA
            } else {
                // フッタ(末尾)
                FooterViewHolder.VIEW_TYPE_FOOTER
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            // Any view type that is not header or area falls through to a footer holder.
            return when (viewType) {
                HeaderViewHolder.VIEW_TYPE_HEADER ->
                    HeaderViewHolder(
                        QuickToolHeaderBinding.inflate(
                            inflater, parent, false
                        )
                    )

                AreaViewHolder.VIEW_TYPE_AREA ->
                    AreaViewHolder(
                        QuickToolAreaBinding.inflate(
                            inflater, parent, false
                        )
                    )

                else ->
                    FooterViewHolder(
                        QuickToolFooterBinding.inflate(
                            inflater, parent, false
                        )
                    )
            }
        }

        /**
         * Only area rows hold data; position - 1 strips the header offset, so position 1 reads
         * areas[0].
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                // 地域リスト表示
                is AreaViewHolder -> {
                    // データを抽出
                    val data = areas[position - 1]
                    // Viewに埋め込み
                    holder.binding.title.text = data.name
                    holder.binding.checkbox.isChecked = data.enabled
                    // The listener captures this bind's position and data object;
                    // notifyItemChanged rebinds the row and replaces it.
                    holder.binding.root.setOnClickListener {
                        // リスナーを呼び出し
                        val enabled = data.enabled.not()
                        // Hands the callback a 0-based list index and the requested new state; the
                        // callback decides whether the change is accepted.
                        val result = onSelectArea.invoke(position - 1, data.id, enabled)
                        // The data object and checkbox change only when the callback returns true,
                        // so a refused toggle leaves the row as it was.
                        if (result) {
                            // リストを更新
                            data.enabled = enabled
                            // Rebinds just this row so the checkbox reads the updated enabled
                            // value.
                            notifyItemChanged(position)
                        }
                    }
                }

                else -> {
                    // ヘッダ、フッタでは何もしない
                }
            }
        }
    }

    // リポジトリ
    private val settingsRepository: SettingsRepository by lazy { SettingsRepositoryImpl(WeatherApplication.instance) }
    /**
     * Both repositories are built on first use from the application instance and then shared by
     * the adapter callback and the permission result.
     */
    private val areaRepository: AreaRepository by lazy { AreaRepositoryImpl(WeatherApplication.instance) }

    //region ViewModel
    private val viewModel: QuickToolViewModel by viewModels()
    //endregion

    // View Binding
    private var binding: FragmentQuickToolBinding by autoCleared()

    // 地域リスト用のAdapter
    private var adapter: QuickToolAdapter by autoCleared()

    /**
     * Code 100 is the same request code that the adapter callback passes to
     * requestLocationPermission; other codes go to the default handling.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // 位置情報パーミッションのリクエスト
            100 -> {
                PermissionHelper.onRequestPermissionsResult(
                    requireActivity(),
                    this,
                    requestCode,
                    permissions,
                    grantResults,
                    true
                ) { isGranted ->
                    if (isGranted) {
                        // 「現在地」を有効にしてアダプターを更新
                        settingsRepository.setQuickToolCurrentAreaEnabled(true)
                        // Index 0 is always the current-location entry, because onViewCreated adds
                        // it before the registered areas. Its adapter position is 1 because the
                        // header sits at 0.
                        adapter.areas[0].enabled = true
                        adapter.notifyItemChanged(1)
                        // クイックツール更新
                        updateQuickTool()
                    }
                }
            }

            else -> {
                // 以外の場合
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Sets up the list, builds and attaches the adapter, sends the view log, then checks
     * notification settings. The adapter must exist before any permission result arrives, since
     * onRequestPermissionsResult reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()

        // ViewBinding
        binding = FragmentQuickToolBinding.bind(view)
        // アニメーションなし
        binding.recyclerView.itemAnimator = null
        // 区切り線を追加
        binding.recyclerView.addItemDecoration(
            ItemDecorationFactory(
                activity,
                R.drawable.divider_setting,
                1,
                2
            )
        )

        // Adapterを作成し、アダプター項目に地域リストを元に作成したデータを挿入
        val areaList = mutableListOf<QuickToolArea>().also { areas ->
            // 「現在地」のデータ
            areas.add(
                QuickToolArea(
                    id = "current",
                    name = getString(R.string.current_area),
                    enabled = settingsRepository.isQuickToolCurrentAreaEnabled()
                )
            )
            // クイックツールに表示中の地域ID
            val quickToolDisplayed = settingsRepository.getQuickToolAreaIds()
            // 登録地域のリスト
            areaRepository.getAreas().forEach { area ->
                areas.add(
                    QuickToolArea(
                        id = area.id,
                        name = area.name,
                        enabled = quickToolDisplayed.contains(area.id)
                    )
                )
            }
        }
        // The callback returns false only when current location is being turned on without GPS
        // permission; every other path saves the setting, refreshes the quick tool and returns
        // true.
        adapter = QuickToolAdapter(
            activity = activity,
            areas = areaList,
            onSelectArea = { position, id, isChecked ->
                // 地域リストの項目を選択
                viewModel.logger.sendClick(QuickToolViewModel.areaLink(position + 1))
                if (id == "current") {
                    // 「現在地」の場合
                    val context = requireContext()
                    // isChecked is the requested new state, the inverse of the row's current
                    // enabled value.
                    if (isChecked) {
                        // 「現在地」をクイックツールに追加しようとしたとき
                        if (context.hasGpsPermission().not()) {
                            // 現在地のパーミッションをまだ持っていない場合
                            val usePermissionCustomDialog = context.useCustomRequestPermissionDialog()
                            // Which path runs depends on useCustomRequestPermissionDialog; only
                            // the requestLocationPermission path uses code 100, which routes the
                            // result back to onRequestPermissionsResult.
                            if (!usePermissionCustomDialog) {
                                PermissionHelper.showPermissionDialog(this)
                            } else {
                                // Uses the same code 100 that onRequestPermissionsResult matches
                                // before it turns the entry on.
                                PermissionHelper.requestLocationPermission(this, 100, true, true)
                            }
                            // リスト更新されないようにするので false を返す
                            return@QuickToolAdapter false
                        } else {
                            // ☆「現在地」カラム更新
                            settingsRepository.setQuickToolCurrentAreaEnabled(true)
                            // クイックツール更新
                            updateQuickTool()
                        }
                    } else {
                        // 「現在地」のカラムを削除する
                        // ☆「現在地」カラム更新
                        settingsRepository.setQuickToolCurrentAreaEnabled(false)
                        // クイックツール更新
                        updateQuickTool()
                    }
                } else {
                    // 選択された地点
                    if (isChecked) {
                        // クイックツール地域リストに追加
                        settingsRepository.addQuickToolArea(id)
                    } else {
                        // クイックツール地域リストから削除
                        settingsRepository.removeQuickToolArea(id)
                    }
                    // クイックツール更新
                    updateQuickTool()
                }
                // リストを更新
                true
            }
        )
        // Adapterをセット
        binding.recyclerView.adapter = adapter

        // ===== ↓お知らせ表示関連↓ =====

        val quickToolViewModel = viewModel
        // Runs on every view creation, so recreating the view tracks again.
        NoticeTracker.track("setting-noticebar")
        // 表示ログを送信
        quickToolViewModel.logger.sendView(
            quickToolViewModel.pageParamsProvider.getParams(),
            *QuickToolViewModel.areaLinks(1..areaList.size)
        )

        // ===== 通知設定の確認 =====
        val notificationManager = NotificationManagerCompat.from(requireContext())
        // App-level notifications and the "301status" channel are checked separately. The
        // app-level flag is also passed to the dialog as KEY_NOTIFICATIONS_ENABLED.
        val isNotificationEnabled = notificationManager.areNotificationsEnabled()
        // チャンネルが無効か、システムのお知らせ設定が無効か確認
        if (!isNotificationEnabled
                || notificationManager.isChannelEnabled("301status").not()
        ) {
            // いずれかが無効の場合
            // 1. リスナーを作成
            val systemNotificationListener = SystemNotificationListener(this)
            // 2. 結果受け取りをリッスン
            childFragmentManager.setFragmentResultListener(
                "QuickToolFragment:REQUEST_NOTIFICATION",
                viewLifecycleOwner,
                FragmentResultListenerFactory(22, systemNotificationListener)
            )
            // 3. ダイアログを表示
            val fragmentManager = childFragmentManager
            val message = getString(R.string.system_notification_setting_message_for_quick_tool)
            // The listener above is registered on every view creation, before this check, so a
            // dialog restored by the child fragment manager still delivers its result. The state
            // check avoids showing after state is saved, and the tag check avoids a second copy.
            if (!fragmentManager.isStateSaved
                    && fragmentManager.findFragmentByTag("SystemNotificationSettingDialog") == null
            ) {
                val dialog = SystemNotificationSettingDialog()
                // KEY_REQUEST carries the same key that the result listener was registered under,
                // so the dialog's result reaches systemNotificationListener.
                dialog.arguments = bundleOf(
                    "KEY_REQUEST" to "QuickToolFragment:REQUEST_NOTIFICATION",
                    "KEY_CHANNEL_ID" to "301status",
                    "KEY_NOTIFICATIONS_ENABLED" to isNotificationEnabled,
                    "KEY_MESSAGE" to message
                )
                // Uses the same tag the duplicate check above looks up.
                dialog.show(fragmentManager, "SystemNotificationSettingDialog")
            }
        }
    }

    // クイックツール更新
    private fun updateQuickTool() {
        // requireContext throws if the fragment is no longer attached, so this must only run while
        // the fragment is attached, as it does from the click and permission callbacks.
        val context = requireContext()
        val quickToolHelper = QuickToolHelper(context)
        // バックグラウンドで実行する処理
        val request = RequestBuilder(ClientFactory(quickToolHelper, 0))
        val scheduler = WorkSchedulers.io
        // subscribeOn moves the request's work onto WorkSchedulers.io. The returned subscription
        // is not stored, so nothing here disposes of it.
        request.subscribeOn(scheduler)
            .subscribe(ConsumerWrapper(ObserverFactory(0), ConsumerFactory(0, ResponseFactory)))
        // A second, separate request on the same scheduler; it is subscribed with no consumer, so
        // whatever it emits is not handled here.
        RequestBuilder(TrackerFactory(context.applicationContext, false))
            .subscribeOn(scheduler)
            .subscribe()
    }
}
