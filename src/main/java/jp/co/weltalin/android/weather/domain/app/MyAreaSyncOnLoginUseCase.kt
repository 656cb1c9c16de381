/*
 * Queues and then tries a merge of the user's areas at login. invoke sets the merge flag and
 * zeroes the last download time before it looks for a token. So even without a token the merge
 * stays queued for the launch use case, and the next download is not blocked by the one-day rule.
 * A successful merge clears both flags and notifies listeners only when it reports a change.
 */
package jp.co.weltalin.android.weather.domain.app

import repository.MyAreaRepository
import account.AccountRepository
import jp.co.weltalin.android.weather.data.datastore.repository.MyLocationStateRepository
import logging.ErrorLogger

/**
 * 地域エリア同期 (ログイン時)
 */
class MyAreaSyncOnLoginUseCase(
    val myAreaRepository: MyAreaRepository,
    val accountRepository: AccountRepository,
    val myLocationStateRepository: MyLocationStateRepository
) {
    suspend operator fun invoke() {
        // [我的位置] マージ予約を登録します。
        myLocationStateRepository.setShouldMerge(true)
        // [地域エリア同期] 最終同期時刻をリセットします。
        myLocationStateRepository.setLastDownloadTime(0)

        val accountId = accountRepository.loadAccessToken() ?: return
        // [地域エリア同期] 地域エリアをマージします。
        myAreaRepository.merge(accountId).onFailure { throwable ->
            // [ロガー] マージに失敗した場合、エラーを記録します。
            ErrorLogger.log(throwable)
        }.onSuccess { syncResult ->
            if (syncResult) {
                // [我的位置] 地域エリアに変更があった場合、変更の通知を行います。
                myLocationStateRepository.notifyChanged()
            }
            // [我的位置] 我的位置のマージ予約を消却します。
            myLocationStateRepository.setShouldMerge(false)
            // [我的位置] 我的位置のアップロード予約を消却します。
            myLocationStateRepository.setShouldUpload(false)
        }
    }


}
