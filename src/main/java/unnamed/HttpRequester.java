/*
 * Performs one blocking HTTP GET or POST at a time and keeps the outcome in its public fields.
 * Each call builds a fresh client from timeoutMillis, interceptor and dns and sends the request
 * through the Firebase Performance OkHttp wrapper. readResponse then overwrites status, headers,
 * server time, cookies and body before the response is closed.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;

public final class HttpRequester {

    public PreferencesCache client = null;
    public long serverTime = 0L;
    /**
     * Used for both the connect and the read timeout; the default 30000 ms is 30 seconds.
     */
    public int timeoutMillis = 30000;
    public List cookies;
    public Dns dns = null;
    public AuthHeaderInterceptor interceptor = null;
    public int statusCode = 0;
    public String statusMessage = "";
    public String responseBody = "";
    public HttpHeaders responseHeaders = new HttpHeaders();

    public final PreferencesCache buildClient() {
        OkHttpClientBuilder b = new OkHttpClientBuilder();
        // HTTP/1.1 only, and redirects are not followed, so a 3xx response reaches readResponse as
        // is.
        b.protocols(Arrays.asList(Protocol.HTTP_1_1));
        b.followRedirects = false;
        b.followSslRedirects = false;
        b.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        b.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        AuthHeaderInterceptor ah = interceptor;
        if (ah != null) {
            b.interceptors.add(ah);
        }
        Dns d = dns;
        if (d != null) {
            b.dns = d;
        }
        return new PreferencesCache(b);
    }

    public final void readResponse(HttpResponse3 r) {
        statusMessage = r.message;
        statusCode = r.code;
        SourceResource src = r.headers;

        HttpHeaders hp = new HttpHeaders();
        // A case-insensitive set, so "Content-Type" and "content-type" collapse to one name, and
        // src.get then stores one value per name in hp.
        Set keys = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, n = src.size(); i < n; i++) {
            keys.add(Intrinsics.nameAt(src, i));
        }
        Set names = Collections.unmodifiableSet(keys);
        names.getClass();
        Iterator it = names.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            String value = src.get(name);
            hp.put(name, value);
        }
        responseHeaders = hp;

        String d = HttpResponse3.header(r, "date");
        DateFormat fmt = new SimpleDateFormat("EEE',' dd MMM yyyy HH:mm:ss zzz", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        fmt.setCalendar(new GregorianCalendar());
        try {
            Date date = fmt.parse(d);
            // Seconds since the epoch; integer division drops the milliseconds, e.g. 1500 ms gives
            // 1.
            serverTime = date.getTime() / 1000;
        } catch (ParseException pe) {
            // On a parse failure the method returns here, so cookies and responseBody keep their
            // previous values.
            ThrowHelpers.throwIllegalArgumentCause(pe);
            return;
        }

        // Every Set-Cookie value is kept, not just one.
        cookies = src.values("Set-Cookie");
        ResponseBody body = r.body;
        if (body != null) {
            responseBody = body.string();
        }
    }

    public final void get(String url, HttpParameters hp, HttpHeaders hh) {
        client = buildClient();
        StringBuilder sb1 = StringFormat.newStringBuilder(url);
        // A null or whitespace-only query adds nothing; otherwise "/path" with query "a=1" becomes
        // "/path?a=1".
        String q = hp != null ? hp.a() : null;
        int qLen = q != null ? q.trim().length() : 0;
        sb1.append(qLen != 0 ? "?" + q : "");
        String newUrl = sb1.toString();

        // Null headers are replaced by an empty HttpHeaders.
        SourceResource headers = (hh != null ? hh : new HttpHeaders()).a();
        RetrofitClient rb = new RetrofitClient();
        rb.setUrl(newUrl);
        rb.headers = Intrinsics.copyHeaders(headers);

        HttpResponse3 r = FirebasePerfOkHttpClient.execute(new ProviderRequest(client, new Request2(rb), false));
        try {
            readResponse(r);
        } finally {
            // Closed in finally, so the response is released even when readResponse throws.
            if (r != null) r.close();
        }
    }

    public final void post(String url, HttpParameters hp, HttpHeaders headers) {
        client = buildClient();
        List names = new ArrayList();
        List values = new ArrayList();
        // Unlike in get, hp must be non-null here; entries with null values are skipped, and name
        // and value are both percent-encoded with the same reserved set.
        for (Map.Entry me : hp.entrySet()) {
            if (me.getValue() == null) continue;
            String name = (String) me.getKey();
            String value = (String) me.getValue();
            name.getClass();
            value.getClass();
            names.add(CoroutineUtils.encodeComponent(name, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
            values.add(CoroutineUtils.encodeComponent(value, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
        }
        FormBody body = new FormBody(names, values);
        RetrofitClient rb = new RetrofitClient();
        rb.setUrl(url);
        rb.setMethod("POST", body);
        if (headers != null) {
            // Header entries with null values are skipped; the rest are set on the request
            // builder.
            for (Map.Entry me : headers.entrySet()) {
                if (me.getValue() == null) continue;
                rb.setHeader((String) me.getKey(), (String) me.getValue());
            }
        }
        HttpResponse3 r = FirebasePerfOkHttpClient.execute(new ProviderRequest(client, new Request2(rb), false));
        try {
            readResponse(r);
        } finally {
            if (r != null) r.close();
        }
    }
}
