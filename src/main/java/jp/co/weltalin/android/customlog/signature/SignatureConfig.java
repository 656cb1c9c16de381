package jp.co.weltalin.android.customlog.signature;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 署名検証の設定。
 */
public final class SignatureConfig {

    /**
     * 有効な署名証明書の SHA-256 ハッシュを定義したセット (大文字の hex 文字列)。
     */
    public final Set signatures;

    /**
     * 署名ハッシュを取得するオブジェクト。
     */
    public final SignatureVerifier verifier;

    /**
     * コンストラクタ
     *
     * @param verifier 署名ハッシュを取得するオブジェクト。
     * @param signatures 有効な署名証明書の SHA-256 ハッシュを定義したセット (大文字の hex 文字列)。
     */
    public SignatureConfig(SignatureVerifier verifier, LinkedHashSet signatures) {
        this.verifier = verifier;

        // An empty input becomes the shared immutable empty set. Otherwise a read-only copy keeps
        // insertion order, and later changes to the caller's set do not show through.
        if (signatures.isEmpty()) {
            this.signatures = Collections.EMPTY_SET;
        } else {
            this.signatures = Collections.unmodifiableSet(new LinkedHashSet<>(signatures));  // 渡されたセットのコピーを保持する。
        }
    }
}
