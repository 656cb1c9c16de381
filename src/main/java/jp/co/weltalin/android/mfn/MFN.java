/*
 * Keeps one process-wide set of experiment settings in static fields and routes variant requests
 * through them. Callers set options first, then call subscribe: IDs starting with "snr_" go down a
 * scenario path that uses MfnConfig, ExperimentStore and BatchRequest2, and all other IDs go
 * through ExperimentCache and RetrofitClient. Several setters write both the fields here and the
 * matching MfnConfig field, so both paths see the same value. experiment, getMtestId, scenario and
 * updateCache return null or stop early until the matching subscribe flag is set.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONObject;

import unnamed.ApiSession;
import unnamed.BatchRequest2;
import unnamed.DebugLogger;
import unnamed.Environment;
import unnamed.EpochState;
import unnamed.ExperimentCache;
import unnamed.ExperimentResult;
import unnamed.ExperimentStore;
import unnamed.JobState2;
import unnamed.LogListener;
import unnamed.MfnConfig;
import unnamed.OldExpFilter;
import unnamed.ResultCallback3;
import unnamed.RetrofitClient;
import unnamed.RetryInfo;
import unnamed.Scenario;
import unnamed.ExperimentRequest;
import unnamed.VariantResolver;
import unnamed.WorkUtils;

/**
 * State lives only in static fields, so every caller in the process shares one configuration.
 */
public final class MFN {

    public static final String ALIAS_PREFIX = "als_";
    /** AppID用のHTTPヘッダの内容 */
    private static final String APPID_HEADER_VALUE_TITLE = "Yahoo AppID: ";
    /**
     * Anchored at both ends, so find() in setUserId tests the whole ID against letters, digits,
     * '_', '/' and '-'. "user_01/a-b" passes and "user 01" fails; because of '*', an empty ID also
     * passes.
     */
    private static final Pattern USER_ID_PATTERN = Pattern.compile("^[A-Z0-9a-z_/-]*$");
    /**
     * Matches any ID that contains a C0 control character or DEL. With DOTALL the whole ID is
     * scanned across line breaks.
     */
    private static final Pattern CTRL_PATTERN = Pattern.compile("^(?=.*[\\x00-\\x1F\\x7F]).*$", Pattern.DOTALL);
    /**
     * Read by each experiment request; in subscribe, Production also turns on the skip for IDs
     * that already have a cached result.
     */
    private static Environment env = Environment.Production;
    /**
     * Passed to VariantResolver and RetrofitClient; only negative values are refused by
     * setTimeout, and clean restores 1000.
     */
    private static int timeout = 1000;
    /**
     * Stays null until setUserId accepts an ID or subscribe falls back to the EI cookie.
     */
    private static String userId = null;
    /**
     * Copied at each use in experiment, subscribe and updateCache, so later setBucketId calls
     * don't change requests already built.
     */
    private static Map<String, String> bucketMap = new HashMap<>();
    /**
     * IDs here are read from ExperimentCache in getMtestId instead of through a VariantResolver,
     * and the set is handed to OldExpFilter when request bodies are built.
     */
    private static Set<String> oldExps = new HashSet<>();
    /**
     * Holds the full header text, prefix plus ID, or null.
     */
    private static String appid = null;
    /**
     * In seconds, per the 12h note; setCacheTTL keeps it within 3600 to 43200.
     */
    private static int cacheTTL = 43200; // 12h
    /**
     * Set by the first subscribe call with valid arguments, even one that holds only "snr_" IDs.
     */
    private static boolean subscribe = false;
    /**
     * Set when a subscribe call holds at least one "snr_" ID; gates the scenario part of
     * updateCache.
     */
    private static boolean snrSubscribe = false;
    /**
     * Set by any setUserId(String) call, whether or not the ID is accepted; it stops subscribe
     * from falling back to the cookie.
     */
    private static boolean customUserId = false;
    private static boolean changeThread = false;
    /**
     * Passed to VariantResolver and to the cache read in getMtestId; subscribe's own cache check
     * passes false instead.
     */
    private static boolean forceCacheUpdateFlag = false;
    /**
     * Latest resolver per experiment ID; accessed only through the two synchronized helpers, which
     * share the MFN.class monitor.
     */
    private static Map<String, VariantResolver> expMap = new HashMap<>();
    /**
     * Package-visible rather than private, so other classes in this package can read it.
     */
    static boolean enableKeepAlive = true;

    /**
     * Writes both copies so the thread choice applies to the plain and the scenario path alike.
     */
    public static void changeListenerCallThread(boolean flg) {
        changeThread = flg;
        MfnConfig.changeThread = flg;
    }

    /**
     * Clearing both subscribe flags lets a later subscribe send again. oldExps, cacheTTL,
     * forceCacheUpdateFlag, expMap, enableKeepAlive and MfnConfig's cacheTtl, session and
     * scenarios are left unchanged.
     */
    public static void clean() {
        env = Environment.Production;
        timeout = 1000;
        userId = null;
        bucketMap = new HashMap<>();
        customUserId = false;
        subscribe = false;
        snrSubscribe = false;
        changeThread = false;
        appid = null;
        // Scenario用途初期化
        MfnConfig.status = JobState2.Running;
        MfnConfig.timeout = 1000;
        MfnConfig.eiCookie = null;
        MfnConfig.patternIds = new HashMap<>();
        MfnConfig.subscribed = false;
        MfnConfig.changeThread = false;
        MfnConfig.appid = null;
    }

    /**
     * 実験（Experiment）を依頼する。
     * 1つのExperimentIDを入力とした場合に配信対象となるバリアントを決定する。
     * @param ctx           {@link Context}のインスタンス
     * @param experimentId  実験IDを指定する
     * @return              一つのExperimentIDに対して実験対象の判定
     * (必ず{@link MFN#subscribe(Context, List, ResultCallback3)}を実行後に使用可能です)
     */
    public static VariantResolver experiment(Context ctx, String experimentId) {
        // Checks only the plain-path flag, so a subscribe that held only "snr_" IDs also enables
        // this method.
        if (!subscribe) {
            DebugLogger.log("subscribeが実行されていません");
            DebugLogger.logError("subscribeが実行されていません");
            return null;
        } else {
            // Each call builds a new resolver from a snapshot of the current settings with its own
            // copy of bucketMap. Later setter calls don't reach it, except userId, which
            // updateCache writes into it.
            VariantResolver mex = new VariantResolver(ctx, experimentId, env, userId, new HashMap<>(bucketMap),
                    timeout, appid, (long) cacheTTL, forceCacheUpdateFlag, oldExps.contains(experimentId));
            // Replaces any earlier resolver for the same ID, so updateCache reaches only the
            // latest one.
            setMFNExperiment(experimentId, mex);
            return mex;
        }
    }

    public static boolean getChangeThreadFlg() {
        return changeThread;
    }

    private static synchronized VariantResolver getMFNExperiment(String id) {
        return expMap.get(id);
    }

    /**
     * 複数の実験の抽選結果を文字列へと変換する
     * @param ctx           {@link Context}のインスタンス
     * @param experimentIds 実験IDの一覧
     * @return              "実験ID=バリアント"を&amp;で連結した文字列(空リストの場合長さ0の文字列が返却される)
     * (必ず{@link MFN#subscribe(Context, List, ResultCallback3)}を実行後に使用可能です)
     */
    public static String getMtestId(Context ctx, List<String> experimentIds) {
        if (!subscribe) {
            DebugLogger.log("subscribeが実行されていません");
            DebugLogger.logError("subscribeが実行されていません");
            return null;
        }
        // A null or empty list gives "" rather than null; null is kept for the not-subscribed
        // case.
        if (experimentIds == null || experimentIds.size() == 0) {
            return "";
        }

        StringBuilder mtestString = new StringBuilder("");
        // The TreeMap sorts the output by experiment ID and collapses duplicates, so the result
        // stored last for an ID wins.
        TreeMap<String, ExperimentResult> exps = new TreeMap<>();
        for (String expId : experimentIds) {
            if (expId.length() == 0) {
                continue;
            }
            ExperimentResult ex;
            // Old IDs come straight from the cache; a null result means the ID is left out of the
            // string.
            if (oldExps.contains(expId)) {
                ex = ExperimentCache.getCachedResult(ctx, expId, env, forceCacheUpdateFlag, appid);
            } else {
                // Cannot be null here because subscribe was checked above; each call also
                // registers a fresh resolver in expMap.
                VariantResolver experiment = experiment(ctx, expId);
                ex = experiment.fetchVariant();
            }
            if (ex != null) {
                exps.put(ex.experimentId, ex);
            }
        }
        for (Map.Entry<String, ExperimentResult> entry : exps.entrySet()) {
            String key = entry.getKey();
            ExperimentResult value = entry.getValue();
            String statusCode = value.statusCode;
            String payload = value.variantId;
            // Only status "200" results appear, and a null variant still yields "id=". Example: a
            // with null variant (200), b with v2 (200), c (404) give "a=&b=v2&" before the trim.
            if (statusCode.equals("200")) {
                if (payload != null) {
                    mtestString.append(key + "=" + payload + "&");
                } else {
                    mtestString.append(key + "=&");
                }
            }
        }

        // Drops the trailing '&'; when nothing was appended the builder stays empty and "" is
        // returned.
        if (mtestString.length() > 0) {
            mtestString.deleteCharAt((mtestString.length() - 1));
        }

        return mtestString.toString();
    }

    /**
     * シナリオの依頼を行う
     * @param ctx     {@link Context}のインスタンス
     * @param id      利用を望むID
     * @return        依頼シナリオの実験結果
     * (必ず{@link MFN#subscribe(Context, List, ResultCallback3)}を実行後に使用可能です)
     */
    public static Scenario scenario(Context ctx, String id) {
        // Checks MfnConfig.subscribed, which only a subscribe call holding at least one "snr_" ID
        // sets.
        if (!MfnConfig.subscribed) {
            DebugLogger.log("subscribeが実行されていません");
            DebugLogger.logError("subscribeが実行されていません");
            return null;
        }
        HashMap<String, String> patternIds = new HashMap<>(MfnConfig.patternIds);
        Scenario scenario = new Scenario();
        // Registers under the same lock updateCache uses to read the map, replacing any earlier
        // Scenario for this ID; updateCache later calls refresh on it.
        synchronized (MfnConfig.class) {
            MfnConfig.scenarios.put(id, scenario);
        }
        return scenario;
    }

    /**
     * アプリケーションIDを指定する
     * @param appidParam アプリケーションIDを指定する
     */
    public static void setAppid(String appidParam) {
        // A null or empty ID leaves any earlier value in place; otherwise both copies get the same
        // prefixed header text.
        if (appidParam == null || appidParam.isEmpty()) {
            DebugLogger.log("このappidは無効です");
            DebugLogger.logWarning("このappidは無効です");
            return;
        }
        MFN.appid = APPID_HEADER_VALUE_TITLE + appidParam;
        // Scenario用
        if (appidParam.isEmpty()) {
            DebugLogger.log("このappidは無効です");
            DebugLogger.logWarning("このappidは無効です");
            return;
        }
        MfnConfig.appid = APPID_HEADER_VALUE_TITLE + appidParam;
    }

    /**
     * バケットIDを指定する
     * @param key バケットのキー
     * @param id  バケットID
     */
    public static void setBucketId(String key, String id) {
        if (key == null || id == null) {
            DebugLogger.log("引数にnullが含まれています");
            DebugLogger.logWarning("引数にnullが含まれています");
            return;
        }
        bucketMap.put(key, id);
    }

    public static void setCacheTTL(int cacheTTL) {
        // Bounds are inclusive: 3600 and 43200 are accepted, while 3599 is rejected and the
        // earlier TTL stays in both copies.
        if (cacheTTL < 3600 || cacheTTL > 43200) {
            DebugLogger.logWarning("このCacheTTLは無効です");
            return;
        }
        MFN.cacheTTL = cacheTTL;
        // Scenario用
        if (cacheTTL < 3600 || cacheTTL > 43200) {
            DebugLogger.logWarning("このCacheTTLは無効です");
            return;
        }
        MfnConfig.cacheTtl = cacheTTL;
    }

    /**
     * <p>
     * デバッグログの出力を切り替えます。
     *
     * @param enable ログの有効/無効
     */
    public static void setDebugLog(boolean enable) {
        DebugLogger.enabled = enable;
    }

    /**
     * <p>
     * MFNサーバへアクセスする際に、Keep-Aliveを利用するかを制御します。
     * @param enableKeepAlive 有効無効を指定
     */
    public static void setEnableKeepAlive(boolean enableKeepAlive) {
        MFN.enableKeepAlive = enableKeepAlive;
    }

    /**
     * Develop puts the scenario path into Preparing, which in subscribe turns off the skip for IDs
     * already in ExperimentStore; every other environment sets Running.
     */
    public static void setEnvironment(Environment env) {
        MFN.env = env;

        // Scenario用
        if (env == Environment.Develop) {
            MfnConfig.status = JobState2.Preparing;
        } else {
            MfnConfig.status = JobState2.Running;
        }
    }

    public static void setForceCacheUpdateFlag(boolean updateFlagParam) {
        forceCacheUpdateFlag = updateFlagParam;
    }

    private static synchronized void setMFNExperiment(String id, VariantResolver ex) {
        expMap.put(id, ex);
    }

    /**
     * Replaces the whole set with a copy of the list, so later changes to the caller's list don't
     * affect it and duplicates collapse.
     */
    public static void setOldExpId(List<String> oldExpIds) {
        oldExps = new HashSet<>(oldExpIds);
    }

    // Scenario用
    public static void setPatternId(String key, String id) {
        // Scenario-side counterpart of setBucketId; subscribe and updateCache copy the map when
        // they build a request.
        if (key == null || id == null) {
            DebugLogger.log("引数にnullが含まれています");
            DebugLogger.logWarning("引数にnullが含まれています");
            return;
        }
        MfnConfig.patternIds.put(key, id);
    }

    /**
     * Overwrites static fields on RetrofitClient, so the new endpoint and key hold process-wide.
     */
    public static void setStagingApiServer() {
        RetrofitClient.baseUrl = "https://mfn-stg.api.example/v2/experiment";
        RetrofitClient.apiKey = "mfn-stg.api.example";
        // Scenario用途
        BatchRequest2.reset();
    }

    // Scenario用
    public static void setStatus(JobState2 status) {
        // Overrides the status that setEnvironment derives; a later setEnvironment or clean
        // overwrites it again.
        MfnConfig.status = status;
    }

    public static void setTimeout(int timeout) {
        // Zero is accepted; a negative value leaves both copies unchanged.
        if (timeout < 0) {
            DebugLogger.log("このタイムアウト時間は無効です");
            DebugLogger.logWarning("このタイムアウト時間は無効です");
            return;
        }
        MFN.timeout = timeout;
        // Scenario用
        if (timeout < 0) {
            DebugLogger.log("このタイムアウト時間は無効です");
            DebugLogger.logWarning("このタイムアウト時間は無効です");
            return;
        }
        MfnConfig.timeout = timeout;
    }

    /**
     * ユーザーIDを指定する（指定しない場合はEICookie）
     * @param id ユーザーID
     */
    public static void setUserId(String id) {
        // Set before validation, so a rejected ID still turns off subscribe's cookie fallback and
        // userId keeps its earlier value.
        customUserId = true;
        if (id == null || !USER_ID_PATTERN.matcher(id).find()) {
            DebugLogger.log("このユーザIDは無効です");
            DebugLogger.logWarning("このユーザIDは無効です");
            return;
        }
        MFN.userId = id;
        // The scenario path receives the same accepted ID through MfnConfig.
        MfnConfig.applyUserId(id);
    }

    /**
     * 事前に利用する実験（Experiment）の配信リストを入手する。
     * @param context           {@link Context}のインスタンス
     * @param experimentIds     利用する実験IDの一覧
     * @param callback          終了後のコールバック処理
     */
    public static void subscribe(Context context, List<String> experimentIds, ResultCallback3 callback) {
        // An invalid call returns before any flag is set, so subscribe can be called again; the
        // callback is not invoked.
        if (context == null || experimentIds == null || experimentIds.size() == 0) {
            DebugLogger.log("無効な引数が含まれています");
            DebugLogger.logWarning("無効な引数が含まれています");
            return;
        }
        ArrayList<String> plainIds = new ArrayList<>();
        ArrayList<String> scenarioIds = new ArrayList<>();
        for (int i = 0; i < experimentIds.size(); i++) {
            // idを選別して分割
            if (experimentIds.get(i).startsWith("snr_")) {
                scenarioIds.add(experimentIds.get(i));
            } else {
                plainIds.add(experimentIds.get(i));
            }
        }
        if (scenarioIds.size() != 0) { // Scenario用
            // Only the first call with scenario IDs sends anything; later calls just log, but
            // still set snrSubscribe below.
            if (MfnConfig.subscribed) {
                DebugLogger.log("subscribeはすでに実行済みです");
            } else {
                MfnConfig.subscribed = true;
                if (scenarioIds.isEmpty()) {
                    DebugLogger.log("無効な引数が含まれています");
                    DebugLogger.logWarning("無効な引数が含まれています");
                    return;
                } else {
                    // The EI cookie is read once and kept in MfnConfig until clean sets it back to
                    // null.
                    String ck = MfnConfig.eiCookie;
                    if (ck == null) {
                        ck = WorkUtils.getEiCookie(context);
                        MfnConfig.eiCookie = ck;
                    }
                    JobState2 stat = MfnConfig.status;
                    int tme = MfnConfig.timeout;
                    ApiSession session = MfnConfig.session;
                    HashMap<String, String> patternIds = new HashMap<>(MfnConfig.patternIds);
                    String ai = MfnConfig.appid;
                    Long ttl = (long) MfnConfig.cacheTtl;
                    // LinkedHashSet removes duplicates and keeps the order:
                    // ["snr_a","snr_b","snr_a"] becomes ["snr_a","snr_b"].
                    ArrayList<String> snr = new ArrayList<>(new LinkedHashSet<>(scenarioIds));
                    ExperimentStore.prepare(context);
                    for (Iterator<String> iterator = snr.iterator(); iterator.hasNext();) {
                        String ex = iterator.next();
                        if ("".equals(ex) || MfnConfig.ctrlPattern.matcher(ex).find()) {
                            DebugLogger.log("IDに空白または制御文字が含まれています。id=" + ex);
                            iterator.remove();
                        }
                        // In Running status, IDs already in ExperimentStore are dropped; in
                        // Preparing every ID stays, so each call sends.
                        if (stat == JobState2.Running && ExperimentStore.lookup(context, ex, stat) != null) {
                            iterator.remove();
                        }
                    }
                    // The filtered list only decides whether a request is sent. The request itself
                    // carries all of scenarioIds.
                    if (!snr.isEmpty()) {
                        BatchRequest2 br = new BatchRequest2(context, tme, callback, new ArrayList<>(scenarioIds));
                        br.execute(ck, session, scenarioIds, stat, patternIds, ai, ttl);
                    } else {
                        DebugLogger.log("リクエストを中止しました。リクエスト対象が1件も存在しません");
                        // When nothing needs sending, the callback is resumed directly with the
                        // original IDs so the caller still gets a result.
                        WorkUtils.resumeWithListLegacy(callback, scenarioIds);
                    }
                }
            }
            // Set even when this call only logged because scenarios were already subscribed.
            snrSubscribe = true;
        }
        // The plain path runs after the scenario path in the same call, so a mixed list hands the
        // callback to both; a list with no plain IDs still sets subscribe and resumes the callback
        // with an empty list.
        if (subscribe) {
            DebugLogger.log("subscribeはすでに実行済みです");
            return;
        } else {
            subscribe = true;
            String userId2 = userId;
            // The cookie fallback applies only if setUserId was never called.
            if (userId2 == null && !customUserId) {
                userId2 = WorkUtils.getEiCookie(context);
                MFN.userId = userId2;
            }
            // Settings are copied into locals so setter calls made during the request don't change
            // it.
            Environment env2 = env;
            int tme = timeout;
            HashMap<String, String> pm = new HashMap<>(bucketMap);
            String ai = appid;
            Long ttl = (long) cacheTTL;

            ArrayList<String> requestIds = new ArrayList<>(new LinkedHashSet<>(plainIds));
            // Pruning holds the ExperimentCache class lock, the same lock updateCache takes to
            // read these keys.
            synchronized (ExperimentCache.class) {
                // 期限切れのキャッシュを削除する
                CacheExperiments cacheEntries = ExperimentCache.loadCacheEntries(context);
                for (Map.Entry<String, EpochState> entry : cacheEntries.entrySet()) {
                    String key = entry.getKey();
                    if (ExperimentCache.isCacheExpired(entry.getValue())) {
                        cacheEntries.remove(key);
                    }
                }
                ExperimentCache.saveCacheEntries(context, cacheEntries);

                CacheAliases alsEntries = ExperimentCache.loadAlsEntries(context);
                for (Map.Entry<String, RetryInfo> entry : alsEntries.entrySet()) {
                    String key = entry.getKey();
                    RetryInfo ri = alsEntries.get(key);
                    // An expired alias removes itself and the experiment entry it points to, so
                    // the two go together.
                    if (ri != null && ri.isExpired()) {
                        alsEntries.remove(key);
                        cacheEntries.remove(ri.getExperimentId());
                    }
                }
                // Saved a second time so the alias-driven removals are kept too.
                ExperimentCache.saveCacheEntries(context, cacheEntries);
                ExperimentCache.saveAlsEntries(context, alsEntries);
            }
            for (Iterator<String> iterator = requestIds.iterator(); iterator.hasNext();) {
                String ex = iterator.next();
                if ("".equals(ex) || CTRL_PATTERN.matcher(ex).find()) {
                    DebugLogger.log("IDに空白または制御文字が含まれています。id=" + ex);
                    iterator.remove();
                }
                // In Production, IDs that already have a cached result are dropped, with false
                // passed as the force flag whatever forceCacheUpdateFlag holds.
                if (env2 == Environment.Production
                        && ExperimentCache.getCachedResult(context, ex, env2, false, ai) != null) {
                    iterator.remove();
                }
            }
            if (requestIds.size() != 0) {
                Set<String> os = oldExps;
                // The body is built from the snapshot environment and buckets, the remaining IDs
                // passed through OldExpFilter, and the app version name.
                JSONObject cod = ExperimentRequest.toJson(ExperimentRequest.fromExperiments(env2, pm,
                        requestIds.stream().filter(new OldExpFilter(os, (byte) 0)).collect(Collectors.toList()),
                        WorkUtils.getVersionName(context)));
                if (cod != null) {
                    // The callback gets all plain IDs, cached ones and duplicates included, while
                    // the request itself gets only the filtered requestIds.
                    RetrofitClient rfc = new RetrofitClient(context, tme, callback, new ArrayList<>(plainIds));
                    rfc.requestExperiment(userId2, cod.toString(), env2, ai, ttl, requestIds, oldExps);
                } else { // 中止過程
                    DebugLogger.log("リクエストを中止しました。パラメータの形式が不正です");
                    WorkUtils.resumeWithList(callback, plainIds);
                }
            } else { // 中止過程
                // Logs only when plain IDs existed but all were filtered out; a call that held
                // only "snr_" IDs resumes without this message.
                if (plainIds.size() != 0) {
                    DebugLogger.log("リクエストを中止しました。リクエスト対象が1件も存在しません");
                }
                WorkUtils.resumeWithList(callback, plainIds);
            }
        }
    }

    /**
     * キャッシュ済みの実験IDに対する配信情報を最新化する
     * @param context       {@link Context}のインスタンス
     * @param callback      終了後のコールバック処理
     */
    public static void updateCache(Context context, ResultCallback3 callback) {
        // The plain subscribe flag is needed even for the scenario refresh below.
        if (subscribe == false) {
            DebugLogger.log("subscribeが実行されていません");
            DebugLogger.logError("subscribeが実行されていません");
            return;
        }
        if (context == null) {
            DebugLogger.log("無効な引数が含まれています");
            DebugLogger.logWarning("無効な引数が含まれています");
            return;
        }
        // After the scenario part, the method goes on to the plain part, so one call can hand the
        // callback to both requests.
        if (snrSubscribe) { // Scenario用
            if (!MfnConfig.subscribed) {
                DebugLogger.log("subscribeが実行されていません");
                DebugLogger.logError("subscribeが実行されていません");
                return;
            }
            // Stored IDs carry a "_preparing" suffix; replace removes each occurrence, so
            // "snr_x_preparing" becomes "snr_x". When none are stored, this part does nothing.
            ArrayList<String> preparingIds = ExperimentStore.loadPreparing(context);
            if (preparingIds.size() != 0) {
                for (int i = 0; i < preparingIds.size(); i++) {
                    preparingIds.set(i, preparingIds.get(i).replace("_preparing", ""));
                }
                JobState2 stat = MfnConfig.status;
                int tme = MfnConfig.timeout;
                String ck = MfnConfig.eiCookie;
                ApiSession session = MfnConfig.session;
                HashMap<String, String> patternIds = new HashMap<>(MfnConfig.patternIds);
                String ai = MfnConfig.appid;
                Long ttl = (long) MfnConfig.cacheTtl;
                ArrayList<String> exps = new ArrayList<>(new LinkedHashSet<>(preparingIds));
                // Registered Scenario objects are refreshed before the request; IDs with no
                // registered Scenario are skipped.
                for (String id : exps) {
                    Scenario scenario;
                    synchronized (MfnConfig.class) {
                        scenario = MfnConfig.scenarios.get(id);
                    }
                    if (scenario != null) {
                        scenario.refresh();
                    }
                }
                for (Iterator<String> iterator = exps.iterator(); iterator.hasNext();) {
                    String ex = iterator.next();
                    if ("".equals(ex) || MfnConfig.ctrlPattern.matcher(ex).find()) {
                        DebugLogger.log("IDに空白または制御文字が含まれています。id=" + ex);
                        iterator.remove();
                    }
                }
                if (exps.size() == 0) { // 中止过程
                    DebugLogger.log("リクエストを中止しました。リクエスト対象が1件も存在しません");
                    WorkUtils.resumeWithListLegacy(callback, preparingIds);
                } else {
                    // The request gets all of preparingIds; the filtered list only decides whether
                    // a request is sent.
                    BatchRequest2 br = new BatchRequest2(context, tme, callback, new ArrayList<>(preparingIds));
                    br.execute(ck, session, preparingIds, stat, patternIds, ai, ttl);
                }
            }
        }
        ArrayList<String> exp;
        // Keys are gathered from the three stores under one lock so pruning in subscribe can't run
        // between the reads.
        synchronized (ExperimentCache.class) {
            CacheExperiments cacheEntries = ExperimentCache.loadCacheEntries(context);
            exp = new ArrayList<>(Collections.list(cacheEntries.keys()));
            exp.addAll(Collections.list(ExperimentCache.loadExperimentEntries(context).keys()));
            exp.addAll(Collections.list(ExperimentCache.loadAlsEntries(context).keys()));
        }
        // With nothing cached, the method returns without calling the callback.
        if (exp.size() == 0) {
            return;
        }
        // "_dev" is removed, so "exp1_dev" becomes "exp1" and the LinkedHashSet below merges it
        // with any plain "exp1".
        for (int i = 0; i < exp.size(); i++) {
            exp.set(i, exp.get(i).replace("_dev", ""));
        }
        Environment env2 = env;
        int timeout2 = timeout;
        String userId2 = userId;
        HashMap<String, String> bucketMap2 = new HashMap<>(bucketMap);
        String appid2 = appid;
        Long ttl = (long) cacheTTL;
        Set<String> oldExps2 = oldExps;
        ArrayList<String> exps = new ArrayList<>(new LinkedHashSet<>(exp));
        // The current userId is written into each registered resolver under that resolver's own
        // lock, so its later fetches use it.
        for (String id : exps) {
            VariantResolver mfnExperiment = getMFNExperiment(id);
            if (mfnExperiment != null) {
                synchronized (mfnExperiment) {
                    mfnExperiment.userId = userId2;
                }
            }
        }
        for (Iterator<String> iterator = exps.iterator(); iterator.hasNext();) {
            String ex = iterator.next();
            if ("".equals(ex) || CTRL_PATTERN.matcher(ex).find()) {
                DebugLogger.log("IDに空白または制御文字が含まれています。id=" + ex);
                iterator.remove();
            }
        }
        if (exps.size() != 0) {
            // The body is built the same way as in subscribe, from the snapshot taken above.
            JSONObject cod = ExperimentRequest.toJson(ExperimentRequest.fromExperiments(env2, bucketMap2,
                    exps.stream().filter(new OldExpFilter(oldExps2, (byte) 0)).collect(Collectors.toList()),
                    WorkUtils.getVersionName(context)));
            if (cod == null) {
                DebugLogger.log("リクエストを中止しました。パラメータの形式が不正です");
                WorkUtils.resumeWithList(callback, exp);
                return;
            }
            // The callback gets exp, the stripped list before duplicate removal and filtering,
            // while the request gets the filtered exps.
            RetrofitClient rfc = new RetrofitClient(context, timeout2, callback, new ArrayList<>(exp));
            rfc.requestExperiment(userId2, cod.toString(), env2, appid2, ttl, exps, oldExps2);
            return;
        }
        // Reached only when every gathered ID was empty or held a control character.
        DebugLogger.log("リクエストを中止しました。リクエスト対象が1件も存在しません");
        WorkUtils.resumeWithList(callback, exp);
    }

    /**
     * ログ出力にリスナーを追加する
     * @param listener ログを受け取るリスナー
     */
    public static void setDebugLog(LogListener listener) {
        // Overload that only sets the listener; DebugLogger.enabled keeps its value.
        DebugLogger.listener = listener;
    }

    /**
     * Scenario-only: stores the session and applies the ID to MfnConfig without the pattern check,
     * leaving MFN.userId and customUserId unchanged.
     */
    public static void setUserId(String userId, ApiSession session) {
        MfnConfig.session = session;
        MfnConfig.applyUserId(userId);
    }

}
