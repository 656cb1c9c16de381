/*
 * Turns Android package signing certificates into SHA-256 fingerprints written as uppercase hex.
 * getSignatureHashes looks a package up through the application context's PackageManager, picks a
 * signer array from its SigningInfo, and hands that array to sha256Hashes. Every failure path,
 * from a blank package name to a lookup exception, yields an empty set rather than an error.
 */
package jp.co.weltalin.android.customlog.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SignatureVerifier {

    public final Context appContext;

    public SignatureVerifier(Context context) {
        // Keeps the application context rather than the one passed in, so this object can outlive
        // a short-lived caller context.
        appContext = context.getApplicationContext();
    }

    public static Set sha256Hashes(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return Collections.emptySet();
        }

        // A LinkedHashSet keeps the signers' order and collapses identical certificates into one
        // entry.
        Set hashes = new LinkedHashSet<>(signatures.length);

        for (Signature signature : signatures) {
            if (signature == null) continue;
            byte[] bytes = signature.toByteArray();
            String hash = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] binary = digest.digest(bytes);
                StringBuilder sb = new StringBuilder(binary.length * 2);
                for (byte b : binary) {
                    // Each digest byte becomes two uppercase hex digits, for example -1 gives
                    // "FF", so a 32-byte digest yields 64 characters.
                    sb.append(String.format("%02X", b));
                }
                hash = sb.toString();
            } catch (Exception ignored) {
            }

            // A signature whose hashing threw is skipped, so the set can hold fewer entries than
            // there were signers.
            if (hash == null) continue;
            hashes.add(hash);
        }

        return hashes;
    }

    public final Set getSignatureHashes(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return Collections.emptySet();
        }

        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo packageInfo;
            // From API 33 the PackageInfoFlags overload is used; older releases take the plain int
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = pm.getPackageInfo(packageName, SigningFlags.getPackageInfoFlags());
            } else {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            }
            if (packageInfo == null) {
                return Collections.emptySet();
            }
            else if (packageInfo.signingInfo == null) {
                return Collections.emptySet();
            }
            boolean isMultipleSigners = packageInfo.signingInfo.hasMultipleSigners();
            // With several signers the current APK signers are hashed; with one, its whole
            // certificate history is hashed, so earlier rotated certificates are included as well.
            Signature[] signatures = isMultipleSigners ? packageInfo.signingInfo.getApkContentsSigners() : packageInfo.signingInfo.getSigningCertificateHistory();

            return sha256Hashes(signatures);
        } catch (Exception ignored) {
        }

        return Collections.emptySet();
    }
}
