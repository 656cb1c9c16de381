package jp.co.weltalin.android.customlog;

import org.json.JSONObject;

/**
* JSONObjectのログデータを受け取るObserverインターフェースです。
*/
public interface CustomLogObserver {
	/**
	 * JSONObjectのログデータを引数に更新します。
	 * @param logs ログデータ
	 */
	public void update(JSONObject logs);
}
