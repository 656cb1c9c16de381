package jp.co.weltalin.android.weather.repository.datasource

import okhttp3.ResponseBody

/**
 * Reads a whole OkHttp response body as a string, decoded by its charset.
 */
internal object RainbandBodyMapper : (ResponseBody) -> String {
    override fun invoke(body: ResponseBody): String {
        return body.string()
    }
}
