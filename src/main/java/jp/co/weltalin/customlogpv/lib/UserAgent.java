/*
 * Builds and caches the User-Agent string for library requests from the WebView default agent, an
 * optional caller-supplied extra part and a fixed library token. init must run before getUserAgent
 * returns anything but null. It reads the WebView agent once, then rebuilds the cached string only
 * when the extra part has changed since the last build. setExtraString and clearExtraString only
 * mark the cache stale, so the new string appears at the next init.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import java.util.Locale;

public class UserAgent {

    private static final int EXTRA_UA_MAX_LENGTH = 50;
    private static final String EXTRA_UA_VALID_CHARACTER = "[0-9a-zA-Z!,\\.\\+\\- _;:\\[\\]/\\(\\)]+";
    private String mUserAgent;
    private String mWebViewUA = "";
    private String mExtraUserAgentString;
    /**
     * True until the first build and after each change to the extra part; createUserAgent clears
     * it.
     */
    private boolean mUAChangedFlg = true;
    private static final String SDK_VERSION = "1.4.10";

    /**
     * Fallback when the WebView agent cannot be read: for release 11, locale ja_JP, model M and
     * build ID X it yields Mozilla/5.0 (Linux; U; Android 11; ja-jp; M Build/X); any exception
     * gives an empty string.
     */
    private String createDefaultUserAgent() {
        try {
            StringBuffer result = new StringBuffer();
            String version = Build.VERSION.RELEASE;
            if (version.length() > 0) {
                result.append(version);
            } else {
                result.append("1.0");
            }
            result.append("; ");
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (language != null) {
                result.append(language.toLowerCase());
                String country = locale.getCountry();
                if (country != null) {
                    result.append("-");
                    result.append(country.toLowerCase());
                }
            } else {
                result.append("ja-jp");
            }
            String model = Build.MODEL;
            if (model.length() > 0) {
                result.append("; ");
                result.append(model);
            }
            String id = Build.ID;
            if (id.length() > 0) {
                result.append(" Build/");
                result.append(id);
            }
            String base = "Mozilla/5.0 (Linux; U; Android " + result + ")";
            return base;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the cached string while nothing has changed, including a value replaced through
     * setUserAgent.
     */
    private String createUserAgent(Context context) {
        if (!mUAChangedFlg && mUserAgent != null) {
            return mUserAgent;
        }

        if (mExtraUserAgentString == null) {
            mExtraUserAgentString = "";
        }
        // Example: WebView agent W and extra part foo, stored with a trailing space, give W foo
        // YJAd-ANDROID/ plus SDK_VERSION; with no extra part the result is W YJAd-ANDROID/ plus
        // SDK_VERSION.
        StringBuilder sb = new StringBuilder();
        sb.append(mWebViewUA);
        sb.append(" ");
        sb.append(mExtraUserAgentString);
        sb.append("YJAd-ANDROID");
        sb.append("/");
        sb.append(SDK_VERSION);
        mUserAgent = sb.toString();
        PvLibLog.debug("Phone's user-agent is: " + mUserAgent);
        mUAChangedFlg = false;
        return mUserAgent;
    }

    public void clearExtraString() {
        mExtraUserAgentString = null;
        mUAChangedFlg = true;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    private void readyWebViewUserAgent(Context context) {
        // The lookup runs only while the stored agent is empty, so the WebView agent is read once
        // per instance; an empty fallback result lets the next init try again.
        if (!"".equals(mWebViewUA)) {
            return;
        }
        try {
            mWebViewUA = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            mWebViewUA = createDefaultUserAgent();
        }
    }

    public void init(Context context) {
        this.readyWebViewUserAgent(context);
        this.setUserAgent(this.createUserAgent(context));
    }

    /**
     * Rejects null, more than 50 characters, or any character outside letters, digits, space and !
     * , . + - _ ; : [ ] / ( ). The empty string also fails because the pattern needs at least one
     * character, and rejected input leaves the previous extra part and the cache flag unchanged.
     */
    public void setExtraString(String extraString) {
        if (extraString == null) {
            PvLibLog.warn("Failed to set extra user-agent string. This string is null.");
            return;
        }

        if (extraString.length() > EXTRA_UA_MAX_LENGTH) {
            PvLibLog.warn("Failed to set extra user-agent string. This string is too long.");
            return;
        }

        if (!extraString.matches(EXTRA_UA_VALID_CHARACTER)) {
            PvLibLog.warn(
                    "Failed to set extra user-agent string. This string contains wrong characters.");
            return;
        }

        // The trailing space separates the extra part from the library token in createUserAgent.
        mExtraUserAgentString = extraString.concat(" ");
        mUAChangedFlg = true;
        PvLibLog.debug("Set extra user-agent string: " + mExtraUserAgentString);
    }

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
    }

}
