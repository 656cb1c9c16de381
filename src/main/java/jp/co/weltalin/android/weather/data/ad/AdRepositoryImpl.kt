/*
 * Fetches native ads for an app ad unit and turns them into AdData, wrapping the callback-based
 * native ad client in suspend functions. Both single and list map the AdUnit to a fixed ad unit
 * id, build a client through createClient, attach a listener and start the request inside
 * suspendCancellableCoroutine on the IO dispatcher. On success the listener walks the client's ad
 * iterator lazily, sending impression beacons for each ad it reaches before converting it. On
 * error it resumes with NoResultException and records the message in an AdErrorLogger keyed by ad
 * unit id.
 */
package jp.co.weltalin.android.weather.data.ad

import android.content.Context
import adconverter.AdDataConverter
import admodel.AdData
import admodel.AdRepository
import jp.co.weltalin.android.ads.YJNativeAdClient
import jp.co.weltalin.android.ads.YJAdRequestListener
import jp.co.weltalin.android.ads.beacon.BeaconRequestData
import jp.co.weltalin.android.ads.beacon.BeaconRequester
import jp.co.weltalin.android.ads.beacon.HttpHeader
import jp.co.weltalin.android.ads.core.Logger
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
     * Lazy, so the error logger is built only when the first request fails, and that one instance
     * is then reused by later failures of either method.
     */
    private val adStore = lazy {
        // 広告取得の失敗確認 keyにはAdUnitを使用
        AdErrorLogger(context)
    }

    /**
     * Resolves to the first ad of the response, or to NoResultException when the iterator is empty
     * or missing, or when the first entry is null or converts to null.
     */
    override suspend fun single(
        accessToken: String,
        unit: AdUnit,
        type: String
    ): Result<AdData> {
        return withContext(dispatcher) {
            val adUnitId = getAdUnitId(unit)
            // The coroutine stays suspended until one of the listener callbacks calls resume, and
            // startAdRequest runs only after the listener has been attached.
            suspendCancellableCoroutine { cont ->
                val client = createClient(adUnitId, type).apply {
                    this.accessToken = accessToken
                    listener = object : YJAdRequestListener {
                        override fun onError(ad: YJAdSdkErrorInfo?) {
                            // Detaches the listener from the client before resuming the caller.
                            this@apply.listener = null
                            // Resuming comes before the error is logged, so the caller is released
                            // even if handleError throws. A null error info gives an empty
                            // message.
                            cont.resume(Result.failure(NoResultException(ad?.message.orEmpty())))

                            // 失敗ログ取得(キー：AdUnit)
                            adStore.value.handleError(adUnitId, ad?.message.orEmpty())
                        }

                        override fun onSuccess() {
                            this@apply.listener = null
                            // The sequence is lazy, so an ad's beacons are sent only when that
                            // element is pulled. firstOrNull pulls one element, so with three ads
                            // in the response only the first one gets beacons.
                            sequence {
                                // Comparing with true treats a null iterator like an empty one,
                                // which ends the loop at once.
                                while (adIterator?.hasNext() == true) {
                                    val adDataItr = adIterator?.next()
                                    // A null item skips the beacon block but is still yielded
                                    // below.
                                    adDataItr?.let {
                                        // imps_url と追加の計測URLへビーコンを送信
                                        val impsUrl = it.impsUrl
                                        // A null or blank imps_url is only logged, and the extra
                                        // measurement URLs are still processed.
                                        if (impsUrl == null) {
                                            Logger.debug("imps_url does not exist")
                                        } else if (impsUrl.isBlank()) {
                                            Logger.debug("imps_url is an empty string")
                                        } else {
                                            val beaconParams = HttpHeader(impsUrl)
                                            // The cookie header is added only when the client
                                            // holds a non-null cookie value.
                                            aCookie?.let { value -> beaconParams.cookie = value }
                                            BeaconRequester.send(BeaconRequestData(impsUrl, beaconParams.getRequestHeaders(), cacheBusterEnabled = false))
                                        }
                                        val beaconUrls = it.exImpsUrl
                                        if (!beaconUrls.isNullOrEmpty()) {
                                            for (url in beaconUrls) {
                                                // Null and blank entries are skipped, so a list of
                                                // "a", "" and null sends a single beacon, to "a".
                                                if (url.isNullOrBlank()) {
                                                    continue
                                                }
                                                val beaconParams = HttpHeader(url)
                                                aCookie?.let { value -> beaconParams.cookie = value }
                                                BeaconRequester.send(BeaconRequestData(url, beaconParams.getRequestHeaders(), cacheBusterEnabled = false))
                                            }
                                        }
                                    }
                                    // Yielding after the beacons means each ad's beacons are sent
                                    // before that ad is converted.
                                    yield(adDataItr)
                                }
                            }.map {
                                // Null entries stay null instead of being converted.
                                it?.let { nativeAdData ->
                                    AdDataConverter.convert(nativeAdData)
                                }
                            }.firstOrNull()?.let {
                                cont.resume(Result.success(it))
                            } ?: cont.resume(Result.failure(NoResultException()))
                        }
                    }
                }

                client.startAdRequest()
            }
        }
    }

    /**
     * Like single, but it also sends the autoplay preferences and gathers every ad. toList drains
     * the whole sequence, so every ad gets its beacons, and null entries keep their position in
     * the result.
     */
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
                    this.accessToken = accessToken
                    // The when covers every AutoPlaySetting, so adding a value to that enum needs
                    // a new branch here: NEVER sends 0, ALWAYS sends 1 and WIFI sends 2.
                    when (setting) {
                        AutoPlaySetting.NEVER -> {
                            addRequestParam("video_play_type", "0")
                        }
                        AutoPlaySetting.ALWAYS -> {
                            addRequestParam("video_play_type", "1")
                        }
                        AutoPlaySetting.WIFI -> {
                            addRequestParam("video_play_type", "2")
                        }
                    }
                    // Sends "1" when autoPlay is true and "0" otherwise, independently of the
                    // setting above.
                    addRequestParam("video_autoplay", "${if (autoPlay) "1" else "0"}")
                    listener = object : YJAdRequestListener {
                        // Same error path as in single: detach the listener, fail with the
                        // message, then record it under the ad unit id.
                        override fun onError(ad: YJAdSdkErrorInfo?) {
                            this@apply.listener = null
                            cont.resume(Result.failure(NoResultException(ad?.message.orEmpty())))

                            // 失敗ログ取得(キー：AdUnit)
                            adStore.value.handleError(adUnitId, ad?.message.orEmpty())
                        }

                        override fun onSuccess() {
                            this@apply.listener = null
                            sequence {
                                while (adIterator?.hasNext() == true) {
                                    val adDataItr = adIterator?.next()
                                    adDataItr?.let {
                                        // imps_url と追加の計測URLへビーコンを送信
                                        val impsUrl = it.impsUrl
                                        if (impsUrl == null) {
                                            Logger.debug("imps_url does not exist")
                                        } else if (impsUrl.isBlank()) {
                                            Logger.debug("imps_url is an empty string")
                                        } else {
                                            val beaconParams = HttpHeader(impsUrl)
                                            aCookie?.let { value -> beaconParams.cookie = value }
                                            BeaconRequester.send(BeaconRequestData(impsUrl, beaconParams.getRequestHeaders(), cacheBusterEnabled = false))
                                        }
                                        val beaconUrls = it.exImpsUrl
                                        if (!beaconUrls.isNullOrEmpty()) {
                                            for (url in beaconUrls) {
                                                if (url.isNullOrBlank()) {
                                                    continue
                                                }
                                                val beaconParams = HttpHeader(url)
                                                aCookie?.let { value -> beaconParams.cookie = value }
                                                BeaconRequester.send(BeaconRequestData(url, beaconParams.getRequestHeaders(), cacheBusterEnabled = false))
                                            }
                                        }
                                    }
                                    yield(adDataItr)
                                }
                            }.map {
                                it?.let { nativeAdData ->
                                    AdDataConverter.convert(nativeAdData)
                                }
                            }.toList().let {
                                // Always a success, even when the response holds no ads, in which
                                // case the list is empty.
                                cont.resume(Result.success(it))
                            }
                        }
                    }
                }

                client.startAdRequest()
            }
        }
    }

    /**
     * The type parameter is added only for a non-empty adType. Every client created here also
     * switches Logger debug output off.
     */
    fun createClient(adUnitId: String, adType: String): YJNativeAdClient {
        return YJNativeAdClient(context, adUnitId).apply {
            if (adType.isNotEmpty()) {
                addRequestParam("type", adType)
            }
        }.apply {
            Logger.isDebug = false
        }
    }

    /**
     * Overriding fillInStackTrace to return this skips capturing a trace, and getStackTrace
     * returns an empty array. That makes the exception cheap to create. The message defaults to an
     * empty string.
     */
    class NoResultException(message: String = "") : Exception(message) {
        override fun getStackTrace(): Array<StackTraceElement> = arrayOf()

        override fun fillInStackTrace(): Throwable = this
    }

    companion object {
        /**
         * Fixed ad unit ids sent to the native ad client, one for each AdUnit value, chosen by
         * getAdUnitId.
         */
        const val NATIVE_NM_AD_UNIT_ID: String = "CuGz2nMztc03EZDCbAQa9GOy9HiAw3QP"
        const val NATIVE_INFEED_AD_UNIT_ID: String = "oHhK2oB28RrFxIFvdfElkpcDAG697181"
        const val NATIVE_INFEED_WITHOUT_VIDEO_AD_UNIT_ID: String = "c1Z3eHv2eaEF7oUPKVc4jRy7tX634930"

        /**
         * An exhaustive when over AdUnit: each enum value maps to its constant above, and a new
         * AdUnit value will not compile until a branch is added here.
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
