/*
 * Handles results returned to an ID deletion screen by two activities it starts, and the type byte
 * picks which kind. Type 0 treats the result as a login outcome, and any other value treats it as
 * a logout outcome. Both paths read the returned Intent extras, report the outcome through
 * AuthEventTracker, and then either finish the screen or move its WebView to another page. They
 * share the screen's webView, idDeletionRequest and idDeletionCompleteUrl fields and its
 * "from_start_point" launch extra, which counts as true when absent. The fields a path reads must
 * be set before the result arrives, or reading them throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.Serializable;
import java.util.regex.Pattern;

import jp.co.weltalin.yconnect.sso.DeleteIdActivity;
import jp.co.weltalin.yconnect.sso.LoginResult;
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

/**
 * Each instance is bound to one screen and one branch, and every call re-checks the type byte to
 * choose the branch.
 */
public final class ActivityResultHandler implements Consumer2 {
    public final byte type;
    public final DeleteIdActivity activity;

    public ActivityResultHandler(DeleteIdActivity deleteIdActivity, byte b) {
        type = b;
        activity = deleteIdActivity;
    }

    @Override
    public final void onResult(Object obj) {
        DeleteIdActivity deleteIdActivity = activity;
        switch (type) {
            case 0: {
                Pattern pattern = DeleteIdActivity.f0;
                ResultWrapper result = (ResultWrapper) obj;
                // getClass() is called only so that a null result fails with a
                // NullPointerException before any field is read.
                result.getClass();
                // A cancelled login closes the screen only when it was not opened from the start
                // point and the WebView still shows the deletion request URL. In every other case
                // the page is left as it is.
                if (result.resultCode == 0) {
                    if (!deleteIdActivity.getIntent().getBooleanExtra("from_start_point", true)) {
                        WebView webView = deleteIdActivity.webView;
                        if (webView == null) {
                            // Each late-set field is null-checked when read. The helper raises an
                            // error naming the unset property, and the throw after it ends the
                            // branch.
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        String url = webView.getUrl();
                        IdDeletionRequest idDeletionRequest = deleteIdActivity.idDeletionRequest;
                        if (idDeletionRequest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("idDeletionRequest");
                            throw null;
                        }
                        if (Intrinsics.areEqual(url, idDeletionRequest.url)) {
                            deleteIdActivity.finish();
                        }
                    }
                } else {
                    Intent data = result.data;
                    // A missing Intent and an extra of another type both give a null LoginResult,
                    // which is then handled like a cancel.
                    Serializable serializableExtra = data != null ? data.getSerializableExtra("jp.co.weltalin.yconnect.sso.LoginResult") : null;
                    LoginResult loginResult = serializableExtra instanceof LoginResult ? (LoginResult) serializableExtra : null;
                    if (loginResult == null) {
                        if (!deleteIdActivity.getIntent().getBooleanExtra("from_start_point", true)) {
                            WebView webView2 = deleteIdActivity.webView;
                            if (webView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("webView");
                                throw null;
                            }
                            String url = webView2.getUrl();
                            IdDeletionRequest idDeletionRequest = deleteIdActivity.idDeletionRequest;
                            if (idDeletionRequest == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("idDeletionRequest");
                                throw null;
                            }
                            if (Intrinsics.areEqual(url, idDeletionRequest.url)) {
                                deleteIdActivity.finish();
                            }
                        }
                    } else if (loginResult instanceof LoginResult.Success) {
                        AuthEventTracker authEventTracker5 = AuthEventTracker.INSTANCE;
                        LoginResult.Success success2 = (LoginResult.Success) loginResult;
                        // A successful login is reported with the flag true and no extra string.
                        AuthEventTracker.onLoginResult(true, success2.a, (String) null);
                        String str4 = success2.b;
                        // A non-null b is used as a URL. If it matches DeleteIdActivity.f0 the
                        // current page is reloaded, and if not the WebView navigates to it. A null
                        // b also reloads, so a successful login always refreshes or replaces the
                        // page.
                        if (str4 != null) {
                            String str5 = str4;
                            if (DeleteIdActivity.f0.matcher(str5).matches()) {
                                WebView webView3 = deleteIdActivity.webView;
                                if (webView3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                                    throw null;
                                }
                                webView3.reload();
                                return;
                            }
                            WebView webView4 = deleteIdActivity.webView;
                            if (webView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("webView");
                                throw null;
                            }
                            webView4.loadUrl(str5);
                            return;
                        }
                        WebView webView5 = deleteIdActivity.webView;
                        if (webView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        webView5.reload();
                    } else if (loginResult instanceof LoginResult.Failure) {
                        AuthEventTracker authEventTracker6 = AuthEventTracker.INSTANCE;
                        // A failed login is only reported. The screen stays open and the WebView
                        // is not touched.
                        AuthEventTracker.onLoginResult(false, ((LoginResult.Failure) loginResult).a, (String) null);
                    } else {
                        // Any other LoginResult subtype goes to ErrorHandler.unreachable.
                        ErrorHandler.unreachable();
                    }
                }
                return;
            }
            default: {
                Pattern pattern = DeleteIdActivity.f0;
                ResultWrapper result = (ResultWrapper) obj;
                result.getClass();
                // The progress bar is hidden on every logout result, cancelled or not. 8 is
                // View.GONE.
                View progressBar = deleteIdActivity.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(8);
                // A cancelled logout, a missing Intent or a missing "logout_result" extra does
                // nothing beyond hiding the progress bar.
                if (result.resultCode != 0) {
                    Intent data = result.data;
                    LogoutActivity.Result logoutResult;
                    if (data == null) {
                        logoutResult = null;
                    } else {
                        logoutResult = (LogoutActivity.Result) IntentCompatUtils.getSerializableExtra(data, "logout_result", LogoutActivity.Result.class);
                    }
                    if (logoutResult != null) {
                        if (logoutResult instanceof LogoutActivity.Result.Success) {
                            LogoutActivity.Result.Success success = (LogoutActivity.Result.Success) logoutResult;
                            String str = success.b;
                            LogoutTypeDetail logoutPageType = success.a;
                            // A success has three outcomes. A type other than DELETE_ID is
                            // reported and the screen closes. DELETE_ID from the start point keeps
                            // the screen and loads the completion page. DELETE_ID in any other
                            // case reports the completion URL and then closes.
                            if (logoutPageType != LogoutTypeDetail.DELETE_ID) {
                                AuthEventTracker authEventTracker = AuthEventTracker.INSTANCE;
                                AuthEventTracker.onLogoutSuccess(logoutPageType, (String) null);
                                deleteIdActivity.finish();
                            } else if (deleteIdActivity.getIntent().getBooleanExtra("from_start_point", true)) {
                                AuthEventTracker authEventTracker2 = AuthEventTracker.INSTANCE;
                                AuthEventTracker.onLogoutSuccess(logoutPageType, (String) null);
                                WebView webView = deleteIdActivity.webView;
                                if (webView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                                    throw null;
                                }
                                String str2 = str;
                                // The URL in the success result takes priority, and
                                // idDeletionCompleteUrl is the fallback. That field must be set
                                // whenever b is null, or the access throws.
                                if (str2 == null && (str2 = deleteIdActivity.idDeletionCompleteUrl) == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("idDeletionCompleteUrl");
                                    throw null;
                                }
                                webView.loadUrl(str2);
                            } else {
                                String str3 = str;
                                if (str3 == null && (str3 = deleteIdActivity.idDeletionCompleteUrl) == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("idDeletionCompleteUrl");
                                    throw null;
                                }
                                AuthEventTracker authEventTracker3 = AuthEventTracker.INSTANCE;
                                // Of the three success paths, only this one passes a URL to
                                // onLogoutSuccess; the other two pass null.
                                AuthEventTracker.onLogoutSuccess(logoutPageType, str3);
                                deleteIdActivity.finish();
                            }
                        } else if (logoutResult instanceof LogoutActivity.Result.Failure) {
                            AuthEventTracker authEventTracker4 = AuthEventTracker.INSTANCE;
                            // On failure, value a is reported and the screen's E method runs, but
                            // the screen is not finished here.
                            AuthEventTracker.onLogoutFailure(((LogoutActivity.Result.Failure) logoutResult).a);
                            deleteIdActivity.E();
                        } else {
                            ErrorHandler.unreachable();
                        }
                    }
                }
                return;
            }
        }
    }

}
