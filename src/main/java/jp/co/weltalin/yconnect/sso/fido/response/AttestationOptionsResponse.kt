/*
 * Holds the registration options a server returns and turns them into Google FIDO2 API objects.
 * toCreationOptions reads every field except status, errorMessage and attestation with !! or
 * requireNotNull, so it throws on a response that lacks any of them; only attestation may be null.
 */
package jp.co.weltalin.yconnect.sso.fido.response

import android.util.Base64
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.c_2
import com.google.android.gms.fido.fido2.api.common.d_2
import com.google.android.gms.fido.fido2.api.common.e_2
import kotlinx.serialization.Serializable
import n4.LiveUpdater
import n4.VoiceScreen
import qb.AttestationConveyancePreferenceSerializer

@Serializable
internal data class AttestationOptionsResponse(
    val status: String,
    val errorMessage: String,
    val rp: Rp? = null,
    val user: User? = null,
    val challenge: String? = null,
    val pubKeyCredParams: List<PubKeyCredParam>? = null,
    val timeout: Double? = null,
    val excludeCredentials: List<ExcludeCredential>? = null,
    val authenticatorSelection: AuthenticatorSelection? = null,
    @Serializable(with = AttestationConveyancePreferenceSerializer::class)
    val attestation: AttestationConveyancePreference? = null
) {
    // Builds the FIDO2 credential creation options from this response.
    fun toCreationOptions(): d_2 {
        val params = pubKeyCredParams!!.map { it ->
            e_2(it.type, it.alg)
        }

        // The user id string is passed as its UTF-8 bytes and is not Base64-decoded.
        val entity = LiveUpdater(
            user!!.name,
            "",
            user.displayName,
            user.id.toByteArray(Charsets.UTF_8)
        )

        // Throws IllegalArgumentException when the list is absent.
        requireNotNull(excludeCredentials)
        // Credential ids are unpadded URL-safe Base64, so "AQID" decodes to bytes 1, 2, 3.
        val excludes = excludeCredentials.map {
            PublicKeyCredentialDescriptor(it.type, Base64.decode(it.id, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), it.transports)
        }

        // Timeout is divided by 1000, so 60000.0 becomes 60.0; attachment and attestation go
        // through toString, and a null attachment stays null.
        return d_2(
            VoiceScreen(rp!!.name, rp.id, null),
            entity,
            challenge!!.toByteArray(),
            params,
            timeout!!.div(1000),
            excludes,
            c_2(authenticatorSelection!!.attachment?.toString(), null, null, null),
            null,
            null,
            attestation?.toString(),
            null
        )
    }
}
