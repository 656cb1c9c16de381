/*
 * Carries the error code and description returned when a token refresh fails, as an IOException so
 * it can travel through I/O error paths; needsLogin tells which codes call for a new sign-in.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import java.io.IOException;

/**
 * - error : リフレッシュトークン更新に失敗したときのエラーコード
 * - error_description : リフレッシュトークン更新に失敗したときのエラーの詳細
 */
public class RefreshTokenException extends IOException {
    private static final long serialVersionUID = 1L;

    public final String error;
    public final String errorDescription;

    public RefreshTokenException(final String error, final String errorDescription) {
        super(errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }

    // region Public Method

    /**
     * 認証エラーの有無を判定します。
     *
     * @return 認証エラーの場合はtrue
     */
    public final boolean needsLogin() {
        // Only invalid_grant, expired_idToken and authentication_error count, and because the
        // literal is on the left a null error gives false.
        return ("invalid_grant".equals(error)
                || "expired_idToken".equals(error)
                || "authentication_error".equals(error));
    }

    /**
     * オブジェクトの文字列表現を返却します。
     *
     * @return オブジェクトの文字列表現
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("error: ").append(error)
                .append(" error_description: ").append(errorDescription).append(" (RefreshTokenException)");
        // Example: error invalid_grant with description bad gives "error: invalid_grant
        // error_description: bad (RefreshTokenException) error_code: invalid_grant", so the code
        // appears twice.
        return sb.append(" error_code: ").append(error).toString();
    }

    // endregion
}
