/*
 * Runs the slogin use case for zero-tap login and publishes the outcome as events on a shared
 * flow. Success emits SloginSuccessEvent, and a general failure emits SloginFailureEvent right
 * away. NeedReLoginError emits the failure event only from inside the SharedDataConnector post
 * callback. The companion provides the creation-extra keys and a factory that builds the view
 * model from them.
 */
package jp.co.weltalin.yconnect.sso

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import jp.co.weltalin.yconnect.domain.usecase.SloginException
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.SharedDataConnector
import unnamed.SloginFailureEvent
import unnamed.SloginRequest
import unnamed.SloginSuccessEvent

class ZeroTapLoginViewModel(
    private val sloginUseCase: SloginUseCase,
    private val sharedDataConnector: SharedDataConnector
): ViewModel() {

    /**
     * Created with no replay and no buffer: emit waits until every current collector has the
     * event, and with no collector the event is simply dropped. The element type is Any, so
     * collectors must match events by type.
     */
    private val eventFlow = MutableSharedFlow<Any>()
    val sloginEvents: SharedFlow<Any> = eventFlow.asSharedFlow()

    fun slogin(sloginRequest: SloginRequest) {
        viewModelScope.launch {
            val sloginResult = sloginUseCase(sloginRequest)
            val sloginException = sloginResult.exceptionOrNull()
            if (sloginException == null) { // リクエスト成功
                eventFlow.emit(SloginSuccessEvent)
            } else {
                when(sloginException) {
                    is SloginException.ResponseUrlError.NeedReLoginError -> {
                        // The failure event for this case waits for the post callback and is
                        // launched in viewModelScope, so it is never emitted if the view model has
                        // been cleared before the callback runs.
                        sharedDataConnector.post {
                            viewModelScope.launch { eventFlow.emit(SloginFailureEvent) }
                        }
                    }
                    else -> { // リクエスト失敗
                        eventFlow.emit(SloginFailureEvent)
                    }
                }
            }
        }
    }

    companion object {
        val sloginUseCaseKey = object : CreationExtras.Key<SloginUseCase> {}
        val sharedDataKey = object : CreationExtras.Key<SharedDataConnector> {}
        /**
         * requireNotNull throws IllegalArgumentException when either extra is absent, so both keys
         * must be set before the provider is asked for the view model.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ZeroTapLoginViewModel(
                    requireNotNull(this[sloginUseCaseKey]),
                    requireNotNull(this[sharedDataKey])
                )
            }
        }
    }
}
