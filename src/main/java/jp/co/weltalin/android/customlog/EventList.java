/*
 * Lists EventParams maps and converts them to and from JSON array text. parse builds a new list
 * with one EventParams per array element, copying every key of each element. toJSONArray does the
 * reverse through each element's toJSONObject, keeping list order.
 */
package jp.co.weltalin.android.customlog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

/**
 * 連想配列をリストに保持するためのリスト拡張です。
 * イベントの連結リスト、モジュールリストで使用されます。
 */
public final class EventList extends ArrayList<EventParams> {

    /**
     * 文字列からJSONを解析し、リストを構成します。
     * @param jsonString JSON配列の文字列
     * @return イベントリスト
     */
    public static EventList parse(String jsonString) {
        // Always returns a list, never null; it is empty for empty input or text that is not a
        // JSON array.
        EventList list = new EventList();
        try {
            if (CustomLogUtil.isNotEmpty(jsonString)) {
                // If an element is not a JSON object, getJSONObject throws and the outer catch
                // ends the loop. Elements added before it stay in the returned list.
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    String nodeItem = array.getJSONObject(i).toString();
                    EventParams params = new EventParams();
                    try {
                        if (CustomLogUtil.isNotEmpty(nodeItem)) {
                            JSONObject object = new JSONObject(nodeItem);
                            @SuppressWarnings("rawtypes")
                            Iterator keys = object.keys();
                            while (keys.hasNext()) {
                                String key = keys.next().toString();
                                Object object2 = object.get(key);
                                // Goes through put(String, Object), so values keep their JSON
                                // types (strings, numbers, nested JSONObject or JSONArray) without
                                // track-key validation; values whose text is empty are dropped.
                                params.put(key, object2);
                            }
                        }
                    } catch (Exception e) {
                        // A failure inside one element still adds its partly filled params below,
                        // so indexes keep matching the array.
                        CustomLogUtil.getStackTraceString(e);
                        LoggerProvider.getLogger();
                    }
                    list.add(params);
                }
            }
        } catch (Exception e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
        }
        return list;
    }

    /**
     * イベントリストのJSON配列を返します。
     * <pre>
     * EventList list = new EventList();
     * EventParams params = new EventParams();
     * params.put("param1", "string");
     * params.put("param2", 123);
     * list.add(params);
     * params = new EventParams();
     * params.put("param1", "string2");
     * params.put("param2", 456);
     * list.add(params);
     *
     * JSONArray jsons = list.toJSONArray();
     *
     * jsons.toString()などで値を取り出します
     * </pre>
     * 
     * @return JSON配列
     */
    public final JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        for (Integer i = 0, max = this.size(); i < max; i++) {
            // Each element becomes one JSON object, in list order.
            array.put(this.get(i).toJSONObject());
        }
        return array;
    }
}
