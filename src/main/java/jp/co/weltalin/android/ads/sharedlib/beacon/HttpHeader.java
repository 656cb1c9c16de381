/*
 * Builds the HTTP request headers for a beacon request. The constructor decides once whether the
 * request URL's domain passes DomainCheck, and resolves the User-Agent from the template code and
 * base agent. getHeaders then turns the public fields into a fresh map. Callers may set
 * cookieValue between construction and getHeaders. A Cookie header is produced only when the
 * domain check passed.
 */
package jp.co.weltalin.android.ads.sharedlib.beacon;

import helper.DataClassHelper;

import android.text.TextUtils;

import java.util.HashMap;

import jp.co.weltalin.android.ads.sharedlib.data.BCookie;
import jp.co.weltalin.android.ads.sharedlib.data.YTCookie;
import jp.co.weltalin.android.ads.sharedlib.util.DomainCheck;
import jp.co.weltalin.android.ads.sharedlib.util.UserAgent;

/**
 * Http Header
 * @hide */
public class HttpHeader {
    public final BCookie bCookie = null;
    public String cookieValue = null;
    public boolean isDomainValid = false;
    public final YTCookie ytCookie = null;
    public String userAgent = null;
    /**
     * HttpHeader constructor
     * @param requestUrlStr requestUrl
     * @param baseUserAgent baseUserAgent
     * @param templateCode templateCode
     */
    public HttpHeader(String requestUrlStr, String baseUserAgent, String templateCode) {
        // check is Valid
        isDomainValid = DomainCheck.isTrustedDomain(requestUrlStr);
        // Resolved once here. Because userAgent is a public, non-final field, a value assigned
        // later by a caller is what getHeaders reads.
        userAgent = UserAgent.getUserAgent(templateCode, baseUserAgent);
    }

    /**
     * 設定したCookie値およびUser-Agentからヘッダを作成
     * @return HashMap
     */
    public final HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Cookie:
        if (isDomainValid && (bCookie != null || cookieValue != null || ytCookie != null)) {
            StringBuilder cookieList = new StringBuilder();
            if (cookieValue != null) {
                DataClassHelper.appendCookieField(cookieList, "A", "=", cookieValue, "; ");
            }
            String cookies = cookieList.toString();
            if (!TextUtils.isEmpty(cookies)) {
                headers.put("Cookie", cookies);
            }
        }
        // User-Agent:
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }
}
