/*
 * Shares the radar via ShareRadarHelper, using the delegate's sharing flag so a call made while a
 * share is running returns at once.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.feature.radar.impl.share.ShareRadarHelper
import kotlinx.coroutines.CoroutineScope

/**
 * [RadarActivityDelegateImpl.shareRadar]
 */
class ShareRadar1 constructor(
    private val delegate: RadarActivityDelegateImpl,
    private val isFullscreen: Boolean,
) {
    suspend operator fun CoroutineScope.invoke() {
        // 多重実行防止
        if (delegate.sharing) return
        delegate.sharing = true

        // finally clears the flag even on exception or cancellation; without it every later share
        // would be skipped.
        try {
            ShareRadarHelper.share(delegate.activity, delegate.viewModel, delegate.binding, delegate.mapboxManager, isFullscreen)
        } finally {
            delegate.sharing = false
        }
    }
}
