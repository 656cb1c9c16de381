/*
 * Declares the JSON POST endpoint that receives sensor batches. The leading slash makes the path
 * resolve from the host root rather than below any path in the base URL.
 */
package jp.co.weltalin.android.haas.location.data.network

import jp.co.weltalin.android.haas.location.model.SensorDataStorageSendData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SensorEventStorageProtocol {

  @Headers("Content-Type: application/json")
  @POST("/api/v1/stream")
  fun send(@Body json: SensorDataStorageSendData): Deferred<Response<Void>>
}
