/*
 * Drives the last onboarding screen, whose two buttons get their labels, styles and click actions
 * rebuilt by updateStatus each time the account state, the registered-area list or the
 * location-failure dialog result changes. A logged-out user who has not opted out sees a login
 * prompt. Otherwise updateAreaStatus offers "start now" when an area exists, area search plus
 * current-location registration when location permission is granted, or area search alone. Every
 * path that settles on an area ends in startDetailActivity, and withoutLogin is saved across
 * recreation through the instance state.
 */
package jp.co.weltalin.android.weather.ui.tutorial

import account.AccountRepository
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.annotation.WorkerThread
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import unnamed.Area
import areasearch.registerAreaSearchLauncher
import dagger.hilt.android.AndroidEntryPoint
import errorreport.reportError
import fragmentutil.collectLatestWithLifecycle
import fragmentutil.collectWithLifecycle
import jp.co.weltalin.android.weather.data.area.search.AreaSearchRepository
import jp.co.weltalin.android.weather.app.background.BackgroundProcess
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.domain.app.MyAreaSyncOnUpdateUseCase
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.log.TutorialLogViewModel
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.log.logger.OnboardingLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentTutorialTakeOverBinding
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.util.extension.autoCleared
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mapper.toArea
import permission.registerPermissionRequester
import repository.MyAreaRepository
import repository.QuickToolSettingRepository
import unnamed.BaseFragment
import viewutil.setTextColorAttr
import zerotap.registerZeroTapLoginLauncher

@AndroidEntryPoint
class TutorialTakeOverFragment : BaseFragment(R.layout.fragment_tutorial_take_over) {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    @Inject
    lateinit var quickToolSettingRepository: QuickToolSettingRepository

    @Inject
    lateinit var areaSearchRepository: AreaSearchRepository

    @Inject
    lateinit var requestCurrentGeolocationAddress: RequestCurrentGeolocationAddressInForegroundUseCase

    @Inject
    lateinit var myAreaSyncOnUpdateUseCase: MyAreaSyncOnUpdateUseCase

    private var binding: FragmentTutorialTakeOverBinding by autoCleared()

    private val viewModel: TutorialLogViewModel by activityViewModels()

    /**
     * Not bound to the view or activity lifecycle, so the push and quick-tool updates started in
     * startDetailActivity keep running after the activity finishes; SupervisorJob keeps one failed
     * child from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Becomes true when the user chooses to continue without logging in; from then on updateStatus
     * skips the login prompt even while logged out.
     */
    private var withoutLogin: Boolean = false

    /**
     * An area picked in the search screen goes straight to the detail screen, the same as the
     * start-now button.
     */
    private val areaSearchLauncher = registerAreaSearchLauncher(this) { area ->
        startDetailActivity(requireContext(), area)
    }

    private val zeroTapLoginLauncher = registerZeroTapLoginLauncher()

    private val permissionRequester = registerPermissionRequester(this)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_WITHOUT_LOGIN, withoutLogin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTutorialTakeOverBinding.bind(view)

        // Only a recreated fragment restores the flag; a fresh one keeps false and shows the login
        // prompt when logged out.
        if (savedInstanceState != null) {
            withoutLogin = savedInstanceState.getBoolean(KEY_WITHOUT_LOGIN)
        }

        // アカウント状態を購読
        accountRepository.accountStateFlow().collectWithLifecycle(viewLifecycleOwner) { accountStatus ->
            binding.userName.isGone = accountStatus.loggedIn.not()
            // The name text is filled only while logged in; the line above hides the view
            // otherwise.
            if (accountStatus.loggedIn) {
                val loginName = accountStatus.name
                if (loginName.isNullOrEmpty()) {
                    // 氏名が無い場合は固定文言
                    binding.userName.setText(R.string.login_name_error)
                } else {
                    binding.userName.text = getString(R.string.login_name, loginName)
                }
            }
            // Login state decides updateStatus's first branch, so each account emission rebuilds
            // the buttons.
            updateStatus()
        }

        // 登録地点を購読
        myAreaRepository.getAreaListStream().collectWithLifecycle(viewLifecycleOwner) {
            // The list content is ignored; updateStatus re-reads the first area itself, so an
            // inserted area switches the screen to "start now".
            updateStatus()
        }

        // 位置情報取得失敗ダイアログからの結果を受け取る
        childFragmentManager.setFragmentResultListener(
            TutorialTakeOverFragment::class.java.simpleName,
            viewLifecycleOwner
        ) { _, _ ->
            updateStatus()
        }

        // ログインしていないとき、ゼロタップログインを開始する
        accountRepository.loggedIn.collectLatestWithLifecycle(viewLifecycleOwner) { isLogin ->
            if (!isLogin) {
                // Runs for every false emission, including the first one collected when the view
                // starts logged out.
                zeroTapLoginLauncher.launch()
            }
        }
    }

    /**
     * オンボーディングの表示を更新する
     */
    private fun updateStatus() {
        // Tied to the view lifecycle so binding access is cancelled with the view; login is
        // re-read here rather than taken from the flow value.
        viewLifecycleOwner.lifecycleScope.launch {
            val isLogin = accountRepository.isLogin()
            // ログインしていない場合（ログインせずに進む場合を除く）
            if (isLogin.not() && withoutLogin.not()) {
                // The login branch restyles buttonSecond as a plain text link, undoing the bold,
                // background and colour the permission branch may have set on the same view.
                binding.buttonFirst.setText(R.string.tutorial_button_login)
                binding.buttonFirst.setOnClickListener { // ログイン画面へ
                    zeroTapLoginLauncher.launch()
                }
                binding.buttonSecond.setText(R.string.tutorial_button_login_later)
                binding.buttonSecond.background = null
                binding.buttonSecond.setTextColorAttr(CommonR.attr.colorTextPrimary)
                binding.buttonSecond.typeface = Typeface.DEFAULT
                binding.buttonSecond.isVisible = true
                // ログインせずに地点登録へ進む
                binding.buttonSecond.setOnClickListener {
                    // Setting the flag and calling updateStatus again makes the login check fail,
                    // so control falls through to updateAreaStatus.
                    withoutLogin = true
                    updateStatus()
                }
                viewModel.sendLoginView()
                return@launch
            }
            // 先にボタンをdisabledにしている場合は処理を行わない
            if (binding.buttonFirst.isEnabled.not()) {
                return@launch
            }
            updateAreaStatus(isLogin)
        }
    }

    /**
     * 登録地点の状態に応じてボタンを更新する
     */
    private suspend fun updateAreaStatus(isLogin: Boolean) {
        val context = requireContext()
        // With areas stored, the first one becomes the "start now" target; with none stored, the
        // permission check decides whether current-location registration is offered.
        val area = myAreaRepository.getFirstOrNull()
        val hasLocationPermission = Locations.hasPermission(context)
        // 登録済の地点がある場合
        if (area != null) {
            binding.buttonFirst.setText(R.string.tutorial_button_start_now)
            binding.buttonFirst.setOnClickListener { // 天気詳細画面へ
                startDetailActivity(context, area)
            }
            binding.buttonSecond.isGone = true
            viewModel.sendStartNowView()
            return
        }
        // 登録地点がない場合
        if (hasLocationPermission) { // 位置情報の権限ONの場合
            binding.buttonFirst.setText(R.string.tutorial_button_register_area)
            binding.buttonFirst.setOnClickListener {
                areaSearchLauncher.launch()
            }
            binding.buttonSecond.setText(R.string.tutorial_button_register_current)
            // The background, colour and bold typeface are set explicitly because the login branch
            // cleared them on this same button.
            binding.buttonSecond.setBackgroundResource(R.drawable.bg_tutorial_button)
            binding.buttonSecond.setTextColor(
                ContextCompat.getColor(
                    binding.buttonSecond.context,
                    R.color.tutorial_button_text
                )
            )
            binding.buttonSecond.typeface = Typeface.DEFAULT_BOLD
            binding.buttonSecond.isVisible = true
            binding.buttonSecond.setOnClickListener {
                // 現在地を登録する
                registerCurrentArea(requireContext())
            }
            viewModel.sendRegisterAreaView(isLogin)
        } else { // 位置情報の権限OFFの場合
            binding.buttonFirst.setText(R.string.tutorial_button_register_area)
            binding.buttonFirst.setOnClickListener {
                areaSearchLauncher.launch()
            }
            // Without permission only search is offered, so the second button is hidden rather
            // than restyled.
            binding.buttonSecond.isGone = true
            viewModel.sendRegisterAreaOnlyView(isLogin)
        }
    }

    /**
     * 現在地から地点を取得して登録する
     */
    private fun registerCurrentArea(context: Context) {
        // Disabled buttons act as the busy flag that updateStatus checks, and also block double
        // taps during the lookup.
        binding.buttonFirst.isEnabled = false
        binding.buttonSecond.isEnabled = false
        binding.progress.isVisible = true
        viewLifecycleOwner.lifecycleScope.launch {
            // A geolocation failure passes through unchanged; on success the address code is
            // resolved with getJisInfo, which yields a Result, so either failure reaches the
            // single onFailure below.
            val result = requestCurrentGeolocationAddress().fold(
                onSuccess = { address -> areaSearchRepository.getJisInfo(address.code) },
                onFailure = { e -> Result.failure(e) }
            )
            result.onSuccess { searchResult ->
                val area = searchResult.toArea()
                // registered before the push subscription reads the areas
                registerArea(area).join()
                // The join also guarantees that updateQuickTool, which reads the first stored
                // area, sees the newly registered one.
                startDetailActivity(context, area)
            }.onFailure { e ->
                binding.buttonFirst.isEnabled = true
                binding.buttonSecond.isEnabled = true
                binding.progress.isGone = true
                // The buttons are re-enabled first; otherwise the disabled check in updateStatus
                // would skip the rebuild.
                updateStatus()
                val fragmentManager = childFragmentManager
                // DialogFragment.show commits a transaction, which throws once state is saved; the
                // tag lookup prevents stacking a second failure dialog.
                if (!fragmentManager.isStateSaved &&
                    fragmentManager.findFragmentByTag(TAG_LOCATION_FAIL_DIALOG) == null
                ) {
                    val dialog = LocationFailDialog()
                    // The result listener in onViewCreated is registered under this class's simple
                    // name and calls updateStatus.
                    dialog.arguments = bundleOf("KEY_REQUEST" to "TutorialTakeOverFragment")
                    dialog.show(fragmentManager, TAG_LOCATION_FAIL_DIALOG)
                }
                // The error is reported after the UI is restored, so the screen recovers whatever
                // reportError does.
                reportError(context, e)
            }
        }
    }

    /**
     * Returns the Job so registerCurrentArea can join; the area is stored before the sync use case
     * runs.
     */
    private fun registerArea(area: Area) =
        viewLifecycleOwner.lifecycleScope.launch {
            myAreaRepository.put(area)
            myAreaSyncOnUpdateUseCase()
        }

    /**
     * チュートリアルのエントリーポイントからの詳細遷移
     */
    private fun startDetailActivity(context: Context, area: Area) {
        // Push setup runs before the quick tool update in the same coroutine, on the IO scope that
        // outlives the activity finished below.
        coroutineScope.launch { // プッシュ設定とクイックツールの更新は別スレッドで行う
            updatePushConfiguration(context)
            updateQuickTool(context)
        }

        // The finish is logged before leaving; the activity is finished so back navigation does
        // not return to the tutorial.
        OnboardingLogger(context).logFinish()
        DetailActivity.start(context, area, null)
        activity?.finish()
    }

    @WorkerThread
    private suspend fun updatePushConfiguration(context: Context) {
        // The push area and enabled channels are resolved first, before the location flags and the
        // subscription below depend on them.
        PushConfigurations.getPushAreaOrReselect()
        PushConfigurations.refreshEnabledChannels()

        // ログイン済で位置情報が許可されている場合は位置情報の通知設定を有効にしてスケジュール登録を行う
        if (accountRepository.isLogin() && Locations.hasBackgroundPermission(context)) {
            // Location notifications are switched on only for a logged-in user holding background
            // location permission; the saved flag is then scheduled.
            val configuration = PushConfigurations.getTimeAndFlagConfiguration()
            configuration.notify = true
            configuration.save()
            BackgroundProcess.ensureSchedule(context, false)
        }

        // Runs last so the subscription reflects the area and flags written above.
        PushSubscription.updateSubscriptionIfNeed()
    }

    @WorkerThread
    private suspend fun updateQuickTool(context: Context) {
        // Only the first stored area is added to the quick tool; with no area stored nothing
        // changes.
        myAreaRepository.getFirstOrNull()?.let { myArea ->
            quickToolSettingRepository.addArea(myArea.id)
            QuickTool.update(context, myArea.id, myArea.name, myArea.code)
        }
    }

    companion object {
        /**
         * Bundle key that carries withoutLogin across recreation.
         */
        private const val KEY_WITHOUT_LOGIN = "KEY_WITHOUT_LOGIN"
        private const val TAG_LOCATION_FAIL_DIALOG = "LocationFailDialog"
    }
}
