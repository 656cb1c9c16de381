/*
 * Calls a two-argument callback with null for both arguments.
 */
package jp.co.weltalin.yconnect.sso

internal suspend fun ((Any?, Any?) -> Unit).callback() {
    invoke(null, null)
}
