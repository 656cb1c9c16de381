/*
 * Adds a fixed set of headers to each request passing through the chain. intercept copies the
 * chain's request into a builder, sets every map entry on it and proceeds with the rebuilt
 * request. An empty map still proceeds with a rebuilt copy.
 */
package unnamed;

import java.util.Map;

/**
 * すべてのリクエストにヘッダーを付与するインターセプター。
 */
public final class HeaderInterceptor implements HttpInterceptor {
    public HeaderInterceptor(Map<String, String> map) {
        this.headers = map;
    }

    @Override
    public final HttpResponse3 intercept(InterceptorChain chain) {
        RetrofitClient requestBuilder = chain.request.newBuilder();
        // Entries are applied in the map's iteration order.
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            requestBuilder.setMetaData(entry.getKey(), entry.getValue());
        }
        return chain.proceed(new Request2(requestBuilder));
    }
    public final Map<String, String> headers;
}
