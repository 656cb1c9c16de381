/*
 * Provides shared helpers for the logging SDK: user agent and cookie building, access-token
 * lookup, exception reporting, and small string and date utilities. getUserAgent and
 * getCookieParams lazily fill the static fields userAgent, defaultUserAgent and sharedBCookie,
 * which then act as process-wide caches; both depend on CustomLogPrivate.getInstance() holding a
 * context. reportException turns a Throwable into a trimmed stack-trace string and sends it back
 * through CustomLogger.logEvent under the "_err_mtd" and "_err_st" keys. getSignedPackageNames
 * lists installed packages whose signing hashes match KnownSignatures.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;
import jp.co.weltalin.android.customlog.signature.KnownSignatures;
import jp.co.weltalin.android.customlog.signature.SignatureVerifier;
import jp.co.weltalin.customlogpv.YJPvLibrary;
import jp.co.weltalin.yconnect.AppLoginExplicit;
import jp.co.weltalin.yconnect.YJLoginManagerForReflection;

public final class CustomLogUtil {

    public static final String LOG_TAG = "CustomLogger";

    /**
     * Cached B cookie. It is null until loaded, or if the load failed, so getCookieParams retries
     * the load on each call while it stays null.
     */
    public static String sharedBCookie;
    /**
     * Final user agent once built. getUserAgent returns it unchanged on later calls, so the
     * suffixes are appended only the first time.
     */
    public static String userAgent;
    /**
     * Platform default user agent from WebSettings, or null if that lookup threw.
     */
    public static String defaultUserAgent;
    /**
     * Matches the fixed release and model tokens of a reduced user agent, which getUserAgent
     * replaces with the real Build values.
     */
    public static final Pattern legacyUserAgentPattern = Pattern.compile("Linux; Android 10; K");

    public static void logWithLevel(String message, int level) {
        IntArrays.minusOne(1);
        IntArrays.minusOne(level);
        LoggerProvider.getLogger();
    }

    /**
     * Example: an offset of +9h is 32,400,000 ms; dividing by 36000 gives 900, and dividing by 100
     * gives "9.00". A +5:30 offset gives 550 and then "5.50". The default locale may print a comma
     * as the decimal separator.
     */
    public static String getTimezoneOffsetString() {
        Date date = new Date();
        double offsetMillis = TimeZone.getDefault().getOffset(date.getTime());
        // Offset in hours, rounded to two decimal places
        return String.format(Locale.getDefault(), "%.2f", new Object[]{Double.valueOf(((double) Math.round(offsetMillis / 36000.0d)) / 100.0d)});
    }
    /**
     * Treats only null and "" as empty; whitespace-only text counts as content.
     */
    public static boolean isNotEmpty(String str) {
        return (str == null || str.equals("")) ? false : true;
    }

    /**
     * Returns a new map holding key "B" only when a cookie is available. It calls
     * loadSharedBCookie first while the cache is null, so the map comes back empty if that load
     * fails.
     */
    public static HashMap<String, String> getCookieParams() {
        HashMap<String, String> map = new HashMap<>();
        if (sharedBCookie == null) {
            loadSharedBCookie();
        }
        String bCookie = sharedBCookie;
        if (bCookie != null) {
            map.put("B", bCookie);
        }
        return map;
    }

    /**
     * Tries YJLoginManagerForReflection first, and falls back to AppLoginExplicit only when that
     * class cannot be loaded (NoClassDefFoundError). A NullPointerException, any other exception,
     * or a missing class in the fallback yields an empty string.
     */
    public static String getAccessToken() {
        String str = "";
        try {
            return YJLoginManagerForReflection.INSTANCE.loadAccessToken(CustomLogPrivate.getInstance().context);
        } catch (NullPointerException unused) {
            LoggerProvider.getLogger();
            return str;
        } catch (NoClassDefFoundError unused2) {
            LoggerProvider.getLogger();
            try {
                return AppLoginExplicit.getInstance().getAccessToken(CustomLogPrivate.getInstance().context);
            } catch (NullPointerException unused3) {
                LoggerProvider.getLogger();
                return str;
            } catch (NoClassDefFoundError unused4) {
                LoggerProvider.getLogger();
                return str;
            } catch (Exception e) {
                e.getMessage();
                LoggerProvider.getLogger();
                return str;
            }
        } catch (Exception e2) {
            e2.getMessage();
            LoggerProvider.getLogger();
            return str;
        }
    }

    public static void logInfo(String message) {
        LoggerProvider.getLogger();
    }

    public static void logWarning(String message) {
        LoggerProvider.getLogger();
    }

    /**
     * Synchronized so the cached fields are built by one caller at a time. Base agent order: the
     * WebSettings default; if that failed, a hand-built "Mozilla/5.0 (Linux; U; Android …)"
     * string; if the default matches the reduced pattern, the real release and model are
     * substituted into it. Then the custom agent and "CustomLogger/" plus the SDK version are
     * appended, and the result is cached.
     */
    public static synchronized String getUserAgent() {
        String builtUserAgent;
        if (userAgent != null) {
            return userAgent;
        }
        if (defaultUserAgent == null) {
            try {
                Context context = CustomLogPrivate.getInstance().context;
                defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable th) {
                getStackTraceString(th);
                LoggerProvider.getLogger();
            }
        }
        if (defaultUserAgent == null) {
            try {
                StringBuffer stringBuffer = new StringBuffer();
                String release = Build.VERSION.RELEASE;
                // Example: release "13", locale ja_JP, model "X1" and build id "ABC" give
                // "Mozilla/5.0 (Linux; U; Android 13; ja-jp; X1 Build/ABC)". An empty country
                // still appends "-", giving "ja-".
                if (release.length() > 0) {
                    stringBuffer.append(release);
                } else {
                    stringBuffer.append("1.0");
                }
                stringBuffer.append("; ");
                Locale locale = Locale.getDefault();
                String language = locale.getLanguage();
                if (language != null) {
                    stringBuffer.append(language.toLowerCase(locale));
                    String country = locale.getCountry();
                    if (country != null) {
                        stringBuffer.append("-");
                        stringBuffer.append(country.toLowerCase(locale));
                    }
                } else {
                    stringBuffer.append("ja-jp");
                }
                String model = Build.MODEL;
                if (model.length() > 0) {
                    stringBuffer.append("; ");
                    stringBuffer.append(model);
                }
                String buildId = Build.ID;
                if (buildId.length() > 0) {
                    stringBuffer.append(" Build/");
                    stringBuffer.append(buildId);
                }
                builtUserAgent = "Mozilla/5.0 (Linux; U; Android " + stringBuffer + ")";
            } catch (Exception e) {
                getStackTraceString(e);
                LoggerProvider.getLogger();
                builtUserAgent = "";
            }
            userAgent = builtUserAgent;
        } else if (legacyUserAgentPattern.matcher(defaultUserAgent).find()) {
            // Put the real release and model back into the reduced default user agent
            String agent = defaultUserAgent;
            String realRelease = Build.VERSION.RELEASE;
            String realModel = Build.MODEL;
            // Substitutes only if at least one real value is known; a missing value keeps its
            // placeholder, so an empty model with release "14" yields "Linux; Android 14; K".
            if (isNotEmpty(agent) && (isNotEmpty(realRelease) || isNotEmpty(realModel))) {
                if (!isNotEmpty(realRelease)) {
                    realRelease = "10";
                }
                if (!isNotEmpty(realModel)) {
                    realModel = "K";
                }
                try {
                    Matcher matcher = legacyUserAgentPattern.matcher(agent);
                    if (matcher.find()) {
                        // quoteReplacement stops a '$' or '\' in the model name from being read as
                        // a group reference.
                        agent = matcher.replaceFirst(Matcher.quoteReplacement("Linux; Android " + realRelease + "; " + realModel));
                    }
                } catch (Throwable th2) {
                    LoggerProvider.getLogger();
                }
            }
            userAgent = agent;
        } else {
            userAgent = defaultUserAgent;
        }
        // The custom agent sits between the base agent and the SDK token, giving "<base> <custom>
        // CustomLogger/<version>".
        if (isNotEmpty(CustomLogPrivate.getInstance().customUserAgent)) {
            String customUserAgent = CustomLogPrivate.getInstance().customUserAgent;
            StringBuilder sb = new StringBuilder();
            sb.append(userAgent);
            sb.append(" ");
            sb.append(customUserAgent);
            userAgent = sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(userAgent);
        sb2.append(" ");
        sb2.append("CustomLogger/");
        sb2.append(CustomLogger.getSdkVersion());
        String fullUserAgent = sb2.toString();
        userAgent = fullUserAgent;
        return fullUserAgent;
    }

    /**
     * Skips the lookup only when both the cookie and the user agent are already cached. Otherwise
     * it asks YJPvLibrary for the shared B cookie from preferences, and leaves sharedBCookie
     * unchanged if that call throws.
     */
    public static void loadSharedBCookie() {
        if (sharedBCookie != null && userAgent != null) {
            return;
        }
        try {
            sharedBCookie = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(CustomLogPrivate.getInstance().context);
        } catch (Exception e) {
            getStackTraceString(e);
            LoggerProvider.getLogger();
        }
    }

    /**
     * Writes the separator only between items, so [a, b, c] with ',' gives "a,b,c". A null list
     * gives "", and a null element throws.
     */
    public static String joinList(List<?> arrayList, char c) {
        if (arrayList == null) {
            return "";
        }
        int i = 0;
        StringBuilder sb = new StringBuilder("");
        int size = arrayList.size();
        for (Object item : arrayList) {
            sb.append(item.toString());
            int next = i + 1;
            if (next < size) {
                sb.append(c);
            }
            i = next;
        }
        return sb.toString();
    }

    /**
     * Treats null or empty input as valid. Otherwise the string must match the pattern's length
     * exactly and parse strictly; for example, a 9-char string against "yyyyMMdd" fails before
     * parsing. The length check matters because parse accepts trailing text it does not consume.
     */
    public static boolean isValidDate(String date, String dateFormat) {
        if (isNotEmpty(date)) {
            if (date.length() != dateFormat.length()) {
                return false;
            }
            try {
                DateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
                sdf.setLenient(false);
                sdf.parse(date);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a compact trace: tabs become spaces, lines are split on "\n", and each kept line is
     * followed by "|". The event is sent only if CustomLogger.getInstance() is non-null, and an
     * Exception raised while reporting is printed instead of reaching the caller.
     */
    public static void reportException(String methodName, Throwable th) {
        try {
            String stackTrace = getStackTraceString(th);
            "StackTrace MethodName : ".concat(methodName);
            LoggerProvider.getLogger();
            LoggerProvider.getLogger();
            String joinedTrace = "";
            String[] split = (stackTrace == null ? "" : stackTrace).replaceAll("\t", " ").split("\n");
            if (split != null) {
                StringBuilder sb = new StringBuilder();
                int totalLength = 0;
                // Keep at most 10 lines, stopping once about 1000 characters are collected
                for (int i = 0; i < 10 && i < split.length; i++) {
                    sb.append(split[i]);
                    sb.append("|");
                    totalLength += split[i].length() + 1;
                    // The check comes after the append, so the line that crosses 1000 is still
                    // kept; two 600-char lines give 1202 chars in total.
                    if (totalLength > 1000) {
                        break;
                    }
                }
                joinedTrace = sb.toString();
            }
            CustomLogger instance = CustomLogger.getInstance();
            if (instance != null) {
                CustomLogPageData customLogPageData = new CustomLogPageData();
                // These are the underscore keys that CustomLogUltUtil's key validators exempt from
                // the '_' prefix rule.
                customLogPageData._put("_err_mtd", methodName);
                customLogPageData._put("_err_st", joinedTrace);
                instance.logEvent("customlogger_exception", 2080370568L, customLogPageData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the full printStackTrace output, including causes, as a string. It returns "" if
     * rendering throws, which also covers a null Throwable.
     */
    public static String getStackTraceString(Throwable th) {
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Collects the non-empty names of installed packages, then keeps each one for which
     * SignatureVerifier reports at least one hash found in KnownSignatures.knownHashes. Order
     * follows the installed list, and the LinkedHashSet collapses duplicates. With no known hashes
     * nothing matches, and any exception returns an empty list, because results are copied only at
     * the end.
     */
    public static ArrayList<String> getSignedPackageNames(final Context context) {
        Context applicationContext = context.getApplicationContext();
        SignatureVerifier signatureVerifier = new SignatureVerifier(applicationContext);
        Set<String> knownSignatureHashes = new LinkedHashSet<>(KnownSignatures.knownHashes);
        Set<String> signatureSha256Hashes;
        if (knownSignatureHashes.isEmpty()) {
            signatureSha256Hashes = Collections.emptySet();
        } else {
            signatureSha256Hashes = Collections.unmodifiableSet(new LinkedHashSet<>(knownSignatureHashes));
        }
        ArrayList<String> signedPackageList = new ArrayList<>();
        try {
            Context defaultContext = applicationContext.getApplicationContext();
            List<ApplicationInfo> installedPackageList = defaultContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            defaultContext.getPackageName();
            ArrayList<String> packageList = new ArrayList<>(installedPackageList.size());
            for (ApplicationInfo applicationInfo : installedPackageList) {
                if (applicationInfo != null && applicationInfo.packageName != null && !applicationInfo.packageName.isEmpty()) {
                    packageList.add(applicationInfo.packageName);
                }
            }

            Set<String> elems = new LinkedHashSet<>();
            if (!packageList.isEmpty()) {
                for (String packageName : packageList) {

                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }
                    if (signatureSha256Hashes != null && !signatureSha256Hashes.isEmpty()) {
                        Set<String> fullSignatureSha256Hashes = signatureVerifier.getSignatureHashes(packageName);
                        for (String fullSignatureSha256Hash : fullSignatureSha256Hashes) {
                            if (signatureSha256Hashes.contains(fullSignatureSha256Hash)) {
                                elems.add(packageName);
                                break;
                            }

                        }

                    }
                }

            }

            signedPackageList.addAll(elems);
        } catch (Exception ignored) {

        }
        return signedPackageList;
    }
}
