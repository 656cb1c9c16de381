/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * AES256CBCで暗号化するユーティリティクラス
 */
public final class EncryptAES256CBC {

    private EncryptAES256CBC() {
    }

}
