/*
 * Hosts the weather detail screen: a swipeable pager of saved areas with a synced tab strip,
 * bottom menu buttons and an action sheet. Launch intents can carry a requested area, an alert
 * flag, a referer, a Kizashi request, a JIS code or a deep-link URI. onCreate and onNewIntent read
 * these and hand them to DetailViewModel, whose LiveData drives the per-page view models returned
 * by ViewModelHelper. onRestart chooses between a full refreshEvent and a light per-page refresh,
 * and waits for unlock when the keyguard is shown. Most Rx work goes into compositeDisposable,
 * disposed in onDestroy, while login promotion, notices, push registration and review prompts are
 * gated by counters and timestamps in preferences.
 */
package jp.co.weltalin.android.weather.type1.activity

import account.LaunchTimer
import account.LoginHelper
import account.LoginStatus
import account.LoginStatusMapper

import action.MenuClickListener
import action.RegisterClickListener

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.getSystemService
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import app.AppComponent

import com.google.android.material.bottomsheet.BottomSheetBehavior

import databinding.ActivityDetailBinding

import datetime.DateUtil

import detail.ActionSheetManager
import detail.AreaTabLayoutMediator
import detail.DetailViewModel
import detail.JisSearchErrorHandler
import detail.JisSearchHandler
import detail.LocationSettingErrorHandler
import detail.LocationSettingHandler

import detailactivity.AppConfigErrorHandler
import detailactivity.AppConfigHandler
import detailactivity.AreaListObserver
import detailactivity.AreaPageChangeCallback
import detailactivity.AreaTabClickHandler
import detailactivity.AreaTabConfigurator
import detailactivity.AreaTabSelectedListener
import detailactivity.CurrentAreaObserver
import detailactivity.LocationAreaAction
import detailactivity.LocationAreaObserver
import detailactivity.LoginRefreshRunnable
import detailactivity.LoginStatusErrorHandler
import detailactivity.LoginStatusHandler
import detailactivity.UserPresentReceiver

import dialog.ConfirmDialog

import event.AreaListUpdateEvent
import event.SettingUpdateEvent

import initialize.AppInitializer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import jis.JisCode

import jp.co.weltalin.android.weather.ui.detail.AreaPagerAdapter
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy

import kizashi.KizashiTypes

import launcher.AreaLauncher

import menu.KizashiMenuClickListener
import menu.RadarMenuClickListener
import menu.SettingsMenuClickListener

import unnamed.Area

import notice.NoticeErrorHandler
import notice.NoticeHandler
import notice.NoticeTransformer
import notice.NoticeViewModel

import notification.NotificationSettings

import preference.PreferenceKey

import premium.PremiumStatus

import push.PushRegistrar

import referer.LaunchLogTask
import referer.RefererViewModel

import repository.AccountRepository
import repository.AppPreferences
import repository.AppPreferencesImpl
import repository.AppRepository
import repository.FavoriteRepository
import repository.FavoriteRepositoryImpl

import request.KizashiRequest

import review.ReviewConfigErrorHandler
import review.ReviewConfigHandler
import review.ReviewRequester

import startup.StartupHelper

import task.LoginCheckCallable

import util.ActivityExtensions

import viewmodel.ViewModelHelper

class DetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Elapsed time since lastResumeTime after which onRestart fires a full refreshEvent
         * instead of a light per-page refresh; 30 minutes is 1,800,000 ms.
         */
        val RESUME_REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(30)
        /**
         * Compared in refreshData with the seconds elapsed since the stored promotion display time
         * or logout time; 7 days is 604,800 seconds.
         */
        val LOGIN_PROMOTION_INTERVAL_SECONDS = TimeUnit.DAYS.toSeconds(7)

        private const val EXTRA_REQUEST_AREA = "EXTRA_REQUEST_AREA"
        private const val EXTRA_SHOW_ALERT = "EXTRA_SHOW_ALERT"
        private const val EXTRA_KEY_ULT_REFERER = "EXTRA_KEY_ULT_REFERER"
        private const val EXTRA_KIZASHI_REQUEST = "EXTRA_KIZASHI_REQUEST"
        private const val EXTRA_REQUEST_JIS_CODE = "EXTRA_REQUEST_JIS_CODE"
        private const val TOP_EMBED_URL = "https://weather-app.example/view/android/topembed/jis/%s/"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance of
         * this screen. A null area leaves the extra null, so onCreate falls back to
         * StartupHelper.launchArea().
         */
        fun createIntent(context: Context, locationArea: Area?, showAlert: Boolean, ultReferer: String?): Intent {
            return Intent(context, DetailActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_AREA, locationArea)
                putExtra(EXTRA_SHOW_ALERT, showAlert)
                putExtra(EXTRA_KEY_ULT_REFERER, ultReferer)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        fun createIntentForArea(context: Context, area: Area?): Intent {
            return createIntent(context, area, false, null)
        }

        fun startWithReferer(context: Context, locationArea: Area?, ultReferer: String?) {
            context.startActivity(createIntent(context, locationArea, false, ultReferer))
        }

        /**
         * The URI goes into the intent data, where handleDeepLink and handleKizashiIntent inspect
         * it. Because the area extra is Area.EMPTY rather than null, onCreate and onNewIntent pass
         * EMPTY to setRequestArea. That skips the launch-area fallback and the JIS-code search.
         */
        fun startFromUri(context: Context, uri: Uri, ultReferer: String?) {
            Intent(context, DetailActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_AREA, Area.EMPTY)
                putExtra(EXTRA_KEY_ULT_REFERER, ultReferer)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                data = uri
                context.startActivity(this)
            }
        }
    }

    private val startupHelper by lazy { StartupHelper(this) }
    private val favoriteRepository: FavoriteRepository by lazy { FavoriteRepositoryImpl(AppComponent.instance) }
    /**
     * Stays -1 until onCreate stamps it, and the refreshEvent observer also resets it. onRestart
     * compares against it to choose between a full and a light refresh; onResume does not update
     * it.
     */
    private var lastResumeTime = -1L
    /**
     * Disposed once in onDestroy. Under RxJava rules, anything added after that is disposed
     * immediately.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Runs the 500 ms delayed posts from refreshData and onCreate on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val appPreferences: AppPreferences by lazy { AppPreferencesImpl(AppComponent.instance) }
    private val reviewRequester by lazy { ReviewRequester() }
    private val detailViewModel: DetailViewModel by viewModels()
    private val refererViewModel: RefererViewModel by viewModels()
    private lateinit var binding: ActivityDetailBinding
    private lateinit var areaPagerAdapter: AreaPagerAdapter
    private lateinit var actionSheetManager: ActionSheetManager
    private lateinit var viewModelHelper: ViewModelHelper
    private lateinit var areaTabLayoutMediator: AreaTabLayoutMediator
    /**
     * Created at construction time. A non-null area returned through it becomes the view model's
     * requested area, and a null result changes nothing.
     */
    private val areaResultLauncher: AreaLauncher = ActivityExtensions.registerAreaLauncher(this, false) { _, area ->
        if (area != null) {
            detailViewModel.setRequestArea(area)
        }
    }

    /**
     * Set by refreshData when the fifth-launch login promotion is posted, which makes that call
     * return before the interval check and the notices.
     */
    private var isLoadDeferred = false

    /**
     * Cleared in onPause so a scroll request from one deep link does not carry over to a later
     * resume.
     */
    private var scrollToWebView = false

    /**
     * Set on every touch dispatch and cleared in onResume, so it tells whether the user touched
     * the screen during the current resumed period.
     */
    private var touchedSinceResume = false

    /**
     * Non-null only while the USER_PRESENT receiver from onRestart is waiting. onStop unregisters
     * it and clears the field.
     */
    private var userPresentReceiver: UserPresentReceiver? = null
    /**
     * Makes onResume start the login screen (request 402) at most once per activity instance when
     * the status check reports LOGIN.
     */
    private var loginRequested = false

    /**
     * Runs from onCreate and from every onNewIntent. It always fetches app config in the
     * background, then takes at most one path: a delayed promotion on every fifth launch, the
     * promotion screen once the interval has passed, or the notice flow in showAfterLogin.
     */
    private fun refreshData() {
        AppRepository(AppComponent.instance).fetchAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppConfigHandler(this), AppConfigErrorHandler)
            .also { compositeDisposable.add(it) }
        isLoadDeferred = false
        // Launch counts 5, 10 and 15 qualify, while 0 and 7 do not. The date check lets this fire
        // at most once a day, and only for users who have never logged in.
        if (!LoginHelper.isLoggedIn()) {
            val launchCount = appPreferences.appLaunchCount()
            var isShowLoginPromotion = false
            if ((launchCount != 0) && (launchCount % 5) == 0) {
                val today = DateUtil.todayMillis()
                if (appPreferences.loginPromotionDate() != today) {
                    appPreferences.setLoginPromotionDate(today)
                    // The date is saved even when hasLoggedIn is true. A user who logged in before
                    // therefore uses up that day's slot without seeing anything.
                    isShowLoginPromotion = !appPreferences.hasLoggedIn()
                }
            }
            if (isShowLoginPromotion) {
                mainHandler.postDelayed(androidx.activity.i_2(this, 9), 500L)
                isLoadDeferred = true
            }
        } else {
            // Recording this makes the fifth-launch promotion above stay off for this user from
            // now on.
            appPreferences.setHasLoggedIn(true)
        }
        if (isLoadDeferred) {
            return
        }
        // Elapsed seconds come from the stored promotion display time if it is present, otherwise
        // from the last logout time, otherwise 0.
        if (!LoginHelper.isLoggedIn()) {
            val appContext = LoginHelper.context().applicationContext
            val promotionPreferences = ih.b_2(appContext).a
            val displayTime = promotionPreferences.getString("login_promotion_dialog_display_time", null)
            val elapsedSeconds: Long
            if (displayTime != null && displayTime.trim().isNotEmpty()) {
                // Stored values are epoch milliseconds held as strings, and toLong throws
                // NumberFormatException on a non-numeric value. Example: stored 1,000,000 ms and
                // now 605,801,000 ms give 604,801 s, just over the limit.
                elapsedSeconds = (System.currentTimeMillis() - displayTime.toLong()) / 1000L
            } else {
                val lastLogoutTime = ih.b_2(appContext.applicationContext).a.getString("last_logout_time", null)
                elapsedSeconds = if (lastLogoutTime != null && lastLogoutTime.trim().isNotEmpty()) {
                    (System.currentTimeMillis() - lastLogoutTime.toLong()) / 1000L
                } else {
                    0L
                }
                // First check: start counting the interval from now
                if (elapsedSeconds == 0L) {
                    // Written only when neither timestamp exists. If a logout time was found, the
                    // display time stays unset and later calls keep measuring from the logout.
                    promotionPreferences.edit()
                        .putString("login_promotion_dialog_display_time", System.currentTimeMillis().toString())
                        .apply()
                }
            }
            // The comparison is strict, so exactly 604,800 seconds does not qualify. Showing the
            // promotion skips the notice flow for this call.
            if (elapsedSeconds > LOGIN_PROMOTION_INTERVAL_SECONDS) {
                showLoginPromotion()
                return
            }
        }
        // Reached when the user is logged in, or is logged out but the promotion interval has not
        // passed.
        showAfterLogin()
    }

    private fun showLoginPromotion() {
        // The theme color keeps only its RGB bits and is formatted as #RRGGBB. For example,
        // 0xFF1E88E5 becomes #1E88E5; the same string fills two of the view settings.
        val colorString = "#%06X".format(ActivityExtensions.getThemeColor(this, 2130903303) and 0xffffff)
        val loginManager = LoginHelper.yjLoginManager()
        val builder = ih.e_2.a_2(LoginHelper.context())
        val imageSize = intArrayOf(265, 121)
        val viewInfo = builder.a
        viewInfo.b = "file:///android_asset/yconnect/login_image.png"
        viewInfo.d = imageSize[1]
        viewInfo.c = imageSize[0]
        viewInfo.a = LoginHelper.context().getString(2131820581)
        viewInfo.e = colorString
        viewInfo.g = colorString
        viewInfo.f = "\u3000"
        // The builder holding the image path, its two dimensions, the title text and the colors is
        // passed to the login manager before the second call, which takes this activity.
        loginManager.w(ih.e_2(builder))
        LoginHelper.yjLoginManager().y(this, -1)
    }

    /**
     * Fetches notices on the io scheduler and handles them on the main thread. The fetch is
     * skipped only when the stored first-installed version code equals 7030200 and the daily log
     * count is 3 or less. Missing values default to 0 and 1, so an install with no stored version
     * always fetches.
     */
    private fun showAfterLogin() {
        val viewModel = getViewModelForRegistration()
        val preferences = AppComponent.instance.preferences
        if (preferences.getInt(PreferenceKey.FIRST_INSTALLED_VERSION_CODE_INT, 0) != 7030200 ||
            preferences.getInt(PreferenceKey.DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT, 1) > 3
        ) {
            // Unlike most requests in this class, this one is disposed through disposeOnDestroy
            // rather than compositeDisposable.
            za.k_2(AppRepository(AppComponent.instance).fetchNotice(), NoticeTransformer(viewModel, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoticeHandler(viewModel, this), NoticeErrorHandler)
                .also { disposeOnDestroy(it) }
        }
    }

    private fun getViewModelForRegistration(): NoticeViewModel {
        // Uses this activity's own ViewModelStore, so every call returns the same NoticeViewModel
        // for this store.
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        return provider[NoticeViewModel::class.java]
    }

    /**
     * Acts only on URIs with the expected scheme and host "detail", and only scrollTo=webview sets
     * the flag. This method never clears the flag; onPause does.
     */
    private fun handleDeepLink() {
        val uri = intent.data ?: return
        if (uri.scheme != "yjweather") {
            return
        }
        if (uri.host != "detail") {
            return
        }
        if (uri.getQueryParameter("scrollTo") == "webview") {
            scrollToWebView = true
        }
    }

    private fun selectTab(index: Int) {
        // Skips redundant changes. Passing false to setCurrentItem jumps to the page without
        // animation.
        if (binding.areaPager.currentItem == index) {
            return
        }
        binding.areaPager.setCurrentItem(index, false)
    }

    private fun showAlertIfRequested() {
        if (!intent.getBooleanExtra(EXTRA_SHOW_ALERT, false)) {
            return
        }
        // Fires the alert event on the view model of whichever page is current. A missing extra
        // defaults to false, so nothing happens.
        viewModelHelper.get(binding.areaPager.currentItem).showAlertEvent.value = Unit
    }

    /**
     * A parcelable KizashiRequest extra takes priority and returns early. Otherwise an intent URI
     * whose host is "kizashi", with any scheme, opens the Kizashi screen from the URI. Both paths
     * wait for the view model to supply the current-location area before starting KizashiActivity.
     */
    private fun handleKizashiIntent() {
        val intent = intent
        // runCatching turns an unreadable parcel into null instead of a crash. Android 13 (SDK 33)
        // and newer use the typed overload.
        val kizashiRequest = runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(EXTRA_KIZASHI_REQUEST, KizashiRequest::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_KIZASHI_REQUEST)
            }
        }.getOrNull() as KizashiRequest?

        if (kizashiRequest != null) {
            detailViewModel.requestCurrentArea(this) { currentLocationArea ->
                KizashiActivity.start(
                    this,
                    currentLocationArea,
                    KizashiTypes.parse(kizashiRequest.postCode),
                    kizashiRequest.eventCode,
                    kizashiRequest.eventTime
                )
                Unit
            }
            return
        }

        val uri = intent.data ?: return
        if (uri.host != "kizashi") {
            return
        }
        detailViewModel.requestCurrentArea(this) { currentLocationArea ->
            KizashiActivity.startFromUri(this, uri, currentLocationArea)
            Unit
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only records the touch; the event is always passed on, so touch handling is unchanged.
        touchedSinceResume = true
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 402 is the login screen started from onResume. On return, a still-valid
            // access token refreshes the account; otherwise the login manager's q is called with
            // this activity.
            402 -> {
                if (!LoginHelper.yjLoginManager().isAccessTokenExpired(LoginHelper.context())) {
                    AccountRepository(AppComponent.instance).refresh()
                } else {
                    LoginHelper.yjLoginManager().q(this, -1)
                }
            }
        }
    }

    /**
     * Order matters here. The splash screen is installed before super.onCreate, the view model
     * starts loading before the views exist, and the initial page is loaded before the binding is
     * inflated. The pager adapter must also be set before the tab mediator copies it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()

        // Launch time is only measured while the screen is on
        val powerManager = LaunchTimer.powerManager
        // When the screen is off, all three launch timestamps are zeroed so that this launch is
        // not measured.
        if (powerManager != null && powerManager.isInteractive) {
            LaunchTimer.activityCreateTime = SystemClock.uptimeMillis()
        } else {
            LaunchTimer.processStartTime = 0L
            LaunchTimer.applicationCreateTime = 0L
            LaunchTimer.activityCreateTime = 0L
        }
        super.onCreate(savedInstanceState)

        // Only a fresh launcher start, not a restore, consults StartupHelper. If it says to
        // finish, the activity ends before any view exists. Such starts get the referer "start".
        if (savedInstanceState == null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            if (startupHelper.shouldFinish()) {
                finish()
                return
            }
            startupHelper.onLaunch()
            intent.putExtra(EXTRA_KEY_ULT_REFERER, "start")
        }

        // Incremented on every create. The every-tenth-launch push registration below reads the
        // new value.
        appPreferences.countUpDetailLaunch()

        detailViewModel.updateCurrentLocation(true)
        detailViewModel.reload()

        refererViewModel.let {
            // orEmpty makes a missing referer an empty string.
            val ultReferer = intent.getStringExtra(EXTRA_KEY_ULT_REFERER).orEmpty()
            it.referer = ultReferer
        }

        viewModelHelper = ViewModelHelper(this)

        // On a fresh create the intent's area wins, including Area.EMPTY from startFromUri. Only a
        // missing or unreadable extra falls back to StartupHelper.launchArea(), and a null
        // fallback leaves the request unset.
        if (savedInstanceState == null) {
            val requestArea = runCatching {
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(EXTRA_REQUEST_AREA, Area::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(EXTRA_REQUEST_AREA)
                }
            }.getOrNull() as Area?
            requestArea
                ?.also {
                    detailViewModel.setRequestArea(it)
                } ?: run {
                startupHelper.launchArea()?.also {
                    detailViewModel.setRequestArea(it)
                }
            }
        }

        // Starts loading the selected page before the UI exists. An out-of-range selectedIndex
        // yields null and skips the preload.
        if (savedInstanceState == null) {
            detailViewModel.let {
                if (it.areaList().isEmpty()) {
                    it.updateAreaList()
                }
            }
            val initialPageIndex = detailViewModel.selectedIndex
            val currentArea = detailViewModel.areaList().getOrNull(initialPageIndex)
            if (currentArea != null) {
                val vh = viewModelHelper.get(initialPageIndex)
                vh.attach(this)
                vh.isInitialPage = true
                vh.setArea(currentArea)
                vh.load(true)
                vh.isLoadRequested = true
                // If the first page is the current location and a location error already exists,
                // its weather is cleared so old data is not shown.
                if (currentArea.isCurrentLocation() && detailViewModel.error.value != null && vh.area.isCurrentLocation()) {
                    vh.weather.value = null
                }
            }
        }

        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.registerButton.setOnClickListener(RegisterClickListener(this, 3))

        detailViewModel.let {
            it.locationArea.observe(this, LocationAreaObserver(this))
        }

        binding.bottomNavigation.let { sheet ->
            sheet.radarButton.setOnClickListener(RadarMenuClickListener(this, 3))
            sheet.kizashiButton.setOnClickListener(KizashiMenuClickListener(this, 2))
            sheet.settingsButton.setOnClickListener(SettingsMenuClickListener(this, 2))
            sheet.rainButton.setOnClickListener(com.mapbox.maps.plugin.compass.a_2(this, 3))
            sheet.menuButton.setOnClickListener(MenuClickListener(this, 3))
        }

        binding.areaPager.registerOnPageChangeCallback(AreaPageChangeCallback(this))

        // This second emptiness check covers the restore path, where the block above was skipped.
        detailViewModel.let {
            if (it.areaList().isEmpty()) {
                it.updateAreaList()
            }
        }
        detailViewModel.areaList().let {
            // The adapter is built from the list as it stands now. Later list changes reach
            // AreaListObserver through the saved-state LiveData registered below.
            areaPagerAdapter = AreaPagerAdapter(this, it)
            binding.areaPager.adapter = areaPagerAdapter
        }

        val tabLayout = binding.tabLayout
        val areaPager = binding.areaPager
        // The tab strip is wired by hand. The mediator takes the pager's adapter, and two page
        // callbacks keep tab and pager positions in step. An adapter data observer is registered,
        // the tabs are populated once, and the strip scrolls to the current page.
        val mediator = AreaTabLayoutMediator(tabLayout, areaPager, AreaTabConfigurator(this), AreaTabClickHandler(this))
        areaTabLayoutMediator = mediator
        mediator.adapter = areaPager.adapter
        areaPager.registerOnPageChangeCallback(AreaTabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout))
        areaPager.registerOnPageChangeCallback(AreaTabLayoutMediator.ViewPagerOnPageChangeCallback(areaPager))
        mediator.adapter?.registerAdapterDataObserver(mediator.PagerAdapterObserver())
        mediator.populateTabsFromPagerAdapter()
        tabLayout.setScrollPosition(areaPager.currentItem, 0.0f, true, true)

        binding.tabLayout.let {
            it.addOnTabSelectedListener(AreaTabSelectedListener(this))
        }

        // Runs only on a fresh create; after a restore, the pager's restored position is left in
        // place.
        if (savedInstanceState == null) {
            selectTab(detailViewModel.selectedIndex)
        }

        // distinctUntilChanged drops re-emissions of an equal list, so the observer reacts only to
        // real changes.
        detailViewModel.savedStateHandle.getLiveData<List<Area>>("KEY_AREA_LIST")
            .distinctUntilChanged()
            .observe(this, AreaListObserver(this))

        refreshData()

        actionSheetManager = ActionSheetManager(binding.actionSheet, binding.areaPager, binding.bottomNavigation)

        onBackPressedDispatcher.addCallback(actionSheetManager.onBackPressedCallback)

        if (LoginHelper.isLoggedIn()) {
            // When the user is logged in, LoginRefreshRunnable runs on the main thread 500 ms
            // later.
            mainHandler.postDelayed(LoginRefreshRunnable(), 500L)
        }

        detailViewModel.let {
            // A value that is not true means either false or not yet set. In both cases the
            // location settings are fetched and the location updater starts. These subscriptions
            // belong to the view model's disposable, not this activity's.
            if (it.isLocationEnabled.value != true) {
                it.locationSettingRepository.fetch()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(LocationSettingHandler(it), LocationSettingErrorHandler)
                    .addTo(it.compositeDisposable)
                it.currentLocationUpdater.start()
            }
        }

        detailViewModel.let {
            it.currentAreaWeather.observe(this, CurrentAreaObserver(this))
        }

        // Every tenth detail launch, such as counts 10, 20 and 30, registers for push again.
        if (appPreferences.detailLaunchCount() % 10 == 0) {
            PushRegistrar.register()
        }
        handleDeepLink()

        // Only a positive answer with a pending area other than Area.EMPTY adds a favorite. On
        // success the register button hides, the pending area resets to EMPTY and the list
        // reloads. A result message is shown either way, and logged-in users also get a login
        // status check whether or not the add succeeded.
        ConfirmDialog.setResultListener(this, "REQUEST_DETAIL_ACTIVITY_CONFIRM_AREA_REGISTRATION") { confirmed ->
            if (confirmed) {
                val pendingArea = detailViewModel.pendingArea
                val empty = Area.EMPTY
                if (pendingArea != empty) {
                    val favoriteArea = ActivityExtensions.toFavoriteArea(detailViewModel.pendingArea)
                    val added = favoriteRepository.add(favoriteArea)
                    if (LoginHelper.isLoggedIn()) {
                        Single.fromCallable(LoginCheckCallable(this, 2))
                            .subscribeOn(Schedulers.single())
                            .map(LoginStatusMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LoginStatusHandler(this), LoginStatusErrorHandler)
                            .also { compositeDisposable.add(it) }
                    }
                    if (added) {
                        binding.registerButton.apply {
                            visibility = View.GONE
                            clearAnimation()
                        }
                        detailViewModel.pendingArea = empty
                        detailViewModel.updateAreaList()
                        com.google.android.gms.location.m_2.D(this, 2131820617)
                    } else {
                        com.google.android.gms.location.m_2.D(this, 2131820616)
                    }
                }
            }
            Unit
        }

        // An app-wide area-list update reloads the list, and a settings update refreshes the
        // current location and reloads. Both subscriptions end with this activity.
        AreaListUpdateEvent.observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                detailViewModel.updateAreaList()
            }
            .also { compositeDisposable.add(it) }

        SettingUpdateEvent.observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                detailViewModel.updateCurrentLocation()
                detailViewModel.reload()
            }
            .also { compositeDisposable.add(it) }

        // Stamps the baseline that onRestart measures against.
        lastResumeTime = System.currentTimeMillis()

        detailViewModel.let {
            // Handles refreshEvent, which onRestart sets to true after a long absence. A true
            // value marks every page stale for forecast, alerts and web view. Any non-null value
            // then resets lastResumeTime, warns if there is no active network, reloads, and
            // refreshes each page lightly, with onPageShown called on the visible page.
            it.refreshEvent.observe(this) { isRefresh ->
                if (isRefresh != null) {
                    if (isRefresh) {
                        for (index in 0 until areaPagerAdapter.itemCount) {
                            viewModelHelper.get(index).let { vh ->
                                vh.needsForecastUpdate = true
                                vh.needsAlertUpdate = true
                                vh.needsWebViewUpdate = true
                            }
                        }
                    }

                    lastResumeTime = System.currentTimeMillis()
                    val connectivityManager = getSystemService<ConnectivityManager>()
                    if (connectivityManager == null || connectivityManager.activeNetwork == null) {
                        com.google.android.gms.location.m_2.D(this, 2131821453)
                    }

                    detailViewModel.reload()

                    val currentIndex = binding.areaPager.currentItem
                    for (index in detailViewModel.areaList().indices) {
                        viewModelHelper.get(index).apply {
                            refresh(false)

                            if (index == currentIndex) {
                                onPageShown()
                            }
                        }
                    }

                    // The top page URL is built from each area's JIS code
                    val size = detailViewModel.areaList().size
                    // Pages with an invalid JIS code get a null top URL. Valid codes are
                    // substituted for the %s in TOP_EMBED_URL.
                    for (index in 0 until size) {
                        viewModelHelper.get(index).let { vh ->
                            val topUrl = if (!JisCode.isValid(vh.jisCode)) {
                                null
                            } else {
                                TOP_EMBED_URL.format(vh.jisCode)
                            }
                            vh.topEmbedUrl.value = topUrl
                        }
                    }
                }
            }
        }

        detailViewModel.let {
            // The location action runs at once if AppInitializer has finished. Otherwise it runs
            // on the main thread when the stream built from initializedSubject emits, tied to
            // compositeDisposable.
            it.locationAreaEvent.observe(this) { pair ->
                if (pair != null) {
                    val (currentArea, locationInfo) = pair
                    val readPermission = LocationAreaAction(this, currentArea, locationInfo)

                    if (AppInitializer.isInitialized) {
                        readPermission.invoke()
                    } else {
                        ya.c_2(AppInitializer.initializedSubject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { readPermission.invoke() }
                            .addTo(compositeDisposable)
                    }
                }
            }
        }

        // Errors are applied to page 0. The message shows only while that page is visible, and its
        // weather is cleared if it is the current-location page. The tabs are then refreshed.
        detailViewModel.error.observe(this) { error ->
            error?.also {
                if (binding.areaPager.currentItem == 0) {
                    androidx.appcompat.widget.p_2.r(this, error)
                }
                viewModelHelper.get(0).let { vh ->
                    if (vh.area.isCurrentLocation()) {
                        vh.weather.value = null
                    }
                }
                areaTabLayoutMediator.refreshTabs()
            }
        }

        fh.b_2.a(detailViewModel.selectPageEvent).observe(this) {
            // Selecting a page moves the pager without animation through selectTab.
            selectTab(it)
        }

        detailViewModel.pagingLocked.observe(this) {
            // While pagingLocked is true, swiping between areas is disabled.
            binding.areaPager.isUserInputEnabled = !it
        }

        // Keep only the launch dates of the last 10 days, including today
        val launchPreferences = reviewRequester.preferences
        // Example: if the stored dates are today-12d, today-3d and today, the first is dropped and
        // today is added again. Because the result is a set, duplicates collapse, and the store is
        // written only when the set changed. onResume counts this set for the review rule.
        val launchDates = launchPreferences.store.getStringSet(PreferenceKey.LAUNCH_DATES_IN_10DAYS_SET)
        val today = DateUtil.todayMillis()
        val oldestDate = today - 864000000L
        val recentDates = launchDates.filter { it.toLong() >= oldestDate }
        val updatedDates = (recentDates + today.toString()).toSet()
        if (updatedDates != launchDates) {
            launchPreferences.store.putStringSet(PreferenceKey.LAUNCH_DATES_IN_10DAYS_SET, updatedDates)
        }

        handleKizashiIntent()

        if (savedInstanceState == null) {
            // On a restore the alert event is not fired again.
            showAlertIfRequested()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only this activity's subscriptions are disposed. Those added to the view model's
        // compositeDisposable are left alone.
        compositeDisposable.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new one, and all the helpers below read
        // it.
        setIntent(intent)

        handleDeepLink()
        showAlertIfRequested()

        refreshData()

        refererViewModel.let {
            val ultReferer = intent.getStringExtra(EXTRA_KEY_ULT_REFERER).orEmpty()
            it.referer = ultReferer
        }
        handleKizashiIntent()

        // The requested area is applied directly, with no launch-area fallback here. Without an
        // area extra, a valid JIS code extra is searched with a 3-second timeout, and errors or
        // timeouts go to JisSearchErrorHandler.
        val requestArea = runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(EXTRA_REQUEST_AREA, Area::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_REQUEST_AREA)
            }
        }.getOrNull() as Area?
        requestArea
            ?.also {
                detailViewModel.setRequestArea(it)
            } ?: run {
            val jisCode = intent.getStringExtra(EXTRA_REQUEST_JIS_CODE)
            if (jisCode != null && JisCode.isValid(jisCode)) {
                detailViewModel.let {
                    it.areaSearchRepository.searchByJisCode(jisCode)
                        .timeout(3L, TimeUnit.SECONDS, Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(JisSearchHandler(it), JisSearchErrorHandler(it))
                        .addTo(it.compositeDisposable)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        scrollToWebView = false
        // Saves the visible page's area id as the last area. Nothing is saved if the pager index
        // has no matching area.
        detailViewModel.let {
            it.areaList().getOrNull(binding.areaPager.currentItem)?.also { location ->
                it.preferences().setLastAreaId(location.id)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Example: a last resume at 23:50 and a restart at 00:05 are only 15 minutes apart but on
        // different days, so the full path collapses the action sheet and fires refreshEvent. A
        // 15-minute gap within one day only refreshes each page lightly.
        val restartAction = {
            val currentTime = System.currentTimeMillis()
            val shouldRunningOnly = currentTime - lastResumeTime > RESUME_REFRESH_INTERVAL_MILLIS
            val hasDateChanged = DateUtil.dayOf(currentTime) != DateUtil.dayOf(lastResumeTime)
            if (shouldRunningOnly || hasDateChanged) {
                val behavior = actionSheetManager.bottomSheetBehavior
                if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                detailViewModel.refreshEvent.value = true
            } else {
                val currentIndex = binding.areaPager.currentItem
                (0 until areaPagerAdapter.itemCount).forEach {
                    viewModelHelper.get(it).apply {
                        refresh(false)

                        if (it == currentIndex) {
                            onPageShown()
                        }
                    }
                }
            }
        }

        // While the lock screen is shown, wait until the user unlocks the device
        getSystemService<KeyguardManager>()
            ?.takeIf { it.isKeyguardLocked }
            ?.also {
                // If the device is locked, a USER_PRESENT receiver holds the action instead of
                // running it now. If the keyguard service is missing or the device is unlocked,
                // the action runs at once. onStop unregisters the receiver, so an unlock after
                // stopping does not run it.
                userPresentReceiver = UserPresentReceiver(restartAction, this)
                val intentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
                registerReceiver(userPresentReceiver, intentFilter)
            } ?: restartAction()
    }

    override fun onResume() {
        // Runs on every resume. It clears the touch flag, refreshes location and data, republishes
        // the location-enabled preference, restarts the location updater, and retries push
        // registration after more than one failure.
        super.onResume()
        touchedSinceResume = false
        detailViewModel.updateCurrentLocation(fromResume = true)
        detailViewModel.reload()

        detailViewModel.let {
            it.isLocationEnabled.postValue(it.preferences().isLocationEnabled())
            it.currentLocationUpdater.start()
        }

        if (appPreferences.pushRegistrationFailureCount() > 1) {
            PushRegistrar.register()
        }

        if (LoginHelper.isLoggedIn()) {
            // The status check runs on the single scheduler. LOGIN starts the login screen at most
            // once per instance. LOGOUT, CHECK and UNCHECK turn off the login-only notification
            // feature and register for push again if the user is no longer logged in or premium is
            // inactive.
            Single.fromCallable(LoginCheckCallable(this, 2))
                .subscribeOn(Schedulers.single())
                .map(LoginStatusMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ currentStatus ->
                    when (currentStatus) {
                        LoginStatus.LOGIN -> {
                            if (!loginRequested) {
                                val loginIntent = LoginHelper.yjLoginManager().z(this)
                                startActivityForResult(loginIntent, 402)
                            }
                            loginRequested = true
                        }
                        LoginStatus.LOGOUT,
                        LoginStatus.CHECK,
                        LoginStatus.UNCHECK -> {
                            val settings = NotificationSettings.load()
                            if (settings.enabled && settings.loginFeatureEnabled) {
                                if (!LoginHelper.isLoggedIn() || !PremiumStatus.isActive(this)) {
                                    settings.loginFeatureEnabled = false
                                    NotificationSettings.preferences().setNotificationSettings(NotificationSettings.toJson(settings))
                                    PushRegistrar.register()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }, {
                    yj.a_2.d(it)
                })
                .also { compositeDisposable.add(it) }
        }

        // Runs in the background, and its subscription is not kept, so it is not cancelled with
        // the activity.
        Single.fromCallable(LaunchLogTask(this))
            .subscribeOn(Schedulers.io())
            .subscribe()

        binding.areaPager.post(androidx.appcompat.widget.n1_2(this, 7))

        // A review is requested only right after a trigger, once per version
        val requester = reviewRequester
        val currentTimeMillis = System.currentTimeMillis()
        var shouldRequestReview = false
        // The trigger must be at most one second old, and no review may be stored for version
        // 7030200. The store must also hold at least three launch dates from the last ten days,
        // and requestIntervalMillis must have passed since the stored request time. Example: a
        // trigger 400 ms ago, four dates and a stored version of 0, with the interval passed, lead
        // to fetching the review config.
        if (currentTimeMillis - ReviewRequester.lastTriggerTime <= 1000L) {
            val preferences = requester.preferences
            if (preferences.store.getInt(PreferenceKey.REVIEW_REQUEST_VERSION_INT, 0) != 7030200) {
                val store = preferences.store
                if (store.getStringSet(PreferenceKey.LAUNCH_DATES_IN_10DAYS_SET).size >= 3 &&
                    currentTimeMillis - store.getLong(PreferenceKey.REVIEW_REQUEST_TIME_LONG) >= ReviewRequester.requestIntervalMillis
                ) {
                    shouldRequestReview = true
                }
            }
        }
        if (shouldRequestReview) {
            AppRepository(AppComponent.instance).fetchReviewConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReviewConfigHandler(requester, this), ReviewConfigErrorHandler)
                .also { disposeOnDestroy(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        userPresentReceiver?.also {
            // Wrapping the unregister in runCatching keeps a failed unregister from crashing. The
            // field is cleared either way, so onRestart can register a fresh receiver.
            kotlin.runCatching {
                unregisterReceiver(it)
            }

            userPresentReceiver = null
        }
    }
}
