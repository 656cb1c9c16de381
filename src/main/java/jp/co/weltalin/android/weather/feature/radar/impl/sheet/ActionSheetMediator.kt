package jp.co.weltalin.android.weather.feature.radar.impl.sheet

/** The action sheet's drag, handed to the manager: its start, its distance from the touch's start, its release speed. */
internal class ActionSheetMediator(
    val onDown: () -> Unit,
    val onMove: (Float) -> Unit,
    val onUp: (Float) -> Unit,
)
