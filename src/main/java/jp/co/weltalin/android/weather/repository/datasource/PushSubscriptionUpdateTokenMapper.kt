package jp.co.weltalin.android.weather.repository.datasource

import io.reactivex.Completable
import io.reactivex.CompletableSource
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Maps a Retrofit response to a Completable that completes for a 2xx status and fails with an
 * HttpException wrapping the response for any other.
 */
internal object PushSubscriptionUpdateTokenMapper : (Response<ResponseBody>) -> CompletableSource {
    override fun invoke(response: Response<ResponseBody>): CompletableSource {
        val errorBody = response.errorBody()
        val body = response.body()
        return try {
            when {
                response.isSuccessful -> Completable.complete()
                else -> Completable.error(HttpException(response))
            }
        } finally {
            // The finally closes both bodies on success and failure alike; only the status code is
            // read.
            body?.close()
            errorBody?.close()
        }
    }
}
