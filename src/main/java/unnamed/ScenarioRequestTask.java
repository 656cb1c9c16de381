/*
 * Fetches the pattern for one scenario over HTTP and stores the outcome. run() stops early when
 * the user id or app id is missing, no scenario id is given, or no network is connected. Otherwise
 * it requests the first scenario id and saves a parsed or placeholder result through
 * ExperimentStore.saveResult. Every path through run() resumes the owner's callback with its
 * pending bindings.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.weltalin.android.mfn.HttpRequester;

public final class ScenarioRequestTask implements Runnable {
    public final BatchRequest2 owner;
    public final String userId;
    public final ArrayList scenarioIds;
    public final String appId;
    public final JobState2 status;
    public final HashMap patternIds;
    public final HashMap headers;
    public final Long maxAge;

    public ScenarioRequestTask(BatchRequest2 owner, String userId, ArrayList scenarioIds,
                        String appId, JobState2 status, HashMap patternIds,
                        HashMap headers, Long maxAge) {
        this.owner = owner;
        this.userId = userId;
        this.scenarioIds = scenarioIds;
        this.appId = appId;
        this.status = status;
        this.patternIds = patternIds;
        this.headers = headers;
        this.maxAge = maxAge;
    }

    @Override
    public final void run() {
        BatchRequest2 outer = this.owner;
        Context context = (Context) outer.context;
        ArrayList activityBrowserBindings = (ArrayList) outer.pendingBindings;
        ResultCallback3 completionCallback = (ResultCallback3) outer.callback;
        String requestUserId = this.userId;

        // Each guard logs and resumes the callback before returning, so the caller is completed
        // even when nothing is requested.
        if (requestUserId == null || requestUserId.isEmpty()) {
            DebugLogger.log("リクエストを中止しました。UserIDが未設定です。");
            WorkUtils.resumeWithListLegacy(completionCallback, activityBrowserBindings);
            return;
        }

        ArrayList requestedScenarios = this.scenarioIds;
        if (requestedScenarios.isEmpty()) {
            DebugLogger.log("リクエストを中止しました。リクエスト可能なScenarioIDがありません。");
            WorkUtils.resumeWithListLegacy(completionCallback, activityBrowserBindings);
            return;
        }

        String appId = this.appId;
        if (appId == null || appId.isEmpty()) {
            DebugLogger.log("リクエストを中止しました。appidが未設定です。");
            WorkUtils.resumeWithListLegacy(completionCallback, activityBrowserBindings);
            return;
        }

        // "connectivity" is the platform's connectivity service name; a missing manager counts as
        // no network.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkInfo = connManager == null ? null : connManager.getActiveNetworkInfo();
        if (!(networkInfo != null && networkInfo.isConnectedOrConnecting())) {
            DebugLogger.log("リクエストを中止しました。ネットワークの疎通が確認できませんでした。");
            WorkUtils.resumeWithListLegacy(completionCallback, activityBrowserBindings);
            return;
        }

        // Only the first scenario id is requested per run; the rest of the list is not used here.
        String scenarioId = (String) requestedScenarios.get(0);
        JobState2 jobStatus = this.status;
        String queryStatus = jobStatus.apiValue;

        StringBuilder sb = new StringBuilder();
        sb.append("?scenario_id=");
        sb.append(scenarioId);
        sb.append("&status=");
        sb.append(queryStatus);

        // With scenario "s1", status value "A" and a mapped pattern "p", the query becomes
        // "?scenario_id=s1&status=A&pattern_id=p"; without a mapping the pattern part is left out.
        String patternId = (String) this.patternIds.get(scenarioId);
        String requestUrlPath;
        if (patternId != null) {
            requestUrlPath = sb.toString();
            requestUrlPath += "&pattern_id=" + patternId;
        } else {
            requestUrlPath = sb.toString();
        }

        String baseUrl = "";
        // A non-empty endpoint override replaces the built-in default base address; an empty one
        // falls back to the default.
        boolean hasNoOverride = "".equals(BatchRequest2.endpointOverride);
        if (!hasNoOverride) {
            baseUrl = BatchRequest2.endpointOverride;
        }
        if (baseUrl.isEmpty()) {
            baseUrl = "https://notify-api.example/v1/pattern";
        }

        String fullUrl = baseUrl + requestUrlPath;
        HttpRequester requester = (HttpRequester) outer.requester;
        HashMap responseMap = requester.sendGet(fullUrl, this.headers);

        // The null checks come first because switching on a null String throws
        // NullPointerException.
        if (responseMap != null && responseMap.get("statusCode") != null) {
            try {
                String statusCode = (String) responseMap.get("statusCode");
                switch (statusCode) {
                    case "200":
                    case "202":
                        JSONObject respBody = new JSONObject((String) responseMap.get("respBody"));
                        ActivityBrowserBinding binding = (ActivityBrowserBinding) RequestHandler.parseScenario(respBody).second;
                        if (binding != null) {
                            // While the job is running, a response expiry longer than maxAge is
                            // capped to it; for example, 43200 with maxAge 3600 becomes 3600.
                            if (jobStatus == JobState2.Running && maxAge < (Long) binding.expiry) {
                                binding.expiry = maxAge;
                            }
                            binding.statusCode = statusCode;
                            ExperimentStore.saveResult(context, binding, requestUserId, jobStatus);
                        }
                        break;
                    case "204":
                    case "404":
                        // A 404 is stored the same way as a 204: a placeholder binding for the
                        // first scenario with code "204", an empty map and expiry 43200.
                        String firstScenarioId = (String) requestedScenarios.get(0);
                        ActivityBrowserBinding b = new ActivityBrowserBinding(
                                firstScenarioId, "", "204", new HashMap(), null, null, 43200L);
                        ExperimentStore.saveResult(context, b, requestUserId, jobStatus);
                        break;
                    // Any other status code stores nothing.
                    default:
                        break;
                }
            } catch (JSONException e1) {
                // A malformed body is only logged; control still reaches the final callback
                // resume.
                DebugLogger.logError("通信に失敗しました。APIサーバのレスポンスの形式が不正です", e1);
            }
        }

        WorkUtils.resumeWithListLegacy(completionCallback, activityBrowserBindings);
    }
}
