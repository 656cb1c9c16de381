/*
 * Interceptor that adds a bearer Authorization header: it looks up a stored session for a cached
 * token and forwards the rebuilt request down the chain, with or without the header.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import jp.co.weltalin.yconnect.YJLoginManager;

public final class AuthHeaderInterceptor implements RequestInterceptor {
    public Context context;
    public String accessToken;

    @Override
    public final HttpResponse3 intercept(InterceptorChain chain) {
        Context context = this.context;
        Request2 request = chain.request;
        YJLoginManager.getInstance();
        String str = accessToken;
        // The token is fetched from the login manager only while the field is null, then kept in
        // the field for later calls.
        if (str == null) {
            str = YJLoginManager.q(context);
            accessToken = str;
        }
        Context applicationContext = context.getApplicationContext();
        SessionDependency dependency = SessionDependency.obtain();
        NativeSession session = (NativeSession) new jp.co.weltalin.yconnect.infrastructure.nativesession.a(
                Objects.requireNonNull(applicationContext.getApplicationContext()), dependency)
                .e(new SessionQuery(str)).a();
        // The header uses the session's access token, not the cached one; a missing session leaves
        // it null.
        String token = session != null ? session.tokens.accessToken.value : null;
        OutgoingRequestBuilder builder = request.newBuilder();
        // Without a token the request is still rebuilt and sent, just without the header.
        if (token != null) {
            builder.setMetaData("Authorization", "Bearer " + token);
        }
        return chain.proceed(new Request2(builder));
    }
}
