/*
 * Fetches the service URL by continuing authorization from a session through FidoRepository. The
 * outcome is published as a Resource: loading comes first, then either success with the result's
 * service URL or a failure.
 */
package jp.co.weltalin.yconnect.sso.fido

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.LiveDataUtil
import livedata.Resource

internal class FidoPromotionViewModel : ViewModel() {
    /**
     * Written only inside this class; the activity observes it through the read-only
     * resultLiveData.
     */
    private val mutableResultLiveData = MediatorLiveData<Resource<String?>>()
    val resultLiveData: LiveData<Resource<String?>> = mutableResultLiveData

    /**
     * セッション情報から認可を行い、サービスURLを取得する
     */
    fun fetchServiceUrl(session: String, state: String, scheme: String, cookies: String) {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            LiveDataUtil.loading(mutableResultLiveData)
            runCatching {
                FidoRepository.continueAuthorizationFromSession(session, state, scheme, cookies)
            }.onSuccess { authorizationResult ->
                LiveDataUtil.success(mutableResultLiveData, authorizationResult.serviceUrl)
            }.onFailure { throwable ->
                throwable.message
                // Every failure becomes the same FETCH_SERVICE_URL_ERROR exception, and the thrown
                // cause is not carried along.
                LiveDataUtil.failure(
                    mutableResultLiveData,
                    FidoPromotionException(FidoPromotionError.FETCH_SERVICE_URL_ERROR)
                )
            }
        }
    }
}
