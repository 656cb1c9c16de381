package jp.co.weltalin.android.customlog.signature;

/**
 * 署名検証の共通インターフェース。
 */
public interface SignatureValidator {
}
