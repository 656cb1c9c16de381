/*
 * Fetches experiment configurations for a list of experiment IDs and stores the results in
 * ExperimentCache under the task's environment. run first checks the context, the IDs, the app ID
 * and the network. It then builds a query URL and asks the runner's HttpRequester for a map
 * holding the status code and body. On status 204 or 200 it writes configs and aliases. The
 * callback's complete() is called after each failed precondition check and after the response is
 * handled.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.weltalin.android.mfn.HttpRequester;

/**
 * Project APIへのリクエストとレスポンス処理を行うクラス。
 */
public final class ProjectFetchTask implements Runnable {
    public final TaggedHolder2 callback;
    public final List experimentIdList;
    public final String appId;
    public final Environment env;
    public final HashMap extraParams;
    public final Long campaignId;
    public final RetrofitClient runner;

    /**
     * コンストラクタ
     *
     * @param runner           通信に使用するクライアント
     * @param callback         ExperimentConfigの解析後の処理用コールバック
     * @param experimentIdList 表示したいExpID配列
     * @param appId            アプリケーションID
     * @param env              環境設定情報
     * @param extraParams      リクエストと一緒に送りたい任意のパラメータ指定用ハッシュ
     * @param campaignId       エイリアスの保存時に渡される値
     */
    public ProjectFetchTask(RetrofitClient runner, TaggedHolder2 callback, List experimentIdList, String appId, Environment env, HashMap extraParams, Long campaignId) {
        this.runner = runner;
        this.callback = callback;
        this.experimentIdList = experimentIdList;
        this.appId = appId;
        this.env = env;
        this.extraParams = extraParams;
        this.campaignId = campaignId;
    }

    /**
     * Project APIへのリクエストとレスポンス処理
     */
    @Override
    public final void run() {
        RetrofitClient runner = this.runner;
        Context context = (Context) runner.context;
        TaggedHolder2 callback = this.callback;
        // Each failed precondition check below calls complete() before returning, so the callback
        // hears back even when no request is sent.
        if (context == null) {
            callback.complete();
            return;
        }

        if (this.experimentIdList == null || this.experimentIdList.isEmpty()) {
            DebugLogger.log("ProjectAPIへのリクエストを中止しました。リクエスト可能なCampaignIDがありません。");
            callback.complete();
            return;
        }
        if (this.appId == null || this.appId.isEmpty()) {
            DebugLogger.log("ProjectAPIへのリクエストを中止しました。appidが未設定です。");
            callback.complete();
            return;
        }

        // A missing ConnectivityManager is treated the same as having no active network.
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService("connectivity"));
        final NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            DebugLogger.log("ProjectAPIへのリクエストを中止しました。ネットワークの疎通が確認できませんでした。");
            callback.complete();
            return;
        }
        
        String urlHost = "api.abtest.example";
        // Any hostOverride other than the empty string replaces the default host.
        if (!"".equals(RetrofitClient.hostOverride)) {
            urlHost = RetrofitClient.hostOverride;
        }
        String urlBase = "https://" + urlHost + "/v3/project-for-client";
        Environment e = this.env;
        
        // Only Develop adds the env parameter. Both branches end the URL at a point where
        // experiment_id can be appended directly.
        if (e == Environment.Develop) {
            urlBase += "?env=develop&";
        } else {
            urlBase += "?";
        }

        String url;
        try {
            // The IDs are joined with commas and encoded as one value, so the IDs a and b become
            // experiment_id=a%2Cb.
            url = urlBase + "experiment_id=" + URLEncoder.encode(TextUtils.join(",", this.experimentIdList), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            DebugLogger.logError("クエリパラメータのエンコードに失敗しました", e2);
            return;
        }

        // The response map is read for respBody and statusCode as strings. A null or empty map, or
        // any status other than 204 or 200, goes straight to completing the callback with nothing
        // saved.
        final HashMap response = ((HttpRequester) runner.requester).request(url, this.extraParams);

        if (response != null && !response.isEmpty()) {
            String respBody = (String) response.get("respBody");
            String statusCode = (String) response.get("statusCode");

            // On 204, every requested ID gets a config built by createConfig from the ID alone,
            // stamped with the current time in seconds. IDs with the als_ prefix are also saved as
            // aliases with an empty target.
            if ("204".equals(statusCode)) {
                for (String experimentId : (List<String>) this.experimentIdList) {
                    ExperimentConfig config = RetrofitClient.createConfig(experimentId);
                    Context appContext = (Context) runner.context;
                    ExperimentCache.saveConfig(appContext, config, "", e, System.currentTimeMillis() / 1000L);
                    if (experimentId.startsWith("als_")) {
                        ExperimentCache.saveAlias(context, experimentId, "", 3600L);
                    }
                }
            } else if ("200".equals(statusCode)) {
                try {
                    final JSONObject responseJson = new JSONObject(respBody);
                    final TaggedHolder2 parsedResponse = TaggedHolder2.fromJson(responseJson);
                    final ArrayList all = (ArrayList) parsedResponse.experiments; //EXPERIMENTの配列
                    final Set fetchedExpIds = new HashSet();
                    final long now = System.currentTimeMillis() / 1000L;
                    for (final ExperimentConfig experiment : (ArrayList<ExperimentConfig>) all) {
                        // An experiment counts as fetched only if its endTime is later than now in
                        // seconds. Expired experiments are still saved here, but the next loop
                        // treats them as missing.
                        if (experiment.endTime > now) {
                            fetchedExpIds.add(experiment.experimentId);
                        }
                        final JSONObject configJson = ExperimentConfig.toJson(experiment);
                        if (configJson != null) {
                            final Context appContext = (Context) runner.context;
                            ExperimentCache.saveConfig(appContext, experiment, "", e, System.currentTimeMillis() / 1000L);
                        }
                    }
                    // Requested IDs without the als_ prefix that were absent or expired get a
                    // built config. For example, if x, y and als_z are requested and only x comes
                    // back unexpired, a built config is saved for y alone.
                    for (final String experimentId : (List<String>) this.experimentIdList) {
                        if (!fetchedExpIds.contains(experimentId) && !experimentId.startsWith("als_")) {
                            final ExperimentConfig config = RetrofitClient.createConfig(experimentId);
                            final Context appContext = (Context) runner.context;
                            ExperimentCache.saveConfig(appContext, config, "", e, System.currentTimeMillis() / 1000L);
                        }
                    }
                    final HashMap aliases = (HashMap) parsedResponse.aliases;
                    // Each alias key maps to an experiment ID. A target that was not fetched gets
                    // a built config, and every alias is saved with the constructor's campaignId.
                    for (final String aliasKey : (Set<String>) aliases.keySet()) {
                        final String aliasExperimentId = (String) aliases.get(aliasKey);
                        if (!fetchedExpIds.contains(aliasExperimentId)) {
                            final ExperimentConfig config = RetrofitClient.createConfig(aliasExperimentId);
                            final Context appContext = (Context) runner.context;
                            ExperimentCache.saveConfig(appContext, config, "", e, System.currentTimeMillis() / 1000L);
                        }
                        ExperimentCache.saveAlias(context, aliasKey, aliasExperimentId, this.campaignId);
                    }
                }
                catch (JSONException | NullPointerException e4) {
                    // Parse failures, including a missing field that surfaces as a
                    // NullPointerException, are logged, and the callback is still completed
                    // afterwards.
                    DebugLogger.logError("ProjectAPIへの通信に失敗しました。APIサーバのレスポンスの形式が不正です", e4);
                }
                catch (Exception e3) {
                    DebugLogger.logError("ProjectAPIへの通信に失敗しました。APIサーバのレスポンスの形式が不正です", e3);
                }
            }
        }
        callback.complete();
    }
}
