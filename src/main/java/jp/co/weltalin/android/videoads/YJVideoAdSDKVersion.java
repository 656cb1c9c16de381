/*
 * Exposes the SDK version as a fixed string through one static getter.
 */
package jp.co.weltalin.android.videoads;

public final class YJVideoAdSDKVersion {
    public static String getName() {
        return "6.8.1";
    }
}
