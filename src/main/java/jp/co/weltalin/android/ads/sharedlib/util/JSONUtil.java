/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * JSONを扱うユーティリティクラス
 */
public final class JSONUtil {

    private JSONUtil() {
    }

}
