/*
 * Runs one launch-time sync step for the user's areas, chosen from flags stored in
 * MyLocationStateRepository. invoke reads the stored state once and runs just one step: a pending
 * merge first, then a pending upload, and a download only when neither is pending. Each step calls
 * MyAreaRepository and logs any failure through ErrorLogger. On success a step clears its flags or
 * saves the download time; on failure they stay as they were for a later call.
 */
package jp.co.weltalin.android.weather.domain.app

import android.text.format.DateUtils
import repository.MyAreaRepository
import account.AccountRepository
import jp.co.weltalin.android.weather.data.datastore.repository.MyLocationStateRepository
import unnamed.MyLocationState
import logging.ErrorLogger

/**
 * 地域エリア同期 (アプリ起動時)
 */
class MyAreaSyncOnLaunchUseCase(
    val myAreaRepository: MyAreaRepository,
    val accountRepository: AccountRepository,
    val myLocationStateRepository: MyLocationStateRepository
) {
    /**
     * Skips the download if the last one was at most a day ago. For example, a saved time of 1,000
     * with a clock reading of 500 gives an elapsed time of -500. That resets the saved time to 0
     * and still goes on to download in this same call.
     */
    suspend fun executeDownload(accountId: String, state: MyLocationState) {
        val lastSentDate = state.lastDownloadTime
        val currentDate = System.currentTimeMillis()
        val elapsedDate = currentDate - lastSentDate

        // 端末時刻が最終同期時刻より前の場合、最終同期時刻をリセットします。
        if (elapsedDate < 0) {
            myLocationStateRepository.setLastDownloadTime(0)
        }
        // 最終同期から1日以内の場合は同期しません。
        if (elapsedDate in 0..DateUtils.DAY_IN_MILLIS) {
            // The range is inclusive, so exactly DAY_IN_MILLIS after the last download still
            // skips.
            return
        }

        // [地域エリア同期] 地域エリアを同期します。
        myAreaRepository.download(accountId).onFailure { throwable ->
            // [ロガー] 同期に失敗した場合、エラーを記録します。
            ErrorLogger.log(throwable)
        }.onSuccess { syncResult ->
            if (syncResult) {
                // 地域エリアに変更があった場合、変更の通知を行います。
                myLocationStateRepository.notifyChanged()
            }
            // 最終同期時刻を保存します。
            myLocationStateRepository.setLastDownloadTime(currentDate)
        }
    }

    /**
     * A successful merge clears both the merge and the upload flags, so a pending upload does not
     * run later on its own.
     */
    suspend fun executeMerge(accountId: String) {
        // [地域エリア同期] 地域エリアをマージします。
        myAreaRepository.merge(accountId).onFailure { throwable ->
            // [ロガー] マージに失敗した場合、エラーを記録します。
            ErrorLogger.log(throwable)
        }.onSuccess { syncResult ->
            if (syncResult) {
                // 地域エリアに変更があった場合、変更の通知を行います。
                myLocationStateRepository.notifyChanged()
            }
            // 地域エリアをマージ予約から解除します。
            myLocationStateRepository.setShouldMerge(false)
            // 地域エリアをアップロード予約から解除します。
            myLocationStateRepository.setShouldUpload(false)
        }
    }

    suspend fun executeUpload(accountId: String) {
        // [地域エリア同期] 地域エリアをアップロードします。
        myAreaRepository.upload(accountId).onFailure { throwable ->
            // [ロガー] アップロードに失敗した場合、エラーを記録します。
            ErrorLogger.log(throwable)
        }.onSuccess {
            // 地域エリアをアップロード予約から解除します。
            myLocationStateRepository.setShouldUpload(false)
        }
    }

    suspend operator fun invoke() {
        // Without a token nothing runs, and the stored flags stay as they were.
        val accountId = accountRepository.loadAccessToken() ?: return
        val state = myLocationStateRepository.get()
        if (state.shouldMerge) {
            // マージ予約が残っている場合、マージを実行します。
            executeMerge(accountId)
        } else if (state.shouldUpload) {
            // アップロード予約が残っている場合、アップロードを実行します。
            executeUpload(accountId)
        } else {
            // 地域エリア同期を実行します。
            executeDownload(accountId, state)
        }
    }
}
