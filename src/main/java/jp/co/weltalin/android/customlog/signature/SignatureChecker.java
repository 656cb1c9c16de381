/*
 * Wraps a SignatureConfig, given at construction and kept in a final field, behind the
 * SignatureValidator interface.
 */
package jp.co.weltalin.android.customlog.signature;

public final class SignatureChecker implements SignatureValidator {

    public final SignatureConfig config;

    /**
     * 署名ハッシュ検証オブジェクトを作成します。
     *
     * @param config 検証コンフィグ
     */
    public SignatureChecker(SignatureConfig config) {
        this.config = config;
    }
}
