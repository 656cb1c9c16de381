package jp.co.weltalin.android.weather.domain.app

import myarea.BadgeRecordStore
import account.StartPageRepository
import mylocation.AddressClickListener
import mylocation.GeolocationApi
import logging.ErrorLogger

/**
 * 地域エリア同期 (アプリ起動時)
 */
class MyAreaSyncOnLaunchUseCase(
    val myAreaRepository: BadgeRecordStore,
    val accountRepository: StartPageRepository,
    val myLocationStateRepository: AddressClickListener
) {
    /**
     * Skips when the last sync was 0 to 86400000 ms (one day, inclusive) ago. For example, last
     * 1000 and now 86401000 skips, and one ms later it downloads.
     */
    suspend fun executeDownload(accountId: String, state: GeolocationApi) {
        val lastSentDate = state.lastUpdatedMillis
        val currentDate = System.currentTimeMillis()
        val elapsedDate = currentDate - lastSentDate

        // 端末時刻が最終同期時刻より前の場合、最終同期時刻をリセットします。
        if (elapsedDate < 0) {
            // A negative gap is outside the skip range, so the download still runs now; storing 0
            // keeps the next launch from skipping if it fails.
            myLocationStateRepository.waitFor(0)
        }
        // 最終同期から1日以内の場合は同期しません。
        if (elapsedDate in 0..86400000) {
            return
        }

        // [地域エリア同期] 地域エリアを同期します。
        myAreaRepository.download(accountId).onFailure { throwable ->
            // [ロガー] 同期に失敗した場合、エラーを記録します。
            ErrorLogger.record(throwable)
        }.onSuccess { syncResult ->
            if (syncResult) {
                // 地域エリアに変更があった場合、変更の通知を行います。
                myLocationStateRepository.notifyChanged()
            }
            // 最終同期時刻を保存します。
            myLocationStateRepository.waitFor(currentDate)
        }
    }

    /**
     * Both flags clear only on success, so a failed merge is retried on the next launch.
     */
    suspend fun executeMerge(accountId: String) {
        // [地域エリア同期] 地域エリアをマージします。
        myAreaRepository.merge(accountId).onFailure { throwable ->
            // [ロガー] マージに失敗した場合、エラーを記録します。
            ErrorLogger.record(throwable)
        }.onSuccess { syncResult ->
            if (syncResult) {
                // 地域エリアに変更があった場合、変更の通知を行います。
                myLocationStateRepository.notifyChanged()
            }
            // 地域エリアをマージ予約から解除します。
            myLocationStateRepository.setMerging(false)
            // 地域エリアをアップロード予約から解除します。
            myLocationStateRepository.setSyncing(false)
        }
    }

    suspend fun executeUpload(accountId: String) {
        // [地域エリア同期] 地域エリアをアップロードします。
        myAreaRepository.upload(accountId).onFailure { throwable ->
            // [ロガー] アップロードに失敗した場合、エラーを記録します。
            ErrorLogger.record(throwable)
        }.onSuccess {
            // 地域エリアをアップロード予約から解除します。
            myLocationStateRepository.setSyncing(false)
        }
    }

    /**
     * Only one step runs per launch: merge, else upload, else download. Without a logged-in
     * account nothing runs.
     */
    suspend operator fun invoke() {
        val accountId = accountRepository.loggedInAccountId() ?: return
        val state = myLocationStateRepository.locate()
        if (state.isMergePending) {
            // マージ予約が残っている場合、マージを実行します。
            executeMerge(accountId)
        } else if (state.isUploadPending) {
            // アップロード予約が残っている場合、アップロードを実行します。
            executeUpload(accountId)
        } else {
            // 地域エリア同期を実行します。
            executeDownload(accountId, state)
        }
    }
}
