/*
 * Queues and tries an upload of the user's areas after an update. invoke does nothing while a
 * merge is pending. Otherwise it sets the upload flag before reading the token. A missing token or
 * a failed upload leaves the flag set for the launch use case, and only a successful upload clears
 * it.
 */
package jp.co.weltalin.android.weather.domain.app

import account.AccountRepository
import jp.co.weltalin.android.weather.data.datastore.repository.MyLocationStateRepository
import logging.ErrorLogger
import repository.MyAreaRepository

/**
 * 地域エリア同期 (更新時)
 */
class MyAreaSyncOnUpdateUseCase(
    val myAreaRepository: MyAreaRepository,
    val accountRepository: AccountRepository,
    val myLocationStateRepository: MyLocationStateRepository
) {
    suspend operator fun invoke() {
        val state = myLocationStateRepository.get()
        if (state.shouldMerge) {
            // [我的位置] マージ予約が存在する場合は、地域エリアのアップロードを行いません。
            return
        }
        // [我的位置] アップロード予約を登録します。
        myLocationStateRepository.setShouldUpload(true)

        val accountId = accountRepository.loadAccessToken() ?: return
        // [地域エリア同期] 地域エリアをアップロードします。
        myAreaRepository.upload(accountId).onFailure { throwable ->
            // [ロガー] アップロードに失敗した場合、エラーを記録します。
            ErrorLogger.log(throwable)
        }.onSuccess {
            // [我的位置] アップロード予約を消却します。
            myLocationStateRepository.setShouldUpload(false)
        }
    }


}
