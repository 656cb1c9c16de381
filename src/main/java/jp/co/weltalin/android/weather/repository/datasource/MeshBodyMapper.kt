/*
 * Reads an OkHttp response body fully into a byte array.
 */
package jp.co.weltalin.android.weather.repository.datasource

import okhttp3.ResponseBody

internal object MeshBodyMapper : (ResponseBody) -> ByteArray {
    override fun invoke(body: ResponseBody): ByteArray {
        return body.bytes()
    }
}
