/*
 * Logs "ad_fail" analytics events holding a sanitized ad id and a message, through a logger
 * created once per instance from the context.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class AdFailReporter {
    public final Analytics analytics;

    /**
     * A null context fails here with NullPointerException.
     */
    public AdFailReporter(Context context){
        context.getClass();
        analytics = AdUtils.createNamedLogger(context, this);
    }

    public final void reportFailure(String adId, String message){
        v78[] params = new v78[2];
        String sanitizedAdId = StringUtils.sanitize(5, adId);
        params[0] = new v78("ad_id", sanitizedAdId);
        params[1] = new v78("msg", message);
        Map map = cu6.u(params);
        analytics.logEvent("ad_fail", map);
    }
}
