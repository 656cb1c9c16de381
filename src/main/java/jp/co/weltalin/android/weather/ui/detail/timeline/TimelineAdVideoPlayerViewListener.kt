/*
 * Handles taps in a timeline video ad player. A link tap opens the URL in a browser, and an ad tap
 * picks a launcher by the ad's type and needs an activity from the context.
 */
package jp.co.weltalin.android.weather.ui.detail.timeline

import adlink.AdLinkLauncher
import android.content.ActivityNotFoundException
import android.content.Context
import contextutil.castActivity
import jp.co.weltalin.android.weather.util.BrowserLauncher
import jp.co.weltalin.android.ymlv.YMLVPlayerActivity
import videoad.VideoAd
import videoconfig.VideoAdConfig
import videoplayer.VideoPlayerViewListener

internal class TimelineAdVideoPlayerViewListener(
    private val context: Context
) : VideoPlayerViewListener {

    override fun onLinkTapped(url: String?) {
        url?.let {
            BrowserLauncher.launch(context, it)
        }
    }

    /**
     * Nothing opens without an activity or an ad, and types other than 0 and 1 are ignored. If no
     * activity can handle the launch, the stack trace is printed instead of the exception being
     * thrown.
     */
    override fun onAdVideoTapped(videoAd: VideoAd?) {
        // Activity に紐づかない場合は何もしない
        val activity = context.castActivity() ?: return

        VideoAdConfig.getInstance()
        if (videoAd == null) return
        when (videoAd.type) {
            0 -> {
                try {
                    AdLinkLauncher.launch(activity, videoAd.url, videoAd.params)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    YMLVPlayerActivity.e(activity, videoAd)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
