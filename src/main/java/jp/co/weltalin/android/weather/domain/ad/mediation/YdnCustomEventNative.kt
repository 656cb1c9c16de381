/*
 * Adapts a native-ad fetch to the Google Mobile Ads mediation Adapter contract. Initialization
 * reports success at once. loadNativeAd reads a server parameter and builds a fetcher and a source
 * from it. It runs them as an RxJava Single and maps the result. It then passes either a wrapped
 * native ad or an error with code 1 to the mediation callback.
 */
package jp.co.weltalin.android.weather.domain.ad.mediation

import android.annotation.SuppressLint
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

import jp.co.weltalin.android.weather.infrastructure.ad.yj.AdFetcher

import kc.YdnNativeAd

import oc.NativeAdMapper

import rc.NativeAdSource

import io.reactivex.Single

import gd.ContextHolder

import pf.DeviceIds

import vj.AdLogger

class YdnCustomEventNative : Adapter() {

    override fun getSDKVersionInfo(): VersionInfo {
        return VersionInfo(8, 16, 1)
    }

    override fun getVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    override fun initialize(
        context: Context,
        callback: InitializationCompleteCallback,
        configurations: MutableList<MediationConfiguration>
    ) {
        callback.onInitializationSucceeded()
    }

    /**
     * Suppresses the lint warning for ignoring the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    override fun loadNativeAd(
        configuration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        // If the "parameter" key is missing, the load ends here with error code 1 and nothing is
        // fetched.
        val serverParameter = configuration.serverParameters.getString("parameter")
            ?: return callback.onFailure(
                AdError(
                    1,
                    "serverParameter is null",
                    "YdnCustomEventNative"
                )
            )
        AdLogger.log("serverParameter: $serverParameter")
        // The context comes from the holder, not from the configuration, and the same context is
        // used again when the ad is wrapped.
        val context = ContextHolder.instance.context
        // The fetcher takes the context, the parameter and the device ids, the source wraps the
        // fetcher, and the source then serves as the Single's subscribe logic before the mapping.
        context
            .run {
                AdFetcher(this, serverParameter, DeviceIds.get())
            }.run {
                NativeAdSource(this, null, false)
            }.run {
                Single.create(this)
            }.map(
                NativeAdMapper.mapToNativeAdAdapter()
            ).subscribe(
                { nativeAd ->
                    YdnNativeAd(context, nativeAd)
                        .run(callback::onSuccess)
                },
                { e ->
                    callback.onFailure(
                        AdError(
                            1,
                            "ad fetch failed $serverParameter",
                            "YdnCustomEventNative"
                        )
                    )
                    // The failure goes to the callback before the error is logged.
                    AdLogger.logError(e)
                }
            )
    }
}
