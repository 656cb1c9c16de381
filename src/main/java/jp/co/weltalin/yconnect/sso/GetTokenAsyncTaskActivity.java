/*
 * Syncs login state and gets a token without user input. After creation it reads the active native
 * session, removes that account's stored data when its ID is among the logged-in accounts, and
 * saves the ID as the active session again. If the session store then holds a session, it starts a
 * web authorization with the value "none"; otherwise it records a failure and finishes. Analytics
 * events for start, success and failure mark the flow, and onAuthChanged and onLoginError end it.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository;

import unnamed.AccountSecretStore;
import unnamed.CaseInsensitiveId;
import unnamed.CollectionUtils2;
import unnamed.DefaultDispatcher;
import unnamed.DelegateHolder3;
import unnamed.DispatcherHolder;
import unnamed.LoginActivity;
import unnamed.LoginManagerCompanion;
import unnamed.NativeSession;
import unnamed.SessionStore;
import unnamed.WebAuthLoginHandler;

public class GetTokenAsyncTaskActivity extends LoginActivity {

    @Override
    public final SSOLoginTypeDetail getLoginType () {
        return SSOLoginTypeDetail.YCONNECT_LOGIN;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // The work runs in onPostCreate, so the base class has finished its own creation first.
        super.onPostCreate(savedInstanceState);

        analytics.trackEvent("issue", "token", "start", null);
        final AccountSecretStore secretStore = AccountSecretStore.getInstance();
        final Context context = getApplicationContext();
        final NativeSessionRepository nativeSessionRepository = new NativeSessionRepository(context.getApplicationContext(), secretStore);
        // findActive gives a holder whose value is null when there is no active session, so newId
        // stays null.
        final NativeSession nativeSession = (NativeSession) nativeSessionRepository.findActive().get();
        String newId = null;
        if (nativeSession != null) {
            newId = nativeSession.credentials.id;
        }

        // isEmpty treats both null and "" as empty, so this block is skipped when there is no
        // session ID.
        if (!TextUtils.isEmpty(newId)) {
            final Context appContext = context.getApplicationContext();
            // 値は使わないが DispatcherHolder を初期化させる
            final DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
            final Context storeContext = appContext.getApplicationContext();
            final CaseInsensitiveId activeId = new CaseInsensitiveId(newId);
            final Iterable accountIds = secretStore.getLoginAccountIds(storeContext);
            // ログイン済みアカウントに含まれる場合のみ整理する
            if (accountIds != null) {
                final ArrayList ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(accountIds, 10));
                for (String id : (Iterable<String>) accountIds) {
                    ids.add(new CaseInsensitiveId(id));
                }
                // The stored IDs are wrapped in the same type as activeId, so contains compares
                // like with like. Cleanup runs only when the active ID is among them.
                if (ids.contains(activeId)) {
                    secretStore.cleanUpAccount(storeContext, activeId.value);
                }
            }
            // The ID is saved back whether or not it was in the logged-in list or was cleaned up.
            nativeSessionRepository.save(new CaseInsensitiveId(newId));
        }
        final LoginManagerCompanion companion = YJLoginManager.Companion;
        // Authorization is attempted only when the session store holds a session; otherwise the
        // flow ends as a failure right away.
        if (SessionStore.getInstance().getSession() != null) {
            new WebAuthLoginHandler(this,this,"none",new DelegateHolder3(companion.getInstance()),new DelegateHolder3((byte) 24)).authorize();
        }else{
            analytics.trackEvent("issue", "token", "failure", null);
            finishLogin(false, true, false, null);
        }
    }
    @Override
    public final void onAuthChanged(final boolean success) {
        analytics.trackEvent("issue", "token", "success", null);
        // The callback ends the flow as a successful login after logging the success event.
        finishLogin(true, true, false, null);
    }

    @Override
    public final void onLoginError(YJLoginException exception) {
        analytics.trackEvent("issue", "token", "failure", null);
        finishLogin(false, true, false, null);
    }

    @Override
    public final String getLoadingMessage() {
        return "Yahoo! JAPAN ID\nログイン情報の同期中";
    }
}
