package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.mfn.ExperimentPostTask;
import jp.co.weltalin.android.mfn.HttpRequester;

import network.HttpClients;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the experiments SDK's requests to its experiment API. An old experiment's request
 * (postJsonRequest, with the user's id) runs mfn.ExperimentPostTask, which keeps the results that
 * come back. The others go over the app's HTTP client: the request body of the experiment ids goes
 * out (POST, with the app id), each experiment's configuration that comes back is kept in
 * ExperimentCache (its buckets assign this user), its aliases ("results") too, and then the
 * callback is called with the ids. A failed request keeps nothing. baseUrl replaces the API's
 * address (MFN.setStagingApiServer).
 */
public final class RetrofitClient {
    public static String baseUrl = "";
    public static String apiKey = "";
    private static final OkHttpClient client = HttpClients.create();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final int timeout;
    public final ResultCallback3 callback;
    public final List<String> experimentIds;
    public final HttpRequester requester;

    public RetrofitClient(Context context, int timeout, ResultCallback3 callback, List<String> experimentIds) {
        this.context = context;
        this.timeout = timeout;
        this.callback = callback;
        this.experimentIds = experimentIds;
        this.requester = new HttpRequester(timeout);
    }

    /** MFN.subscribe and updateCache: the experiments' configurations, then the callback. */
    public void requestExperiment(String userId, String body, Environment environment, String appid, Long ttl,
                                  List<String> experiments, Set<String> oldExperiments) {
        executor.execute(() -> {
            save(post(body, environment, appid), userId, environment, ttl);
            WorkUtils.resumeWithList(callback, experimentIds);
        });
    }

    /** VariantResolver, an old experiment missing from the cache: ExperimentPostTask asks for its result. */
    public void postJsonRequest(List<String> pending, String userId, String body, Environment environment, String appid, Long ttl) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Mf-Client", "android");
        if (appid != null) {
            headers.put("User-Agent", appid);
        }
        send(pending, new ExperimentPostTask(this, () -> release(pending), userId, body, appid, environment, headers, ttl));
    }

    /** VariantResolver, an experiment it can't assign: its configuration is asked for. */
    public void postRequest(List<String> pending, Environment environment, String appid, Long ttl, List<String> keys) {
        JSONObject body = ExperimentRequest.toJson(ExperimentRequest.fromExperiments(environment, new HashMap<>(), keys,
                WorkUtils.getVersionName(context)));
        if (body != null) {
            send(pending, () -> {
                try {
                    save(post(body.toString(), environment, appid), "", environment, ttl);
                } finally {
                    release(pending);
                }
            });
        }
    }

    /** Runs the request unless one for these experiments is under way. */
    private void send(List<String> pending, Runnable request) {
        synchronized (pending) {
            if (pending.containsAll(experimentIds)) {
                return;
            }
            pending.addAll(experimentIds);
        }
        executor.execute(request);
    }

    private void release(List<String> pending) {
        synchronized (pending) {
            pending.removeAll(experimentIds);
        }
    }

    /** The API's answer, or null when it can't be had. */
    JSONObject post(String body, Environment environment, String appid) {
        String url = (!"".equals(baseUrl) ? baseUrl : "https://mfn.api.example/v2/experiment")
                + (environment == Environment.Develop ? "?env=develop" : "");
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")))
                .header("Mf-Client", "android");
        if (appid != null) {
            request.header("User-Agent", appid);
        }
        OkHttpClient timed = client.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
        try (Response response = timed.newCall(request.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            DebugLogger.debug("responseCode=" + response.code());
            if (!response.isSuccessful() || text.isEmpty()) {
                DebugLogger.warn("通信に失敗しました。APIサーバから正常なレスポンスが得られませんでした: " + text);
                return null;
            }
            return new JSONObject(text);
        } catch (Exception e) {
            DebugLogger.error("通信またはシステムエラーが発生しました。", e);
            return null;
        }
    }

    private void save(JSONObject response, String userId, Environment environment, Long ttl) {
        if (response == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JSONArray experiments = response.optJSONArray("experiments");
        for (int i = 0; experiments != null && i < experiments.length(); i++) {
            ExperimentConfig config = ExperimentConfig.fromJson(experiments.optJSONObject(i));
            // As with results, in Production a configuration is kept no longer than the app's TTL.
            if (environment == Environment.Production && ttl != null && config.retryDuration != null && ttl < config.retryDuration) {
                config.retryDuration = ttl;
            }
            ExperimentCache.saveExperimentEntry(context, config, userId == null ? "" : userId, environment, now);
        }
        JSONObject aliases = response.optJSONObject("results");
        for (Iterator<String> keys = aliases != null ? aliases.keys() : null; keys != null && keys.hasNext(); ) {
            String alias = keys.next();
            ExperimentCache.saveAlsEntry(context, alias, aliases.optString(alias), ttl);
        }
    }
}
