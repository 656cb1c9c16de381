package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a request timeout, an absolute expiry time in epoch milliseconds and retry settings.
 */
public final class RemoteConfiguration {
    public final byte type; // tells which constructor built this instance
    public Object retry;
    public int timeoutMillis;
    public long expirationDate;

    public RemoteConfiguration(byte type) {
        this.type = type;
    }

    /**
     * Stores expirationDate as given, unlike the JSON constructor, which adds it to the current
     * time.
     */
    public RemoteConfiguration(int timeoutMillis, long expirationDate) {
        this.type = 0;
        this.timeoutMillis = timeoutMillis;
        this.expirationDate = expirationDate;
    }

    /**
     * The retry object is required, and getJSONObject throws JSONException without it. Missing
     * keys default to 4 attempts, a 1000 ms first wait, a 1.5 multiplier and a 10000 ms timeout.
     * For example, passing 900000 expires 15 minutes from now.
     */
    public RemoteConfiguration(String string, long expirationDate) throws JSONException {
        this.type = 1;
        JSONObject root = new JSONObject(string);
        JSONObject retryChild = root.getJSONObject("retry");
        int maxAttempts = retryChild.optInt("max_attempts", 4);
        int initialWaitTime = retryChild.optInt("initial_wait_time", 1000);
        this.retry = new RetrySettings(retryChild.optDouble("wait_multiplier", 1.5d), maxAttempts, initialWaitTime);
        this.timeoutMillis = root.optInt("timeoutMillis", 10000);
        this.expirationDate = System.currentTimeMillis() + expirationDate;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return "RemoteConfiguration{timeoutMillis=" + this.timeoutMillis + ", expirationDate=" + this.expirationDate + ", retry=" + (RetrySettings) this.retry + "}";
            default:
                return super.toString();
        }
    }
}
