/*
 * Deletes stored user data for a case-insensitive account ID by running a coroutine block on the
 * I/O dispatcher with the context and secret store this repository holds.
 */
package jp.co.weltalin.yconnect.infrastructure.userinfo;

import android.content.Context;

import unnamed.AccountSecretStore;
import unnamed.BaseDispatcher;
import unnamed.CaseInsensitiveId;
import unnamed.CoroutineBuilders;
import unnamed.CoroutineState;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.IoDispatcher;
import unnamed.SuspendContinuation;
import unnamed.UnitValue;

public final class UserInfoRepositoryWithDataManager {
    public final Context context;
    public final AccountSecretStore dataManager;
    public final BaseDispatcher dispatcher;

    public UserInfoRepositoryWithDataManager(Context context, AccountSecretStore secretStore) {
        super();
        // 値は使わないが DispatcherHolder を初期化させる
        final DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        this.dataManager = secretStore;
        this.dispatcher = IoDispatcher.INSTANCE;
        // Only the application context is kept, so the repository does not keep a short-lived
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public Object delete(CaseInsensitiveId caseInsensitiveId, SuspendContinuation continuation) {
        final Object result = CoroutineBuilders.withContext(this.dispatcher, new UserInfoRepositoryWithDataManager$delete$2(this, caseInsensitiveId, null), continuation);
        // When the block suspends, the marker goes back so the coroutine machinery can resume the
        // caller later; otherwise the block's own result is dropped and Unit is returned.
        return (result == CoroutineState.COROUTINE_SUSPENDED) ? result : UnitValue.INSTANCE;
    }
}
