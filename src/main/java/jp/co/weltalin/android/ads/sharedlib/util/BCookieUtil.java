/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * BCookieを扱うユーティリティクラス
 */
public final class BCookieUtil {

    private BCookieUtil() {
    }
}
