/*
 * Keeps two values per guid in a Preferences DataStore: an agreement flag and the date something
 * was last displayed. Each value lives under a key built from the guid plus a fixed suffix, so
 * different guids never share an entry. Every read and write runs inside runCatching and passes
 * its Result to recordErrorIfFailure with its own error code, at the local-storage logging phase.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.infra

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.logger.onlogging.LoggingPhase
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import adapter.DateJsonAdapter
import logging.Logger
import logging.AgreementCache
import java.util.Date

internal class LocalStorage(
    logger: Logger,
    private val dataStore: DataStore<Preferences>,
) {

    /**
     * ローカルストレージからプライバシーポリシー同意状態を取得します。
     * @return プライバシーポリシー同意状態。ローカルストレージにキーが存在しない場合は、false。
     */
    suspend fun readAgreed(guid: String): Boolean? =
        runCatching {
            // For guid "abc" the key is "abc_agreementStatus", the same name writeAgreed builds.
            val key =
                androidx.datastore.preferences.core.booleanPreferencesKey("${guid}_agreementStatus")
            // first() takes one snapshot of the current preferences instead of collecting updates;
            // a missing key reads as false, not null.
            dataStore.data.map { prot ->
                prot[key] ?: false
            }.first()
        }.recordErrorIfFailure(
            logger = AgreementCache.logger,
            errorCode = "L110",
            errorMessage = "Failed to read agreement status from local storage.",
            loggingPhase = LoggingPhase.LOCAL_STORAGE,
        )

    /**
     * ローカルストレージからの最終表示日取得します。
     * @return 最終表示日。ローカルストレージにキーが存在しない場合は、null。
     */
    suspend fun readLastDisplayedDate(guid: String): Date? =
        runCatching {
            val key = stringPreferencesKey("${guid}_lastDisplayedDate")
            // The stored string is parsed with the same dateFormat that writeLastDisplayedDate
            // formats with; an absent key yields null without parsing.
            dataStore.data.map { pref ->
                pref[key]?.let { DateJsonAdapter.dateFormat.parse(it) }
            }.first()
        }.recordErrorIfFailure(
            logger = AgreementCache.logger,
            errorCode = "L210",
            errorMessage = "Failed to read last displayed date from local storage.",
            loggingPhase = LoggingPhase.LOCAL_STORAGE,
        )

    /**
     * ローカルストレージにプライバシーポリシーの同意状態を書き込みます。
     */
    suspend fun writeAgreed(guid: String) {
        runCatching {
            val key = booleanPreferencesKey("${guid}_agreementStatus")
            // edit applies the change as a single transaction on the DataStore.
            dataStore.edit {
                // Only true is ever written here, so this class offers no way back to false.
                it[key] = true
            }
            // Makes the lambda yield Unit rather than the Preferences that edit returns.
            return@runCatching
        }.recordErrorIfFailure(
            logger = AgreementCache.logger,
            errorCode = "L120",
            errorMessage = "Failed to write agreement status to local storage.",
            loggingPhase = LoggingPhase.LOCAL_STORAGE,
        )
    }

    /**
     * ローカルストレージに最終表示日を書き込みます。
     */
    suspend fun writeLastDisplayedDate(guid: String, lastDisplayedDate: Date) {
        runCatching {
            val key = stringPreferencesKey("${guid}_lastDisplayedDate")
            dataStore.edit {
                // The date is stored as formatted text so readLastDisplayedDate can parse it back.
                it[key] = DateJsonAdapter.dateFormat.format(lastDisplayedDate)
            }
            return@runCatching
        }.recordErrorIfFailure(
            logger = AgreementCache.logger,
            errorCode = "L220",
            errorMessage = "Failed to write last displayed date to local storage.",
            loggingPhase = LoggingPhase.LOCAL_STORAGE,
        )
    }
}
