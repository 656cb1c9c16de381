/*
 * Stores GPS rows through DBExecutor and encrypts or decrypts strings with an AES/GCM key kept in
 * the Android keystore. The key store loads lazily on the first encrypt or decrypt call, which
 * also creates the key under ALIAS if it is absent. If loading fails, the store stays null and
 * both methods return null. encrypt puts the cipher-chosen IV in front of the ciphertext; decrypt
 * reads that layout first and falls back to an IV stored in SdkPreferences for values without the
 * prefix. Each database method runs one DAO call, and the readers turn a non-Success result into
 * null or an empty list.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import jp.co.weltalin.android.haas.core.model.Result
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasM
import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.DBExecutor
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable

internal class LocalLocationDataSource(
    private val context: Context,
    private val prefs: SdkPreferences
) {

    companion object {
        /**
         * Tag size in bits, so GCM appends 16 tag bytes after the ciphertext.
         */
        private const val TAG_LENGTH = 128
        /**
         * encrypt requires the cipher's IV to be exactly this many bytes, and decrypt splits off
         * this many leading bytes as the IV.
         */
        private const val IV_LENGTH = 12
        private const val ALIAS = "haas-sdk-polygon-aes"
        private const val ALGORITHM = "AES/GCM/NoPadding"
        private const val PROVIDER = "AndroidKeyStore"
        private const val TAG = "LocalLocationDataSource"
    }

    @get:JvmName("keyStoreValue") // its getter would clash with getKeyStore() on the JVM
    private val keyStore: KeyStore? by lazy {
        // Any exception while loading the store or creating the key is logged and yields null. A
        // false result from createNewKey is ignored, so the store can come back without a key
        // under ALIAS.
        runCatching {
            KeyStore.getInstance(PROVIDER).apply {
                // An AndroidKeyStore instance must be loaded before any alias or key call; a null
                // parameter is all it needs.
                load(null)
                if (!containsAlias(ALIAS)) {
                    createNewKey()
                }
            }
        }.onFailure {
            SdkLog.debug(TAG, "onFailure in init.", it)
        }.getOrNull()
    }

    private fun createNewKey(): Boolean {
        // When hasM() is false, no key is made and false is returned.
        if (!hasM()) return false
        return runCatching {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER).apply {
                init(
                    KeyGenParameterSpec.Builder(
                        ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    ).apply {
                        setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        // Allows an encrypting cipher to be given a caller-supplied IV; encrypt in
                        // this class lets the cipher pick its own IV instead.
                        setRandomizedEncryptionRequired(false)
                    }.build()
                )
                generateKey()
                // A stored IV belongs to the old key, so it is cleared. decrypt's fallback then
                // rethrows the first error instead of trying that IV.
                prefs.aesKeyIv = null
                prefs.aesKeySavedTime = System.currentTimeMillis()
                SdkLog.debug(TAG, "secretKey generated.")
            }
        }.onFailure {
            SdkLog.debug(TAG, "onFailure in createNewKey.", it)
        }.isSuccess
    }

    private fun generateRandomIV(): String {
        // Base64.DEFAULT adds a line break to the output; Base64.decode in decrypt's fallback
        // accepts it.
        return Base64.encodeToString(SecureRandom().generateSeed(IV_LENGTH), Base64.DEFAULT)
    }

    // Values written by earlier versions were encrypted with an IV kept in preferences until a new key is created.
    private fun getIvStr(): String {
        // The same string is returned on every call until createNewKey clears the preference.
        return prefs.aesKeyIv ?: generateRandomIV().also {
            prefs.aesKeyIv = it
        }
    }

    private fun getKeyStore(): KeyStore? {
        return keyStore
    }

    suspend fun addData(gps: GpsTable) {
        // The insert runs inside a transaction; the Result from DBExecutor is discarded.
        DBExecutor.execute(context) { db ->
            db.gpsDao.insertInTransaction(gps)
        }
    }

    fun decrypt(encryptedText: String): String? {
        return getKeyStore()?.run {
            runCatching {
                val key = getKey(ALIAS, null)
                val cipher = Cipher.getInstance(ALGORITHM)
                // The decoded bytes are expected to hold the IV, then the ciphertext, then the
                // 16-byte tag.
                val decoded = Base64.decode(encryptedText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                val plain = runCatching {
                    // Input of 12 bytes or fewer cannot hold an IV plus data. It fails here and
                    // goes to the fallback below.
                    require(decoded.size > IV_LENGTH)
                    cipher.init(
                        Cipher.DECRYPT_MODE,
                        key,
                        GCMParameterSpec(TAG_LENGTH, decoded, 0, IV_LENGTH)
                    )
                    // Example: 33 decoded bytes give bytes 0–11 as the IV and 21 bytes to doFinal;
                    // the last 16 of those are the tag, leaving 5 plaintext bytes.
                    cipher.doFinal(decoded, IV_LENGTH, decoded.size - IV_LENGTH)
                }.recoverCatching { error ->
                    val storedIv = prefs.aesKeyIv ?: throw error
                    cipher.init(
                        Cipher.DECRYPT_MODE,
                        key,
                        GCMParameterSpec(TAG_LENGTH, Base64.decode(storedIv, Base64.DEFAULT))
                    )
                    // The whole buffer is treated as ciphertext plus tag, with no IV prefix.
                    cipher.doFinal(decoded)
                }.getOrThrow()
                String(plain, Charsets.UTF_8)
            }.onFailure {
                SdkLog.debug(TAG, "onFailure in decrypt.", it)
            }.getOrNull()
        }
    }

    suspend fun deleteAllData() {
        DBExecutor.execute(context) { db ->
            db.gpsDao.deleteAll()
        }
    }

    suspend fun deleteData(before: Long) {
        DBExecutor.execute(context) { db ->
            db.gpsDao.delete(before)
        }
    }

    fun encrypt(plainText: String): String? {
        return getKeyStore()?.run {
            runCatching {
                val key = getKey(ALIAS, null)
                val cipher = Cipher.getInstance(ALGORITHM)
                // Because no parameters are passed, the provider chooses a fresh random IV, which
                // is read back from cipher.iv.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val iv = cipher.iv
                require(iv != null && iv.size == IV_LENGTH)
                val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
                // Example: 5 plaintext bytes become 12 IV + 5 + 16 tag = 33 bytes, which encode to
                // 44 Base64 characters plus a line break.
                Base64.encodeToString(iv + encrypted, Base64.DEFAULT)
            }.onFailure {
                SdkLog.debug(TAG, "onFailure in encrypt.", it)
            }.getOrNull()
        }
    }

    suspend fun getData(): List<GpsTable>? {
        val result = DBExecutor.execute(context) { db ->
            db.gpsDao.find()
        }
        // A non-Success result gives null, which stays distinct from an empty list meaning no
        // rows.
        return (result as? Result.Success)?.data
    }

    /**
     * A failed query and a query with no rows both return an empty list; limit is passed straight
     * to the DAO.
     */
    suspend fun getDataNotPredictPolygon(limit: Int): List<GpsTable> =
        (DBExecutor.execute(context) { it.gpsDao.findGpsNotPredictPolygon(limit) } as? Result.Success)?.data ?: emptyList()

    suspend fun getDataNotPredictArea(limit: Int): List<GpsTable> =
        (DBExecutor.execute(context) { it.gpsDao.findGpsNotPredictArea(limit) } as? Result.Success)?.data ?: emptyList()

    /**
     * Returns null both when the query fails and when no row matches.
     */
    suspend fun getDataLatest(since: Long, until: Long): GpsTable? =
        (DBExecutor.execute(context) { it.gpsDao.findGpsLatest(since, until) } as? Result.Success)?.data

    suspend fun updateAllPolygonPredicted() {
        DBExecutor.execute(context) { it.gpsDao.updateAllPolygonPredicted() }
    }

    suspend fun updateAllAreaPredicted() {
        DBExecutor.execute(context) { it.gpsDao.updateAllAreaPredicted() }
    }

    suspend fun deletePredictedData(before: Long) {
        DBExecutor.execute(context) { it.gpsDao.deletePredictedData(before) }
    }

    /**
     * Kotlin picks between these two overloads by the argument's table type, and each forwards to
     * the gpsDao.updateState overload for that type.
     */
    suspend fun updateState(state: PredictStatePolygonTable) {
        DBExecutor.execute(context) { it.gpsDao.updateState(state) }
    }

    suspend fun updateState(state: PredictStateAreaTable) {
        DBExecutor.execute(context) { it.gpsDao.updateState(state) }
    }
}
