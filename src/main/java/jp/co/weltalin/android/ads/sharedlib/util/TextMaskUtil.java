/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * テキストをマスクするユーティリティクラス
 */
public final class TextMaskUtil {

    private TextMaskUtil() {
    }

}
