package jp.co.weltalin.android.weather.data.config

import android.os.Build
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.weltalin.android.weather.domain.entity.VersionCheck
import jp.co.weltalin.android.weather.infrastructure.moshi.model.VersionCheckResponse
import network.RetrofitBuilderCheck
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.http.GET

/** The CDN's version-check list, read at the main screen's start. */
internal interface VersionCheckApi {
    @GET("version_check.json")
    fun getVersionCheck(): Call<List<VersionCheckResponse>>
}

/**
 * Picks the version-check entry for this app: within its StartDate..EndDate, this version code in
 * TargetAppVersion and this OS's API level in TargetOsVersion ("min-max", either side may be empty;
 * codes compared without their last two digits).
 */
class VersionCheckRepository(okHttpClient: OkHttpClient) {

    private val api = RetrofitBuilders.builder("https://cdn.example/dl/weather/android/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(okHttpClient)
        .build()
        .create(VersionCheckApi::class.java)

    fun getVersionCheck(): Single<VersionCheck> = Single.fromCallable {
        val response = api.getVersionCheck().execute()
        if (!response.isSuccessful) throw IllegalStateException("version check: HTTP ${response.code()}")
        val now = System.currentTimeMillis()
        response.body().orEmpty().firstOrNull { it.applies(now) }?.toVersionCheck() ?: VersionCheck.NONE
    }

    private fun VersionCheckResponse.applies(now: Long): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        return now >= format.parse(startDate)!!.time && now < format.parse(endDate)!!.time &&
            inRange(targetAppVersion, APP_VERSION_CODE / 100) { it / 100 } &&
            inRange(targetOsVersion, Build.VERSION.SDK_INT) { it }
    }

    private fun inRange(range: String, value: Int, scale: (Int) -> Int): Boolean {
        val (min, max) = (range.split('-', limit = 2) + "").take(2).map { it.trim().toIntOrNull()?.let(scale) }
        return (min == null || value >= min) && (max == null || value <= max)
    }

    /** Type "force": the dialog can't be dismissed; DispCount and DispInterval as numbers. */
    private fun VersionCheckResponse.toVersionCheck() = VersionCheck(
        id = id,
        maxCount = dispCount.toIntOrNull() ?: -1,
        days = dispInterval.toIntOrNull() ?: 0,
        cancelable = type != "force",
        title = title,
        message = message,
        buttons = buttonList.map { VersionCheck.Button(it.title, it.action) },
    )

    private companion object {
        const val APP_VERSION_CODE = 10010000
    }
}
