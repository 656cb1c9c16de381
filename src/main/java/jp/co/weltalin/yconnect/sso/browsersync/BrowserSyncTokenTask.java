/*
 * Fetches the browser sync token off the main thread. Then, on the main thread, it either ends the
 * owning activity with error -1 or builds the slogin URI from the token, the activity's URI scheme
 * and the client ID and opens it in the browser. Set context, activity and nonce before executing;
 * onPostExecute clears activity and context afterwards.
 */
package jp.co.weltalin.yconnect.sso.browsersync;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.ActivityTask;
import unnamed.AppHelper;
import unnamed.HttpRequester;

/**
 * BackgroundでBS用トークン取得を行うタスク
 * 取得完了後、jp.co.weltalin.yconnect.sso.browsersync.BrowserSyncActivityでSloginさせる
 *
 */
public final class BrowserSyncTokenTask extends AsyncTask<Integer, Void, String> {

	public Context context;
	public BrowserSyncActivity activity;
	public String nonce;
	/**
	 * 非同期で行う処理
	 *
	 */
	@Override
	public final String doInBackground(Integer... args) {

		// Any BsTokenClientException becomes a null result, which onPostExecute treats as failure.
		try {
			BrowserSyncTokenClient client = new BrowserSyncTokenClient();
			client.context = context.getApplicationContext();
			client.responseBody = null;
			client.token = null;
			client.nonce = nonce;
			client.httpClient = new HttpRequester();
			client.tokenUrl = "https://auth.example/browsersync/v1/token";
			client.requestToken();
			return client.token;
		} catch (BsTokenClientException e) {
			String message = e.getMessage();
			return null;
		}
	}

	/**
	 * doInBackgroundを実行後に行う処理
	 *
	 */
	@Override
	public final void onPostExecute(String token) {
		// トークン取得エラー時はエラーでfinish
		if (TextUtils.isEmpty(token)) {
			// Message 2 goes to the activity's handler on both paths, before the error finish or
			// the browser launch; messageHandler must be set or this throws.
			Handler handler = activity.messageHandler;
			handler.sendMessage(handler.obtainMessage(2));
			activity.finishWithError(-1);
		} else {
			// redirect_uri is the scheme the activity got from its intent or from restored state.
			String redirectUri = activity.uriScheme;
			YJLoginManager loginManager = YJLoginManager.getInstance();
			Uri.Builder builder = new Uri.Builder();
			Uri sloginUri = Uri.parse("https://app.auth.example/connect/v2/slogin");
			// Scheme, authority and path are copied from the fixed base URI; the query parameters
			// are then appended in order and encoded by the builder.
			builder.scheme(sloginUri.getScheme());
			builder.authority(sloginUri.getAuthority());
			builder.path(sloginUri.getPath());
			builder.appendQueryParameter("token", token);
			builder.appendQueryParameter("login_type", "browsersync");
			builder.appendQueryParameter("redirect_uri", redirectUri);
			builder.appendQueryParameter("client_id", loginManager.getClientId());
			builder.appendQueryParameter("login_type_detail", "app_browsersync");
			builder.appendQueryParameter("sdk", "7.7.1a");
			builder.build().toString();
			Uri requestUri = builder.build();

			Handler handler = activity.messageHandler;
			handler.sendMessage(handler.obtainMessage(2));
			// ブラウザへ遷移する
			AppHelper.getInstance().connectToBrowser(activity.getApplicationContext(), requestUri, new ActivityTask(activity, requestUri));
		}
		// Drops the references so the finished task no longer holds the activity or its context.
		activity = null;
		context = null;
	}

}
