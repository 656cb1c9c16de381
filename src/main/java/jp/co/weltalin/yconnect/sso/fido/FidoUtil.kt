/*
 * Decides whether biometric (FIDO2) login can be offered and whether its promotion should be
 * shown, and records per-user FIDO log entries. Both checks first ask the Fido2 API client whether
 * a user-verifying platform authenticator is available. They then consult YJLoginManager
 * registration and DataStorage. Log entries live in a FidoLogList keyed by a hash of the stored
 * user ID and are read and written inside blocks synchronized on the DataStorage instance.
 * updateFidoLog saves the entry locally before sending a FidoCard to FidoCardClient, and the
 * suspend functions must run in a coroutine because they await a Play Services task.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import api.FidoCardClient
import com.google.android.gms.fido.Fido
import jp.co.weltalin.android.yas.core.j_2
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.storage.FidoLogList
import kotlin.collections.I_2
import kotlinx.coroutines.tasks.await
import model.FidoCard
import storage.DataStorage

/**
 * 生体認証機能 Util クラス
 */
object FidoUtil {

    /**
     * 生体認証ログイン案内設定可否
     *
     * @param context context
     * @return 設定可否
     */
    suspend fun mayVerifyAvailable(context: Context): Boolean {
        val yjLoginManager = YJLoginManager.getInstance()
        val client = Fido.getFido2ApiClient(context)
        // await suspends until the Play Services task completes, and a false result ends the check
        // before any storage is read.
        if (!client.isUserVerifyingPlatformAuthenticatorAvailable.await()) {
            return false
        }
        val regKey = YJLoginManager.hasFidoRegistration(context)
        // All three must hold, namely a registration, a stored credential in application-context
        // storage, and a non-null I_2.i(context); otherwise the result is false.
        if (regKey && DataStorage.getInstance().loadFidoCredential(context.applicationContext) != null
            && I_2.i(context) != null
        ) {
            return true
        }

        return false
    }

    /**
     * 生体認証ログイン案内表示可否
     *
     * @param context 画面Context
     * @return 表示可否[true：表示する、false：表示しない]
     */
    suspend fun shouldDisplayPromotion(context: Context): Boolean {
        val yjLoginManager = YJLoginManager.getInstance()
        // The config switch is checked first, so no Fido client call is made when the promotion is
        // turned off.
        if (!yjLoginManager.getFidoConfig().displayFidoPromotion) {
            return false
        }

        val client = Fido.getFido2ApiClient(context)
        if (!client.isUserVerifyingPlatformAuthenticatorAvailable.await()) {
            return false
        }

        // アプリ側で保持している FIDO ログインに必要な基礎情報を削除されているかチェックする
        val applicationContext = context.applicationContext
        val userId = DataStorage.getInstance().loadUserId(applicationContext)
        val regKey = YJLoginManager.hasFidoRegistration(context)
        // Without both a registration and a stored user ID, control falls through to the final
        // false.
        if (regKey && userId != null) {
            val fidoStorage = DataStorage.getInstance()
            // Hashing and loading happen under the same lock that updataFidoLogList takes, so a
            // concurrent write cannot interleave with this read.
            val currentUserFidoLog = synchronized(fidoStorage) {
                val userIdHash = fidoStorage.getUserIdHash(context, userId)
                val fidoLogList = fidoStorage.loadFidoLogList(context)
                fidoLogList?.get(userIdHash)
            }

            if (currentUserFidoLog == null) {
                // A user with no log entry yet is shown the promotion.
                return true
            }

            // 案内文非表示フラグが立っているので表示しない
            if (currentUserFidoLog.getNoticeSetting() == 0L) {
                // A notice setting of exactly 0 suppresses the promotion whatever the elapsed
                // time.
                return false
            }

            // 前回⽣体認証実施⽇時に設定した「⽣体認証ログイン案内⾮表⽰期間」で指定した⽇時を経過していない場合は表示しない
            val currentTime = j_2.u()
            // A zero or negative config value becomes 0, so the test reduces to comparing j_2.u()
            // with the last auth time alone.
            val displayFidoPromotionSuppressTime = if (yjLoginManager.getFidoConfig().displayFidoPromotionSuppressTime > 0L) {
                yjLoginManager.getFidoConfig().displayFidoPromotionSuppressTime
            } else {
                0L
            }
            // Example: last auth 1000 and suppress time 500 give a bound of 1500, so a j_2.u()
            // value of 1200 returns false and 1600 returns true.
            if (currentTime < currentUserFidoLog.getLastAuthTime() + displayFidoPromotionSuppressTime) {
                return false
            }

            return true
        }
        return false
    }

    /**
     * 認証結果をもとにFIDOログ情報更新する
     *
     * @param context 画面Context
     * @param lastAuthTime 最終認証日時　更新しない場合はnullが指定される
     * @param credentialExpiredTime credential期限切れ日時 更新しない場合はnullが指定される
     */
    fun updateFidoLog(context: Context, lastAuthTime: Long? = null, credentialExpiredTime: Long? = null) {
        // When both values are null there is nothing to change, so neither local storage nor the
        // server is touched.
        if (lastAuthTime == null && credentialExpiredTime == null) {
            return
        }

        val fidoStorage = DataStorage.getInstance()
        val userId = fidoStorage.loadUserId(context)
        if (userId == null) {
            // Without a stored user ID no hash key can be built, so nothing is updated.
            return
        }

        val currentUserFidoLog = synchronized(fidoStorage) {
            val userIdHash = fidoStorage.getUserIdHash(context, userId)
            val fidoLogList = fidoStorage.loadFidoLogList(context)
            fidoLogList?.get(userIdHash)
        }
        val currentTime = j_2.u()
        // An existing entry is copied and the copy is modified; otherwise a new FidoLog is built
        // with the j_2.u() value for both arguments.
        val updatedCurrentUserFidoLog = currentUserFidoLog?.let {
            FidoLogList.FidoLog.copyOf(it)
        } ?: FidoLogList.FidoLog(currentTime, currentTime)

        // 最終認証日時を設定（nullでなければ更新)
        if (lastAuthTime != null) {
            updatedCurrentUserFidoLog.setLastAuthTime(lastAuthTime)
        }

        // credential期限切れを設定（nullでなければ更新)
        if (credentialExpiredTime != null) {
            updatedCurrentUserFidoLog.setCredentialExpiredTime(credentialExpiredTime)
        }

        // Fidoログイン情報更新
        updataFidoLogList(context, userId, updatedCurrentUserFidoLog)

        // サーバ側情報更新
        val card = FidoCard(
            fidoStorage.loadCredentialId(context),
            fidoStorage.loadRegistrationId(context),
            fidoStorage.loadDeviceId(context),
            updatedCurrentUserFidoLog.toString()
        )
        // The callback is empty, so the server result is not acted on, and the local save has
        // already happened.
        FidoCardClient(context).updateCard(card) { }
    }

    /**
     * FIDOアプリ内ログ情報更新
     *
     * @param context 画面Context
     * @param currentUserId ログインユーザID
     * @param fidoLog 更新対象のFIDOログ情報
     */
    private fun updataFidoLogList(context: Context, currentUserId: String, fidoLog: FidoLogList.FidoLog) {
        val fidoStorage = DataStorage.getInstance()
        synchronized(fidoStorage) {
            val userIdHash = fidoStorage.getUserIdHash(context, currentUserId)
            var fidoLogList = fidoStorage.loadFidoLogList(context)
            if (fidoLogList == null) {
                // A missing list starts empty, so the first user's entry can still be stored.
                fidoLogList = FidoLogList()
            }
            // Putting under the same hash key replaces any earlier entry for that user.
            fidoLogList.put(userIdHash, fidoLog)
            synchronized(fidoStorage) {
                val preferences = fidoStorage.getPreferences(context)
                // The whole list's string form is written under "fido_log_list_key".
                preferences.putString("fido_log_list_key", fidoLogList.toString())
            }
        }
    }
}
