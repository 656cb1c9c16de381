/*
 * Decides per response whether to keep it: a 304 with a previous response yields the new response
 * carrying merged headers, 2xx responses and the listed status codes are kept as they are, and
 * anything else yields ActionOutcome.NONE. createAction only wraps the response.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class HttpResponseHandler implements ActionHandler {
    public static final Set cacheableStatusCodes = v60.D0(new Integer[]{300, 301, 404, 405, 410, 414, 501});

    @Override
    public final ResponseAction createAction(HttpResponse response, RequestContext context) {
        return new ResponseAction(response);
    }

    @Override
    public final Object invokeAction(HttpResponse oldResponse, RequestContext context, HttpResponse newResponse, ResourceHolder2 resources, SuspendStepContinuation continuation) {
        int statusCode = newResponse.statusCode;

        // Old header keys are copied as they are, then new keys are lowercased and overwrite any
        // equal key, so new values win; an old "ETag" key is not lowercased and would sit beside a
        // new "etag".
        if (statusCode == 304 && oldResponse != null) {
            HttpHeaders oldHeaders = oldResponse.headers;
            HttpHeaders newHeaders = newResponse.headers;

            oldHeaders.getClass();
            Map oldMap = oldHeaders.values;

            Map mergedMap = new LinkedHashMap();
            Iterator iterator = oldMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                mergedMap.put(entry.getKey(), ug1.b1((Collection) entry.getValue()));
            }

            iterator = newHeaders.values.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                String key = (String)entry.getKey();
                List value = (List)entry.getValue();

                key = key.toLowerCase(Locale.ROOT);
                key.getClass();
                mergedMap.put(key, ug1.b1(value));
            }

            Map immutableMap = cu6.J(mergedMap);
            HttpHeaders combinedHeaders = new HttpHeaders(immutableMap);

            HttpResponse result = HttpResponse.copyWithHeaders(newResponse, combinedHeaders, 39);
            return new ActionOutcome(result);
        }

        // Example: 404 is listed and kept, 500 yields NONE, and a 304 without an old response also
        // yields NONE because 304 is neither 2xx nor listed.
        if (!(statusCode >= 200 && statusCode < 300)) {
            Integer key = statusCode;
            if (!cacheableStatusCodes.contains(key)) {
                return ActionOutcome.NONE;
            }
        }

        return new ActionOutcome(newResponse);
    }
}
