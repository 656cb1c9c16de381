package jp.co.weltalin.android.weather.domain.app

import myarea.BadgeRecordStore
import account.StartPageRepository
import mylocation.AddressClickListener
import logging.ErrorLogger

/**
 * 地域エリア同期 (更新時)
 */
class MyAreaSyncOnUpdateUseCase(
    val myAreaRepository: BadgeRecordStore,
    val accountRepository: StartPageRepository,
    val myLocationStateRepository: AddressClickListener
) {
    suspend operator fun invoke() {
        val state = myLocationStateRepository.locate()
        // A pending merge takes over, and its success clears the upload flag too.
        if (state.isMergePending) {
            // [我的位置] マージ予約が存在する場合は、地域エリアのアップロードを行いません。
            return
        }
        // [我的位置] アップロード予約を登録します。
        myLocationStateRepository.setSyncing(true)

        // The upload flag is set before this check, so without an account or on failure, the next
        // launch uploads.
        val accountId = accountRepository.loggedInAccountId() ?: return
        // [地域エリア同期] 地域エリアをアップロードします。
        myAreaRepository.upload(accountId).onFailure { throwable ->
            // [ロガー] アップロードに失敗した場合、エラーを記録します。
            ErrorLogger.record(throwable)
        }.onSuccess {
            // [我的位置] アップロード予約を消却します。
            myLocationStateRepository.setSyncing(false)
        }
    }


}
