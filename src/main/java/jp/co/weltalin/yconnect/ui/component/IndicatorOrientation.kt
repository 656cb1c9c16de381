/*
 * Declares the two orientation values, Vertical and Horizontal, for an indicator.
 */
package jp.co.weltalin.yconnect.ui.component

enum class IndicatorOrientation{Vertical,Horizontal}
