/*
 * Holds page-level key/value data, built from a JSON object string by copying each top-level entry
 * into the underlying DataMap.
 */
package jp.co.weltalin.android.customlog;

import java.util.Iterator;

import android.util.Log;

import org.json.JSONObject;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

/**
 * CustomLogPageData
 * ページ単位のデータを保持します。
 */
public class CustomLogPageData extends DataMap {

	/**
	 * JSON文字列からCustomLogPageDataを生成します。
	 * @param dataStr JSON形式の文字列
	 * @return 生成したCustomLogPageData。解析に失敗した場合はそれまでに格納した内容を返します。
	 */
	public static CustomLogPageData fromJSON(String dataStr) {
		// A string that CustomLogUtil.isNotEmpty rejects yields an empty object. On a parse or
		// copy error, a warning is logged and the entries copied so far are kept. Nested objects
		// and arrays are stored as the org.json values that get returns.
		CustomLogPageData ret = new CustomLogPageData();
		try {
			if (CustomLogUtil.isNotEmpty(dataStr)) {
				JSONObject dataJson = new JSONObject(dataStr);
				for (Iterator keyItr = dataJson.keys(); keyItr.hasNext();) {
					String key = (String) keyItr.next();
					ret._put(key, dataJson.get(key));
				}
			}
		} catch (Exception e) {
			CustomLogUtil.getStackTraceString(e);
			Log.w("CustomLogPageData", "failed to parse page data JSON", e);
			LoggerProvider.getInstance();
		}
		return ret;
	}
	

}
