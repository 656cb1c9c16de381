/*
 * Thread-safe map of string keys for event data, backed by a ConcurrentHashMap and convertible to
 * JSON. Values enter by two paths. _put and put(String, Object) only reject an empty key or a
 * value whose text is empty, and they store the object itself. put(long), put(String) and
 * putInternal check the key and the value text with CustomLogUltUtil and store the text.
 * toJSONObject walks the map, turning nested data maps into JSON objects and EventLists into JSON
 * arrays. Equality compares the maps and falls back to comparing their printed form.
 */
package jp.co.weltalin.android.customlog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

/**
 * 連想配列の基本クラスです。自動 JSONキャストが実装されています。
 */
public abstract class DataMap { // NOPMD Override hashcode and equal
    /**
     * A ConcurrentHashMap throws on a null key or value, so callers of putAll must not pass map
     * entries holding null.
     */
    private ConcurrentHashMap<String, Object> pc = new ConcurrentHashMap<String, Object>();

    /**
     * 内部から使用する場合のput
     * 
     * @param key キー
     * @param value 値
     * @return Mapが更新された場合はvalue、更新されなかった場合はnull
     */
    public Object _put(String key, Object value) {
        if (!CustomLogUtil.isNotEmpty(key)) {
            return null;
        }
        // A null value is tested as "" and so fails like empty text; a non-null value is judged by
        // its toString but stored as the original object.
        if (!CustomLogUtil.isNotEmpty(value == null ? "" : value.toString())) {
            return null;
        }
        pc.put(key, value);
        return value;
    }

    /**
     * Mapをクリアします。
     */
    public void clear() {
        pc.clear();
    }

    /**
     * Mapのエントリーセットを返します。
     * 
     * @return エントリーセット
     */
    public Set<Map.Entry<String, Object>> entrySet() {
        return pc.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        DataMap dataMap = (DataMap) other;
        ConcurrentHashMap<String, Object> otherData = dataMap.pc;
        if (pc == null) {
            if (otherData != null) {
                return false;
            }
        } else if (!pc.equals(otherData)) {
            // Maps that differ only in value type still count as equal when they print the same,
            // e.g. {a="5"} and {a=5L} both print {a=5}.
            String me = toString();
            String it = dataMap.toString();
            if (!me.equals(it)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mapを返します。
     * 
     * @return マップ
     */
    public ConcurrentHashMap<String, Object> get() {
        // Returns the live backing map, not a copy; writes through it skip every validation.
        return pc;
    }

    /**
     * キーの値を返します。
     * 
     * @param key キー
     * @return 値、見つからない場合はnull
     */
    public Object getByKey(String key) {
        if (!CustomLogUtil.isNotEmpty(key)) {
            return null;
        }
        Object ret = null;
        if (pc.containsKey(key)) {
            ret = pc.get(key);
        }
        return ret;
    }

    /**
     * ハッシュ値を返します。
     * 
     * @return ハッシュ値
     */
    @Override
    public int hashCode() {
        // Derived only from the backing map's hash, offset by 31.
        return 31 + (this.pc == null ? 0 : this.pc.hashCode());
    }

    /**
     * マップに項目を設定します。
     * 
     * @param key キー
     * @param value 値
     * @return Mapが更新された場合はvalue、更新されなかった場合はnull
     */
    public Object put(String key, long value) {
        // Stores the decimal text, e.g. 123 becomes "123". An int argument also lands here,
        // because widening to long is chosen over boxing to Object.
        return putInternal(key, Long.toString(value));
    }

    /**
     * マップに項目を設定します。
     * 
     * @param key キー
     * @param value 値
     * @return Mapが更新された場合はvalue、更新されなかった場合はnull
     */
    public Object put(String key, String value) {
        return putInternal(key, value);
    }

    /**
     * マップに項目を設定します。
     * 
     * @param key キー
     * @param value 値
     * @return Mapが更新された場合はvalue、更新されなかった場合はnull
     */
    public Object put(String key, Object value) {
        // Goes through the lighter _put, so objects such as CustomLogPageData are kept as objects
        // and later serialized as nested JSON.
        return _put(key, value);
    }

    /**
     * Map全体を設定します。
     * 
     * @param obj Map本体
     */
    public void putAll(ConcurrentHashMap<String, Object> obj) {
        // Copies entries directly, with no key or value validation.
        pc.putAll(obj);
    }

    /**
     * Map全体を設定します。
     * 
     * @param obj Map本体
     */
    public void putAll(HashMap<String, String> obj) {
        pc.putAll(obj);
    }

    /**
     * 内部から使用する場合のput
     * 
     * @param key キー
     * @param value 値
     * @return Mapが更新された場合はvalue、更新されなかった場合はnull
     */
    public Object putInternal(String key, Object value) {
        if (!"cs_unixtime_ms".equals(key) && // "cs_unixtime_ms"はキー検証の対象外。
                !CustomLogUltUtil.isValidTrackKey(key)) {
            return null;
        }

        // A null value is validated and stored as "". The method still returns the original
        // object, not the stored text.
        String val = value == null ? "" : value.toString();
        if (!CustomLogUltUtil.isValidVariable(val)) {
            return null;
        }
        pc.put(key, val);
        return value;
    }

    /**
     * マップの要素数を返します。
     * 
     * @return 要素数
     */
    public int size() {
        return pc.size();
    }

    /**
     * JSONへ変換します。
     * 
     * @return JSON文字列
     */
    public String toJSON() {
        return toJSONObject().toString();
    }

    /**
     * JSONへ変換します。
     * 
     * @param obj 値
     * @return JSONオブジェクト
     */
    public JSONObject toJSONObject(Object obj) {
        JSONObject jsonObj = new JSONObject();
        // An existing JSONObject is returned as the same instance, not copied.
        if (obj instanceof JSONObject) {
            return (JSONObject) obj;
        }
        try {
            Map<?, ?> objMap = null;
            // Only these three subclasses are unwrapped. Any other argument type leaves objMap
            // null and yields an empty JSON object.
            if (obj instanceof CustomLogPageData || obj instanceof EventParams || obj instanceof EventExtras) {
                objMap = ((DataMap) obj).get();
            } else if (obj instanceof ConcurrentHashMap) {
                objMap = (ConcurrentHashMap<?, ?>) obj;
            } else if (obj instanceof LinkedHashMap) {
                objMap = (LinkedHashMap<?, ?>) obj;
            }
            if (objMap != null) {
                for (Iterator<?> iterator = objMap.entrySet().iterator(); iterator.hasNext();) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                    Object valObj = objMap.get(entry.getKey());
                    if (valObj instanceof String) {
                        jsonObj.put((String) entry.getKey(), valObj.toString());

                    } else if (valObj instanceof EventList) {
                        jsonObj.put((String) entry.getKey(), ((EventList) valObj).toJSONArray());

                    } else if (valObj instanceof DataMap) {
                        // Recursion handles nested maps at any depth, but a nested DataMap of
                        // another subclass comes back as an empty object.
                        jsonObj.put((String) entry.getKey(), toJSONObject(valObj));

                    } else {
                        // Other values such as Long or Boolean are handed to JSONObject unchanged.
                        jsonObj.put((String) entry.getKey(), valObj);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a key that is not a String, discards the partial result and
            // yields an empty object.
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            return new JSONObject();
        }
        return jsonObj;
    }

    @Override
    public String toString() {
        return pc.toString();
    }

    /**
     * JSON へ変換します。
     * 
     * @return JSONオブジェクト
     */
    public JSONObject toJSONObject() {
        // Passes the backing ConcurrentHashMap, so the second branch of toJSONObject(Object)
        // applies.
        return toJSONObject(pc);
    }
}
