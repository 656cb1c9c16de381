package internal;

import java.util.Map;

public final class EventPayloads {
    private EventPayloads() {}

    /** An event as the debug log shows it. */
    public static String describe(String actionCode, Map<String, String> params) {
        return actionCode + " " + params;
    }
}
