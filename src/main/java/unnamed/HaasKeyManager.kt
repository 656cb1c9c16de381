/*
 * Encrypts strings with RSA, using a certificate that is fetched from a key API and kept in the
 * Android key store. encryptString first calls resolveKeyValue, which returns the version cached
 * in HaasPreferences or fetches, parses and stores a new certificate before caching its version.
 * getPublicKey then reads that certificate back by alias. Failures at any stage become nulls or
 * empty strings instead of exceptions.
 */
package unnamed

import android.content.Context
import android.util.Base64
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.haas.core.network.KeyApiResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.ByteArrayInputStream
import java.io.IOException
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

class HaasKeyManager(context: Context) {
    val prefs = HaasPreferences(context)

    // Encrypts with the public key of the stored certificate; a missing key clears the cached version.
    suspend fun encryptString(plainText: String): EncryptionResult = SUSPEND_CONTEXT.withLock {
        // Without a version, the result is two empty strings and no encryption is attempted.
        val updatedVersion = resolveKeyValue() ?: return@withLock EncryptionResult("", "")
        val encryptedString = getPublicKey()?.let { publicKey ->
            try {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING").apply {
                    init(Cipher.ENCRYPT_MODE, publicKey)
                }
                val plainBytes = plainText.toByteArray(Charsets.UTF_8)
                val encryptedBytes = cipher.doFinal(plainBytes)
                Base64.encodeToString(encryptedBytes, Base64.URL_SAFE or Base64.NO_WRAP)
            } catch (e: NoSuchPaddingException) {
                ""
            } catch (e: NoSuchAlgorithmException) {
                ""
            } catch (e: InvalidKeyException) {
                ""
            } catch (e: IllegalBlockSizeException) {
                ""
            } catch (e: BadPaddingException) {
                ""
            }
        } ?: run {
            // Clearing the cached version makes the next resolveKeyValue call fetch and store the
            // certificate again, while this call still returns updatedVersion with an empty
            // string.
            prefs.gisCypherKeyVersion = null
            ""
        }
        EncryptionResult(encryptedString, updatedVersion)
    }

    companion object {
        /**
         * encryptString holds this shared lock, so resolving, storing and reading the certificate
         * do not interleave between coroutines or instances.
         */
        val SUSPEND_CONTEXT = Mutex()

        private const val SDK_CYPHER_KEY_ALIAS = "yssens.yssenslocation.haas_sdk"

        /**
         * Returns the loaded Android key store, or null when getting or loading it throws any of
         * the four caught exceptions.
         */
        fun loadKeyStore(): KeyStore? = try {
            KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
        } catch (e: KeyStoreException) {
            null
        } catch (e: IOException) {
            null
        } catch (e: NoSuchAlgorithmException) {
            null
        } catch (e: CertificateException) {
            null
        }
    }

    // Cached key version, else fetches the certificate and stores it in the key store.
    suspend fun resolveKeyValue(): String? {
        // A cached version is returned directly, with no network call.
        prefs.gisCypherKeyVersion?.let { return it }
        val response = fetchKeyApiResponse() ?: return null
        val version = response.version
        val certificateString = response.key

        // A null or empty key, or a null version, yields null and leaves the cache unset.
        if (certificateString == null || certificateString.isEmpty() || version == null) return null

        val certificate = certificateString.let { key ->
            val decodedByteArray = Base64.decode(key, Base64.DEFAULT)
            val inputStream = ByteArrayInputStream(decodedByteArray)
            try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                // Only CertificateException maps to null, and the parsed certificate must be an
                // X509Certificate for the cast.
                certificateFactory.generateCertificate(inputStream) as X509Certificate
            } catch (e: CertificateException) {
                null
            }
        } ?: return null

        try {
            (loadKeyStore()?.setCertificateEntry(SDK_CYPHER_KEY_ALIAS, certificate)) ?: run {
                return null
            }
        } catch (e: KeyStoreException) {
            return null
        }
        return version.toString().also { newVersion -> prefs.gisCypherKeyVersion = newVersion }
    }

    /**
     * runCatching turns any exception from building the client or making the request into null.
     */
    suspend fun fetchKeyApiResponse(): KeyApiResponse? = runCatching {
        val userAgent = buildString {
            val agent: String = CustomLogger.getInstance().userAgent
            if (agent.isNotEmpty()) {
                append(agent)
            }
        }
        val keyApiUrl = "https://key-api.example/"
        val retrofit = CoroutineUtils.createApiClient(keyApiUrl)
        retrofit.g(KeyApiService::class.java).fetchKey(userAgent, "hs")
    }.getOrNull()

    private fun getPublicKey(): PublicKey? = try {
        val keyStore = loadKeyStore()
        // getCertificate runs only after containsAlias confirms the alias, so an absent entry
        // gives null.
        if (keyStore != null && keyStore.containsAlias(SDK_CYPHER_KEY_ALIAS)) {
            keyStore.getCertificate(SDK_CYPHER_KEY_ALIAS).publicKey
        } else {
            null
        }
    } catch (e: KeyStoreException) {
        null
    }
}
