/*
 * Holds fixed endpoints for an account-linking web flow and helpers built on them. The helpers
 * build the signup URL, accept a redirect target only when it is https on a listed host, and
 * compare two URIs by host and path. Everything is initialised once in the static block, and the
 * suffix set is derived from the trusted host list.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class LinkageUrls {
    public static final Uri doneUri;
    public static final Uri bailUri;
    public static final List trustedHosts;
    public static final List loginUrls;
    public static final Set accountLinkHosts;
    public static final Set trustedHostSuffixes;

    static {
        doneUri = Uri.parse("https://dummy.portal.example/done");
        bailUri = Uri.parse("https://dummy.portal.example/bail");
        List hostList = Arrays.asList("corp-one.example", "messenger.example", "messenger-rc.example");
        trustedHosts = hostList;
        loginUrls = Arrays.asList("https://access.messenger.example/oauth2/v2.1/login", "https://access.messenger-beta.example/oauth2/v2.1/login");
        accountLinkHosts = new HashSet<>(Arrays.asList("id.accountlink.portal.example", "id-stg.accountlink.portal.example"));
        // Each trusted host is prefixed with a dot, so messenger.example gives .messenger.example.
        // The size-hinted list is then copied into a set.
        List<String> list = hostList;
        ArrayList arrayList = new ArrayList(list.size());
        for (String str : list) {
            arrayList.add("." + str);
        }
        trustedHostSuffixes = new HashSet<>(arrayList);
    }

    public static final String buildSignupUrl() {
        // The promotion URL carries doneUri and bailUri as its success and cancel targets. It is
        // then nested, query-encoded, as the done parameter of the signup start URL, which also
        // gets bailUri as bail.
        String promotionUrl = Uri.parse("https://id.accountlink.portal.example/federation/partner/promotion/start/").buildUpon().appendQueryParameter("useCaseCode", "YOUR_USE_CASE_CODE").appendQueryParameter("successUrl", doneUri.toString()).appendQueryParameter("cancelUrl", bailUri.toString()).build().toString();
        return Uri.parse("https://id.portal.example/linkage/start/signup/").buildUpon().appendQueryParameter("done", promotionUrl).appendQueryParameter("bail", LinkageUrls.bailUri.toString()).build().toString();
    }

    /**
     * Returns the url query parameter unchanged only when it parses to the exact scheme https and
     * a host in accountLinkHosts. Otherwise, and when the parameter is absent, it returns null.
     */
    public static final String extractSafeDoneUrl(Uri uri) {
        String queryParameter = uri.getQueryParameter("url");
        if (queryParameter != null) {
            Uri target = Uri.parse(queryParameter);
            if (Objects.equals(target.getScheme(), "https") && accountLinkHosts.contains(target.getHost())) {
                return queryParameter;
            }
        }
        return null;
    }

    /**
     * Ignores scheme, port, query and fragment. Objects.equals lets two null hosts or two null
     * paths match.
     */
    public static final boolean isSameEndpoint(Uri uri, Uri uri2) {
        return Objects.equals(uri.getHost(), uri2.getHost()) && Objects.equals(uri.getPath(), uri2.getPath());
    }
}
