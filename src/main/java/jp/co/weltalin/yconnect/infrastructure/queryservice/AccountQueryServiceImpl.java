/*
 * Reads the signed-in account data kept in the account secret store for the held context. The two
 * suspending methods each hand a coroutine block to withContext on the I/O dispatcher. The active
 * account ID is read directly on the caller's thread and wrapped in a CaseInsensitiveId.
 */
package jp.co.weltalin.yconnect.infrastructure.queryservice;

import android.content.Context;

import unnamed.AccountSecretStore;
import unnamed.BaseDispatcher;
import unnamed.CaseInsensitiveId;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineContinuation;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.IoDispatcher;
import unnamed.SuspendContinuation;

public final class AccountQueryServiceImpl {
    public final Context context;
    public final AccountSecretStore dataManager;
    public final BaseDispatcher dispatcher;

    public AccountQueryServiceImpl(Context context, AccountSecretStore dataManager) {
        super();
        // 値は使わないが DispatcherHolder を初期化させる
        final DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        this.context = context;
        this.dataManager = dataManager;
        // The I/O dispatcher is fixed here, so both suspending methods always run their blocks off
        // the caller's thread.
        this.dispatcher = IoDispatcher.INSTANCE;
    }

    public Object getActiveAccount(SuspendContinuation continuation) {
        // withContext returns either the block's result or the suspension marker, which must reach
        // the caller unchanged so the continuation can be resumed.
        return CoroutineBuilders.withContext(this.dispatcher, new AccountQueryServiceImpl$getActiveAccount$2(this, null), continuation);
    }

    public CaseInsensitiveId getActiveAccountId() {
        final String s = dataManager.getCurrentAccountId(context);
        // A missing ID means there is no active account, and null is passed back instead of a
        // wrapped value.
        if (s == null) {
            return null;
        }
        return new CaseInsensitiveId(s);
    }

    public Object getLoginAccounts(CoroutineContinuation continuation) {
        return CoroutineBuilders.withContext(this.dispatcher, new AccountQueryServiceImpl$getLoginAccounts$2(this, null), continuation);
    }
}
