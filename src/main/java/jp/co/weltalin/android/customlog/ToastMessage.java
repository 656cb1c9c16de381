package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * The debug toast of a log sent while the log report setting is on: "[hierarchy id] type" and
 * the log's contents.
 */
final class ToastMessage implements Runnable {
    private final Context context;
    private final long appId;
    private final String type;
    private final String message;

    ToastMessage(Context context, long appId, String type, String message) {
        this.context = context;
        this.appId = appId;
        this.type = type;
        this.message = message;
    }

    @Override
    public void run() {
        if (context != null) {
            Toast.makeText(context, "[" + appId + "] " + type + "\n" + message, Toast.LENGTH_LONG).show();
        }
    }

    /** One line a link: "module, link" and its parameters. */
    static String formatLinks(CustomLogList<?> links) {
        StringBuilder sb = new StringBuilder();
        for (Object link : links) {
            if (link instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) link;
                Object module = map.get(CustomLogger.KEY_MODULE);
                if (module instanceof Map) {
                    module = ((Map<?, ?>) module).get(CustomLogger.KEY_NAME);
                }
                sb.append(module);
                Object names = map.get(CustomLogger.KEY_LINKS);
                if (names != null) {
                    sb.append(", ").append(names);
                }
            } else {
                sb.append(link);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** One line a parameter: "key=value"; "" when there is none. */
    static String formatParams(HashMap<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        return sb.toString();
    }
}
