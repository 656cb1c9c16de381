/*
 * Builds the menu screen as one RecyclerView, the binding root, whose content is a ConcatAdapter
 * of per-section adapters, shown in the order they are added. Each section is a presenter or
 * adapter that gets its data from menuViewModel through LiveData or FlowObserver and sends its
 * clicks back to menuViewModel or logViewModel. The activity-result launchers are created as
 * property initializers, so they are registered while the fragment is built and not when its view
 * is created. Logout runs from a child fragment result, through the zero-tap launcher, to
 * menuViewModel.logout().
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import account.AccountRepository
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import appversion.AppVersionObserver
import appversion.AppVersionState
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import jp.co.weltalin.android.weather.feature.log.LogViewModel2
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentMenuBinding
import launcher.FragmentLaunchers
import login.ZeroTapLoginLauncher
import permission.PermissionRequester
import permissionconfig.Permissions
import viewutil.FlowObserver

class MenuFragment : BaseFragment(R.layout.fragment_menu) {

    /**
     * Both view models are scoped to this fragment, so they outlive view recreation while the
     * adapters below are rebuilt each time.
     */
    private val menuViewModel: MenuViewModel by viewModels()

    private val logViewModel: LogViewModel2 by viewModels()

    private lateinit var binding: FragmentMenuBinding

    private val serviceLauncher = FragmentLaunchers.register(this) { }

    /**
     * Launched only from the logout confirmation listener in onViewCreated; its first argument is
     * the action that calls menuViewModel.logout().
     */
    private val logoutLauncher = ZeroTapLoginLauncher(
        { menuViewModel.logout() },
        registerForActivityResult(i.d()) { },
        0
    )

    /**
     * 権限リクエスト
     */
    private val permissionRequester = PermissionRequester(Permissions.REQUIRED).also { requester ->
        val onGranted = { menuViewModel.onPermissionGranted() }
        // The permission result goes back to the requester, which calls onGranted, and so the view
        // model, through its callback.
        requester.setLauncher(registerForActivityResult(i.b()) { result ->
            requester.onResult(this, result) { onGranted() }
        })
    }

    /**
     * Field-injected; it must be set before onViewCreated, where it is passed to
     * InformationLinkPresenter.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMenuBinding.bind(view)

        val context = requireActivity()
        // With no item animator, notifyItemChanged on the version row redraws it without a change
        // animation.
        binding.root.itemAnimator = null

        // メニューに表示するアダプター（表示順）
        val adapters = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()

        val areaSelectPresenter = AreaSelectModel(context) {
            menuViewModel.onAreaClicked()
        }
        // Any result under this request key starts logout; the bundle contents are ignored.
        val onLogoutConfirmed = { logoutLauncher.launch() }
        // ログアウト要求の結果を受け取る
        childFragmentManager.setFragmentResultListener(
            "MenuFragment:REQUEST_LOGOUT",
            viewLifecycleOwner
        ) { _, _ -> onLogoutConfirmed() }
        menuViewModel.areaItems.observe(viewLifecycleOwner) { areaSelectPresenter.update(it) }
        adapters.add(areaSelectPresenter.adapter)

        val linkLogViewModel = logViewModel
        // The link click hands the activity to the log view model.
        adapters.add(MenuLinkAdapter(context) { linkLogViewModel.onLinkClicked(context) })

        // アプリバージョン
        var isVersionTapped = false
        // The flag lets the store open once per resume: a double tap opens it once, and onResume
        // clears the flag so a tap after returning opens it again.
        val voiceScreen = VoiceScreen(context) {
            if (!isVersionTapped) {
                isVersionTapped = true
                menuViewModel.openStore(context)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(AppVersionObserver(context))
        FlowObserver.collect(AppVersionState.hasUpdate, viewLifecycleOwner) { hasUpdate ->
            // 値が変わったときだけ先頭の項目を更新する
            val versionAdapter = voiceScreen.adapter
            // Only a real change redraws row 0, so repeated emissions of the same value cause no
            // rebind.
            if (versionAdapter.hasUpdate != hasUpdate) {
                versionAdapter.hasUpdate = hasUpdate
                versionAdapter.notifyItemChanged(0)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                isVersionTapped = false
            }
        })
        adapters.add(voiceScreen.adapter)

        // メニュー TOP
        val topMenuPresenter = TopMenuPresenter(context)
        // requireActivity() is resolved at click time and throws if the fragment is no longer
        // attached.
        topMenuPresenter.onClickSettings = { menuViewModel.openSettings(requireActivity()) }
        topMenuPresenter.onClickAnnounce = { menuViewModel.openAnnouncement(context) }
        topMenuPresenter.onClickHowTo = { menuViewModel.openHowTo(context) }
        FlowObserver.collect(menuViewModel.hasNewAnnouncement, viewLifecycleOwner) {
            topMenuPresenter.update(it)
        }
        adapters.add(topMenuPresenter.adapter)

        // 現在地予報設定
        val currentAreaForecastPresenter = CurrentAreaForecastPresenter(
            context,
            logViewModel
        ) { newModeId ->
            logViewModel.setForecastAreaType(newModeId)
        }
        menuViewModel.currentAreaForecast.observe(viewLifecycleOwner) {
            currentAreaForecastPresenter.update(it)
        }
        // Added to the view lifecycle, so it follows the view, not the fragment.
        viewLifecycleOwner.lifecycle.addObserver(
            OldWidgetUpdater(context, currentAreaForecastPresenter, this)
        )
        adapters.addAll(
            listOf(currentAreaForecastPresenter.headerAdapter, currentAreaForecastPresenter.itemAdapter)
        )

        val preferencesEditScope = PreferencesEditScope(context) {
            menuViewModel.login(requireActivity())
        }
        // accountState has two observers, one here and one for AccountPresenter, and each gets
        // every emission.
        menuViewModel.accountState.observe(viewLifecycleOwner) { preferencesEditScope.update(it) }
        adapters.add(preferencesEditScope.adapter)

        val reloadClickListener = ReloadClickListener(context, logViewModel)
        menuViewModel.reloadState.observe(viewLifecycleOwner) { reloadClickListener.update(it) }
        adapters.add(reloadClickListener.adapter)

        val accountPresenter = AccountPresenter(context) {
            menuViewModel.openAccount(requireActivity())
        }
        menuViewModel.accountState.observe(viewLifecycleOwner) { accountPresenter.update(it) }
        adapters.add(accountPresenter.adapter)

        // 項目名: サービスリンク
        adapters.add(SectionTitleAdapter(context, R.string.menu_title_service_link))
        // サービスリンク: 上部間隔
        adapters.add(
            SpaceAdapter(context, resources.getDimensionPixelSize(R.dimen.menu_space_service_link_top), false)
        )
        val serviceLinkPresenter = ServiceLinkPresenter(
            context,
            viewLifecycleOwner,
            logViewModel
        )
        val viewModel = menuViewModel
        // The fetch runs on each view creation. Results go to the view model, not the presenter,
        // and reach the presenter through the serviceLinks observer. The subscription is held in
        // the view model's compositeDisposable, not in the view lifecycle.
        viewModel.serviceLinkService.value.fetchServiceLinks()
            .subscribeOn(t7.a.c)
            .observeOn(i7.a.a())
            .subscribeBy(
                onSuccess = { viewModel.onServiceLinksLoaded(it) },
                onError = { viewModel.onServiceLinksError(it) }
            )
            .addTo(viewModel.compositeDisposable)
        menuViewModel.serviceLinks.observe(viewLifecycleOwner) { serviceLinkPresenter.update(it) }
        adapters.add(serviceLinkPresenter.adapter)
        // サービスリンク: 下部間隔
        adapters.add(
            SpaceAdapter(context, resources.getDimensionPixelSize(R.dimen.menu_space_service_link_bottom), false)
        )
        // 項目名: 情報
        adapters.add(SectionTitleAdapter(context, R.string.menu_title_information_link))
        // A missing extra is passed on as an empty string, never null.
        val jisCode = context.intent.getStringExtra("EXTRA_SHOWING_JIS_CODE") ?: ""
        val infoLinkPresenter = InformationLinkPresenter(
            context,
            logViewModel,
            accountRepository,
            jisCode
        )
        infoLinkPresenter.register(viewLifecycleOwner)
        adapters.add(infoLinkPresenter.adapter)
        // メニューリスト下部間隔
        adapters.add(SpaceAdapter(context, resources.getDimensionPixelSize(R.dimen.menu_space_bottom), true))

        // The ConcatAdapter is built once from the list, so list order is screen order, and an
        // adapter added after this line would not appear.
        binding.root.adapter = ConcatAdapter(*adapters.toTypedArray())
    }
}
