/*
 * Encrypts strings with an RSA public key that is downloaded on demand and kept on the device.
 * encode takes a lock, gets a key version from updateKeyIfNecessary, looks up the key through
 * getKey and encrypts with it. A stored version in KeyVersionPreferences means a key was saved, so
 * no request is made. With no version, fetchNewKey downloads a Base64 certificate, saveKey puts it
 * in the Android KeyStore, and only then is the version stored. Caught failures are logged and
 * give an EncodedText with empty text.
 */
package jp.co.weltalin.android.haas.core.network

import android.content.Context
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import jp.co.weltalin.android.haas.core.data.KeyVersionPreferences
import jp.co.weltalin.android.haas.core.logger.LoggerUserAgent
import jp.co.weltalin.android.haas.core.model.EncodedText
import jp.co.weltalin.android.haas.core.util.SdkLog

import kotlinx.coroutines.sync.Mutex

class TextEncoder(
    // NOTE: Parameters
    private val context: Context,
    private val keyStoreAlias: String,
    private val apiKeyName: String
) {
    // NOTE: Constants
    companion object {
        private const val TAG = "TextEncoder"

        private const val USING_KEYSTORE_VER = 23

        private const val KEYSTORE_TYPE = "AndroidKeyStore"

        /**
         * The lock is in the companion object, so encode calls on every instance wait on the same
         * lock, not only calls on one encoder.
         */
        private val MUTEX = Mutex()
        private const val SDK_NAME = "YSSensLocation"
        private const val SDK_VERSION = "2.2.0"
    }

    // NOTE: ファイル名は KeyStore のエイリアスと同一
    private val fileName = keyStoreAlias

    /**
     * Versions are stored per apiKeyName, and a null version there is what triggers a new
     * download.
     */
    private val preferences = KeyVersionPreferences(context, apiKeyName)

    /**
     * Returns null when the stream is not a valid X.509 certificate, so callers fall through to
     * their null or false result.
     */
    private fun convertToCertificate(key: InputStream): X509Certificate? =
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(key) as X509Certificate
        } catch (e: CertificateException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        }

    private suspend fun fetchNewKey(): KeyApiResponse? {
        // The header is the logger user agent, a space, then the SDK name and version, e.g. "UA
        // YSSensLocation/2.2.0". With no user agent it is just "YSSensLocation/2.2.0".
        val userAgent = LoggerUserAgent().userAgent
        val sb = StringBuilder()
        if (!userAgent.isNullOrEmpty()) {
            sb.append(userAgent).append(" ")
        }
        sb.append("$SDK_NAME/$SDK_VERSION")

        val deferredResult = KeyApi.getAsync(sb.toString(), apiKeyName)
        return try {
            // Any failure while awaiting becomes null, which updateKeyIfNecessary treats as having
            // no key.
            deferredResult.await()
        } catch (e: Throwable) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        }
    }

    /**
     * The KeyStore entry comes first. The file in filesDir named after the alias is read only when
     * the KeyStore has no such entry or cannot be loaded.
     */
    private fun getKey(context: Context): PublicKey? =
        getKeyFromKeyStore() ?: getKeyFromLocalFile(context)

    // NOTE: KeyStore から 公開鍵の取得
    private fun getKeyFromKeyStore(): PublicKey? =
        try {
            val keyStore = loadKeyStore()
            if (keyStore != null && keyStore.containsAlias(keyStoreAlias)) {
                keyStore.getCertificate(keyStoreAlias).publicKey
            } else {
                null
            }
        } catch (e: KeyStoreException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        }

    // NOTE: ローカルファイル から 公開鍵の取得
    private fun getKeyFromLocalFile(context: Context): PublicKey? =
        try {
            // NOTE: ファイルが存在するかどうか判定
            val file = File(context.filesDir, fileName)
            if (!file.exists()) {
                null
            } else {
                // use closes the stream even when parsing fails, and a file that cannot be parsed
                // gives a null key.
                FileInputStream(file).use { convertToCertificate(it)?.publicKey }
            }
        } catch (e: IOException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        }

    // NOTE: KeyStore のロード
    private fun loadKeyStore(): KeyStore? =
        try {
            KeyStore.getInstance(KEYSTORE_TYPE).apply {
                // A KeyStore must be loaded before lookups or writes, and passing null loads it
                // without a password stream.
                load(null)
            }
        } catch (e: KeyStoreException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        } catch (e: IOException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        } catch (e: NoSuchAlgorithmException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        } catch (e: CertificateException) {
            SdkLog.warn(TAG, "encoder error.", e)
            null
        }

    private fun saveKey(key: String): Boolean =
        convertToCertificate(ByteArrayInputStream(Base64.decode(key, Base64.DEFAULT)))
            ?.let { saveKeyInKeyStore(it) }
            ?: false

    private fun saveKeyInKeyStore(certificate: X509Certificate): Boolean =
        try {
            loadKeyStore()?.run {
                setCertificateEntry(keyStoreAlias, certificate)
                true
            } ?: false
        } catch (e: KeyStoreException) {
            SdkLog.warn(TAG, "encoder error.", e)
            false
        }

    private fun saveKeyInLocalFile(key: String): Boolean {
        val decoded = Base64.decode(key, Base64.DEFAULT)
        val file = File(context.filesDir, fileName)
        return try {
            FileOutputStream(file).use { it.write(decoded) }
            true
        } catch (e: IOException) {
            SdkLog.warn(TAG, "encoder error.", e)
            false
        }
    }

    /**
     * A stored version is returned without checking that the key still exists. encode covers that
     * case by clearing the version when getKey finds nothing.
     */
    private suspend fun updateKeyIfNecessary(): String? {
        val version = preferences.getKeyVersion()
        return if (version != null) {
            version
        } else {
            val apiResponse = fetchNewKey()
            when {
                // The checks run left to right. The certificate is saved only for a non-empty key
                // that has a version, and the version is recorded only after that save succeeds.
                // If any check fails, nothing is stored and the next encode fetches again.
                apiResponse?.key != null &&
                    apiResponse.key.isNotEmpty() &&
                    apiResponse.version != null &&
                    saveKey(apiResponse.key) -> {
                    val newVersion = apiResponse.version.toString()
                    preferences.setKeyVersion(newVersion)
                    newVersion
                }
                else -> {
                    null
                }
            }
        }
    }

    // NOTE: 保持されている公開鍵の削除
    // KeyStore もしくはローカルファイル（path: filesDir/fileName）の削除
    fun clearAll() {
        // The version is cleared first, so the next encode downloads a fresh key even if deleting
        // the entry or file below fails.
        preferences.setKeyVersion(null)
        try {
            val keyStore = loadKeyStore()
            if (keyStore != null && keyStore.containsAlias(keyStoreAlias)) {
                keyStore.deleteEntry(keyStoreAlias)
            }

            val file = File(context.filesDir, fileName)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: KeyStoreException) {
            SdkLog.warn(TAG, "encoder error.", e)
        }
    }

    // NOTE: 文字列の暗号化
    // 内部で updateKeyIfNecessary 呼び出しからの API Request を行っているため、
    // 暗号化処理は非同期的
    suspend fun encode(
        plain: String
    ): EncodedText {
        // The lock is taken before the try and released in finally, so every return path frees it,
        // including the early returns.
        MUTEX.lock()
        try {
            // With no key version nothing was fetched, so both the text and the version come back
            // empty.
            val keyVersion = updateKeyIfNecessary() ?: return EncodedText("", "")
            val publicKey = getKey(context) ?: run {
                // Forgetting the version makes the next encode download and save the key again.
                preferences.setKeyVersion(null)
                return EncodedText("", keyVersion)
            }

            return try {
                // RSA with PKCS#1 v1.5 padding takes at most the key size in bytes minus 11. With
                // a 2048-bit key that is 256 - 11 = 245 bytes of UTF-8 input, and longer input
                // ends in the IllegalBlockSizeException branch.
                val cipher =
                    Cipher.getInstance("RSA/ECB/PKCS1PADDING").apply {
                        init(Cipher.ENCRYPT_MODE, publicKey)
                    }
                // NO_WRAP | URL_SAFE: a single line, with '-' and '_' in place of '+' and '/'.
                val encoded =
                    Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP or Base64.URL_SAFE)
                EncodedText(encoded, keyVersion)
            } catch (e: NoSuchPaddingException) {
                // Each cipher failure is logged and returns empty text along with the key version
                // that was in use.
                SdkLog.warn(TAG, "encoder error.", e)
                return EncodedText("", keyVersion)
            } catch (e: NoSuchAlgorithmException) {
                SdkLog.warn(TAG, "encoder error.", e)
                return EncodedText("", keyVersion)
            } catch (e: InvalidKeyException) {
                SdkLog.warn(TAG, "encoder error.", e)
                return EncodedText("", keyVersion)
            } catch (e: IllegalBlockSizeException) {
                SdkLog.warn(TAG, "encoder error.", e)
                return EncodedText("", keyVersion)
            } catch (e: BadPaddingException) {
                SdkLog.warn(TAG, "encoder error.", e)
                return EncodedText("", keyVersion)
            }
        } finally {
            MUTEX.unlock()
        }
    }
}
