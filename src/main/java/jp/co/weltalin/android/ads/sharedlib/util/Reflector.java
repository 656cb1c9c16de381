/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * リフレクションで動的にメソッドの実行などを行うクラス
 */
public final class Reflector {

    private Reflector() {
    }

}
