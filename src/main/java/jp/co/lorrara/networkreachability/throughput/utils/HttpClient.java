/*
 * Sends one HttpRequest and reads its response as text. connect opens the connection, applies the
 * method and headers, and writes the POST body. It keeps the connection in the public field and
 * returns false on a bad URL or I/O failure. readBody reads from that stored connection, so it
 * must only be called after connect returned true; otherwise connection is null.
 */
package jp.co.lorrara.networkreachability.throughput.utils;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

public final class HttpClient {

    public HttpURLConnection connection = null;

    public HttpClient() {
        super();
    }

    public final boolean connect(HttpRequest request) {
        URL url = null;
        try {
            url = new URL(request.url);
        } catch (MalformedURLException e) {
        }

        HttpURLConnection con = null;
        if (url != null) {
            try {
                con = (HttpURLConnection) url.openConnection();
                con.setUseCaches(false);
                // Redirects are not followed, and timeouts of 0 mean no limit, so a stalled server
                // blocks indefinitely.
                con.setInstanceFollowRedirects(false);
                con.setConnectTimeout(0);
                con.setReadTimeout(0);
                if (request.isGet) {
                    con.setRequestMethod("GET");
                    con.setDoOutput(false);
                }
                if (request.isPost) {
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                }
                if (request.headers != null) {
                    // The raw map is read with casts, so any non-String key or value throws
                    // ClassCastException, which is not caught here.
                    for (String key : (Set<String>) request.headers.keySet()) {
                        con.setRequestProperty(key, (String) request.headers.get(key));
                    }
                }
                con.connect();
                if (request.isPost) {
                    OutputStream os = con.getOutputStream();
                    // A null body sends an empty POST body.
                    os.write(request.body == null ? new byte[0] : request.body);
                    os.flush();
                    os.close();
                }

            } catch (IOException e) {
                // Any failure while setting up or sending leaves connection null, so connect
                // returns false.
                con = null;
            }
        }
        connection = con;
        return (connection != null);
    }

    public final String readBody() {
        InputStream is;
        ByteArrayOutputStream os;
        try {
            is = connection.getInputStream();
            os = new ByteArrayOutputStream();
        } catch(IOException e) {
            return null;
        }

        // ネットワーク接続後の I/O エラーは良くあるので例外にしたくない。
        // readBody() は IOException を投げない仕様にする
        try {
            byte[] buf = new byte[256];

            // 本来はヘッダから Content-Type を読み取って文字コードを取得しなければ
            while (true) {
                // A read error midway is swallowed by the catch below, so a truncated body can
                // still be returned.
                int read = is.read(buf);
                if (read < 0) {
                    break;
                } else if (read > 0) {
                    os.write(buf, 0, read);
                }
            }
        }
        catch(Exception e) {
        }

        String body = null;
        try {
            try {
                // Always decoded as UTF-8, whatever charset the response declares.
                body = os.toString("UTF-8");
            }
            catch(UnsupportedEncodingException e) {
            }
            is.close();
        } catch(IOException e) {
            // A failure when closing the stream discards the body already decoded and returns
            // null.
            body = null;
        }
        return body;
    }
}
