package jp.co.weltalin.android.haas.storevisit.predict.common.data

import android.content.Context
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.DBExecutor
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable

/**
 * The store-visit locations kept on the device: enciphered with the AES key of the polygon store
 * ("haas-sdk-polygon-aes", AES/GCM with the IV in front), and saved in the prediction database.
 */
internal class LocalLocationDataSource(
    private val context: Context,
    @Suppress("unused") private val prefs: SdkPreferences
) {
    private val key by lazy {
        runCatching { KeyStore.getInstance(PROVIDER).apply { load(null) }.getKey(ALIAS, null) }
            .onFailure { SdkLog.debug(TAG, "no key.", it) }.getOrNull()
    }

    fun encrypt(plainText: String): String = runCatching {
        val cipher = Cipher.getInstance(ALGORITHM).apply { init(Cipher.ENCRYPT_MODE, key) }
        Base64.encodeToString(cipher.iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }.onFailure { SdkLog.debug(TAG, "onFailure in encrypt.", it) }.getOrDefault("")

    fun decrypt(encryptedText: String): String? = runCatching {
        val decoded = Base64.decode(encryptedText, Base64.DEFAULT)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, javax.crypto.spec.GCMParameterSpec(TAG_LENGTH, decoded, 0, IV_LENGTH))
        String(cipher.doFinal(decoded, IV_LENGTH, decoded.size - IV_LENGTH), Charsets.UTF_8)
    }.onFailure { SdkLog.debug(TAG, "onFailure in decrypt.", it) }.getOrNull()

    suspend fun addData(gps: GpsTable) {
        DBExecutor.execute(context) { it.gpsDao.insertInTransaction(gps) }
    }

    suspend fun getDataNotPredictPolygon(limit: Int): List<GpsTable> =
        (DBExecutor.execute(context) { it.gpsDao.findGpsNotPredictPolygon(limit) } as? Result.Success)?.data ?: emptyList()

    suspend fun getDataNotPredictArea(limit: Int): List<GpsTable> =
        (DBExecutor.execute(context) { it.gpsDao.findGpsNotPredictArea(limit) } as? Result.Success)?.data ?: emptyList()

    suspend fun getDataLatest(since: Long, until: Long): GpsTable? =
        (DBExecutor.execute(context) { it.gpsDao.findGpsLatest(since, until) } as? Result.Success)?.data

    suspend fun updateAllPolygonPredicted() {
        DBExecutor.execute(context) { it.gpsDao.updateAllPolygonPredicted() }
    }

    suspend fun updateAllAreaPredicted() {
        DBExecutor.execute(context) { it.gpsDao.updateAllAreaPredicted() }
    }

    suspend fun deleteAllData() {
        DBExecutor.execute(context) { it.gpsDao.deleteAll() }
    }

    suspend fun deleteData(before: Long) {
        DBExecutor.execute(context) { it.gpsDao.delete(before) }
    }

    suspend fun deletePredictedData(before: Long) {
        DBExecutor.execute(context) { it.gpsDao.deletePredictedData(before) }
    }

    suspend fun updateState(state: PredictStatePolygonTable) {
        DBExecutor.execute(context) { it.gpsDao.updateState(state) }
    }

    suspend fun updateState(state: PredictStateAreaTable) {
        DBExecutor.execute(context) { it.gpsDao.updateState(state) }
    }

    companion object {
        private const val TAG = "LocalLocationDataSource"
        private const val ALIAS = "haas-sdk-polygon-aes"
        private const val PROVIDER = "AndroidKeyStore"
        private const val ALGORITHM = "AES/GCM/NoPadding"
        private const val TAG_LENGTH = 128
        private const val IV_LENGTH = 12
    }
}
