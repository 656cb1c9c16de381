/*
 * Builds a module entry and a list of link entries as EventParams. setModule stores the module
 * name under "_cl_module" and optional page data nested under "params". addLink copies page data,
 * adds "_cl_link", turns every value into text through toHashMap and appends the result to links.
 * Both fields are final instances, so entries pile up across calls.
 */
package jp.co.weltalin.android.customlog;

import java.util.HashMap;
import java.util.Map;

/**
 * イベントリンクモジュールのエミュレートを行うクラスです。
 * イベント連結リストの生成に使用されます。
 */
public final class LinkModuleCreator {

    public final EventParams moduleParams = new EventParams();
    public final EventList links = new EventList();

    /**
     * モジュールを設定します。
     * @param moduleName モジュール名
     * @param params ページデータ（null可）
     * @return 設定できた場合はtrue、モジュール名が空の場合や失敗時はfalse
     */
    public final boolean setModule(String moduleName, CustomLogPageData params) {
        try {
            if (!CustomLogUtil.isNotEmpty(moduleName)) {
                return false;
            }
            if (params != null) {
                // Page data resolves to put(String, Object) and is stored as an object, so it
                // later serializes as a nested JSON object. A later call with null params leaves
                // the earlier params in place.
                moduleParams.put("params", params);
            }
            // _put skips the track-key check that putInternal applies. Calling again replaces the
            // module name.
            moduleParams._put("_cl_module", moduleName);
            return true;
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogLinkModuleCreatorInternal.setInternalMod", e);
            return false;
        }
    }

    /**
     * リンクを追加します。
     * @param linkName リンク名（必須）
     * @param params ページデータ（null可）
     */
    public final void addLink(String linkName, CustomLogPageData params) {
        try {
            if (!CustomLogUtil.isNotEmpty(linkName)) {
                return;
            }
            CustomLogPageData dataItem = new CustomLogPageData();
            if (params != null) {
                // Entries are copied into a new object, so the caller's page data is not changed.
                dataItem.putAll(params.get());
            }
            // Overrides any "_cl_link" entry copied from params.
            dataItem._put("_cl_link", linkName);
            EventParams item = new EventParams();
            // Values become text, e.g. a Long 5 becomes "5", so links never hold nested objects.
            item.putAll(toHashMap(dataItem));
            links.add(item);
        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogLinkModuleCreatorInternal.addInternalLinks", e);
        }
    }

    /**
     * ページデータオブジェクトをHashMapに変換します。
     * @param data キーが文字、値がオブジェクトで指定されたページデータ
     * @return HashMap
     */
    public static HashMap<String, String> toHashMap(CustomLogPageData data) {
        HashMap<String, String> ret = new HashMap<String, String>();
        try {
            for (Map.Entry<String, Object> it : data.entrySet()) {
                String key  = it.getKey();
                String startIndex = it.getValue() == null ? "" : it.getValue().toString();
                ret.put(key, startIndex);
            }
        } catch (Exception e) {
            // On failure, the entries converted so far are still returned.
            CustomLogUtil.reportException("CustomLogLinkModuleCreatorInternal.convertPageDataToHashMap", e);
        }
        return ret;
    }
}
