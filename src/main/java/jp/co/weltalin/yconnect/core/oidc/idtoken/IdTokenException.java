/*
 * Checked exception for a failed ID token check that holds an error code and its description; the
 * description also becomes the exception message.
 */
package jp.co.weltalin.yconnect.core.oidc.idtoken;

/**
 * IDトークン検証エラーの例外クラスです。
 */
public class IdTokenException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * エラーコード
     */
    public final String error;

    /**
     * エラーの詳細
     */
    public final String errorDescription;

    /**
     * コンストラクタ
     *
     * @param error エラーコード
     * @param errorDescription エラーの詳細
     */
    public IdTokenException(final String error, final String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * オブジェクトの文字列表現を返却します。
     *
     * @return オブジェクトの文字列表現
     */
    @Override
    public final String toString() {
        // Example: error e with description d gives "error: e error_description: d
        // (IdTokenException)"; a null field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("error: ").append(error)
                .append(" error_description: ")
                .append(errorDescription)
                .append(" (IdTokenException)");
        return sb.toString();
    }
}
