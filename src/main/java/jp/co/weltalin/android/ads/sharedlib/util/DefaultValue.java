/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * デフォルト値を定義するクラス
 */
public final class DefaultValue {

    private DefaultValue() {
    }

}
