/*
 * Builds a user-agent string from the package name followed by its installed versionName in
 * parentheses.
 */
package jp.co.weltalin.android.haas.storevisit

import android.content.Context

fun svUserAgent(context: Context): String =
    "${context.packageName}(${context.packageManager.getPackageInfo(context.packageName, 0).versionName})"
