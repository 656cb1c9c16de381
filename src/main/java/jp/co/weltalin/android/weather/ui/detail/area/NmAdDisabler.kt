/*
 * Marks the currently shown ad as disabled by emitting a copy of it that carries a reason.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.timeline.AdViewData

// Bound reference to OneAreaFragmentViewModel.disableNmAd, used by OneAreaFragment.setUpNmAdAdapter
internal class NmAdDisabler(private val viewModel: OneAreaFragmentViewModel) : (AdViewData, String) -> Unit {
    override fun invoke(ad: AdViewData, reason: String) {
        viewModel.nmAdFlow.run {
            // Only the most recently emitted ad is replaced, so a request for an older ad does
            // nothing.
            if (replayCache.lastOrNull() == ad) {
                tryEmit(AdViewData(ad.nativeAdData, ad.designCode, ad.isEmpty, reason))
            }
        }
    }
}
