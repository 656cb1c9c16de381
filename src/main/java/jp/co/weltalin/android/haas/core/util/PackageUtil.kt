/*
 * Finds installed apps signed with one particular certificate. Each package's first signing
 * certificate is hashed with SHA-256, written as uppercase hex and compared with a fixed hash. The
 * installed-app list, the package-name check and the uid check all lead to that comparison, and a
 * missing package or an unavailable algorithm gives false.
 */
package jp.co.weltalin.android.haas.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Holds 64 uppercase hex digits; the comparison is exact and case-sensitive, so the value must
 * stay uppercase.
 */
private const val YAHOO_APP_SIG_HASH =
    "C0D9FE65AE0C2D761DA830418CF3B68F6D23C349D912BCABA9C2B1174D99CF04"

@Suppress("DEPRECATION")
internal fun Context.getInstalledYahooApps(): List<String> {
    // check installed applications.
    return packageManager.getInstalledApplications(
        PackageManager.GET_META_DATA
    ).map {
        // Each installed package is then looked up again for its signatures, which costs one
        // package-manager call per app.
        it.packageName
    }.filter {
        isYahooApp(it)
    }.toList()
}

internal fun Context.isYahooApp(packageName: String): Boolean {
    return isYahooAppSignature(packageName)
}

internal fun Context.isYahooAppForUid(uid: Int): Boolean {
    val packageNames = packageManager.getPackagesForUid(uid)
    // Only the first package that shares the uid is checked; when the uid has none, an empty name
    // goes on to the same check.
    val packageName = packageNames?.getOrNull(0) ?: ""
    return isYahooApp(packageName)
}

@SuppressLint("PackageManagerGetSignatures")
private fun Context.isYahooAppSignature(packageName: String): Boolean {
    return try {
        val pi = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        // get signature.
        val signature = pi.signatures!![0].toByteArray()

        // create signature hash.
        val sha256in = MessageDigest.getInstance("SHA-256").digest(signature)
        val sb = StringBuilder()
        for (i in 0 until sha256in.size) {
            // Each byte becomes two uppercase digits, e.g. 0x0a gives "0A", so the 32 digest bytes
            // give 64 characters.
            sb.append(String.format("%02X", sha256in[i]))
        }
        sb.toString() == YAHOO_APP_SIG_HASH
    } catch (e: PackageManager.NameNotFoundException) {
        false
    } catch (e: NoSuchAlgorithmException) {
        false
    }
}
