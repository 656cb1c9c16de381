/*
 * Stores experiment results, alias mappings and per-user experiment configs in three private app
 * files, each read whole into a map object and rewritten whole on every change. getCachedResult
 * resolves alias keys through the alias file, builds a key with a "_dev" suffix for the Develop
 * environment, and returns a stored result only while it is unexpired and, if asked, not
 * superseded by a newer force-update version fetched over HTTP. The save methods write entries
 * under the same key scheme and stamp them with the version held in the shared in-memory map,
 * which the update checks raise when newer versions arrive. Every method locks on the class, so
 * read-modify-write sequences within one process do not interleave.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import jp.co.weltalin.android.mfn.CacheAliases;
import jp.co.weltalin.android.mfn.CacheExperiments;
import jp.co.weltalin.android.mfn.HttpRequester;

import org.json.JSONObject;

public abstract class ExperimentCache {
    /**
     * Maps a bare experiment id to a Long force-update version for the life of the process. It
     * starts empty, the shouldUpdate checks raise it, and the save methods copy it into new
     * entries as forceUpdateTime.
     */
    public static final HashMap experimentVersions = new HashMap();
    public static final HttpRequester requester = new HttpRequester(1000);

    /**
     * Returns null for a null or empty key, for a missing or expired alias, and for a missing or
     * stale entry. A stale entry is also deleted from the file, and so is its alias.
     */
    public static synchronized ExperimentResult getCachedResult(Context context, String key, Environment environment, boolean checkForceUpdate, String userAgent) {
        CacheExperiments cacheEntries;
        String experimentId;
        RetryInfo retryInfo;
        // Both files are read up front, even for a plain key that never needs the alias map.
        if (key != null && !"".equals(key)) {
            cacheEntries = loadCacheEntries(context);
            CacheAliases aliasEntries = loadAlsEntries(context);
            // Alias keys ("als_") point to the real experiment id
            if (key.startsWith("als_")) {
                retryInfo = (RetryInfo) aliasEntries.get(key);
                if (retryInfo == null) {
                    return null;
                }
                if (retryInfo.isExpired()) {
                    return null;
                }
                // An alias whose stored id is empty falls back to the alias key itself as the
                // experiment id.
                experimentId = !retryInfo.getExperimentId().isEmpty() ? retryInfo.getExperimentId() : key;
            } else {
                experimentId = key;
            }
            // For example, alias "als_x" resolving to "exp1" under Develop looks up "exp1_dev",
            // while Production looks up plain "exp1".
            String cacheKey = experimentId + ((environment == Environment.Develop) ? "_dev" : "");
            EpochState epochState = (EpochState) cacheEntries.get(cacheKey);
            if (epochState != null) {
                // With checkForceUpdate false, no network call is made and expiry alone decides.
                // With it true, a fresh entry still fails if the fetched version is newer than the
                // one known.
                if (!isCacheExpired(epochState) && (!checkForceUpdate || !shouldUpdateCache(experimentId, epochState, userAgent))) {
                    return epochState.mfnBucket;
                }
                cacheEntries.remove(cacheKey);
                saveCacheEntries(context, cacheEntries);
                // Dropping the alias too means the next lookup through it stops at the
                // missing-alias check and returns null.
                if (key.startsWith("als_")) {
                    aliasEntries.remove(key);
                    saveAlsEntries(context, aliasEntries);
                }
            }
        }
        return null;
    }

    // Fetches the force-update version of each experiment, waiting at most one second
    public static synchronized HashMap fetchExperimentVersions(String userAgent) {
        // The request runs on its own thread so that the wait below can time out after one second.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new ReentrantLock();
        HashMap headers = new HashMap();
        HashMap versions = new HashMap();
        String baseUrl = RetrofitClient.baseUrl;
        headers.put("User-Agent", userAgent);
        headers.put("Mf-Client", "android");
        headers.put("Mf-Client-Version", "null");
        // An empty configured base URL falls back to a built-in default endpoint.
        String url = ("".equals(baseUrl) ? "https://experiment-api.example/v2/experiment" : baseUrl) + "/force-update-exps";
        // The response body of the GET, or null when nothing came back.
        Future future = executor.submit(() -> {
            HashMap response = requester.sendGet(url, headers);
            return response != null ? (String) response.get("respBody") : null;
        });
        String body;
        try {
            // A timeout, interruption or task failure lands in the catch and yields null. The
            // finally block's shutdownNow interrupts a request that is still running.
            body = (String) future.get(1000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            DebugLogger.error("強制クリア登録済みエクスペリメント取得エラー", e);
            return null;
        } finally {
            executor.shutdownNow();
        }
        // A null or empty body returns null, which callers treat the same as a failed fetch.
        if (body != null && !body.isEmpty()) {
            try {
                // The body must hold an "experiments" object of id-to-int pairs, e.g.
                // {"experiments":{"a":3}} gives {a=3}.
                JSONObject experiments = new JSONObject(body).getJSONObject("experiments");
                Iterator<String> keys = experiments.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    versions.put(next, Integer.valueOf(experiments.getInt(next)));
                }
            } catch (Exception e) {
                DebugLogger.error("通信に失敗しました。APIサーバのレスポンスの形式が不正です", e);
            }
            return versions;
        }
        DebugLogger.warn("JSONのデシリアライズに失敗しました。jsonObject is null");
        return null;
    }

    /**
     * Treats an entry with no buckets as expired. Otherwise it expires once epoch plus
     * retryDuration falls before the current time in seconds, or once a set endTime has passed.
     */
    public static synchronized boolean isExpiredEntry(UserEpochInfo userEpochInfo) {
        if (userEpochInfo.mfnBuckets == null) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000;
        // For example, with epoch 1000 and retryDuration 300, a current time of 1301 gives 1300 <
        // 1301, so the entry has expired.
        boolean expired = userEpochInfo.epoch + userEpochInfo.mfnBuckets.retryDuration < now;
        if (userEpochInfo.mfnBuckets != null && userEpochInfo.mfnBuckets.endTime != null) {
            expired = expired || userEpochInfo.mfnBuckets.endTime.longValue() < now;
        }
        return expired;
    }

    /**
     * Makes one network fetch per call while holding the class lock, so other callers can wait up
     * to about a second. A failed fetch or an id absent from the response returns false.
     */
    public static synchronized boolean shouldUpdateExperiment(String experimentId, UserEpochInfo userEpochInfo, String userAgent) {
        HashMap latestVersions = fetchExperimentVersions(userAgent);
        boolean shouldUpdate = false;
        if (latestVersions == null) {
            return false;
        }
        Integer latestVersion = (Integer) latestVersions.get(experimentId);
        if (!latestVersions.containsKey(experimentId)) {
            return false;
        }
        HashMap map = experimentVersions;
        // The known version is the larger of the in-memory value (0 if none) and the entry's own
        // forceUpdateTime.
        long knownVersion = map.get(experimentId) != null ? ((Long) map.get(experimentId)).longValue() : 0L;
        long forceUpdateTime = userEpochInfo.forceUpdateTime;
        if (forceUpdateTime >= knownVersion) {
            knownVersion = forceUpdateTime;
        }
        // When no version is known yet, the latest is recorded and compared directly with the
        // entry's epoch, so an entry saved before that value counts as outdated.
        if (knownVersion == 0) {
            map.put(experimentId, Long.valueOf(latestVersion.intValue()));
            return userEpochInfo.epoch < ((long) latestVersion.intValue());
        }
        // For example, known 5 and latest 7 records 7 and returns true; the next call then sees
        // known 7 and returns false.
        if (knownVersion < latestVersion.intValue()) {
            map.put(experimentId, Long.valueOf(latestVersion.intValue()));
            shouldUpdate = true;
        }
        return shouldUpdate;
    }

    /**
     * Same rule as isExpiredEntry but with cacheDuration; a null state or a null bucket counts as
     * expired.
     */
    public static synchronized boolean isCacheExpired(EpochState epochState) {
        if (epochState != null && epochState.mfnBucket != null) {
            long now = System.currentTimeMillis() / 1000;
            boolean expired = epochState.epoch + epochState.mfnBucket.cacheDuration < now;
            if (epochState.mfnBucket != null && epochState.mfnBucket.endTime != null) {
                expired = expired || epochState.mfnBucket.endTime.longValue() < now;
            }
            return expired;
        }
        return true;
    }

    /**
     * Same decision as shouldUpdateExperiment over an EpochState. Both share experimentVersions,
     * so a version recorded by either one makes the other return false for that same version.
     */
    public static synchronized boolean shouldUpdateCache(String experimentId, EpochState epochState, String userAgent) {
        HashMap latestVersions = fetchExperimentVersions(userAgent);
        boolean shouldUpdate = false;
        if (latestVersions == null) {
            return false;
        }
        Integer latestVersion = (Integer) latestVersions.get(experimentId);
        if (!latestVersions.containsKey(experimentId)) {
            return false;
        }
        HashMap map = experimentVersions;
        long knownVersion = map.get(experimentId) != null ? ((Long) map.get(experimentId)).longValue() : 0L;
        long forceUpdateTime = epochState.forceUpdateTime;
        if (forceUpdateTime >= knownVersion) {
            knownVersion = forceUpdateTime;
        }
        if (knownVersion == 0) {
            map.put(experimentId, Long.valueOf(latestVersion.intValue()));
            return epochState.epoch < ((long) latestVersion.intValue());
        }
        if (knownVersion < latestVersion.intValue()) {
            map.put(experimentId, Long.valueOf(latestVersion.intValue()));
            shouldUpdate = true;
        }
        return shouldUpdate;
    }

    /**
     * Joins the file's lines with no separator before parsing. A missing file, a null pointer or
     * an I/O error returns an empty CacheAliases instead of throwing, so a first run starts empty.
     */
    public static synchronized CacheAliases loadAlsEntries(Context context) {
        StringBuilder builder;
        builder = new StringBuilder();
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.openFileInput("Mfn_ppxlgs4j");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
            } catch (FileNotFoundException e) {
                DebugLogger.debug("エイリアスキャッシュデータの読み込みに失敗しました : FileNotFoundException");
                return new CacheAliases();
            } catch (NullPointerException e) {
                DebugLogger.warn("エイリアスキャッシュデータの読み込みに失敗しました : NullPointerException");
                return new CacheAliases();
            } catch (IOException e) {
                DebugLogger.error("エイリアスキャッシュデータの読み込みに失敗しました", e);
                return new CacheAliases();
            }
        } finally {
            // Closing here also covers the early returns from the catch blocks; a close failure is
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        return CacheAliases.fromJsonString(builder.toString());
    }

    /**
     * Same read pattern as loadAlsEntries, for the cached-result file.
     */
    public static synchronized CacheExperiments loadCacheEntries(Context context) {
        StringBuilder builder;
        builder = new StringBuilder();
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.openFileInput("Mfn_kc10ck3j");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
            } catch (FileNotFoundException e) {
                DebugLogger.debug("キャッシュデータの読み込みに失敗しました : FileNotFoundException");
                return new CacheExperiments();
            } catch (NullPointerException e) {
                DebugLogger.warn("キャッシュデータの読み込みに失敗しました : NullPointerException");
                return new CacheExperiments();
            } catch (IOException e) {
                DebugLogger.error("キャッシュデータの読み込みに失敗しました", e);
                return new CacheExperiments();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        return CacheExperiments.fromJsonString(builder.toString());
    }

    /**
     * Same read pattern again for the experiment-config file, parsed with parseExperimentEntries.
     */
    public static synchronized CacheMap loadExperimentEntries(Context context) {
        StringBuilder builder;
        builder = new StringBuilder();
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.openFileInput("Mfn_kwlvenw6");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
            } catch (FileNotFoundException e) {
                DebugLogger.debug("キャッシュデータの読み込みに失敗しました : FileNotFoundException");
                return new CacheMap();
            } catch (NullPointerException e) {
                DebugLogger.warn("キャッシュデータの読み込みに失敗しました : NullPointerException");
                return new CacheMap();
            } catch (IOException e) {
                DebugLogger.error("キャッシュデータの読み込みに失敗しました", e);
                return new CacheMap();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        return CacheMap.parseExperimentEntries(builder.toString());
    }

    /**
     * Does nothing if context, alias or sufKey is null. Otherwise it stores the current time in
     * seconds, the target id and the expiry, replacing any earlier mapping for the alias and
     * rewriting the whole alias file.
     */
    public static synchronized void saveAlsEntry(Context context, String alias, String sufKey, Long expiry) {
        if (context != null && alias != null && sufKey != null) {
            long now = System.currentTimeMillis() / 1000;
            RetryInfo retryInfo = new RetryInfo(now, sufKey, expiry);
            CacheAliases aliasEntries = loadAlsEntries(context);
            aliasEntries.put(alias, retryInfo);
            saveAlsEntries(context, aliasEntries);
        }
    }

    public static void saveCacheEntry(Context context, ExperimentResult experimentResult, String userId, Environment environment) {
        // The time is read before the lock is taken, so waiting for the lock does not push the
        // entry's epoch later.
        long now = System.currentTimeMillis() / 1000;
        synchronized (ExperimentCache.class) {
            if (context == null) {
                return;
            }
            if (experimentResult != null) {
                String experimentId = experimentResult.experimentId;
                if (experimentId != null && !"".equals(experimentId)) {
                    CacheExperiments cacheEntries = loadCacheEntries(context);
                    StringBuilder builder = new StringBuilder();
                    builder.append(experimentResult.experimentId);
                    builder.append((environment == Environment.Develop) ? "_dev" : "");
                    String cacheKey = builder.toString();
                    // forceUpdateTime keeps whatever the constructor set unless the map already
                    // holds a version for this id.
                    EpochState epochState = new EpochState(now, userId, experimentResult);
                    HashMap map = experimentVersions;
                    // This lookup uses the bare experiment id, without any "_dev" suffix.
                    if (map.containsKey(experimentId)) {
                        epochState.forceUpdateTime = ((Long) map.get(experimentId)).longValue();
                    }
                    // put replaces any earlier entry under the same key, so each experiment and
                    // environment keeps one result.
                    cacheEntries.put(cacheKey, epochState);
                    saveCacheEntries(context, cacheEntries);
                }
            }
        }
    }

    /**
     * Unlike saveCacheEntry, the epoch comes from the caller rather than the clock. The entry goes
     * under the same id-plus-"_dev" key scheme.
     */
    public static synchronized void saveExperimentEntry(Context context, ExperimentConfig experimentConfig, String userId, Environment environment, long epoch) {
        if (context != null) {
            String experimentId = experimentConfig.experimentId;
            if (experimentId != null && !"".equals(experimentId)) {
                CacheMap experimentEntries = loadExperimentEntries(context);
                StringBuilder builder = new StringBuilder();
                builder.append(experimentConfig.experimentId);
                builder.append((environment == Environment.Develop) ? "_dev" : "");
                String cacheKey = builder.toString();
                UserEpochInfo userEpochInfo = new UserEpochInfo(epoch, userId, experimentConfig);
                HashMap map = experimentVersions;
                if (map.containsKey(experimentId)) {
                    userEpochInfo.forceUpdateTime = ((Long) map.get(experimentId)).longValue();
                }
                experimentEntries.put(cacheKey, userEpochInfo);
                saveExperimentEntries(context, experimentEntries);
            }
        }
    }

    /**
     * A null serialization leaves the file untouched. Mode 0 (MODE_PRIVATE) replaces the file's
     * content, and write errors are only logged, so callers cannot tell a save failed.
     */
    public static synchronized void saveAlsEntries(Context context, CacheAliases cacheMap) {
        String serialized = CacheAliases.toJsonString(cacheMap);
        if (serialized == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = context.openFileOutput("Mfn_ppxlgs4j", 0);
                fileOutputStream.write(serialized.getBytes("UTF-8"));
                fileOutputStream.flush();
            } catch (NullPointerException | IOException e) {
                DebugLogger.error("エイリアスキャッシュデータの書き込みに失敗しました", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    /**
     * Same write pattern as saveAlsEntries, for the cached-result file.
     */
    public static synchronized void saveCacheEntries(Context context, CacheExperiments cacheMap) {
        String serialized = CacheExperiments.toJsonString(cacheMap);
        if (serialized == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = context.openFileOutput("Mfn_kc10ck3j", 0);
                fileOutputStream.write(serialized.getBytes("UTF-8"));
                fileOutputStream.flush();
            } catch (NullPointerException | IOException e) {
                DebugLogger.error("キャッシュデータの書き込みに失敗しました", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    /**
     * Same write pattern for the experiment-config file, using serializeExperimentEntries.
     */
    public static synchronized void saveExperimentEntries(Context context, CacheMap cacheMap) {
        String serialized = CacheMap.serializeExperimentEntries(cacheMap);
        if (serialized == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = context.openFileOutput("Mfn_kwlvenw6", 0);
                fileOutputStream.write(serialized.getBytes("UTF-8"));
                fileOutputStream.flush();
            } catch (NullPointerException | IOException e) {
                DebugLogger.error("キャッシュデータの書き込みに失敗しました", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }
}
