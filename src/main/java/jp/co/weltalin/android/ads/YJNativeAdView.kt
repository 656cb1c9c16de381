/*
 * Declares a ConstraintLayout subclass whose nested Builder holds only listener classes, each tied
 * to a numbered build variant and a role: in-banner feedback, popup feedback, native ad component
 * or auction carousel. None of these classes keeps state or refers to another, so each can be
 * created and registered on its own. The feedback callbacks end by throwing NullPointerException,
 * so any caller that registers one of these listeners has to expect that exception from the
 * callback.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.nativead.NativeAdComponent

class YJNativeAdView protected constructor() : ConstraintLayout(null) {
    /**
     * Class names combine a build number, a listener role and a trailing number. Builds 1, 4, 5
     * and 7 pair an in-banner listener with a popup listener, and builds 2, 3 and 6 add a
     * NativeAdComponent listener.
     */
    class Builder {
        companion object {
            const val defaultValue = 0
        }
        /**
         * onViewCreated throws for every argument, null or not, so this callback never returns
         * normally.
         */
        class Build1Inbanner5 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        class Build1Popup4 : YJFeedbackPopupListener {
            /**
             * Returns normally only for a null item. Any non-null item, even an empty string,
             * throws NullPointerException. All popup classes below follow the same rule.
             */
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            /**
             * Unlike onItemSelected, this method ignores its argument and always throws, as does
             * onDismissed.
             */
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
        class Build2Inbanner7 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        /**
         * The class adds no overrides, so it compiles only if NativeAdComponent.Listener leaves no
         * abstract members, and it behaves exactly as the interface defaults do.
         */
        class Build2Listener3_1 : NativeAdComponent.Listener {
        }
        class Build2Popup6 : YJFeedbackPopupListener {
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
        class Build3Inbanner7 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        class Build3Listener3_1 : NativeAdComponent.Listener {
        }
        class Build3Popup6 : YJFeedbackPopupListener {
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
        class Build4Inbanner5 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        class Build4Popup4 : YJFeedbackPopupListener {
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
        class Build5Inbanner3 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        class Build5Popup2 : YJFeedbackPopupListener {
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
        /**
         * This is the only carousel listener in Builder. Like the empty NativeAdComponent
         * listeners, it takes all behaviour from YJAuctionCarouselListener itself.
         */
        class Build5Carousel1 : YJAuctionCarouselListener {
        }
        class Build6Inbanner7 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        class Build6Listener3_1 : NativeAdComponent.Listener {
        }
        class Build6Popup6 : YJFeedbackPopupListener {
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
        class Build7Inbanner3 : YJFeedbackInbannerListener {
            override fun onViewCreated(view: YJFeedbackInbannerView?) { throw NullPointerException() }
        }
        class Build7Popup2 : YJFeedbackPopupListener {
            override fun onItemSelected(item: String?) { if (item != null) throw NullPointerException() }
            override fun onSubmitted(item: String?) { throw NullPointerException() }
            override fun onDismissed() { throw NullPointerException() }
        }
    }
}
