/*
 * Declares an empty internal singleton with no members or behavior.
 */
package jp.co.weltalin.android.ads.core

@Suppress("unused")
internal object YJAdSdkThreadPoolManager
