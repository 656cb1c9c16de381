/*
 * Packs several unrelated roles into one class, with kind recording which constructor ran and
 * owner, state and current reused differently per role. Kind 0 keeps a stack in an ArrayList for
 * push, pop, reset and getCurrent. Kind 1 holds a source string and an HttpRequester for
 * refreshToken and isServerError. Kind 3 lends one shared SqlStatement, guarded by an
 * AtomicBoolean, through getSession and release. Methods that cast fields for one role throw
 * ClassCastException on an instance built for another.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.sso.api.remoteconfiguration.RemoteConfigurationException;

import org.json.JSONObject;

public abstract class AbstractTokenClient implements NodeStack {
    public final byte kind; // tells which constructor built this instance
    public Object current;
    public final Object owner;
    public final Object state;

    public AbstractTokenClient(Object owner) {
        this.kind = 0;
        this.owner = owner;
        this.state = new ArrayList<>();
        this.current = owner;
    }

    public AbstractTokenClient(String statement) {
        this.kind = 1;
        this.owner = statement;
        this.state = new HttpRequester();
    }

    public AbstractTokenClient(y7a database) {
        this.kind = 3;
        this.owner = database;
        this.current = new AtomicBoolean(false);
        this.state = new Codec(new SwitchingLambda(this, (byte) 15));
    }

    public AbstractTokenClient(ArgumentAccessor query, TaggedDelegate framework, ItemPool pool) {
        this.kind = 2;
        this.owner = query;
        this.current = framework;
        this.state = pool;
    }

    /**
     * Maps a token reply to success or an exception: 200 returns, 400 and above use the body's
     * error and error_description, and any other status, such as 302, is an unexpected
     * system_error. For example, 401 with {"error":"invalid_grant"} and no error_description
     * throws invalid_grant with an empty description.
     */
    public static void checkTokenResponse(int status, JSONObject response) throws RefreshTokenException {
        if (status == 200) {
            return;
        }
        if (status >= 400) {
            String error = response.optString("error", null);
            if (error != null) {
                String description = response.optString("error_description");
                response.optString("error_code");
                throw new RefreshTokenException(error, description);
            }
            throw new RefreshTokenException("system_error", "Server response dose not have 'error' key.");
        }
        throw new RefreshTokenException("system_error", "An unexpected HTTP status was returned.");
    }

    public abstract String getCacheKey();

    /**
     * The first caller while the flag is false claims the shared statement from the Codec. Callers
     * arriving while it is claimed get a statement looked up by getCacheKey() instead, so each
     * claim needs a matching release.
     */
    public SqlStatement getSession() {
        y7a database = (y7a) this.owner;
        database.a();
        if (((AtomicBoolean) this.current).compareAndSet(false, true)) {
            return (SqlStatement) ((Codec) this.state).getValue();
        }
        String cacheKey = getCacheKey();
        database.a();
        database.b();
        return database.k().E().i(cacheKey);
    }

    public abstract Path2 getDescription();

    /**
     * For example, with A current, push(B) stacks A and makes B current, and pop then restores A.
     */
    @Override
    public void push(Object db) {
        ((ArrayList) this.state).add(this.current);
        this.current = db;
    }

    /**
     * An empty stack makes remove get index -1, which throws IndexOutOfBoundsException.
     */
    @Override
    public void pop() {
        ArrayList stack = (ArrayList) this.state;
        Object removeAt = stack.remove(stack.size() - 1);
        this.current = removeAt;
    }

    /**
     * Empties the stack and returns current to owner, then clears the owner's entries, so owner
     * must be a FrontendInternalError.
     */
    public void reset() {
        ((ArrayList) this.state).clear();
        this.current = this.owner;
        clearCache();
    }

    public void clearCache() {
        FrontendInternalError frontendInternalError = (FrontendInternalError) this.owner;
        frontendInternalError.entries.clear();
    }

    @Override
    public Object getCurrent() {
        return this.current;
    }

    /**
     * Loads timeout and retry settings for source, applies the timeout to the shared requester,
     * then runs the request through a RetryRunner that asks a RetryCheck on this instance whether
     * to retry. An IOException becomes a network_error.
     */
    public void refreshToken(HttpParameters httpParameters, HttpHeaders httpHeaders) throws RefreshTokenException {
        RemoteConfiguration remoteConfiguration1;
        String source = (String) this.owner;
        HttpRequester httpRequester = (HttpRequester) this.state;
        try {
            MultiRoleHolder multiRoleHolder = new MultiRoleHolder((byte) 16, false);
            multiRoleHolder.source = source;
            multiRoleHolder.requester = new HttpRequester();
            multiRoleHolder.fetch();
            remoteConfiguration1 = (RemoteConfiguration) multiRoleHolder.result;
        } catch (RemoteConfigurationException e) {
            remoteConfiguration1 = new RemoteConfiguration((byte) 1);
            remoteConfiguration1.timeoutMillis = 10000;
            remoteConfiguration1.expirationDate = System.currentTimeMillis() + 900000L;
            remoteConfiguration1.retry = new RetrySettings(1.5d, 4, 1000);
        }
        httpRequester.timeoutMillis = remoteConfiguration1.timeoutMillis;
        RetrySettings retrySettings = (RetrySettings) remoteConfiguration1.retry;
        RetryRunner retryRunner = new RetryRunner();
        retryRunner.maxAttempts = retrySettings.maxAttempts;
        retryRunner.waitMultiplier = retrySettings.waitMultiplier;
        retryRunner.initialWaitTime = retrySettings.initialWaitTime;
        retryRunner.retryCondition = new RetryCheck(this, (byte) 0);
        RetryRunner retryRunner2 = new RetryRunner();
        retryRunner2.waitMultiplier = retryRunner.waitMultiplier;
        retryRunner2.maxAttempts = retryRunner.maxAttempts;
        retryRunner2.initialWaitTime = retryRunner.initialWaitTime;
        retryRunner2.retryCondition = retryRunner.retryCondition;
        try {
            // the retried call does not declare IOException, so this lets the catch below compile
            if (false) {
                throw (IOException) null;
            }
            retryRunner2.run(0, new AppHelper(this, httpParameters, httpHeaders, (byte) 3));
        } catch (IOException e) {
            throw new RefreshTokenException("network_error", "Network error has occurred.");
        }
    }

    /**
     * Only 500 and 503 count, so 502 or 504 returns false. The result reflects whatever statusCode
     * the requester currently holds.
     */
    public boolean isServerError() {
        int statusCode = ((HttpRequester) this.state).statusCode;
        return statusCode == 500 || statusCode == 503;
    }

    /**
     * Compares by identity, so only the statement handed out from the Codec frees the flag.
     * Cache-lookup statements leave it set.
     */
    public void release(SqlStatement statement) {
        if (statement == ((SqlStatement) ((Codec) this.state).getValue())) {
            ((AtomicBoolean) this.current).set(false);
        }
    }

    /**
     * Kind 2 prints the simple class name, a colon and getDescription(); other kinds use Object's
     * default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append(getClass().getSimpleName());
                sb.append(": ");
                sb.append(getDescription());
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
