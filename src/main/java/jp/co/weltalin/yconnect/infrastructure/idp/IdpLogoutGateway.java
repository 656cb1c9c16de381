/*
 * Builds the URL for an identity provider logout and hands it to a background step that runs on
 * ioDispatcher, returning that step's result through the continuation. With no logout URL, it
 * starts from the fixed login config address. A URL that LoginUrlHelper classifies as a ServiceUrl
 * is kept, but its .src and ckey parameters are rewritten. Any other URL fails at once, without
 * leaving the caller's context.
 */
package jp.co.weltalin.yconnect.infrastructure.idp;

import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Set;

import unnamed.BackgroundContext;
import unnamed.CommonHelpers;
import unnamed.ContextRunner;
import unnamed.Continuation3;
import unnamed.ExecutionContext;
import unnamed.ExecutionContexts;
import unnamed.FailureOutcome;
import unnamed.LoginAccount;
import unnamed.LoginUrlHelper;
import unnamed.LogoutFailure;
import unnamed.ServiceUrl;
import unnamed.SharedContext;
import unnamed.TokenStore;
import unnamed.UrlValidator;

/**
 * ログアウトゲートウェイ
 */
public final class IdpLogoutGateway {

    public final CookieManager cookieManager;
    public final TokenStore tokenStore;
    public final ExecutionContext ioDispatcher;
    public final String loginConfigUrl;

    public IdpLogoutGateway(
            final UrlValidator urlValidator,
            final CookieManager cookieManager,
            final TokenStore tokenStore) {
        // ExecutionContexts のクラス初期化のための参照
        final SharedContext sharedContext = ExecutionContexts.SHARED;
        this.cookieManager = cookieManager;
        this.tokenStore = tokenStore;
        this.loginConfigUrl = "https://login.weltalin.co.jp/config/login";
        this.ioDispatcher = BackgroundContext.INSTANCE;
    }

    public final Object requestLogout(
            final LoginAccount account,
            final String originalLogoutUrl,
            final Continuation3 $completion) {
        final Uri logoutUrl;
        if (originalLogoutUrl == null) {
            // Default logout request: fixed parameters plus ckey, which is taken from the
            // account's cookie key, or null when no account is given.
            logoutUrl = Uri.parse(this.loginConfigUrl).buildUpon()
                    .appendQueryParameter("logout", "1")
                    .appendQueryParameter(".src", "yconnectv2")
                    .appendQueryParameter("ckey", account != null ? account.cookieKey : null)
                    .appendQueryParameter(".done", "https://m.weltalin.co.jp/done?logout=sdk")
                    .appendQueryParameter(".direct", "1")
                    .build();
        } else if (LoginUrlHelper.resolveAuthDestination(originalLogoutUrl) instanceof ServiceUrl) {
            final var original = Uri.parse(originalLogoutUrl);
            // The query is cleared and rebuilt so .src and ckey appear once, at the end; for
            // example ?a=1&.src=x&ckey=y becomes ?a=1&.src=yconnectv2&ckey=<account cookie key>.
            final var builder = original.buildUpon().clearQuery();
            final Set<String> queryParams = original.getQueryParameterNames();
            for (final String param : queryParams) {
                if (CommonHelpers.isEqual(param, ".src")
                        || CommonHelpers.isEqual(param, "ckey")) {
                    continue;
                }
                // getQueryParameter returns only the first value, so a repeated parameter keeps
                // just that value; a null value skips the parameter.
                final String value = original.getQueryParameter(param);
                if (value != null) {
                    builder.appendQueryParameter(param, value);
                }
            }
            builder.appendQueryParameter(".src", "yconnectv2")
                    .appendQueryParameter("ckey", account != null ? account.cookieKey : null);
            logoutUrl = builder.build();
        } else {
            // Returned directly as a FailureOutcome wrapping a LogoutFailure, without switching to
            // ioDispatcher.
            return new FailureOutcome(new LogoutFailure(new IllegalArgumentException("originalLogoutUrl must be a logout URL. url: " + originalLogoutUrl)));
        }

        return ContextRunner.withContext(this.ioDispatcher, new LogoutGatewayImpl$requestLogout$2(logoutUrl, this, null), $completion);
    }
}
