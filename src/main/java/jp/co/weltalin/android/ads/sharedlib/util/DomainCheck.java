/*
 * Checks whether a URL's host is portal.example or ends with .portal.example, returning false when
 * java.net.URL rejects the string or the host is empty.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public final class DomainCheck {

    private DomainCheck() {
    }

    /**
     * 渡されたURLがサービスのドメインかを判定する。
     * <p>
     * サブドメインを含めて `.portal.example` で終わるドメインを持つURLだった場合にtrueを返します。<br>
     *
     * @param urlString 対象のURL
     * @return resultIsServiceDomain サブドメインを含めて `.portal.example` で終わるドメインの場合はtrue。それ以外の場合はfalse
     */
    public static boolean isServiceDomain(String urlString) {
        boolean resultIsServiceDomain = false;
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            // Malformed input is not treated as an error here; it simply gives false.
            return resultIsServiceDomain;
        }
        String host = url.getHost();

        if (TextUtils.isEmpty(host)) {
            return resultIsServiceDomain;
        }

        // The leading dot matters: "ads.portal.example" matches, but "myportal.example" does not.
        if (host.endsWith(".portal.example") || host.equals("portal.example")) {
            resultIsServiceDomain = true;
        }

        return resultIsServiceDomain;
    }

}
