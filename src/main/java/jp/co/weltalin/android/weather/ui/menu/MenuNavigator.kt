package jp.co.weltalin.android.weather.ui.menu

import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import account.AccountRepository

/**
 * The menu's state: the back stack of pages, and the screens outside the menu that a page opens
 * ([channel], started by [MenuRootActivity]).
 */
class MenuNavigator @Inject constructor(
    private val accountRepository: AccountRepository,
) : ViewModel() {

    val backStack = mutableStateListOf<MenuNavKey>()

    private val intents = Channel<Intent>(Channel.BUFFERED)
    @JvmField
    val channel: Flow<Intent> = intents.receiveAsFlow()

    /** Messages a page leaves to be shown (string ids), e.g. when saving its changes failed. */
    val toastEvent = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Set when the pages' rows must be drawn again (their texts changed). */
    val refreshEvent = MutableLiveData<Long?>()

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
