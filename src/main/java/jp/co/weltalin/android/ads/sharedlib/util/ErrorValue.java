/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * エラー値を定義するクラス
 */
public final class ErrorValue {

    private ErrorValue() {
    }

}
