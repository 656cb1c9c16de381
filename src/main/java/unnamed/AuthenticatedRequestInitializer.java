/*
 * Fills a SettingsHolder with the headers and body of an authenticated JSON request. The header
 * map is built in place: a JSON content type, then authorization, equipment id and cookie through
 * StreamConnector.putNonBlank, then the user agent. The map is frozen into entries, and each
 * entry, followed by the body, is handed to the client's dispatcher, so header tasks always go out
 * before the body task.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthenticatedRequestInitializer implements Function1
{

    public final String userAgent;

    public final Object cookie;

    public final Object equipmentId;

    public final Object authorization;

    public final StreamConnector client;

    public final Utf8Bytes body;

    public AuthenticatedRequestInitializer(final Utf8Bytes body, final StreamConnector client, final Object authorization, final Object equipmentId, final Object cookie, final String userAgent) {
        this.body = body;
        this.client = client;
        this.authorization = authorization;
        this.equipmentId = equipmentId;
        this.cookie = cookie;
        this.userAgent = userAgent;
    }

    @Override
    public final Object invoke(final Object o) {
        final SettingsHolder settings = (SettingsHolder) o;
        // Fails fast with a NullPointerException when called with null.
        settings.getClass();
        final TaggedHolder h = settings.buffer;
        final Map settingsMap = (LinkedHashMap) h.payload;
        settingsMap.put("Content-Type", "application/json; charset=UTF-8");
        StreamConnector.putNonBlank(h, "Authorization", authorization);
        final Dispatcher dispatcher = this.client.scope;
        StreamConnector.putNonBlank(h, "x-z-equipmentid", equipmentId);
        StreamConnector.putNonBlank(h, "x-z-yahooj-a-cookie", cookie);
        String s = this.userAgent;
        s.getClass();
        settingsMap.put("User-Agent", s);
        // Only entries, not the mutable payload map, is walked for dispatch below.
        settings.entries = BundleMapUtils.immutableCopy(settingsMap);
        for (Map.Entry entry : settings.entries.entrySet()) {
            dispatcher.dispatch(new DispatchTask(entry, (byte) 26));
        }
        final Utf8Bytes body = this.body;
        body.getClass();
        // owner is set before the body task is dispatched.
        settings.owner = body;
        dispatcher.dispatch(new DispatchTask(body, (byte) 25));
        return Unit.INSTANCE;
    }
}
