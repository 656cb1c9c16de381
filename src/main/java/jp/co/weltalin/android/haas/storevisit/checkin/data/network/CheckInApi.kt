/*
 * Implements the check-in protocol by forwarding each call to a Retrofit proxy of that same
 * interface, built against one fixed base URL. The object holds no state of its own, so calls need
 * no particular order.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.network

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response

object CheckInApi : CheckInApiProtocol {

    private const val URL = "https://sv-experiment.api.example/v1"

    // A new client is built for every request.
    override fun postAsync(appId: String, params: CheckInApiPostParameter): Deferred<ResponseBody> =
        ApiBuilder.build(URL).create(CheckInApiProtocol::class.java).postAsync(appId, params)

    /**
     * Unlike postAsync, this returns the whole Response, so the caller can read the status code
     * and headers as well as the body.
     */
    override fun putAsync(
        uuid: String,
        appId: String,
        params: CheckInApiPutParameter
    ): Deferred<Response<ResponseBody>> =
        ApiBuilder.build(URL).create(CheckInApiProtocol::class.java).putAsync(uuid, appId, params)

    override fun deleteAsync(
        uuid: String,
        appId: String,
        params: CheckInApiDeleteParameter
    ): Deferred<Response<ResponseBody>> =
        ApiBuilder.build(URL).create(CheckInApiProtocol::class.java).deleteAsync(uuid, appId, params)
}
