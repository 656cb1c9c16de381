/*
 * Sends one batch of sensor readings to the storage service by building a Retrofit client for the
 * fixed base URL on each call and delegating to the protocol's POST.
 */
package jp.co.weltalin.android.haas.location.data.network

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import jp.co.weltalin.android.haas.location.model.SensorDataStorageSendData
import kotlinx.coroutines.Deferred
import retrofit2.Response

internal object SensorEventStorageApi : SensorEventStorageProtocol {

  override fun send(json: SensorDataStorageSendData): Deferred<Response<Void>> {
    // The object implements the protocol itself, so callers use the same send signature. The
    // Deferred completes with a response that has no body.
    return ApiBuilder.build(URL).create(SensorEventStorageProtocol::class.java).send(json = json)
  }

  private const val URL = "https://sensor-storage.example/"
}
