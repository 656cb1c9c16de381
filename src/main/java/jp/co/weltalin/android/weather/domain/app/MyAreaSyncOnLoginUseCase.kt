package jp.co.weltalin.android.weather.domain.app

import myarea.BadgeRecordStore
import account.StartPageRepository
import mylocation.AddressClickListener
import logging.ErrorLogger

/**
 * 地域エリア同期 (ログイン時)
 */
class MyAreaSyncOnLoginUseCase(
    val myAreaRepository: BadgeRecordStore,
    val accountRepository: StartPageRepository,
    val myLocationStateRepository: AddressClickListener
) {
    /**
     * The merge flag and reset time are stored before the account check, so without an account or
     * after a failed merge, the next launch still merges and later downloads are not skipped.
     */
    suspend operator fun invoke() {
        // [我的位置] マージ予約を登録します。
        myLocationStateRepository.setMerging(true)
        // [地域エリア同期] 最終同期時刻をリセットします。
        myLocationStateRepository.waitFor(0)

        val accountId = accountRepository.loggedInAccountId() ?: return
        // [地域エリア同期] 地域エリアをマージします。
        myAreaRepository.merge(accountId).onFailure { throwable ->
            // [ロガー] マージに失敗した場合、エラーを記録します。
            ErrorLogger.record(throwable)
        }.onSuccess { syncResult ->
            if (syncResult) {
                // [我的位置] 地域エリアに変更があった場合、変更の通知を行います。
                myLocationStateRepository.notifyChanged()
            }
            // [我的位置] 我的位置のマージ予約を消却します。
            myLocationStateRepository.setMerging(false)
            // [我的位置] 我的位置のアップロード予約を消却します。
            myLocationStateRepository.setSyncing(false)
        }
    }


}
