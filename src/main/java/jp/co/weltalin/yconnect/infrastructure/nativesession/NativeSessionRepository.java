/*
 * Saves, reads and clears per-account token sets, each an ID token plus an access/refresh token
 * record, in an AccountSecretStore through the application context. delete, find and saveAsActive
 * run their work on the background dispatcher via ContextRunner.withContext and deliver the result
 * through a continuation. save, findActive, findMatching and saveTokens run on the caller's thread
 * and return an Outcome. Cipher failures become a FailureOutcome wrapping NativeSessionError
 * instead of being thrown, and in findMatching so do missing-token and argument errors.
 */
package jp.co.weltalin.yconnect.infrastructure.nativesession;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.weltalin.yconnect.data.cipher.CipherException;

import unnamed.AccountSecretStore;
import unnamed.BackgroundContext;
import unnamed.CaseInsensitiveId;
import unnamed.ContextRunner;
import unnamed.Continuation3;
import unnamed.Continuation4;
import unnamed.ExecutionContext;
import unnamed.ExecutionContexts;
import unnamed.FailureOutcome;
import unnamed.IdTokenIdentity;
import unnamed.NativeSessionError;
import unnamed.Outcome;
import unnamed.SecureCrypto;
import unnamed.SessionTokens;
import unnamed.SharedContext;
import unnamed.SharedUiUtils;
import unnamed.SuccessOutcome;
import unnamed.TokenRecord;
import unnamed.VoidValue;

/**
 * ネイティブセッション (ID トークン) を保存・取得するゲートウェイ
 */
public final class NativeSessionRepository {

    public final AccountSecretStore storage;
    public final ExecutionContext dispatcher;
    public final Context appContext;

    public NativeSessionRepository(final Context context, final AccountSecretStore storage) {
        // ExecutionContexts のクラス初期化のための参照
        final SharedContext sharedContext = ExecutionContexts.SHARED;
        this.storage = storage;
        this.dispatcher = BackgroundContext.INSTANCE;
        // Holding the application context instead of the given one keeps an Activity context from
        // being retained here.
        this.appContext = context.getApplicationContext();
    }

    public final Object delete(final CaseInsensitiveId identityId, final Continuation4 $completion) {
        // The work object receives this repository and the id; its outcome comes back through
        // $completion after running on dispatcher.
        return ContextRunner.withContext(this.dispatcher, new NativeSessionRepositoryWithDataManager$delete$2(this, identityId, null), $completion);
    }

    public final Outcome save(final CaseInsensitiveId identityId) {
        final AccountSecretStore sessionStorage = this.storage;

        try {
            final String id = identityId.getValue();
            // The account's stored data is cleared only for a non-empty id, but the mapping
            // removal below runs for any id, including an empty one.
            if (!TextUtils.isEmpty(id)) {
                final var account = sessionStorage.getOrCreateAccount(this.appContext, id);
                account.clear();
            }
            sessionStorage.removeAccountMapping(this.appContext, identityId.getValue());
            return new SuccessOutcome(VoidValue.INSTANCE);
        } catch (CipherException ex) {
            return new FailureOutcome(new NativeSessionError(ex));
        }
    }

    public final Object find(
            final CaseInsensitiveId identityId,
            final Continuation3 $completion) {
        return ContextRunner.withContext(this.dispatcher, new NativeSessionRepositoryWithDataManager$find$2(this, identityId, null), $completion);
    }

    public final Outcome findActive() {
        final var sessionStorage = this.storage;
        final var id = sessionStorage.getCurrentAccountId(this.appContext);
        // No current account id means no active session, giving a success that holds null, the
        // same result as an unknown id in findMatching.
        if (id != null) {
            return findMatching(new CaseInsensitiveId(id));
        }
        return new SuccessOutcome(null);
    }

    /**
     * Ids are compared case-insensitively. After a match, the lookups below use the stored raw id,
     * not the given id's value.
     */
    public final Outcome findMatching(final CaseInsensitiveId identityId) {
        final var context = this.appContext;
        final var sessionStorage = this.storage;
        try {
            final ArrayList accountIds = sessionStorage.getAccountIds(context);
            // A null or empty id list is not an error and yields a success holding null.
            if (accountIds != null && !accountIds.isEmpty()) {
                for (String rawId : (ArrayList<String>) accountIds) {
                    // The first stored id that equals the given one, ignoring case, wins; if
                    // nothing matches, the result is a success holding null.
                    if (new CaseInsensitiveId(rawId).equals(identityId)) {
                        final String rawIdToken = sessionStorage.getAccountString(context, rawId);
                        // Each missing piece throws IllegalStateException, which is caught below,
                        // so a half-saved account gives a failure rather than null.
                        if (rawIdToken == null) {
                            throw new IllegalStateException("ID token is missing.");
                        }
                        final var pair = new IdTokenIdentity(rawIdToken);
                        final TokenRecord at = sessionStorage.getToken(context, rawId);
                        if (at == null) {
                            throw new IllegalStateException("Access token is missing.");
                        }
                        final String rt = at.getRefreshToken();
                        if (rt == null) {
                            throw new IllegalStateException("Refresh token is missing.");
                        }
                        final String accessToken = at.getAccessToken();
                        // The session entry is built from the access token's expiration and value
                        // plus the refresh token, then paired with the ID token identity.
                        final var nativeSession = SharedUiUtils.createEntry(at.getExpiration(), accessToken, rt);
                        final var tokens = new SessionTokens(pair, nativeSession);
                        return new SuccessOutcome(tokens);
                    }
                }
                return new SuccessOutcome(null);
            }
            return new SuccessOutcome(null);
        } catch (final CipherException ex) {
            return new FailureOutcome(new NativeSessionError(ex));
        } catch (final IllegalStateException ex) {
            return new FailureOutcome(new NativeSessionError(ex));
        } catch (final IllegalArgumentException ex) {
            return new FailureOutcome(new NativeSessionError(ex));
        }
    }

    public final Object saveAsActive(final SessionTokens tokens, final Continuation3 $completion) {
        // The tokens are passed with this repository to the work object, which runs on dispatcher.
        return ContextRunner.withContext(this.dispatcher, new NativeSessionRepositoryWithDataManager$saveAsActive$2(this, tokens, null), $completion);
    }

    public final Outcome saveTokens(final SessionTokens tokens) {
        try {
            final var storage = this.storage;
            // The access token record is written first and stays written if a later cipher step
            // fails.
            final var at = new TokenRecord(tokens.tokenSet.getAccessToken().getExpiration(), tokens.tokenSet.getAccessToken().getValue(), tokens.tokenSet.getRefreshToken());
            storage.saveToken(this.appContext, tokens.identityId.getValue(), at);

            final String accountId = tokens.identityId.getValue();
            final String rawIdToken = tokens.idToken.getRawToken();
            // The account lookup-or-create and the ID token write happen under the storage lock,
            // so code locking the same store cannot interleave with them; the ID token is
            // encrypted with the store's cipher key and silently skipped when the id or the token
            // is empty.
            synchronized (storage) {
                if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(rawIdToken)) {
                    storage.getOrCreateAccount(this.appContext, accountId)
                            .putIdToken(SecureCrypto.encrypt(rawIdToken, storage.getCipherKey(this.appContext)));
                }
            }

            // アクティブなアカウントIDを暗号化して保存する
            final String activeId = tokens.identityId.getValue();
            synchronized (storage) {
                if (!TextUtils.isEmpty(activeId)) {
                    // The active id is encrypted with the same cipher key and written under a
                    // fixed key in the shared store; an empty id skips this write, yet the call
                    // still succeeds.
                    storage.getSharedStore(this.appContext).putString("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6",
                            SecureCrypto.encrypt(activeId, storage.getCipherKey(this.appContext)));
                }
            }
            return new SuccessOutcome(VoidValue.INSTANCE);
        } catch (CipherException ex) {
            return new FailureOutcome(new NativeSessionError(ex));
        }
    }
}
