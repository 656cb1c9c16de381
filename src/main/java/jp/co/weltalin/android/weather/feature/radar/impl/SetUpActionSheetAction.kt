package jp.co.weltalin.android.weather.feature.radar.impl

/**
 * Forwards the emitted flag to the action sheet.
 */
internal class SetUpActionSheetAction(
    private val delegate: RadarActivityDelegateImpl,
) {
    operator fun invoke(
        actionShown: Boolean,
    ) {
        // Passes the flag through unchanged on every call.
        delegate.actionSheet.setShown(actionShown)
    }
}
