/*
 * Declares the single request for /pubkey.json. The caller's userAgent string is passed under the
 * name User-Agent.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PublicKeyData
import kotlinx.coroutines.Deferred
import retrofit2.v_2
import wc.f_2
import wc.i_2

interface PublicKeyApiProtocol {
    @f_2("/pubkey.json")
    fun getKeyAsync(@i_2(value = "User-Agent") userAgent: String): Deferred<v_2<PublicKeyData>>
}
