/*
 * Reads and writes the web login session held in the WebView cookie store. The delete, read, set
 * and load operations are suspending and each runs a coroutine block on the I/O dispatcher.
 * hasLoginCookie instead inspects the cookie header synchronously and reports only whether a login
 * entry is present. The delete and set operations return Unit unless they suspend.
 */
package jp.co.weltalin.yconnect.infrastructure.websession;

import android.webkit.CookieManager;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseDispatcher;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineState;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.IoDispatcher;
import unnamed.LoginCookie;
import unnamed.LoginCookieMarker;
import unnamed.ObjectChecks;
import unnamed.StringExtensions;
import unnamed.SuspendContinuation;
import unnamed.UnitValue;

public final class WebSessionGatewayImpl {
    public final CookieManager cookieManager;
    public final BaseDispatcher dispatcher;

    public WebSessionGatewayImpl(CookieManager cookieManager) {
        super();
        // 値は使わないが DispatcherHolder を初期化させる
        final DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        this.cookieManager = cookieManager;
        this.dispatcher = IoDispatcher.INSTANCE;
    }

    public Object delete(CoroutineContinuation continuation) {
        final Object result = CoroutineBuilders.withContext(this.dispatcher, new WebSessionGatewayImpl$delete$2(this, null), continuation);
        // A suspension marker is passed through untouched so the caller resumes later; any other
        // result is replaced with Unit.
        return (result == CoroutineState.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
    }

    public Object getYahooCookie(CoroutineContinuation continuation) {
        return CoroutineBuilders.withContext(this.dispatcher, new WebSessionGatewayImpl$getYahooCookie$2(this, null), continuation);
    }

    /**
     * Returns the marker only when the cookie header for the service domain holds an entry named
     * "_n" with a non-blank value. For "a=1; _n=xyz", the header splits into "a=1" and " _n=xyz",
     * and the second part gives the trimmed name "_n" and the value "xyz", so the marker is
     * returned.
     */
    public LoginCookieMarker hasLoginCookie() {
        final String cookie = cookieManager.getCookie("https://weltalin.co.jp");
        if (cookie != null) {
            // With a limit of 0, every entry is split apart, so an "_n" entry is found wherever it
            // appears.
            final Iterator iterator = StringExtensions.split(cookie, new String[]{";"}, 0).iterator();
            while (iterator.hasNext()) {
                // A limit of 2 keeps any further "=" inside the value, so "_n=a=b" gives the name
                // "_n" and the value "a=b".
                List split = StringExtensions.split((String) iterator.next(), new String[]{"="}, 2);
                // An entry with no "=", such as "flag", yields one element and is skipped.
                if (split.size() != 2) {
                    split = null;
                }
                if (split == null) {
                    continue;
                }
                final String name = (String) split.get(0);
                final String value = (String) split.get(1);
                // Both sides are trimmed before the check, so " _n = " has a blank value and does
                // not count as logged in.
                if (!ObjectChecks.areEqual(StringExtensions.trim(name).toString(), "_n") || StringExtensions.trim(value).toString().length() <= 0) {
                    continue;
                }
                return LoginCookieMarker.INSTANCE;
            }
        }
        // Null covers both a domain with no cookies and a header where no entry matched.
        return null;
    }

    public Object setLoginYahooCookie(LoginCookie loginCookie, CoroutineContinuation continuation) {
        final Object result = CoroutineBuilders.withContext(this.dispatcher, new WebSessionGatewayImpl$setLoginYahooCookie$2(loginCookie, this, null), continuation);
        return (result == CoroutineState.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
    }

    public Object load(SuspendContinuation continuation) {
        final BaseDispatcher dispatcher = this.dispatcher;
        return CoroutineBuilders.withContext(dispatcher, new WebSessionGatewayImpl$load$2(this, null), continuation);
    }
}
