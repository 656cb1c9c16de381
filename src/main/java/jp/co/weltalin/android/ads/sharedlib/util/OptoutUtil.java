/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * オプトアウトを扱うユーティリティクラス
 */
public final class OptoutUtil {

    private OptoutUtil() {
    }

}
