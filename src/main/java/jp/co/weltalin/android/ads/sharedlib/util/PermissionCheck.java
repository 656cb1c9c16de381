/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * パーミッションを確認するクラス
 */
public final class PermissionCheck {

    private PermissionCheck() {
    }

}
