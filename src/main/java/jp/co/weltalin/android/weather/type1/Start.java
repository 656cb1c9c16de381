/*
 * Serves as the entry activity: it copies the query parameters of an ACTION_VIEW intent's URI into
 * the extras, then starts SplashActivity in a fresh task and finishes itself without animation.
 * getQueryKeys scans the raw encoded query to collect decoded parameter names in order of first
 * appearance. onCreate then fetches each value with Uri.getQueryParameter, so a repeated key
 * contributes only its first value.
 */
package jp.co.weltalin.android.weather.type1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.activity.BaseStateActivity;
import jp.co.weltalin.android.weather.type1.activity.SplashActivity;

public class Start extends BaseStateActivity {
	private static final String TAG = Start.class.getSimpleName();

	// URIのクエリパラメータ名を出現順に取得する
	private Set<String> getQueryKeys(Uri uri) {
		// Opaque URIs such as "mailto:x" have no hierarchical query, so the method throws instead
		// of returning an empty set.
		if (uri.isOpaque()) {
			throw new UnsupportedOperationException(
					"This isn't a hierarchical URI.");
		}

		String query = uri.getEncodedQuery();
		if (query == null) {
			return Collections.emptySet();
		}

		Set<String> names = new LinkedHashSet<String>();
		int start = 0;
		do {
			int next = query.indexOf('&', start);
			int end = (next == -1) ? query.length() : next;

			// The '=' search can run past this segment. For "a=1&b&c=3", the segment "b" finds the
			// '=' inside "c=3", beyond end, so separator is clamped to end and the name is "b".
			// Keys: a, b, c.
			int separator = query.indexOf('=', start);
			if (separator > end || separator == -1) {
				separator = end;
			}

			String name = query.substring(start, separator);
			names.add(Uri.decode(name));

			// Move start past the '&'.
			start = end + 1;
		} while (start < query.length());

		return Collections.unmodifiableSet(names);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeatherUtils.startTimeLog();
		WeatherUtils.timeLog("startup", "DetailActivityのOnCreate開始");
		// 引数を取得
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
			// URLのクエリパラメータをextrasにコピーする
			Uri uri = intent.getData();
			if (uri != null) {
				String key = null;
				for (Iterator<String> iter = getQueryKeys(uri).iterator(); iter.hasNext();) {
					key = (String) iter.next();
					extras.putString(key, uri.getQueryParameter(key));
					WeatherUtils.debugLog(TAG, "key:" + key + ",value:" + uri.getQueryParameter(key));
				}
			}
		}

		// 起動時のスプラッシュ画面へ
		Intent splash = new Intent(getApplicationContext(), SplashActivity.class);
		splash.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// CLEAR_TASK only takes effect together with NEW_TASK; the pair makes the splash the root
		// of a cleared task.
		splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		splash.putExtras(extras);
		startActivity(splash);
		finish();

		// Called after finish() so that this activity's exit runs with no transition animation.
		overridePendingTransition(0, 0);

		return;
	}
}
