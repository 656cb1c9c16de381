/*
 * Encrypts text with RSA under a public key taken from a certificate and returns the ciphertext
 * with its sigl. Each encrypt call first gets the sigl from preferences or, if none is cached,
 * fetches a key response, parses its certificate, stores it in the Android key store and caches
 * the sigl. It then reads the public key from the key store, falling back to a file in filesDir. A
 * mutex in the companion serializes all of this across every instance.
 */
package unnamed

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.File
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
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.silop.data.network.KeyApiResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PublicKeyManager(private val context: Context) {

    // Returns the encrypted text (URL-safe Base64) and the key's sigl; empty strings where either is unavailable.
    suspend fun encrypt(text: String): Pair<String, String> = mutex.withLock {
        // With no cached or fetched sigl, nothing is encrypted and both strings are empty.
        val sigl = loadSigl() ?: return Pair("", "")

        val publicKey = loadPublicKey(context)
        if (publicKey == null) {
            // Clearing the cached sigl makes the next call fetch and store the certificate again.
            prefs.sigl = null
            return Pair("", sigl)
        }

        try {
            // PKCS#1 v1.5 padding caps the input at the key size minus 11 bytes, so a 2048-bit key
            // accepts at most 245 UTF-8 bytes; longer text throws IllegalBlockSizeException.
            val buf = Cipher
                .getInstance("RSA/ECB/PKCS1PADDING")
                .let {
                    it.init(Cipher.ENCRYPT_MODE, publicKey)
                    it.doFinal(text.toByteArray(Charsets.UTF_8))
                }
            // NO_WRAP keeps the output on one line, and URL_SAFE uses '-' and '_' in place of '+'
            // and '/'.
            return Pair(Base64.encodeToString(buf, Base64.NO_WRAP or Base64.URL_SAFE), sigl)
        } catch (e: NoSuchPaddingException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: InvalidKeyException) {
        } catch (e: IllegalBlockSizeException) {
        } catch (e: BadPaddingException) {
        }

        // Any cipher exception still returns the sigl, with an empty ciphertext.
        return Pair("", sigl)
    }

    /**
     * runCatching turns any network or parsing failure into null.
     */
    private suspend fun fetchKeyResponse(): KeyApiResponse? = runCatching {
        // The logger's user agent plus a space comes first, or only the fixed token if it is
        // empty.
        val userAgent = buildString {
            CustomLogger.getInstance().userAgent.let { userAgent ->
                if (userAgent.isNotEmpty()) append(userAgent).append(" ")
            }
            append("YSSensLocation/1.2.1")
        }
        createApiClient("https://key-server.example/")
            .create(KeyApi::class.java)
            .fetchKey(userAgent, "sigl")
    }.getOrNull()

    private val prefs = PrefsHolder(context)

    private suspend fun loadSigl(): String? {
        prefs.sigl?.also { return it }

        fetchKeyResponse()?.also { resp ->
            val sigl = resp.sigl
            val keyData = resp.keyData
            // Both the sigl and the certificate data are required, or nothing is cached.
            if (keyData.isNullOrEmpty() || sigl == null) return null

            val input = ByteArrayInputStream(Base64.decode(keyData, Base64.DEFAULT))
            val cert = parseCertificate(input) ?: return null

            try {
                // The sigl is cached only after the certificate entry is written, and nothing is
                // cached if the key store cannot be opened.
                loadKeyStore()?.also { keyStore ->
                    keyStore.setCertificateEntry(KEY_ALIAS, cert)
                    val sigl = sigl.toString()
                    prefs.sigl = sigl
                    return sigl
                }
            } catch (e: KeyStoreException) {
            }
        }
        return null
    }

    companion object {
        private val mutex = Mutex()

        val KEY_ALIAS = "yssens.yssenslocation.haas_sdk_lorrara"

        private fun parseCertificate(input: InputStream): X509Certificate? = try {
            CertificateFactory.getInstance("X.509")
                .generateCertificate(input) as X509Certificate
        } catch (e: CertificateException) {
            null
        }

        // Prefers the certificate in the Android key store, then falls back to a certificate file.
        private fun loadPublicKey(context: Context): PublicKey? {
            val fromKeyStore = try {
                loadKeyStore()?.takeIf { it.containsAlias(KEY_ALIAS) }
                    ?.let { it.getCertificate(KEY_ALIAS).publicKey }
            } catch (e: KeyStoreException) {
                null
            }
            return fromKeyStore ?: try {
                File(context.filesDir, KEY_ALIAS)
                    .takeIf { it.exists() }
                    ?.inputStream()?.use { parseCertificate(it) }
                    ?.publicKey
            } catch (e: IOException) {
                null
            }
        }

        private fun loadKeyStore() = try {
            // An AndroidKeyStore instance must be loaded, with a null parameter, before any entry
            // can be read or written.
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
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
}
