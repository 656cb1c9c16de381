/*
 * Backs the weather detail screen, whose pages are the areas held by an AreaListCoordinator. After
 * initialize() is called, each new area list resizes scrollPositions and recomputes the "more"
 * flag, and each account change triggers a reset signal and a refetch of the omotenashi icons.
 * selectArea, updateMoreVisible and the temporary-area methods read the coordinator's current list
 * using the index fields held here. Area removal and the last viewed page are written through the
 * repositories on viewModelScope. The coordinator's own scope is cancelled in onCleared.
 */
package jp.co.weltalin.android.weather.ui.detail

import android.app.Application
import account.AccountRepository
import account.AccountState
import unnamed.Area
import unnamed.copy
import repository.MyAreaRepository
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.protobuf.SharedHelpers
import geolocation.GeolocationRepository
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.data.config.ConfigRepository
import jp.co.weltalin.android.weather.domain.app.UnreadFlagUseCase
import jp.co.weltalin.android.weather.ui.menu.edit.saveAreas
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import repository.CurrentAreaCacheRepository
import domain.DetailUiRecordRepository
import domain.DetailUiStateRepository
import repository.MenuBadgeStateRepository
import repository.QuickToolSettingRepository
import repository.WidgetParamRepository

class DetailActivityViewModel(
    application: Application,
    state: SavedStateHandle,
    geolocationRepository: GeolocationRepository,
    geocoderRepository: GeocoderRepository,
    currentAreaCacheRepository: CurrentAreaCacheRepository,
    private val accountRepository: AccountRepository,
    private val myAreaRepository: MyAreaRepository,
    private val configRepository: ConfigRepository,
    menuBadgeStateRepository: MenuBadgeStateRepository,
    private val unreadFlagUseCase: UnreadFlagUseCase,
    private val detailUiStateRepository: DetailUiStateRepository,
    private val detailUiRecordRepository: DetailUiRecordRepository,
    private val widgetParamRepository: WidgetParamRepository,
    private val widgetUpdater: WidgetUpdater,
    private val quickToolSettingRepository: QuickToolSettingRepository,
) : AndroidViewModel(application) {

    /**
     * The coordinator runs in its own scope, which viewModelScope does not cover, so onCleared
     * cancels it.
     */
    private val areaListCoordinator = AreaListCoordinator(
        application = application,
        savedStateHandle = state,
        geolocationRepository = geolocationRepository,
        geocoderRepository = geocoderRepository,
        currentAreaCacheRepository = currentAreaCacheRepository,
        myAreaRepository = myAreaRepository,
    )

    // The pages: current location, registered areas, temporary area
    val areaListFlow get() = areaListCoordinator.areaListFlow

    /**
     * CONFLATED keeps only the newest value, so trySend never suspends and repeated account
     * changes become a single pending reset.
     */
    val resetChannel = Channel<Boolean>(Channel.CONFLATED)

    // リロードしているとき
    val isLoading = MutableStateFlow(false)

    /**
     * Receives an index only when selectArea finds the area already in the list.
     */
    val selectedIndexChannel = Channel<Int>(Channel.CONFLATED)

    /**
     * replay = 1 with DROP_OLDEST lets a new collector get the latest permission result at once,
     * and tryEmit never fails.
     */
    val locationPermissionFlow = MutableSharedFlow<Boolean>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    //お知らせバッジの更新
    val badgeStateFlow = menuBadgeStateRepository
        .stateFlow().map { it.showBadge }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    // おもてなしアイコン
    val omotenashiIcons = MutableStateFlow<List<OmotenashiIcon>>(emptyList())

    // 初期化済みかどうか
    var isInitialized = false
    /**
     * Set to 0 for an empty area id, or to the size of the list read before a temporary area is
     * added.
     */
    var currentIndex = 0

    var currentPage = 0
    /**
     * Indexed by page; onAreaListChanged keeps it at least as long as the area list.
     */
    val scrollPositions = ArrayList<Float>()

    private val moreVisible = MutableStateFlow(false)

    // The time the pages take as now; set when the screen resumes
    val now = MutableStateFlow(System.currentTimeMillis())

    /**
     * Each call launches new collectors, so calling it twice would duplicate list and account
     * handling.
     */
    fun initialize() {
        areaListCoordinator.areaListFlow
            .onEach { onAreaListChanged(it) }
            .launchIn(viewModelScope)
        accountRepository.accountStateFlow()
            .onEach { onAccountStateChanged(it) }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            updateStateTimestamp()
        }
    }

    /**
     * A failed result is ignored and the previous icons stay; tryEmit on a MutableStateFlow always
     * succeeds.
     */
    fun fetchOmotenashiIcon() {
        viewModelScope
            .launch {
                configRepository
                    .omotenashiIcons()
                    .onSuccess { omotenashiIcons.tryEmit(it) }
            }
    }

    fun selectArea(requestArea: Area) {
        val id = requestArea.id
        when (id) {
            "" -> {
                currentIndex = 0
            }
            else -> {
                val areaList = areaListCoordinator.areaList
                val index = areaList.indexOfFirst { it.id == id }
                if (index < 0) {
                    // The "current" id, when absent from the list, adds no temporary area and
                    // leaves currentIndex unchanged.
                    if (id != "current") {
                        // 一覧にない地域は一時地域として追加
                        areaListCoordinator.addTemporaryArea(requestArea.copy(isTemporary = true))
                        currentIndex = areaList.size
                    }
                    return
                }

                // Sent before currentIndex is set; the conflated channel never blocks here.
                selectedIndexChannel.trySend(index)
                currentIndex = index
            }
        }
    }

    fun updateCurrentLocation() {
        areaListCoordinator.updateCurrentLocation()
    }

    // 一時地域でスクロール位置が 50 未満のときだけ true
    fun updateMoreVisible() {
        // getOrNull guards against currentPage pointing past a shrunken list.
        val page = areaListCoordinator.areaList.getOrNull(currentPage)
        val position = scrollPositions.getOrNull(currentPage)
        if (page?.isTemporary != true) {
            moreVisible.value = false
        } else {
            // With no recorded position, 0f is used, so a new temporary page shows "more". For
            // example, 30f gives true and 80f gives false.
            moreVisible.value = (position ?: 0f) < 50f
        }
    }

    override fun onCleared() {
        // viewModelScope itself is cancelled by the framework after this.
        areaListCoordinator.scope.cancel()
    }

    private fun onAreaListChanged(areaList: List<Area>) {
        // When the list grows, 0f is appended for each new page. When it shrinks, the list is not
        // truncated; the extra entries are reset to 0f. For example, three positions with a
        // two-area list set index 2 to 0f, and the size stays 3.
        if (areaList.size != scrollPositions.size) {
            if (areaList.size > scrollPositions.size) {
                val size = areaList.size - scrollPositions.size
                repeat(size) {
                    scrollPositions.add(0f)
                }
            } else {
                (areaList.size until scrollPositions.size).forEach {
                    scrollPositions[it] = 0f
                }
            }
            updateMoreVisible()
        }
    }

    private fun onAccountStateChanged(accountState: AccountState) {
        // The account state itself is not read, so any emission, including the first on
        // collection, resets and refetches.
        resetChannel.trySend(false)
        fetchOmotenashiIcon()
    }

    private suspend fun updateStateTimestamp() {
        detailUiStateRepository.onLaunchDetail(System.currentTimeMillis())
    }

    /**
     * The check may suspend, so it runs in a coroutine and reports through a callback. On success
     * it passes the coordinator's current area.
     */
    fun onRequestRegisterTemporaryArea(onCanRegister: (Area) -> Unit, onCannotRegister: () -> Unit) {
        viewModelScope.launch {
            if (areaListCoordinator.isTemporaryAreaRegisterable()) {
                onCanRegister(areaListCoordinator.currentAreaFlow.value)
            } else {
                onCannotRegister()
            }
        }
    }

    /**
     * The coordinator's boolean result chooses which callback runs.
     */
    fun registerTemporaryArea(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            if (areaListCoordinator.registerTemporaryArea()) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }

    fun saveCurrentPage(currentArea: Area) {
        viewModelScope.launch {
            // Stores the id of the page being left, so it can be found again later.
            detailUiRecordRepository.updateLastAreaId(currentArea.id)
        }
    }

    /** Whether [area] is the one push notifications are for. */
    fun isPushArea(area: Area): Boolean = PushConfigurations.getPushAreaId() == area.id

    /**
     * True when at least one widget parameter entry refers to this area id.
     */
    suspend fun isWidgetArea(area: Area): Boolean = widgetParamRepository.getByAreaId(area.id).isNotEmpty()

    suspend fun isQuickToolArea(area: Area): Boolean = quickToolSettingRepository.getSettings().contains(area.id)

    /** Deletes a registered area, and with it its quick tool, widgets and push subscription, as the menu's area list does. */
    fun removeArea(area: Area) {
        viewModelScope.launch {
            val areas = myAreaRepository.getAll()
            // Passes the areas without this id together with every id that existed before the
            // removal.
            saveAreas(areas.filter { it.id != area.id }, areas.map { it.id }, myAreaRepository, widgetUpdater, quickToolSettingRepository)
        }
    }

    fun updateUnreadFlagIfNeed() {
        viewModelScope.launch {
            unreadFlagUseCase.updateUnreadFlag()
        }
    }

    /**
     * Waits at most timeout milliseconds for the first area-list emission. The observer is not
     * called on timeout, on an empty list, or when the first area's code fails the JIS code check.
     */
    fun waitValidFirstAreaUntilTimeout(timeout : Long, observer : (Area) -> Unit) {
        viewModelScope.launch {
            withTimeoutOrNull(timeout) {
                areaListCoordinator.areaListFlow.first()
            }?.firstOrNull()?.let { area ->
                if (SharedHelpers.isJisCode(area.code)) {
                    observer(area)
                }
            }
        }
    }
}
