/*
 * Holds whether to run in the background and a foreground count.
 */
package jp.co.weltalin.android.haas.model

data class FeatureRequest(
    val background: Boolean,
    val foregroundCount: Int,
)
