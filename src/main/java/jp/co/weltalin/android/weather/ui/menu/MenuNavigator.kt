package jp.co.weltalin.android.weather.ui.menu

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import forecastdomain.ForecastRepository
import javax.inject.Inject
import jp.co.weltalin.android.weather.data.config.ConfigRepository
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MenuLinksResponse
import jp.co.weltalin.android.weather.ui.menu.menu.MenuArea
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import account.AccountRepository
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository

/**
 * The menu's state: the back stack of pages, and the screens outside the menu that a page opens
 * ([channel], started by [MenuRootActivity]).
 */
class MenuNavigator @Inject constructor(
    private val accountRepository: AccountRepository,
    private val myAreaRepository: MyAreaRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
    private val forecastRepository: ForecastRepository,
    private val configRepository: ConfigRepository,
) : ViewModel() {

    val backStack = mutableStateListOf<MenuNavKey>()

    private val intents = Channel<Intent>(Channel.BUFFERED)
    @JvmField
    val channel: Flow<Intent> = intents.receiveAsFlow()

    /** Messages a page leaves to be shown (string ids), e.g. when saving its changes failed. */
    val toastEvent = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Set when the pages' rows must be drawn again (their texts changed). */
    val refreshEvent = MutableLiveData<Long?>()

    /** The menu page's sections: the current location's area, the registered areas, the service links. */
    val currentArea = MutableStateFlow<MenuArea?>(null)
    val registeredAreas = MutableStateFlow<List<MenuArea>>(emptyList())
    val serviceLinks = MutableStateFlow<List<MenuLinksResponse.LinkItem>>(emptyList())
    val loggedIn = accountRepository.loggedIn.stateIn(viewModelScope, SharingStarted.Eagerly, accountRepository.isLogin())

    /** Reads the menu page's sections: the areas first, then each one's forecast of today. */
    fun loadSections() {
        viewModelScope.launch {
            serviceLinks.value = configRepository.menuLinks().getOrDefault(emptyList())
        }
        viewModelScope.launch {
            // The current location counts once its area is known
            val current = currentAreaCacheRepository.addressFlow.first().takeIf { it.jisCode.isNotEmpty() }
            val areas = myAreaRepository.getAll()
            currentArea.value = current?.let { MenuArea(it, null) }
            registeredAreas.value = areas.map { MenuArea(it, null) }
            current?.let { currentArea.value = MenuArea(it, today(it.jisCode)) }
            registeredAreas.value = areas.map { MenuArea(it, today(it.jisCode)) }
        }
    }

    private suspend fun today(jisCode: String) = forecastRepository.forecast(jisCode).getOrNull()?.day?.firstOrNull()

    fun login(activity: Activity) = accountRepository.login(activity)

    fun logout() {
        viewModelScope.launch { accountRepository.logout() }
    }

    /** Syncing areas with the account needs a signed-in user. */
    fun canShowLinkArea(): Boolean = accountRepository.isLogin()

    fun open(key: MenuNavKey) {
        backStack.add(key)
    }

    /** Takes the top page off; false when only the first page is left. */
    fun back(): Boolean {
        if (backStack.size <= 1) return false
        backStack.removeAt(backStack.lastIndex)
        return true
    }

    fun start(intent: Intent) {
        intents.trySend(intent)
    }
}
