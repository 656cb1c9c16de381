/*
 * Exchanges the stored login session for a browser sync token. requestToken reads the ID token
 * from the native session store and the snonce from AccountSecretStore. It posts both, with the
 * caller's nonce, to tokenUrl and keeps the response body and the parsed token in fields. Callers
 * must set context, httpClient, tokenUrl and nonce first, and each failure is raised as
 * BsTokenClientException.
 */
package jp.co.weltalin.yconnect.sso.browsersync;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.http.HttpHeaders;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionStore;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountSecretStore;
import unnamed.HttpRequester;
import unnamed.SessionEntry;

/**
 * トークン取得を行うクラス
 *
 */
public final class BrowserSyncTokenClient {
	public HttpRequester httpClient;
	public String tokenUrl;
	public String nonce;

	public Context context;
	/**
	 * Set from every completed response, including non-200 ones.
	 */
	public String responseBody;
	public String token;

	/**
	 * コンストラクタ
	 */
	public BrowserSyncTokenClient() {}

	/**
	 * POSTリクエスト実行
	 * @throws BsTokenClientException　トークン取得エラー時
	 */
	public final void requestToken() throws BsTokenClientException {
		HttpParameters parameters = new HttpParameters();
		HttpHeaders headers = new HttpHeaders();
		YJLoginManager.getInstance();
		AccountSecretStore secretStore = AccountSecretStore.getInstance();
		Context appContext = context.getApplicationContext();
		AccountSecretStore sessionSecretStore = AccountSecretStore.getInstance();
		SessionEntry session = (SessionEntry) new NativeSessionStore(
				Objects.requireNonNull(appContext.getApplicationContext()), sessionSecretStore).readSession().getValue();
		String idToken;
		if (session != null) {
			idToken = session.credential.idToken;
		} else {
			idToken = null;
		}
		String snonce = secretStore.getSnonce(context);
		// Both values are checked before any network call, so a user with no stored session fails
		// without sending a request.
		if (TextUtils.isEmpty(idToken)) {
			throw new BsTokenClientException("Id Token is null. Please Login.");
		}
		if (TextUtils.isEmpty(snonce)) {
			throw new BsTokenClientException("Snonce is null.");
		}
		parameters.put("id_token", idToken);
		parameters.put("nonce", nonce);
		parameters.put("snonce", snonce);

		// リクエスト送信
		try {
			httpClient.post(tokenUrl, parameters, headers);
		} catch (IOException e) {
			throw new BsTokenClientException("Network IO Exception.");
		}

		int responseCode = httpClient.statusCode;
		responseBody = httpClient.responseBody;

		// Status mapping: 200 needs a string "token" field. 500 and above throw a server error,
		// and 400 to 499 throw with the body's error code, or a JSON error if the body can't be
		// parsed. Anything else, such as 204 or 302, is an unknown error.
		if (responseCode == 200) {
			// 状態コード 200 の場合
			JSONObject json;
			try {
				json= new JSONObject(responseBody);
				token = json.getString("token");
			} catch (JSONException e) {
				throw new BsTokenClientException("JSON Format Error.");
			}

		} else if (responseCode >= 500) {
			throw new BsTokenClientException("Server Error.");
		} else if (responseCode >= 400) {
			JSONObject json;

			try {
				json= new JSONObject(responseBody);
				JSONObject error = json.getJSONObject("error");
				String errorCode = error.getString("code");

				throw new BsTokenClientException("Status code error. error code is " + errorCode);
			} catch (JSONException e) {
				throw new BsTokenClientException("Client Error. JSON Format Error.");
			}

		} else {
			throw new BsTokenClientException("Unknown Error.");
		}
	}
}
