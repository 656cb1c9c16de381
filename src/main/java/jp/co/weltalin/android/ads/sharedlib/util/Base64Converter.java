/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * Base64フォーマットに変換するユーティリティクラス
 */
public final class Base64Converter {

    private Base64Converter() {
    }

}
