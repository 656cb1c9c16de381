package jp.co.weltalin.android.weather.data.ad

import android.content.Context
import adconverter.AdDataConverter
import admodel.AdData
import admodel.AdRepository
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.beacon.a_2
import jp.co.weltalin.android.ads.beacon.b_2
import jp.co.weltalin.android.ads.beacon.d_2
import jp.co.weltalin.android.ads.data.YJAdSdkErrorInfo
import jp.co.weltalin.android.weather.core.app.ad.AdUnit
import jp.co.weltalin.android.weather.core.app.ad.AutoPlaySetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.sequences.sequence

class AdRepositoryImpl(private val context: Context) : AdRepository {

    private val dispatcher = Dispatchers.IO
    /**
     * The logger is only built on the first failed request.
     */
    private val adStore = lazy {
        // 広告取得の失敗確認 keyにはAdUnitを使用
        AdErrorLogger(context)
    }

    override suspend fun single(
        accessToken: String,
        unit: AdUnit,
        type: String
    ): Result<AdData> {
        // The request is built and started on the IO dispatcher, not on the caller's thread.
        return withContext(dispatcher) {
            val adUnitId = getAdUnitId(unit)
            suspendCancellableCoroutine { cont ->
                val client = createClient(adUnitId, type).apply {
                    this.c = accessToken
                    this.d = object : YJAdRequestListener {
                        override fun a(ad: YJAdSdkErrorInfo) {
                            // The listener is removed from the client before resuming, so the
                            // callbacks only resume the continuation after it is detached.
                            this@apply.d = null
                            // The continuation resumes before the failure is logged, so a logging
                            // problem cannot keep the caller waiting.
                            cont.resume(Result.failure(NoResultException(ad.b.orEmpty())))

                            // 失敗ログ取得(キー：AdUnit)
                            adStore.value.handleError(adUnitId, ad.b.orEmpty())
                        }

                        override fun b() {
                            this@apply.d = null
                            // The sequence is lazy and firstOrNull pulls one element, so beacons
                            // are sent only for the first ad; the rest are left in the iterator.
                            sequence {
                                while (i?.hasNext() == true) {
                                    val adDataItr = i?.next()
                                    adDataItr?.let {
                                        // imps_url と追加の計測URLへビーコンを送信
                                        val impsUrl = it.z
                                        // A missing or blank imps_url is only logged; the extra
                                        // beacon URLs below are still sent.
                                        if (impsUrl == null) {
                                            jp.co.weltalin.android.ads.core.a_2.a("imps_url does not exist")
                                        } else if (impsUrl.isBlank()) {
                                            jp.co.weltalin.android.ads.core.a_2.a("imps_url is an empty string")
                                        } else {
                                            val beaconParams = b_2(impsUrl, "9.5.2")
                                            // When g is null, the beacon keeps the parameter value
                                            // b_2 built.
                                            g?.let { value -> beaconParams.a = value }
                                            d_2.a(a_2(impsUrl, beaconParams.a(), false))
                                        }
                                        val beaconUrls = it.G
                                        if (!beaconUrls.isNullOrEmpty()) {
                                            for (url in beaconUrls) {
                                                // Blank entries are skipped without a log, unlike a
                                                // blank imps_url.
                                                if (url.isBlank()) {
                                                    continue
                                                }
                                                val beaconParams = b_2(url, "9.5.2")
                                                g?.let { value -> beaconParams.a = value }
                                                d_2.a(a_2(url, beaconParams.a(), false))
                                            }
                                        }
                                    }
                                    yield(adDataItr)
                                }
                            }.map {
                                it?.let { it1 ->
                                    AdDataConverter.convert(it1)
                                }
                            }.firstOrNull()?.let {
                                // If the iterator is empty, or its first element is null, this
                                // falls through to a failure with an empty message.
                                cont.resume(Result.success(it))
                            } ?: cont.resume(Result.failure(NoResultException()))
                        }
                    }
                }

                YJNativeAdClient.d(client)
            }
        }
    }

    override suspend fun list(
        accessToken: String,
        unit: AdUnit,
        type: String,
        setting: AutoPlaySetting,
        autoPlay: Boolean,
    ): Result<List<AdData?>> {
        return withContext(dispatcher) {
            val adUnitId = getAdUnitId(unit)
            suspendCancellableCoroutine { cont ->
                val client = createClient(adUnitId, type).apply {
                    this.c = accessToken
                    // The when covers every AutoPlaySetting, so a new setting fails to compile
                    // until it gets a value; NEVER sends "0", ALWAYS "1", WIFI "2".
                    when (setting) {
                        AutoPlaySetting.NEVER -> {
                            a("video_play_type", "0")
                        }
                        AutoPlaySetting.ALWAYS -> {
                            a("video_play_type", "1")
                        }
                        AutoPlaySetting.WIFI -> {
                            a("video_play_type", "2")
                        }
                    }
                    // Sent independently of the setting above: true sends "1", false "0".
                    a("video_autoplay", "${if (autoPlay) "1" else "0"}")
                    this.d = object : YJAdRequestListener {
                        override fun a(ad: YJAdSdkErrorInfo) {
                            this@apply.d = null
                            cont.resume(Result.failure(NoResultException(ad.b.orEmpty())))

                            // 失敗ログ取得(キー：AdUnit)
                            adStore.value.handleError(adUnitId, ad.b.orEmpty())
                        }

                        override fun b() {
                            this@apply.d = null
                            sequence {
                                while (i?.hasNext() == true) {
                                    val adDataItr = i?.next()
                                    adDataItr?.let {
                                        // imps_url と追加の計測URLへビーコンを送信
                                        val impsUrl = it.z
                                        if (impsUrl == null) {
                                            jp.co.weltalin.android.ads.core.a_2.a("imps_url does not exist")
                                        } else if (impsUrl.isBlank()) {
                                            jp.co.weltalin.android.ads.core.a_2.a("imps_url is an empty string")
                                        } else {
                                            val beaconParams = b_2(impsUrl, "9.5.2")
                                            g?.let { value -> beaconParams.a = value }
                                            d_2.a(a_2(impsUrl, beaconParams.a(), false))
                                        }
                                        val beaconUrls = it.G
                                        if (!beaconUrls.isNullOrEmpty()) {
                                            for (url in beaconUrls) {
                                                if (url.isBlank()) {
                                                    continue
                                                }
                                                val beaconParams = b_2(url, "9.5.2")
                                                g?.let { value -> beaconParams.a = value }
                                                d_2.a(a_2(url, beaconParams.a(), false))
                                            }
                                        }
                                    }
                                    yield(adDataItr)
                                }
                            }.map {
                                it?.let { it1 ->
                                    AdDataConverter.convert(it1)
                                }
                            }.toList().let {
                                cont.resume(Result.success(it))
                            }
                        }
                    }
                }

                YJNativeAdClient.d(client)
            }
        }
    }

    fun createClient(adUnitId: String, adType: String): YJNativeAdClient {
        return YJNativeAdClient(context, adUnitId).apply {
            // An empty type string leaves the "type" parameter unset rather than sending it blank.
            if (adType.isNotEmpty()) {
                a("type", adType)
            }
        }.apply {
            // This assigns a static on every client creation, so it affects all clients, not just
            // this one.
            jp.co.weltalin.android.ads.core.a_2.b = false
        }
    }

    /**
     * An empty stack trace and a fillInStackTrace that returns this skip stack capture, since this
     * only marks a request with no usable ad.
     */
    class NoResultException(message: String = "") : Exception(message) {
        override fun getStackTrace(): Array<StackTraceElement> = arrayOf()

        override fun fillInStackTrace(): Throwable = this
    }

    companion object {
        const val NATIVE_NM_AD_UNIT_ID: String = "CuGz2nMztc03EZDCbAQa9GOy9HiAw3QP"
        const val NATIVE_INFEED_AD_UNIT_ID: String = "oHhK2oB28RrFxIFvdfElkpcDAG697181"
        const val NATIVE_INFEED_WITHOUT_VIDEO_AD_UNIT_ID: String = "c1Z3eHv2eaEF7oUPKVc4jRy7tX634930"

        /**
         * The when is exhaustive over AdUnit, so adding a unit forces an ID to be chosen here.
         */
        private fun getAdUnitId(unit: AdUnit): String {
            return when (unit) {
                AdUnit.NM -> NATIVE_NM_AD_UNIT_ID
                AdUnit.INFEED -> NATIVE_INFEED_AD_UNIT_ID
                AdUnit.INFEED_WITHOUT_VIDEO -> NATIVE_INFEED_WITHOUT_VIDEO_AD_UNIT_ID
            }
        }
    }
}
