/*
 * Runs one browser sync round trip as an activity. On a fresh start it checks browser support and
 * the login environment, makes a random nonce and shows the confirmation dialog. When it is later
 * resumed with a callback URI, it checks that URI's nonce and result code and then finishes, with
 * or without an error. The URI scheme, nonce and browser launch flag survive recreation through
 * the saved-state bundle, and the shared message handler is paused, reattached and drained in step
 * with the activity lifecycle. Each failure path in this activity goes through finishWithError,
 * which acts at most once.
 */
package jp.co.weltalin.yconnect.sso.browsersync;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.Vector;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionStore;

import unnamed.AccountSecretStore;
import unnamed.ActivityHelper;
import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AuthEventTracker;
import unnamed.BaseComponentActivity;
import unnamed.BaseDialogFragment;
import unnamed.BaseFragment;
import unnamed.BaseFragmentManager;
import unnamed.BaseFragmentTransaction;
import unnamed.BrowserSyncDialogFragment;
import unnamed.LoginEnvironment;
import unnamed.ProgressHandler;
import unnamed.SdkHelper;
import unnamed.SessionEntry;
import unnamed.StringBuilders;

public class BrowserSyncActivity extends BaseComponentActivity {
	public static final int NO_REQUEST_CODE = 0;
	/**
	 * Set once finishWithError has run, so any later call returns without a second toast or
	 * finish.
	 */
	public boolean finished = false;
	public String uriScheme;
	/**
	 * Checked on every resume; when true it is cleared and the activity ends with error -3. It is
	 * saved and restored across recreation.
	 */
	public boolean chromeLaunchFlag = false;
	public String nonce = null;
	public Analytics analytics = null;
	public ProgressHandler messageHandler;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ActivityHelper.setup(this, null, 3);
		super.onCreate(savedInstanceState);

		analytics = new Analytics(this, YJLoginManager.getInstance().getClientId());
		Context appContext = getApplicationContext();
		// Lazily creates the shared SdkHelper under the class lock, so concurrent callers here
		// create only one.
		synchronized (SdkHelper.class) {
			if (SdkHelper.instance == null) {
				SdkHelper.instance = new SdkHelper((byte) 0);
			}
		}

		if (!AppHelper.isChromeVersionSupported(appContext)) {
			finishWithError(-2);
			return;
		}
		// 利用環境チェック
		Context appContext1 = getApplicationContext();
		LoginEnvironment loginEnvironment = YJLoginManager.loginEnvironment;
		if (!LoginEnvironment.isAvailable(appContext1)) {
			finishWithError(-2);
			return;
		}

		// Restored state keeps the earlier nonce; making a new one here would make the callback
		// for the request already sent fail the nonce check in onResume.
		if (savedInstanceState != null) {
			// onStop後の場合
			uriScheme = savedInstanceState.getString("uri");
			nonce = savedInstanceState.getString("bs_nonce");
			chromeLaunchFlag = savedInstanceState.getBoolean("chrome_launch_flag");
		} else {
			// Intentから受け取ったクエリパラメータを保持
			uriScheme = getIntent().getStringExtra("browsersync_urischeme");
			byte[] nonceBytes = new byte[32];
			new SecureRandom().nextBytes(nonceBytes);
			// 32 random bytes encode to 43 URL-safe characters with no padding or line breaks, so
			// the value can go into a URI query unchanged.
			nonce = Base64.encodeToString(nonceBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
			// Tracked only on first creation, not after recreation.
			analytics.track("browsersync_dialog", "yes", "cancel");
		}

		// No data URI means this is the first launch rather than a browser callback, so the dialog
		// is shown; a callback launch skips the dialog and is handled in onResume.
		if (TextUtils.isEmpty(getIntent().getDataString())) {
			// Intentからもらったクエリパラメータのチェック
			if (TextUtils.isEmpty(uriScheme)) {
				finishWithError(-2);
				return;
			}

			// ダイアログの設定
			BaseFragment fragment = getSupportFragmentManager().findFragmentByTag("jp.co.weltalin.yconnect.sso.browsersync.dialog");
			// A dialog left over from before recreation is dismissed so that only the new one
			// shows.
			if (fragment instanceof BaseDialogFragment) {
				BaseDialogFragment oldFragment = (BaseDialogFragment) fragment;
				Dialog dialog = oldFragment.getDialog();
				if (dialog != null && dialog.isShowing()) {
					oldFragment.dismiss();
				}
			}

			BaseFragmentManager fm = getSupportFragmentManager();
			BaseFragmentTransaction ft = new BaseFragmentTransaction(fm);
			BrowserSyncDialogFragment fragment1 = new BrowserSyncDialogFragment();
			ft.add(0, fragment1, "jp.co.weltalin.yconnect.sso.browsersync.dialog", 1);
			ft.commit(true, true);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (messageHandler != null) {
			// Clears the handler's activity reference; onResume sets it again.
			messageHandler.activity = null;
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so the onResume that follows reads the callback URI instead
		// of the launching one.
		setIntent(intent);
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (messageHandler != null) {
			// Marks the handler paused; onResume clears the flag and drains pendingMessages.
			messageHandler.paused = true;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (messageHandler != null) {
			messageHandler.activity = this;
			Vector pendingMessages = messageHandler.pendingMessages;
			messageHandler.paused = false;
			// 一時停止中に溜まったメッセージを順に処理する
			while (!pendingMessages.isEmpty()) {
				Message message = (Message) pendingMessages.elementAt(0);
				pendingMessages.removeElementAt(0);
				messageHandler.processMessage(message);
			}
		}

		// クエリパラメータ解析
		String uriString = getIntent().getDataString();
		if (!TextUtils.isEmpty(uriString)) {
			Uri uri = Uri.parse(uriString);
			String respNonce = uri.getQueryParameter("nonce");
			// A missing nonce, or one that differs from the stored nonce, ends with -999, which
			// shows a warning toast.
			if (TextUtils.isEmpty(respNonce)
					|| !respNonce.equals(nonce)) {
				finishWithError(-999);
				return;
			}
			int code;
			try {
				// A missing or non-numeric code makes parseInt throw, which ends with -1.
				code = Integer.parseInt(uri.getQueryParameter("code"));
			} catch (NumberFormatException e) {
				finishWithError(-1);
				return;
			}
			// Codes 13000 through 14999 end with -1. Only 12000 through 12999 count as success,
			// and any other code also ends with -1 below.
			if (code >= 14000 && code < 15000) {
				finishWithError(-1);
				return;
			}

			if (code >= 13000 && code < 14000) {
				finishWithError(-1);
				return;
			}

			// Success range: 12000 shows the stored session's display name plus a fixed suffix,
			// and 12001 or 12002 show a fixed message. Other codes in the range finish silently;
			// for example, 12500 leaves the string empty, so no toast appears.
			if (code >= 12000 && code < 13000) {
				AuthEventTracker tracker = AuthEventTracker.INSTANCE;

				String loginInfoString = "";
				if (code == 12000) {
					Context appContext = getApplicationContext();
					AccountSecretStore secretStore = AccountSecretStore.getInstance();
					SessionEntry session = (SessionEntry) new NativeSessionStore(
							Objects.requireNonNull(appContext.getApplicationContext()), secretStore).readSession().getValue();
					// With no stored session the string stays empty and no toast is shown.
					if (session != null) {
						StringBuilder builder = new StringBuilder();
						loginInfoString = StringBuilders.appendAndBuild(session.credential.userInfo.displayName,
								"\u3067\u30d6\u30e9\u30a6\u30b6\u30fc\u306b\u30ed\u30b0\u30a4\u30f3\u3057\u307e\u3057\u305f",
								builder);
					}
				} else if (code == 12001
						|| code == 12002) {
					loginInfoString = "\u3059\u3067\u306b\u30d6\u30e9\u30a6\u30b6\u30fc\u3067\u30ed\u30b0\u30a4\u30f3\u4e2d\u3067\u3059";
				}

				if (!TextUtils.isEmpty(loginInfoString)) {
					Toast.makeText(getApplicationContext(), loginInfoString, Toast.LENGTH_SHORT).show();
				}

				finish();
				return;
			}
			// No return follows, so the launch flag check below still runs; the finished guard
			// makes a second finishWithError call do nothing.
			finishWithError(-1);
		}

		// Reached only when no callback branch above returned.
		if (chromeLaunchFlag) {
			chromeLaunchFlag = false;
			finishWithError(-3);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate, or recreation loses the nonce and the
		// scheme.
		outState.putString("uri", uriScheme);
		outState.putBoolean("chrome_launch_flag", chromeLaunchFlag);
		outState.putString("bs_nonce", nonce);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows a toast only for -999 and -1; -2, -3 and any other code finish without one.
	 */
	public final void finishWithError(int errorCode) {
		if (finished) {
			return;
		}

		if (errorCode == -999) {
			Toast.makeText(getApplicationContext(),
					"\u4e0d\u6b63\u306a\u64cd\u4f5c\u304c\u884c\u308f\u308c\u307e\u3057\u305f", Toast.LENGTH_SHORT).show();
			AuthEventTracker tracker = AuthEventTracker.INSTANCE;
		} else if (errorCode == -3) {
			AuthEventTracker tracker = AuthEventTracker.INSTANCE;
		} else if (errorCode == -2) {
			AuthEventTracker tracker = AuthEventTracker.INSTANCE;
		} else if (errorCode == -1) {
			Toast.makeText(getApplicationContext(),
					"\u30d6\u30e9\u30a6\u30b6\u30fc\u306e\u30ed\u30b0\u30a4\u30f3\u306b\u5931\u6557\u3057\u307e\u3057\u305f",
					Toast.LENGTH_SHORT).show();
			AuthEventTracker tracker = AuthEventTracker.INSTANCE;
		}

		finished = true;
		finish();
	}
}
