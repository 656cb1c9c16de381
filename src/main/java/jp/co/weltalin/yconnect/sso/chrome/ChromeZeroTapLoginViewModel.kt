/*
 * Runs one slogin request at a time and reports how it ended as an event on a shared flow. slogin
 * sets a busy flag that turns away further calls, then runs the use case in viewModelScope. On
 * success it emits LoginSucceededEvent; on failure it deletes the stored user info and native
 * session for the given yid and then emits LoginFailedEvent. The flag is cleared after either
 * event. FACTORY builds instances from four CreationExtras keys.
 */
package jp.co.weltalin.yconnect.sso.chrome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import jp.co.weltalin.yconnect.domain.usecase.SloginException
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository
import jp.co.weltalin.yconnect.infrastructure.userinfo.UserInfoRepositoryWithDataManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import unnamed.CaseInsensitiveId
import unnamed.LoginFailedEvent
import unnamed.LoginSucceededEvent
import unnamed.SharedDataConnector
import unnamed.SloginRequest

internal class ChromeZeroTapLoginViewModel(
    private val sloginUseCase: SloginUseCase,
    private val nativeSessionRepository: NativeSessionRepository,
    private val userInfoRepository: UserInfoRepositoryWithDataManager,
    private val eventChannel: SharedDataConnector,
) : ViewModel() {
    /**
     * With replay 0, a collector that subscribes late never sees earlier events, and an emit with
     * no collector is dropped. With collectors present, up to two events are buffered before emit
     * suspends.
     */
    private val _flow = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 2
    )

    val eventFlow: SharedFlow<Any> = _flow.asSharedFlow()

    /**
     * Read and written only inside slogin and its coroutines; viewModelScope runs on the main
     * dispatcher, so a second call made while the first is pending returns at once.
     */
    private var loginInProgress = false
    fun slogin(request: SloginRequest, yid: CaseInsensitiveId) {
        if (loginInProgress) return
        loginInProgress = true
        viewModelScope.launch {
            sloginUseCase(request).onSuccess {
                _flow.emit(LoginSucceededEvent)
                loginInProgress = false
            }.onFailure {
                when (it) {
                    is SloginException.ResponseUrlError.NeedReLoginError -> {
                        // For NeedReLoginError, the cleanup is handed to eventChannel.post instead
                        // of running here. handleFailure suspends, so the posted block has to
                        // start a new coroutine in viewModelScope to call it.
                        eventChannel.post {
                            viewModelScope.launch {
                                handleFailure(yid)
                                loginInProgress = false
                            }
                        }
                    }
                    else -> {
                        handleFailure(yid)
                        loginInProgress = false
                    }
                }
            }
        }
    }
    /**
     * The failure event is emitted only after both delete calls have returned, so a collector
     * reacting to it sees the stored data for yid already removed.
     */
    private suspend fun handleFailure(yid: CaseInsensitiveId) {
        userInfoRepository.delete(yid)
        nativeSessionRepository.delete(yid)
        _flow.emit(LoginFailedEvent)
    }
    companion object {
        val SLOGIN_USE_CASE_KEY = object : CreationExtras.Key<SloginUseCase> {}
        val NATIVE_SESSION_REPOSITORY_KEY = object : CreationExtras.Key<NativeSessionRepository> {}
        val USER_INFO_REPOSITORY_KEY = object : CreationExtras.Key<UserInfoRepositoryWithDataManager> {}
        val EVENT_CHANNEL_KEY = object : CreationExtras.Key<SharedDataConnector> {}
        /**
         * Each key is read with !!, so creating the view model without any one of the four extras
         * throws NullPointerException.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ChromeZeroTapLoginViewModel(
                    sloginUseCase = this[SLOGIN_USE_CASE_KEY]!!,
                    nativeSessionRepository = this[NATIVE_SESSION_REPOSITORY_KEY]!!,
                    userInfoRepository = this[USER_INFO_REPOSITORY_KEY]!!,
                    eventChannel = this[EVENT_CHANNEL_KEY]!!
                )
            }
        }
    }
}
