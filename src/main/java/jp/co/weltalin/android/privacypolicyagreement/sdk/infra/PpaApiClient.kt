package jp.co.weltalin.android.privacypolicyagreement.sdk.infra

import android.content.Context
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.privacypolicyagreement.sdk.constant.PrivacyPolicyAgreementEnv
import jp.co.weltalin.android.privacypolicyagreement.sdk.infra.moshi.JsonConverter
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ConfigResponse
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.PpaGetAgreementResponse
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.PpaSetAgreementRequest
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The agreement server: the service's config, the modal's contents, and a user's agreement status
 * (read and written). Each status call has its own timeout, taken from the config.
 */
internal class PpaApiClient(context: Context, env: PrivacyPolicyAgreementEnv) {

    private interface Api {
        @GET("ppa/v1/config/{service}")
        suspend fun config(@Path("service") service: String): Response<ConfigResponse>

        @GET("ppa/v1/contents/{version}")
        suspend fun contents(@Path("version") version: Int): Response<ContentsResponse>

        @GET("ppa/v1/agreements/{user}")
        suspend fun getAgreement(@Path("user") user: String): Response<PpaGetAgreementResponse>

        @PUT("ppa/v1/agreements/{user}")
        suspend fun setAgreement(@Path("user") user: String, @Body body: PpaSetAgreementRequest): Response<PpaGetAgreementResponse>
    }

    private val client = OkHttpClient()
    private val retrofit = Retrofit.Builder()
        .baseUrl(env.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(JsonConverter.moshi))

    private fun api(timeoutMillis: Long? = null): Api = retrofit
        .client(if (timeoutMillis == null) client else client.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build())
        .build().create(Api::class.java)

    suspend fun fetchConfig(serviceName: String) = api().config(serviceName)

    suspend fun fetchContents(agreementVersion: Int) = api().contents(agreementVersion)

    suspend fun getAgreement(timeoutMillis: Long, userId: String) = api(timeoutMillis).getAgreement(userId)

    suspend fun setAgreement(userId: String, timeoutMillis: Long, body: PpaSetAgreementRequest) =
        api(timeoutMillis).setAgreement(userId, body)
}
