/*
 * Wraps an HTTP connection so that a non-2xx response can be turned into a readable error message,
 * and so that the connection is disconnected on close. getErrorMessage checks the status code and,
 * on failure, joins the URL, the status and the full error-stream body read by readErrorStream.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ConnectionErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public ConnectionErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Reads the error stream line by line and ends every line with '\n', so lines "a" and "b" give
     * "a\nb\n". The reader is closed in finally, and any failure while closing is ignored.
     */
    public static String readErrorStream(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append('\n');
            }
            return sb.toString();
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception unused) {
            }
        }
    }

    public final String getErrorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        boolean z;
        try {
            // Integer division groups status codes: 204 gives 2 and counts as success, while 404
            // gives 4.
            z = httpURLConnection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            // an unreadable status code counts as a failed request
            z = false;
        } catch (NullPointerException e) {
            ErrorLog.d("get error failed ");
            return e.getMessage();
        }
        // A 2xx response has no error, so null is returned.
        if (z) {
            return null;
        }
        try {
            // The status code is read again here. If that read or reading the body fails, the
            // exception's message is returned instead.
            return "Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + "\n" + readErrorStream(httpURLConnection);
        } catch (IOException | NullPointerException e2) {
            ErrorLog.d("get error failed ");
            return e2.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
