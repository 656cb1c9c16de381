/*
 * Receives login, logout and account-switch outcomes through static callbacks and logs each one as
 * a map of event fields on the shared EventLogger. If the static activeSession is set, the outcome
 * is then forwarded to that session's SettingsStore. A successful login cancels the store's
 * refresh job and launches a StateMachineContinuation, keeping its job in userInfoJob; a failed
 * login emits a LoginResult on loginEvents. A logout success launches a LogoutTask, and a logout
 * failure emits a failure on logoutEvents.
 */
package unnamed;

import java.util.Map;

import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SwitchAccountError;

public final class AuthEventTracker {
    /**
     * Assigned outside this class and read by every callback at call time; outcomes that arrive
     * while it is null are logged but go no further.
     */
    public static ActiveSession activeSession;
    public static final AuthEventTracker INSTANCE = new AuthEventTracker();
    public static final EventLogger eventLog = new EventLogger();

    /**
     * A non-null str marks a WebView login: it is logged as service_url and handed to the
     * continuation. A null str takes the plain-login branch.
     */
    public static void onLoginResult(boolean success, SSOLoginTypeDetail sSOLoginTypeDetail, String str) {
        EventLogger eventLogger = eventLog;
        if (success) {
            if (str != null) {
                eventLogger.log(BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onLoginSuccessForWebView"), new HttpHeader("login_type_detail", sSOLoginTypeDetail), new HttpHeader("service_url", str)));
                ActiveSession activeSession2 = activeSession;
                if (activeSession2 != null) {
                    // The detail is dereferenced here, so a non-null sSOLoginTypeDetail is
                    // required once a session is set.
                    sSOLoginTypeDetail.toString();
                    SettingsStore settingsStore = activeSession2.store;
                    // Order matters here: refreshJob is cancelled first, and only then is the new
                    // job launched and stored in userInfoJob.
                    settingsStore.refreshJob.cancel(null);
                    settingsStore.userInfoJob = CoroutineLauncher.launch(settingsStore.scope, null, null, new StateMachineContinuation(settingsStore, sSOLoginTypeDetail, str, null), 3);
                    return;
                }
            } else {
                eventLogger.log(BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onLoginSuccess"), new HttpHeader("login_type_detail", sSOLoginTypeDetail)));
                ActiveSession activeSession3 = activeSession;
                if (activeSession3 != null) {
                    sSOLoginTypeDetail.toString();
                    SettingsStore settingsStore2 = activeSession3.store;
                    settingsStore2.refreshJob.cancel(null);
                    settingsStore2.userInfoJob = CoroutineLauncher.launch(settingsStore2.scope, null, null, new StateMachineContinuation(settingsStore2, sSOLoginTypeDetail, null, null), 3);
                    return;
                }
            }
        } else {
            // A failure leaves both jobs alone. It maps the detail to a LoginType and emits
            // LoginResult(false, type, null) to loginEvents.
            eventLogger.log(BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onLoginFailure"), new HttpHeader("login_type_detail", sSOLoginTypeDetail)));
            ActiveSession activeSession4 = activeSession;
            if (activeSession4 != null) {
                sSOLoginTypeDetail.toString();
                FlowSource<LoginResult> flowSource = activeSession4.store.loginEvents;
                LoginType loginType = SettingsStore.loginTypeOf(sSOLoginTypeDetail);
                flowSource.emit(new LoginResult(false, loginType, null));
            }
        }
    }

    /**
     * After logging, emits SessionEvents.failure() on logoutEvents; with no session, only the log
     * entry is written.
     */
    public static void onLogoutFailure(LogoutTypeDetail logoutTypeDetail) {
        Map map = BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onLogoutFailure"), new HttpHeader("logout_type_detail", logoutTypeDetail));
        eventLog.log(map);
        ActiveSession activeSession2 = activeSession;
        if (activeSession2 != null) {
            activeSession2.store.logoutEvents.emit(SessionEvents.failure());
        }
    }

    /**
     * Follows the same split as a successful login: a non-null str selects the WebView variant,
     * and LogoutTask receives that str or null, always with kind byte 0.
     */
    public static void onLogoutSuccess(LogoutTypeDetail logoutTypeDetail, String str) {
        EventLogger eventLogger = eventLog;
        if (str != null) {
            eventLogger.log(BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onLogoutSuccessForWebView"), new HttpHeader("logout_type_detail", logoutTypeDetail), new HttpHeader("service_url", str)));
            ActiveSession activeSession2 = activeSession;
            if (activeSession2 != null) {
                logoutTypeDetail.toString();
                SettingsStore settingsStore = activeSession2.store;
                CoroutineLauncher.launch(settingsStore.scope, null, null, new LogoutTask(settingsStore, str, null, (byte) 0), 3);
                return;
            }
        } else {
            eventLogger.log(BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onLogoutSuccess"), new HttpHeader("logout_type_detail", logoutTypeDetail)));
            ActiveSession activeSession3 = activeSession;
            if (activeSession3 != null) {
                SettingsStore settingsStore2 = activeSession3.store;
                CoroutineLauncher.launch(settingsStore2.scope, null, null, new LogoutTask(settingsStore2, null, null, (byte) 0), 3);
            }
        }
    }

    /**
     * Only logs the error; account-switch failures are not forwarded to the session.
     */
    public static void onSwitchFailure(SwitchAccountError switchAccountError) {
        Map map = BundleCodec.linkedMapOrEmpty(new HttpHeader("event", "onSwitchFailure"), new HttpHeader("error", switchAccountError));
        eventLog.log(map);
    }
}
