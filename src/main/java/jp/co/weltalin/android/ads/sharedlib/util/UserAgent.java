package jp.co.weltalin.android.ads.sharedlib.util;

import android.text.TextUtils;

/**
 * User-Agentを生成するクラス。
 */
public final class UserAgent {

    private UserAgent() {
    }

    /** 元になる（ベースとなる） User-Agent 文字列 */
    public static String baseUserAgent = "";

    /**
     * ベースの User-Agent に提供するSDKの名前とバージョンを付加した User-Agent を生成します。
     * ex. `ベースUser-Agent 名前/バージョン`
     *
     * @param version       提供するSDKのバージョン
     * @param productName   提供するSDKの名前
     * @return User-Agent
     */
    public static String buildUserAgent(String version, String productName) {
        // Parts are joined unchecked: base "UA", version "1.0", name "Sdk" give "UA Sdk/1.0"; a
        // null name appears as "null".
        StringBuilder ua = new StringBuilder();
        ua.append(baseUserAgent);
        ua.append(" ");
        ua.append(productName);
        ua.append("/");
        ua.append(version);
        return ua.toString();
    }

    /**
     * SDKで利用する UserAgent を取得します。
     * ベースの User-Agent が未設定、またはバージョンが空の場合はnullを返します。
     *
     * @param version SDKバージョン
     * @param productName 提供するSDKの名前
     * @return User-Agent
     */
    public static synchronized String getUserAgent(String version, String productName) {
        // Returns null until baseUserAgent is set to a non-empty value; productName is not
        // checked.
        if (TextUtils.isEmpty(baseUserAgent) || TextUtils.isEmpty(version)) {
            return null;
        }
        return buildUserAgent(version, productName);
    }
}
