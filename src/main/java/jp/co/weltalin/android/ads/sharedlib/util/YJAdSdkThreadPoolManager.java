/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * SDKのThreadPoolをマネジメントするクラス。
 */
public final class YJAdSdkThreadPoolManager {

    private YJAdSdkThreadPoolManager() {
    }

}
