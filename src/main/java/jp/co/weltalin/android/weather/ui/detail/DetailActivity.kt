package jp.co.weltalin.android.weather.ui.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import unnamed.Area
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActionSheetBinding
import databinding.AppealBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.domain.app.MyAreaSyncOnLaunchUseCase
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.ActivityDetailBinding
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragment
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import jp.co.weltalin.android.weather.ui.search.AreaSearchActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AreaInfoDialogFragment
import unnamed.BaseComponentActivity
import unnamed.FlagCombiner
import util.collectIn

/**
 * The main screen: one page ([OneAreaFragment]) per area (the current location, the registered
 * areas, an area opened from a link), switched by tabs or by swiping.
 */
@AndroidEntryPoint
class DetailActivity : BaseComponentActivity() {

    private val viewModel: DetailActivityViewModel by viewModels()
    private lateinit var binding: ActivityDetailBinding
    private lateinit var areaPagerAdapter: AreaPagerAdapter
    private lateinit var actionSheetManager: ActionSheetManager

    @Inject
    lateinit var accountRepository: account.AccountRepository

    @Inject
    lateinit var appInstallStatusRepository: n8.AppInstallStatusRepository

    @Inject
    lateinit var myAreaSyncOnLaunchUseCase: MyAreaSyncOnLaunchUseCase

    /** When the screen was last shown or refreshed; after 30 minutes away the pages are fetched again. */
    private var lastResumeTime = -1L

    /** The bottom bar's radar was opened; once this screen stops, the page's radar appeal counts as seen. */
    private var radarClicked = false

    /** The intent's alert (EXTRA_SHOW_ALERT) was shown; a page resumed again doesn't show it again. */
    private var isAlertShown = false

    /** The tabs' search: the area chosen there opens as a page (a temporary one when not registered). */
    private val areaSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val area = result.data?.let { IntentCompat.getParcelableExtra(it, "EXTRA_AREA_SEARCH_RESULT", Area::class.java) }
        if (result.resultCode == RESULT_OK && area != null) {
            viewModel.selectArea(area)
            selectPage(viewModel.currentIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        areaPagerAdapter = AreaPagerAdapter(this, emptyList())
        // A page loads its area once its view is resumed
        areaPagerAdapter.onFragmentResumeListener = { position, fragment -> loadPage(position, fragment) }
        binding.areaPager.adapter = areaPagerAdapter
        // The news of the page on screen in the bottom sheet; its footer opens the sheet
        val actionSheetBinding = ActionSheetBinding.bind(findViewById(R.id.action_sheet))
        val appealBinding = AppealBinding.bind(findViewById(R.id.appeal_root))
        actionSheetManager = ActionSheetManager(this, actionSheetBinding, binding.areaPager, appealBinding)
        appealBinding.appealRoot.setOnClickListener {
            actionSheetBinding.actionSheet.visibility = View.VISIBLE
            // once laid out, the sheet's own click opens it
            actionSheetBinding.actionSheet.post { actionSheetBinding.actionSheet.performClick() }
        }
        // The tabs follow the pager; a tap on a tab shows its page
        binding.tabView.bindPager(binding.areaPager)
        binding.tabView.onTabClick = { binding.areaPager.currentItem = it }
        binding.tabView.setSearchClickListener {
            areaSearch.launch(Intent(this, AreaSearchActivity::class.java))
        }
        // The selected tab's remove button asks first, telling what the area is set for; confirmed, the area goes
        binding.tabView.setRemoveClickListener { area ->
            lifecycleScope.launch {
                FlagCombiner(viewModel, area) { isPushArea, isWidgetArea, isQuickToolArea ->
                    showRemoveDialog(area, isPushArea, isWidgetArea, isQuickToolArea)
                }()
            }
        }
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY_CONFIRM_DELETE, this) { _, result ->
            BundleCompat.getParcelable(result, "KEY_AREA", Area::class.java)?.let { viewModel.removeArea(it) }
        }
        binding.areaPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.currentPage = position
                viewModel.currentIndex = position
                viewModel.updateMoreVisible()
                supportFragmentManager.fragments.filterIsInstance<OneAreaFragment>()
                    .firstOrNull { it.startIndex == position && it.view != null }?.let { actionSheetManager.update(position, it) }
                // The last page shown is the one the next start opens
                areaPagerAdapter.areaList.getOrNull(position)?.let { viewModel.saveCurrentPage(it) }
                updateRegisterButton()
            }
        })

        // A page opened from a link or a search can be registered
        binding.registerButton.setOnClickListener {
            viewModel.onRequestRegisterTemporaryArea(
                onCanRegister = {
                    viewModel.registerTemporaryArea(
                        onSuccess = { Toast.makeText(this, R.string.area_registered, Toast.LENGTH_SHORT).show() },
                        onFailure = { Toast.makeText(this, R.string.area_register_failed, Toast.LENGTH_SHORT).show() },
                    )
                },
                onCannotRegister = { Toast.makeText(this, R.string.area_register_failed, Toast.LENGTH_SHORT).show() },
            )
        }
        binding.radarButton.setOnClickListener {
            radarClicked = true
            val area = areaPagerAdapter.areaList.getOrNull(binding.areaPager.currentItem)
            startActivity(RadarStarter.createRadarIntent(this, area, RadarMode.RAIN, "detail", null))
        }
        binding.kizashiButton.setOnClickListener { startBottomBarActivity(KIZASHI_ACTIVITY) }
        // The menu reads the code of the area on screen (MenuRootActivity's EXTRA_SHOWING_JIS_CODE)
        binding.menuButton.setOnClickListener {
            val area = areaPagerAdapter.areaList.getOrNull(binding.areaPager.currentItem)
            startActivity(Intent().setClassName(this, MENU_ACTIVITY).putExtra("EXTRA_SHOWING_JIS_CODE", area?.jisCode))
        }
        // The settings: the menu's settings page, as the yjweather://setting link opens it
        binding.settingsButton.setOnClickListener {
            startActivity(Intent().setClassName(this, MENU_ACTIVITY).setData(Uri.parse("yjweather://setting")))
        }

        viewModel.initialize()
        viewModel.updateCurrentLocation()
        collectIn(viewModel.areaListFlow, this) { onAreaListChanged(it) }
        collectIn(viewModel.selectedIndexChannel.receiveAsFlow(), this) { selectPage(it) }
        collectIn(viewModel.resetChannel.receiveAsFlow(), this) { refreshPages(force = true) }
        collectIn(viewModel.badgeStateFlow, this) { binding.menuBadge.visibility = if (it) View.VISIBLE else View.GONE }

        if (savedInstanceState == null) {
            handleIntent(intent)
            // The registered areas sync with the account (logged in only); the list follows the stored areas
            lifecycleScope.launch { myAreaSyncOnLaunchUseCase() }
            // The start-up dialogs: force update, then the privacy-policy agreement and the appeal
            ShowIfNeedAction(StartUpAppealPresenter(this, binding, accountRepository, appInstallStatusRepository)).invoke()
        }
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        isAlertShown = false
        handleIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // After 30 minutes away every page fetches again
        if (System.currentTimeMillis() - lastResumeTime > RESUME_REFRESH_INTERVAL_MILLIS) {
            viewModel.resetChannel.trySend(true)
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        viewModel.now.value = lastResumeTime
        viewModel.updateUnreadFlagIfNeed()
    }

    override fun onStop() {
        super.onStop()
        if (radarClicked) {
            radarClicked = false
            supportFragmentManager.fragments.filterIsInstance<OneAreaFragment>()
                .firstOrNull { it.startIndex == binding.areaPager.currentItem }?.run { viewModel.onStopAfterBottomRadarClicked() }
        }
    }

    /** Selects the requested area once the area list is known; an unlisted one is added as a temporary page. */
    private fun handleIntent(intent: Intent) {
        // A yjweather://kizashi link opens kizashi for the area on screen, once the areas are read
        intent.data?.takeIf { it.host == "kizashi" }?.let { uri ->
            lifecycleScope.launch {
                val areas = viewModel.areaListFlow.first()
                KizashiActivity.startFromUri(this@DetailActivity, uri, areas.getOrNull(viewModel.currentIndex) ?: Area.DEFAULT)
            }
        }
        val requestArea = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_REQUEST_AREA, Area::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_REQUEST_AREA)
        } ?: return
        lifecycleScope.launch {
            viewModel.areaListFlow.first()
            viewModel.selectArea(requestArea)
            selectPage(viewModel.currentIndex)
        }
    }

    private fun onAreaListChanged(areaList: List<Area>) {
        areaPagerAdapter.areaList = areaList
        areaPagerAdapter.notifyDataSetChanged()
        binding.tabView.items = areaList
        binding.tabView.updateTabs()
        selectPage(viewModel.currentIndex)
        updateRegisterButton()
        // Pages already shown may now stand for another area
        supportFragmentManager.fragments.filterIsInstance<OneAreaFragment>().forEach { fragment ->
            if (fragment.view != null) loadPage(fragment.startIndex, fragment)
        }
    }

    private fun showRemoveDialog(area: Area, isPushArea: Boolean, isWidgetArea: Boolean, isQuickToolArea: Boolean) {
        val fragmentManager = supportFragmentManager
        // Not once the state is saved (the transaction would fail), and not a second time over an open one
        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("DeleteConfirmDialog") == null) {
            AreaInfoDialogFragment().apply {
                arguments = bundleOf(
                    "KEY_REQUEST" to REQUEST_KEY_CONFIRM_DELETE,
                    "KEY_AREA" to area,
                    "KEY_IS_PUSH_AREA" to isPushArea,
                    "KEY_IS_WIDGET_AREA" to isWidgetArea,
                    "KEY_IS_QUICK_TOOL_AREA" to isQuickToolArea,
                )
            }.show(fragmentManager, "DeleteConfirmDialog")
        }
    }

    private fun updateRegisterButton() {
        val area = areaPagerAdapter.areaList.getOrNull(binding.areaPager.currentItem)
        binding.registerButton.visibility = if (area?.isTemporary == true) View.VISIBLE else View.GONE
    }

    private fun selectPage(index: Int) {
        if (index !in areaPagerAdapter.areaList.indices || binding.areaPager.currentItem == index) return
        binding.areaPager.setCurrentItem(index, false)
    }

    private fun loadPage(position: Int, fragment: OneAreaFragment) {
        val area = areaPagerAdapter.areaList.getOrNull(position) ?: return
        val pageViewModel = ViewModelProvider(fragment)[OneAreaFragmentViewModel::class.java]
        if (pageViewModel.isViewCreated) pageViewModel.loadArea(area) else pageViewModel.pendingArea = area
        if (position == binding.areaPager.currentItem && fragment.view != null) actionSheetManager.update(position, fragment)
        if (!isAlertShown && position == binding.areaPager.currentItem && intent.getBooleanExtra(EXTRA_SHOW_ALERT, false)) {
            pageViewModel.alertLiveData.value?.let {
                fragment.showAlert(it)
                isAlertShown = true
            }
        }
    }

    private fun refreshPages(force: Boolean) {
        supportFragmentManager.fragments.filterIsInstance<OneAreaFragment>().forEach { fragment ->
            ViewModelProvider(fragment)[OneAreaFragmentViewModel::class.java].refresh(force)
        }
    }

    /** The bottom bar hands on to the kizashi screen, for the area on screen. */
    private fun startBottomBarActivity(className: String) {
        val area = areaPagerAdapter.areaList.getOrNull(binding.areaPager.currentItem)
        startActivity(
            Intent().setClassName(this, className)
                .putExtra(EXTRA_REQUEST_AREA, area)
                .putExtra(EXTRA_KEY_ULT_REFERER, "detail")
        )
    }

    companion object {
        /** 30 minutes: onRestart compares the time since the last resume with this. */
        val RESUME_REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(30)

        const val EXTRA_REQUEST_AREA = "EXTRA_REQUEST_AREA"
        const val EXTRA_SHOW_ALERT = "EXTRA_SHOW_ALERT"
        const val EXTRA_KEY_ULT_REFERER = "EXTRA_KEY_ULT_REFERER"

        private const val REQUEST_KEY_CONFIRM_DELETE = "DetailActivity:REQUEST_KEY_CONFIRM_DELETE"
        private const val KIZASHI_ACTIVITY = "jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity"
        private const val MENU_ACTIVITY = "jp.co.weltalin.android.weather.ui.menu.MenuRootActivity"

        /** Opens [area] (or the last page when null) on the main screen; CLEAR_TOP reuses an open one. */
        fun createIntent(context: Context, area: Area?, showAlert: Boolean, referer: String?): Intent =
            Intent(context, DetailActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_AREA, area)
                putExtra(EXTRA_SHOW_ALERT, showAlert)
                putExtra(EXTRA_KEY_ULT_REFERER, referer)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun start(context: Context, area: Area?, referer: String?) {
            context.startActivity(createIntent(context, area, false, referer))
        }

        /** Opens the main screen for a yjweather:// link, which travels as the intent's data. */
        fun startByScheme(context: Context, uri: Uri, referer: String?) {
            context.startActivity(createIntent(context, null, false, referer).setData(uri))
        }
    }
}
