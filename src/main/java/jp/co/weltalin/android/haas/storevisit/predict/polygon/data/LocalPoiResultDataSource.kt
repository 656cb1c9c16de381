/*
 * Keeps an RSA public certificate in the Android Keystore under one alias and encrypts strings
 * with it, tagging each result with the key version held in prefs. saveCertificate replaces the
 * entry and records its version and save time. needUpdateCertificate compares that time against a
 * one-day interval. encrypt needs a certificate saved first; otherwise it logs the error and
 * returns null.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import android.util.Base64

import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.EncryptedData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PublicKeyData

internal class LocalPoiResultDataSource(
    private val prefs: SdkPreferences
) {
    /**
     * The keystore is created on first use, and load(null) is the initialisation the
     * AndroidKeyStore provider requires.
     */
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
    }

    /**
     * Any failure, such as no certificate under the alias (getCertificate returns null), is logged
     * and returned as null. With PKCS#1 padding the input can be at most the key size minus 11
     * bytes.
     */
    fun encrypt(plainText: String): EncryptedData? = runCatching {
        val publicKey: PublicKey = keyStore.getCertificate(ALIAS).publicKey
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val cipherText = cipher.doFinal(plainText.toByteArray())
        EncryptedData(
            string = Base64.encodeToString(cipherText, Base64.URL_SAFE or Base64.NO_WRAP),
            version = prefs.rsaKeyVersion.toString()
        )
    }.onFailure {
        SdkLog.debug(TAG, "error in encrypt()", it)
    }.getOrNull()

    fun needUpdateCertificate(): Boolean =
        System.currentTimeMillis() - prefs.rsaKeySavedTime > UPDATE_KEY_INTERVAL

    fun saveCertificate(pubkeyData: PublicKeyData) {
        runCatching {
            val certificate = ByteArrayInputStream(
                Base64.decode(pubkeyData.value, Base64.DEFAULT)
            ).use {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                certificateFactory.generateCertificate(it)
            }
            // The old entry is removed only after the new certificate has parsed, so a payload
            // that cannot be decoded leaves the stored key in place.
            keyStore.deleteEntry(ALIAS)
            keyStore.setCertificateEntry(ALIAS, certificate)
            // The version and save time change only after the keystore write succeeds.
            prefs.rsaKeyVersion = pubkeyData.version
            prefs.rsaKeySavedTime = System.currentTimeMillis()
        }.onFailure {
            SdkLog.debug(TAG, "error in saveCertificate()", it)
        }
    }

    companion object {
        private const val TAG = "PoiResultRepository"
        private const val ALGORITHM = "RSA/ECB/PKCS1PADDING"
        private const val ALIAS = "haas-sdk-polygon-rsa"
        private val UPDATE_KEY_INTERVAL = TimeUnit.DAYS.toMillis(1)
    }
}
