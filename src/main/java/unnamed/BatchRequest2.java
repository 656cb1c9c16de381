package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The scenarios' request ("snr_" ids): asks the experiment API for the scenarios with their
 * status and patterns, keeps what comes back in ExperimentStore and calls back.
 */
public final class BatchRequest2 {
    public final Context context;
    public final int timeout;
    public final ResultCallback3 callback;
    public final ArrayList<String> scenarioIds;

    public BatchRequest2(Context context, int timeout, ResultCallback3 callback, ArrayList<String> scenarioIds) {
        this.context = context;
        this.timeout = timeout;
        this.callback = callback;
        this.scenarioIds = scenarioIds;
    }

    /** After the API's address changed: scenarios already kept came from the other server. */
    public static void reset() {
        MfnConfig.scenarios.clear();
    }

    public void execute(String userId, ApiSession session, ArrayList<String> ids, JobState2 status,
                        HashMap<String, String> patternIds, String appid, Long ttl) {
        RetrofitClient client = new RetrofitClient(context, timeout, null, ids);
        new Thread(() -> {
            try {
                JSONObject body = new JSONObject().put("scenarios", new org.json.JSONArray(ids))
                        .put("status", status.label).put("patterns", new JSONObject(patternIds));
                JSONObject response = client.post(body.toString(), Environment.Production, appid);
                JSONObject scenarios = response != null ? response.optJSONObject("scenarios") : null;
                for (Iterator<String> keys = scenarios != null ? scenarios.keys() : null; keys != null && keys.hasNext(); ) {
                    String id = keys.next();
                    ExperimentStore.save(context, id, status, scenarios.optJSONObject(id).toString());
                }
            } catch (Exception e) {
                DebugLogger.error("シナリオの取得に失敗しました", e);
            }
            WorkUtils.resumeWithListLegacy(callback, scenarioIds);
        }).start();
    }
}
