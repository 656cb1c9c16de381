/*
 * Backs the "more" screen. It merges notification status, account state, a processing flag, a
 * stored preference flag, the area selection, the area list and notices into one StateFlow of
 * MoreUiState. It also turns each MoreAction into one-shot MoreEffect values and analytics events.
 * The first combine builds most sections and the second adds areas and notices. That result is
 * exposed through stateInWhileSubscribed with a snapshot built from current values, so the UI has
 * a full state before any flow emits. onAction dispatches actions, and sendEffect queues effects
 * on a buffered channel from viewModelScope.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.yconnect.YJLoginManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MoreViewModel(
    application: Application,
    private val settingsRepository: GoogleServicesHelper,
    private val notificationRepository: RetrofitClient,
    private val accountRepository: LoginSessionManager,
    private val preferenceStore: WeatherApiClient,
    private val locationRepository: AreaListRepository,
    private val dataStore: AppDataStore,
    private val analytics: TopicSubscriptionManager,
    private val navigator: AppPreferences,
    private val subscriptionManager: AlertTagger,
    private val eventLogger: PushController,
) : AndroidViewModelBase(application) {
    var isBusy: Boolean = false

    // Set once the introduction has been requested, so it is only shown once.
    var hasShownHint: Boolean = false
    /**
     * Analytics events from onAction are logged through this tracker's logger.
     */
    val featureTracker: FeatureTracker = FeatureTracker(application)
    /**
     * Becomes the first field of the feedback id sent with the IKENDAMA menu item; a null value is
     * replaced there by an empty string.
     */
    var userId: String? = ""
    /**
     * Seeded from the application's login check at construction. AreaSettingClick gates on this
     * value and it feeds the area selection, while the login section follows the account
     * repository instead.
     */
    val isLoggedIn = MutableStateFlow(application.isLoggedIn())
    val selectedAccount = MutableStateFlow<AreaItem?>(null)
    /**
     * Snapshot of the areas present at construction, each wrapped with a null second value; it
     * does not observe areaFlow, so later area changes reach the UI only when a new list is
     * assigned here.
     */
    val accountList = MutableStateFlow(locationRepository.areaFlow.value.map { AreaItem(it, null) })
    /**
     * Notice items that the second combine copies into the UI state's notices field.
     */
    val loadingState = MutableStateFlow<List<NoticeItem>>(emptyList())
    val notificationStatus: MutableStateFlow<NotificationStatus>
    val isProcessing: MutableStateFlow<Boolean>

    val state: StateFlow<MoreUiState>

    init {
        // Reads the flag from stored preferences, treating IO errors through catchIoException and
        // emitting only when the flag changes; false is passed as the starting value, which is
        // what the initial snapshot below reads.
        val dataStoreFlag = dataStore.preferences.data
            .catchIoException()
            .map { dataStore.readFlag(it) }
            .distinctUntilChanged()
            .stateInWhileSubscribed(viewModelScope, false)
        // Read once here from the system; NotificationSettingClick branches on whatever value this
        // flow holds when tapped.
        notificationStatus = MutableStateFlow(getNotificationStatus())
        isProcessing = MutableStateFlow(false)
        val areaSelection = combine(isLoggedIn, selectedAccount) { loggedIn, selected ->
            AreaSelection(loggedIn, selected)
        }
        val accountState = accountRepository.accountState.observeChanges()
        // The areas section is left empty on purpose because the next combine replaces it with
        // accountList. The menu follows the account flow's login flag, so DELETE_ID is added or
        // removed as login changes.
        val sections = combine(
            notificationStatus,
            accountState,
            isProcessing,
            dataStoreFlag,
            areaSelection,
        ) { status, account, processing, flag, selection ->
            MoreUiState(
                notification = NotificationSection(status),
                login = LoginSection(account, isLoginAvailable(application)),
                processing = ProcessingSection(processing),
                feature = FeatureSection(flag),
                selection = selection,
                areas = AreaListSection(emptyList()),
                menu = MenuSection(buildMenuItems(account.isLoggedIn)),
            )
        }
        // combine emits only after every source has emitted once, and each later emission of any
        // source rebuilds the state with the latest areas and notices.
        val uiState = combine(sections, accountList, loadingState) { partial, areas, notices ->
            partial.copy(areas = AreaListSection(areas), notices = notices)
        }
        // These values build the initial state synchronously, so the menu starts from the
        // repository's login check rather than waiting for the account flow.
        val loggedIn = accountRepository.isLoggedIn()
        val notification = NotificationSection(notificationStatus.value)
        val account = AccountState(0, 30, loggedIn)
        YJLoginManager.a.b()
        // Subscribers see this snapshot until the combined flow emits; it copies the current value
        // of each local flow and the preference flag's starting value.
        state = uiState.stateInWhileSubscribed(
            viewModelScope,
            MoreUiState(
                notification = notification,
                login = LoginSection(account, isLoginAvailable(application)),
                processing = ProcessingSection(isProcessing.value),
                feature = FeatureSection(dataStoreFlag.value),
                selection = AreaSelection(isLoggedIn.value, selectedAccount.value),
                areas = AreaListSection(accountList.value),
                menu = MenuSection(buildMenuItems(loggedIn)),
            ),
        )
    }

    /**
     * Declared after the init block, so it is still uninitialized while init runs; code in init
     * must not call sendEffect.
     */
    private val eventChannel = Channel<MoreEffect>(Channel.BUFFERED)
    private val navigationEvent = MutableStateFlow<MoreDialog>(MoreDialog.None)

    // The delete-ID entry is only offered to logged-in users.
    fun buildMenuItems(isLoggedIn: Boolean): List<MenuItem> {
        // Order is fixed: a logged-out user gets 8 items, and a logged-in user gets 9 with
        // DELETE_ID placed just before SOFTWARE_GUIDELINE.
        return buildList {
            add(MenuItem(2131886498, MenuItemType.ABOUT))
            add(MenuItem(2131886503, MenuItemType.IKENDAMA))
            add(MenuItem(2131886505, MenuItemType.LICENSE))
            add(MenuItem(2131886517, MenuItemType.YAHOO_TERMS))
            add(MenuItem(2131886506, MenuItemType.MOBILE_SIGNAL_TERMS))
            add(MenuItem(2131886509, MenuItemType.PRIVACY_POLICY))
            add(MenuItem(2131886508, MenuItemType.PRIVACY_CENTER))
            if (isLoggedIn) {
                add(MenuItem(2131886501, MenuItemType.DELETE_ID))
            }
            add(MenuItem(2131886514, MenuItemType.SOFTWARE_GUIDELINE))
        }
    }

    /**
     * The app-wide switch is checked first, so when notifications are off for the whole app and
     * the channel is also off, the result is APP_DISABLED, not CHANNEL_DISABLED.
     */
    private fun getNotificationStatus(): NotificationStatus {
        val notificationSink = NotificationSink(this.getApplication())
        return if (!notificationSink.manager.areNotificationsEnabled())
            NotificationStatus.APP_DISABLED
        else if (!UiUtils.isChannelEnabled(notificationSink, "102rain_cloud"))
            NotificationStatus.CHANNEL_DISABLED
        else
            NotificationStatus.ENABLED
    }

    /**
     * Maps each action to at most one effect and, for most branches, one analytics event; work
     * such as refresh, logout or store writes is launched in viewModelScope so the call returns at
     * once.
     */
    fun onAction(action: MoreAction) {
        val tracker = this.featureTracker
        when (action) {
            MoreAction.CloseClick -> this.sendEffect(MoreEffect.Close)
            MoreAction.AccountClick -> {
                // Reads login from the account repository at the time of the tap.
                if (accountRepository.isLoggedIn()) {
                    // A logged-in tap only refreshes the account in the background; no effect or
                    // analytics event is sent.
                    viewModelScope.launch { accountRepository.refreshAccount() }
                } else {
                    this.sendEffect(MoreEffect.StartLogin)
                    tracker.logger.log(FeatureTracker.LOGIN)
                }
            }
            MoreAction.ScreenShown -> {
                if (!hasShownHint) {
                    hasShownHint = true
                    this.sendEffect(MoreEffect.ShowIntroduction)
                    tracker.logger.log(FeatureTracker.INTRODUCTION)
                }
            }
            MoreAction.AreaSettingClick -> {
                // Unlike AccountClick, this checks the isLoggedIn flow; logged-out users get a
                // login prompt and no analytics event is logged.
                if (this.isLoggedIn.value) {
                    this.sendEffect(MoreEffect.OpenAreaSettings)
                    tracker.logger.log(FeatureTracker.AREA_SETTING)
                } else {
                    this.sendEffect(MoreEffect.ShowLoginPrompt)
                }
            }
            MoreAction.SettingsClick -> {
                tracker.logger.log(FeatureTracker.SETTINGS)
                this.sendEffect(MoreEffect.OpenSettings)
            }
            MoreAction.ThemeClick -> {
                tracker.logger.log(FeatureTracker.THEME)
                this.sendEffect(MoreEffect.OpenTheme)
            }
            is MoreAction.MenuItemClick -> when (action.type) {
                MenuItemType.ABOUT -> {
                    tracker.logger.log(FeatureTracker.ABOUT)
                    this.sendEffect(MoreEffect.OpenUrl("https://notice.weather.example/weather/android/help/20180316.html"))
                }
                MenuItemType.IKENDAMA -> {
                    tracker.logger.log(FeatureTracker.IKENDAMA)
                    val builder = Uri.parse("https://support.weather.example/voc/s/weather-appandroid").buildUpon()
                    // With a null userId the first field is empty, so the joined id begins with a
                    // comma.
                    val id = userId ?: ""
                    // Combines the OS release, SDK level, brand and model with a fixed package and
                    // version string.
                    val deviceInfo = "Android ${Build.VERSION.RELEASE} API:${Build.VERSION.SDK_INT} " +
                        "(${Build.BRAND}/${Build.MODEL}) com.example.weather.type1/11.38.0"
                    // The feedback form receives user, app and device details as one comma-separated id.
                    builder.appendQueryParameter("id", listOf(id, AppInfo.identifier, deviceInfo).joinToString(","))
                    // appendQueryParameter encodes the spaces, slashes and commas, so the form
                    // receives the joined string as one parameter value.
                    this.sendEffect(MoreEffect.OpenUrl(builder.toString()))
                }
                MenuItemType.LICENSE -> {
                    tracker.logger.log(FeatureTracker.LICENSE)
                    this.sendEffect(MoreEffect.OpenLicense)
                }
                MenuItemType.YAHOO_TERMS -> {
                    tracker.logger.log(FeatureTracker.YAHOO_TERMS)
                    this.sendEffect(MoreEffect.OpenUrl("https://www.corp.example/ja/company/terms/"))
                }
                MenuItemType.MOBILE_SIGNAL_TERMS -> {
                    tracker.logger.log(FeatureTracker.MOBILE_SIGNAL_TERMS)
                    this.sendEffect(MoreEffect.OpenUrl("https://location.weather.example/mobile-signal/weather/terms.html"))
                }
                MenuItemType.PRIVACY_POLICY -> {
                    tracker.logger.log(FeatureTracker.PRIVACY_POLICY)
                    this.sendEffect(MoreEffect.OpenUrl("https://www.corp.example/ja/company/privacypolicy/"))
                }
                MenuItemType.PRIVACY_CENTER -> {
                    tracker.logger.log(FeatureTracker.PRIVACY_CENTER)
                    this.sendEffect(MoreEffect.OpenUrl("https://privacy.corp.example/ja/"))
                }
                MenuItemType.DELETE_ID -> {
                    tracker.logger.log(FeatureTracker.DELETE_ID)
                    this.sendEffect(MoreEffect.OpenDeleteId)
                }
                MenuItemType.SOFTWARE_GUIDELINE -> {
                    tracker.logger.log(FeatureTracker.SOFTWARE_GUIDELINE)
                    this.sendEffect(MoreEffect.OpenUrl("https://www.corp.example/ja/company/terms/#anc2"))
                }
            }
            is MoreAction.AreaClick -> {
                // For example, a tap at position 9 is logged as 6 and position 3 as 3; the area is
                // opened before the event is logged.
                val position = action.position
                this.sendEffect(MoreEffect.OpenArea(action.area))
                // Positions beyond 6 are logged under the same event.
                tracker.logger.log(FeatureTracker.AREA_ITEM.at(if (position <= 6) position else 6))
            }
            MoreAction.AreaEditClick -> {
                this.sendEffect(MoreEffect.OpenAreaList)
                tracker.logger.log(FeatureTracker.AREA_EDIT)
            }
            MoreAction.AreaManageClick -> {
                this.sendEffect(MoreEffect.OpenAreaList)
                tracker.logger.log(FeatureTracker.AREA_MANAGE)
            }
            is MoreAction.NoticeClick -> {
                val notice = action.notice
                // Logged before the link is inspected, so each notice tap is recorded whichever
                // screen opens.
                logIndexedEvent(action.position, 1, FeatureTracker.NOTICE, tracker.logger)
                val uri = Uri.parse(notice.linkUrl)
                // Radar deep links open the in-app zoom radar instead of a web page.
                if (uri.scheme == "yjweather" && uri.host == "zoomradar") {
                    this.sendEffect(MoreEffect.OpenZoomRadar(notice.linkUrl))
                } else {
                    this.sendEffect(MoreEffect.OpenNotice(notice.webUrl))
                }
            }
            MoreAction.PushSettingClick -> {
                // The store write runs in its own coroutine, so the effect is queued without
                // waiting for it.
                viewModelScope.launch { dataStore.markPushSettingOpened() }
                this.sendEffect(MoreEffect.OpenPushSettings)
                tracker.logger.log(FeatureTracker.PUSH_SETTING)
            }
            MoreAction.WidgetClick -> {
                this.sendEffect(MoreEffect.OpenWidget)
                tracker.logger.log(FeatureTracker.WIDGET)
            }
            MoreAction.SupportClick -> {
                this.sendEffect(MoreEffect.OpenSupport)
                tracker.logger.log(FeatureTracker.SUPPORT)
            }
            // Opens area settings without the login check or the event logging that
            // AreaSettingClick performs.
            MoreAction.AreaSettingRequest -> this.sendEffect(MoreEffect.OpenAreaSettings)
            MoreAction.LogoutClick -> {
                this.sendEffect(MoreEffect.ConfirmLogout)
                // Logout starts right after the confirmation effect is queued and does not wait
                // for any reply to it.
                viewModelScope.launch { accountRepository.logout() }
            }
            MoreAction.DialogDismiss -> {
                // Only resets the dialog state; no effect is sent.
                this.navigationEvent.value = MoreDialog.None
            }
            MoreAction.NotificationSettingClick -> {
                val status = this.notificationStatus.value
                // ENABLED does nothing. APP_DISABLED opens the app notification settings and
                // CHANNEL_DISABLED opens the channel settings, each after marking the setting as
                // opened.
                if (status != NotificationStatus.ENABLED) {
                    viewModelScope.launch { dataStore.markNotificationSettingOpened() }
                    this.sendEffect(
                        if (status == NotificationStatus.APP_DISABLED)
                            MoreEffect.OpenAppNotificationSettings
                        else
                            MoreEffect.OpenChannelNotificationSettings
                    )
                }
            }
        }
    }

    fun sendEffect(effect: MoreEffect) {
        // Each effect is sent from its own coroutine in viewModelScope, so effects queued after
        // the scope is cancelled are dropped; the buffered channel suspends a send only when its
        // buffer is full.
        viewModelScope.launch {
            this@MoreViewModel.eventChannel.send(effect)
        }
    }
}
