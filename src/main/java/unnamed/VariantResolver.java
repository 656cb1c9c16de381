/*
 * fetchVariant either takes a ready result from the server-facing cache lookup or, under a lock on
 * ExperimentCache.class, reads the cached config for the key, resolving als_ aliases and dropping
 * stale entries. It then applies, in order, the status, stored allocation, develop override,
 * app-version, time-window, targeting and hash checks, each of which can end with a result whose
 * status is 200, 202 or 204. When none gives a result, it posts a request through RetrofitClient
 * and returns null. hashToBucket, matchesVersion and compareVersions are static helpers for the
 * hash and version checks.
 */
package unnamed;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import jp.co.weltalin.android.mfn.CacheAliases;
import jp.co.weltalin.android.mfn.HttpRequester;

import org.json.JSONObject;

/**
 * Resolves one experiment key to a bucket, from the local cache when it can and otherwise by
 * sending a request for it. A null result means no answer is available yet.
 */
public final class VariantResolver {

    /**
     * One instance shared by every resolver and passed to each request this class sends: the
     * experiments asked for while their request is under way.
     */
    public static final ArrayList<String> pendingExperiments = new ArrayList<>();

    public final Context context;
    public String userId;
    public final int appId;
    public final String experimentKey;
    public final HashMap<String, String> parameters;
    public final Environment environment;
    public final String token;
    /**
     * expiry goes into results that carry no bucket retry duration of their own, and is passed
     * with each request.
     */
    public final Long expiry;
    /**
     * allowStale makes a cached entry also pass ExperimentCache.shouldUpdateExperiment before it
     * is used.
     */
    public final boolean allowStale;
    /**
     * preferServer sends fetchVariant down the path that asks ExperimentCache for a ready result
     * and otherwise posts a JSON request.
     */
    public final boolean preferServer;


    public VariantResolver(Context context, String experimentKey, Environment environment,  String userId,
                           HashMap<String, String> parameters, int appId, String token, Long expiry, boolean allowStale, boolean useServer) {

        this.context = context;
        this.experimentKey = experimentKey;
        this.environment = environment;
        this.userId = userId;
        this.parameters = parameters;
        this.appId = appId;
        this.token = token;
        this.expiry = expiry;
        this.allowStale = allowStale;
        this.preferServer = useServer;
    }

    /**
     * Returns null on bad input and on every path that sends a request instead of answering.
     */
    public final ExperimentResult fetchVariant() {
        // context、experimentKey、environment が null、または experimentKey が空文字の場合は null を返す
        if (context == null || experimentKey == null || experimentKey.isEmpty() || environment == null) return null;

        List<String> keys = Arrays.asList(experimentKey);

        if (preferServer) {
            // A cached result is returned directly and no request is made.
            ExperimentResult fetchedResult = ExperimentCache.getCachedResult(context, experimentKey, environment, allowStale, token);
            if (null != fetchedResult){
                return fetchedResult;
            }
            DebugLogger.info("キャッシュに " + experimentKey + " が存在しません。APIサーバにリクエストします。");
            JSONObject jsonBody = ExperimentRequest.toJson(ExperimentRequest.fromExperiments(environment, parameters, keys, WorkUtils.getVersionName(context)));
            // A null JSON body, logged as malformed parameters, aborts without sending anything.
            if (null == jsonBody) {
                DebugLogger.warn("リクエストを中止しました。パラメータの形式が不正です : " + parameters.toString());
                return null;
            }
            RetrofitClient sender = new RetrofitClient(context, appId, null, keys);
            sender.postJsonRequest(pendingExperiments, getUserId(), jsonBody.toString(), environment, token, expiry);
            return null;
        }

        // キャッシュから実験設定を取得する
        HttpRequester requester = ExperimentCache.requester;
        ExperimentConfig fetchedData = null;
        // Loading, pruning and saving the entry and alias maps happen under one lock on
        // ExperimentCache.class, so two calls in this block don't interleave their loads and
        // saves.
        synchronized (ExperimentCache.class) {
            if (experimentKey != null && !"".equals(experimentKey)) {
                CacheMap entries = ExperimentCache.loadExperimentEntries(context);
                CacheAliases aliases = ExperimentCache.loadAlsEntries(context);
                String resolvedKey = experimentKey;
                boolean aliasAvailable = true;
                // エイリアスの場合は参照先のキーに置き換える
                if (experimentKey.startsWith("als_")) {
                    // A key starting with als_ is an alias: a missing or expired alias skips the
                    // cache, and a non-empty experiment id replaces the key for lookup.
                    RetryInfo alias = (RetryInfo) aliases.get(experimentKey);
                    if (alias == null || alias.isExpired()) {
                        aliasAvailable = false;
                    } else if (!alias.getExperimentId().isEmpty()) {
                        resolvedKey = alias.getExperimentId();
                    }
                }
                if (aliasAvailable) {
                    // Develop entries live under the key plus _dev, e.g. als_x resolving to exp1
                    // reads exp1_dev in Develop and exp1 otherwise.
                    UserEpochInfo entry = (UserEpochInfo) entries.get(resolvedKey + (environment == Environment.Develop ? "_dev" : ""));
                    if (entry != null) {
                        // An entry is used only if it hasn't expired and, when allowStale is set,
                        // shouldUpdateExperiment says no update is due; otherwise it is removed
                        // and saved, and an alias key is dropped from the alias map too.
                        if (!ExperimentCache.isExpiredEntry(entry) && (!allowStale || !ExperimentCache.shouldUpdateExperiment(resolvedKey, entry, token))) {
                            fetchedData = entry.mfnBuckets;
                        } else {
                            // 無効になったエントリを削除する
                            entries.remove(resolvedKey + (environment == Environment.Develop ? "_dev" : ""));
                            ExperimentCache.saveExperimentEntries(context, entries);
                            if (experimentKey.startsWith("als_")) {
                                aliases.remove(experimentKey);
                                ExperimentCache.saveAlsEntries(context, aliases);
                            }
                        }
                    }
                }
            }
        }

        // Bandit解析の場合は再要求しない
        if (fetchedData != null && fetchedData.solution.equals("bandit")) {
            // A bandit config returns a 204 result with no bucket and the caller's expiry,
            // skipping every later check and any request.
            return new ExperimentResult(null, fetchedData.experimentId, "204", null, null, expiry, null);
        }

        ExperimentResult result = null;
        // Each check below either sets result and breaks out, or breaks with result still null,
        // which leads to a request after the block.
        resolve:
        {
            if (null == fetchedData) {
                break resolve;
            }
            String appVersion = fetchedData.appVersion;
            Map<String, HistogramBucket> buckets = fetchedData.buckets;
            String experimentId = fetchedData.experimentId;
            // experimentId がなければ割当できない
            if (experimentId == null || experimentId.isEmpty()) {
                // A config without an experiment id can't be assigned, so it leads to a request.
                break resolve;
            }
            String strExperimentId = fetchedData.experimentId;
            // ステータスが未参加の場合は未参加結果を返して終了
            if (fetchedData.status.equals("204")) {
                // Cached status 204 returns a no-bucket result that keeps the config's start and
                // end times.
                result = new ExperimentResult(null, strExperimentId, "204", fetchedData.startTime, fetchedData.endTime, expiry, null);
                break resolve;
            }

            boolean isDevelop = environment == Environment.Develop;

            try {
                // alloc の参照
                Map<String, HistogramBucket> allocations = fetchedData.allocations;
                if (allocations != null) {
                    // Allocations are keyed by user id, a null id being looked up as the empty
                    // string; a bucket counts only when isEmpty is 0 and it has a bucket id.
                    HistogramBucket assignedBucket = allocations.get(Optional.ofNullable(getUserId()).orElse(""));
                    if (assignedBucket != null && assignedBucket.isEmpty == 0) {
                        String bucketId = assignedBucket.bucketId;
                        if (bucketId != null) {
                            if (!isDevelop) {
                                // Outside Develop the retry duration is forced to 120 on the
                                // config itself, the config is re-saved with the stored entry's
                                // epoch when an entry exists under the plain experiment id, and
                                // the result carries 120.
                                Long retryDuration = 120L;
                                fetchedData.retryDuration = retryDuration; // 本番時は120固定
                                String currentUserId = getUserId();
                                Environment currentEnvironment = environment;
                                if (context != null && !"".equals(experimentId)) {
                                    UserEpochInfo entry = (UserEpochInfo) ExperimentCache.loadExperimentEntries(context).get(experimentId);
                                    if (entry != null) {
                                        ExperimentCache.saveExperimentEntry(context, fetchedData, currentUserId, currentEnvironment, entry.epoch);
                                    }
                                }
                                result = new ExperimentResult(assignedBucket.bucketId, strExperimentId, "200", fetchedData.startTime, fetchedData.endTime, retryDuration, assignedBucket.values);
                                break resolve;
                            }
                            // In Develop the config's own retry duration is used and nothing is
                            // saved.
                            result = new ExperimentResult(bucketId, strExperimentId, "200", fetchedData.startTime, fetchedData.endTime, fetchedData.retryDuration, assignedBucket.values);
                            break resolve;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while reading allocations ends the checks with no result, so a
                // request is sent.
                DebugLogger.error("alloc 参照時に例外が発生しました", e);
                break resolve;
            }

            // 開発環境で parameters に bucketId の指定がある場合は、そのバケットの values を返す
            if (isDevelop && parameters.get(experimentKey) != null) {
                // In Develop a parameter named after the experiment key selects a bucket by id; if
                // that bucket is missing, empty or has no id, the later checks still run.
                HistogramBucket bucketEntry = null;
                String bucketId = parameters.get(experimentKey);
                if (null != buckets) {
                    bucketEntry = (null != bucketId) ? buckets.get(bucketId) : null;
                }
                if (null != bucketEntry && bucketEntry.isEmpty == 0 && null != bucketEntry.bucketId) {
                    result = new ExperimentResult(bucketEntry.bucketId, strExperimentId, "200",
                            fetchedData.startTime, fetchedData.endTime, fetchedData.retryDuration, bucketEntry.values);
                    break resolve;
                }
            }

            // バージョンチェック
            String currentVersion = WorkUtils.getVersionName(context);
            // The version check runs only when both the app's version name and the config's filter
            // are known and the filter isn't empty; a mismatch returns 204.
            if (null != currentVersion && null != appVersion) {
                try {
                    if (!appVersion.isEmpty() && !matchesVersion(currentVersion, appVersion)) {
                        result = new ExperimentResult(null, strExperimentId, "204", null, null, expiry, null);
                        break resolve;
                    }
                } catch (Exception e) {
                    // A bad filter, such as an invalid regular expression or a non-numeric range
                    // bound, lands here and leads to a request.
                    DebugLogger.error("アプリバージョン判定で例外が発生しました", e);
                    break resolve;
                }
            }

            // 時刻チェック
            long now = System.currentTimeMillis() / 1000;
            // Times are compared in epoch seconds and only when both ends are set: before start
            // gives 202 with the window, after end gives 204, and the end second itself still
            // counts as inside.
            Long startTime = fetchedData.startTime;
            Long endTime = fetchedData.endTime;
            if (startTime != null && endTime != null) {
                if (now < startTime) {
                    result = new ExperimentResult(null, strExperimentId, "202", fetchedData.startTime, fetchedData.endTime, expiry, null);
                    break resolve;
                } else if (now > endTime) {
                    result = new ExperimentResult(null, strExperimentId, "204", null, null, expiry, null);
                    break resolve;
                }
            }

            // ターゲティング部分の評価
            try {
                List<TargetingConfig> targetings = fetchedData.targetings;
                if (null != targetings) {
                    // Targetings are checked in list order and each must be of type domain and
                    // match; the first failing domain gives 202, and any other type stops the
                    // checks with no result, which sends a request.
                    for (TargetingConfig tgt : targetings) {
                        if ("domain".equalsIgnoreCase(tgt.getType())) {
                            String domain = tgt.getValue();
                            String targetUserId = getUserId();
                            if (!DomainExtractor.matchesTarget(tgt.getParameters(), targetUserId, domain)) {
                                result = new ExperimentResult(null, strExperimentId, "202", fetchedData.startTime, fetchedData.endTime, expiry, null);
                                break resolve;
                            }
                        } else {
                            DebugLogger.warn("未対応の Targeting Type: " + tgt.getType());
                            break resolve;
                        }
                    }
                }
            } catch (Exception e) {
                DebugLogger.error("ターゲティング判定で例外が発生しました", e);
                break resolve;
            }

            // userIdのハッシュ値が対応するbucketを返す
            Long seed = fetchedData.seed;
            String userId = getUserId();
            if (userId != null) {
                int hashValue;
                try {
                    // The seed is appended as text, so user u1 with seed 42 hashes u142 and a null
                    // seed appends null.
                    hashValue = hashToBucket(userId + seed);
                } catch (Exception e) {
                    DebugLogger.error("ハッシュ計算に失敗しました", e);
                    break resolve;
                }
                if (null != buckets) {
                    BigDecimal d100 = BigDecimal.valueOf(100L);
                    // Buckets are tried in the map's iteration order and the first range holding
                    // the hash wins; empty or id-less buckets are skipped.
                    for (HistogramBucket finding : buckets.values()) {
                        if (finding.isEmpty == 0 && null != finding.bucketId) {
                            // Ranges are startIndex and startIndex + ratio scaled by 100 and
                            // floored, half-open: startIndex 20 with ratio 30 covers hash values
                            // 2000 to 4999.
                            int start = BigDecimal.valueOf(finding.startIndex).multiply(d100).setScale(0, RoundingMode.FLOOR).intValue();
                            int end = BigDecimal.valueOf(finding.startIndex).add(BigDecimal.valueOf(finding.ratio)).multiply(d100).setScale(0, RoundingMode.FLOOR).intValue();

                            if (start <= hashValue && hashValue < end) {
                                result = new ExperimentResult(finding.bucketId, strExperimentId, "200",
                                        fetchedData.startTime, fetchedData.endTime, fetchedData.retryDuration, finding.values);
                                break resolve;
                            }
                        }
                    }
                }
                // どのバケットにも該当しない場合
                result = new ExperimentResult(null, strExperimentId, "200", fetchedData.startTime, fetchedData.endTime, expiry, null);
                // A hash outside every range still returns 200, with no bucket and the caller's
                // expiry.
                break resolve;
            }
            // A null user id leaves result null, so a request follows.
            DebugLogger.warn("Experiment " + strExperimentId + " の割当失敗: userId が null");
        }

        // 該当する場合は結果を返す
        if (result != null) {
            return result;
        }
        // 割当できなかった場合はAPIサーバへリクエストを送信
        RetrofitClient sender = new RetrofitClient(context, appId, null, keys);
        // This request, unlike the one on the preferServer path, carries no user id or JSON body.
        sender.postRequest(pendingExperiments, environment, token, expiry, keys);

        return null;
    }

    /**
     * 文字列をハッシュ値に変換し、0〜9999の範囲にマッピングする
     *
     * @param input ユーザIDやseed値を連結した文字列
     *
     * @return 0〜9999のハッシュ値
     */
    public static int hashToBucket(String input) {
        // nullの場合は空文字列にする
        String userId = Optional.ofNullable(input).orElse("");
        int defaultSeed = HashDefaults.defaultSeed;
        HashAlgorithm hashFunction = new Murmur3Hasher();
        Charset charset = StandardCharsets.UTF_8;
        HashValue hash;
        // The UTF-8 bytes are hashed while the characters are streamed, without building a byte
        // array, except for the unpaired-surrogate fallback.
        if (charset.equals(charset)) {
            int length = userId.length();
            int state = 976193;
            int bufferedBits = 0;
            int index = 0;
            int byteCount = 0;
            // ASCII が4文字続く間は4バイト単位で処理する
            while (true) {
                // Four ASCII characters form one little-endian 32-bit block; the fast loop stops
                // at the first group with a non-ASCII character or fewer than four left.
                int next = index + 4;
                if (next > length) {
                    break;
                }
                char c0 = userId.charAt(index);
                char c1 = userId.charAt(index + 1);
                char c2 = userId.charAt(index + 2);
                char c3 = userId.charAt(index + 3);
                if (c0 >= '\u0080' || c1 >= '\u0080' || c2 >= '\u0080' || c3 >= '\u0080') {
                    break;
                }
                state = Integer.rotateLeft(state ^ Murmur3Hasher.mixKey(c1 << 8 | c0 | c2 << 16 | c3 << 24), 13) * 5
                        - 430675100;
                byteCount += 4;
                index = next;
            }
            // buffer is a long because up to 24 pending bits plus a 4-byte sequence make 56 bits
            // before the flush below.
            long buffer = 0L;
            computed: {
                // 残りの文字は UTF-8 にエンコードしながら処理する
                for (; index < length; index++) {
                    char ch = userId.charAt(index);
                    if (ch < '\u0080') {
                        buffer |= (long) ch << bufferedBits;
                        bufferedBits += 8;
                        byteCount++;
                    } else if (ch < '\u0800') {
                        // Two-byte form, low byte first: é (U+00E9) adds C3 then A9, 16 bits in
                        // all.
                        buffer |= (ch >>> 6 | 0xc0L | (ch & 0x3f | 0x80) << 8) << bufferedBits;
                        bufferedBits += 16;
                        byteCount += 2;
                    } else if (ch >= '\ud800' && ch <= '\udfff') {
                        int codePoint = Character.codePointAt(userId, index);
                        // codePointAt returns the char itself for an unpaired surrogate; then the
                        // whole string is hashed through getBytes instead of the streamed
                        // encoding.
                        if (codePoint == ch) {
                            // 対になっていないサロゲートはバイト列からハッシュを計算する
                            hash = hashFunction.hashBytes(userId.toString().getBytes(charset));
                            break computed;
                        }
                        // A valid pair also consumes the low surrogate and adds the four-byte
                        // form.
                        index++;
                        buffer |= ((codePoint & 0x3f | 0x80L) << 24 | (codePoint >>> 18 | 0xf0L
                                | (codePoint >>> 12 & 0x3f | 0x80L) << 8 | (codePoint >>> 6 & 0x3f | 0x80L) << 16))
                                << bufferedBits;
                        bufferedBits += 32;
                        byteCount += 4;
                    } else {
                        buffer |= (ch >>> 12 | 0xe0L | (ch >>> 6 & 0x3f | 0x80) << 8 | (ch & 0x3f | 0x80) << 16)
                                << bufferedBits;
                        bufferedBits += 24;
                        byteCount += 3;
                    }
                    // Each time 32 bits are buffered, the low word is mixed into state and the
                    // rest shifted down, leaving at most 24 bits pending.
                    if (bufferedBits >= 32) {
                        state = Integer.rotateLeft(state ^ Murmur3Hasher.mixKey((int) buffer), 13) * 5 - 430675100;
                        bufferedBits -= 32;
                        buffer >>>= 32;
                    }
                }
                // Leftover bytes, possibly none, are mixed in and the hash is finished with the
                // total byte count.
                hash = Murmur3Hasher.finish(Murmur3Hasher.mixKey((int) buffer) ^ state, byteCount);
            }
        } else {
            hash = hashFunction.hashBytes(userId.toString().getBytes(charset));
        }
        // 符号なし整数に変換してから剰余計算
        long unsignedHash = Integer.toUnsignedLong(hash.value);
        // The 32-bit hash is read as unsigned before the modulo: a value of -1 becomes 4294967295
        // and maps to 7295.
        return (int)(unsignedHash % 10000L); // 0〜9999に変換
    }

    /**
     * アプリバージョンがfilterに一致するかを判定
     *
     * @param version アプリバージョン
     * @param filter  バージョンフィルタ
     *
     * @return 一致する場合はtrue、外れる場合はfalse
     */
    public static boolean matchesVersion(String version, String filter) {
        // A filter starting with RANGE holds two space-separated bounds from the seventh character
        // on, lower inclusive and upper exclusive, each a version or *: RANGE 1.2.0 2.0.0 accepts
        // 1.5.3 and rejects 2.0.0.
        if (filter.startsWith("RANGE")) {
            // セマンティックバージョニングに一致しない場合は一致しないものとする
            if (!version.matches("^([0-9]+\\.[0-9]+\\.[0-9]+)[^.]*?$")) return false;
            // The pattern above admits 1.2.3 and 1.2.3-beta but not 1.2 or 1.2.3.4.
            String[] ranges = filter.substring(6).split(" ");
            if (ranges.length != 2) {
                // A wrong bound count is logged, and the version does not match.
                DebugLogger.logError("Invalid range format");
                return false;
            } else {
                return ("*".equals(ranges[0]) || compareVersions(version, ranges[0]) >= 0) && ("*".equals(ranges[1]) || compareVersions(version, ranges[1]) < 0);
            }
        } else {
            // Any other filter is a regular expression that must match the whole version; a bad
            // pattern throws, which fetchVariant catches.
            Pattern pattern = Pattern.compile(filter);
            return pattern.matcher(version).matches();
        }
    }

    /**
     * 2つのバージョン文字列を数値的に比較（例: "1.5.0" < "1.10.0"）
     *
     * @param v1 比較元のバージョン文字列
     * @param v2 比較先のバージョン文字列
     *
     * @return v1がv2より大きい場合は正、等しい場合は0、小さい場合は負の数
     */
    public static int compareVersions(String v1, String v2) {
        // All but digits and dots are dropped first, so 1.5.0-rc2 becomes 1.5.02 and its third
        // part reads 2.
        String[] parts1 = v1.replaceAll("[^0-9.]", "").split("\\.");
        String[] parts2 = v2.replaceAll("[^0-9.]", "").split("\\.");

        int maxLength = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < maxLength; i++) {
            // Missing parts count as 0, so 1.5 equals 1.5.0; an empty part, as from a leading dot,
            // makes parseInt throw.
            int num1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int num2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;

            if (num1 != num2) {
                return Integer.compare(num1, num2);
            }
        }
        return 0;
    }

    /**
     * Synchronized read; fetchVariant calls it afresh at each use instead of keeping the value.
     */
    public final synchronized String getUserId() {
        return userId;
    }
}
