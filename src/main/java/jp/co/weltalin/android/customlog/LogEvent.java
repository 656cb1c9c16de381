/*
 * Holds one collected log record. setup fills the category, event type, hierarchy id, psid and
 * send time, and attaches page, link and click data only when they are non-empty. toJson then
 * turns the record into a JSONObject. setup must run before toJson, because toJson switches on
 * eventType and dereferences hierarchyId, both of which start as null.
 */
package jp.co.weltalin.android.customlog;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

/**
 * 収集データを表すクラス
 */
public final class LogEvent {
    public int category;
    /**
     * Starts as an empty page-data object so setup can stamp _ts and _ms even when no page data is
     * given.
     */
    public CustomLogPageData pageData = new CustomLogPageData();
    public EventList linkData = null;
    public EventExtras clickData = null;
    public String eventType = null;
    public String hierarchyId = null;
    public String psid = null;
    public String csUnixTimeMs = null;
    public String unixTimeSec = null;
    public String unixTimeMs = null;
    public final String pageName = "custom_log";
    public Runnable callback = null;

    /**
     * 生成されたデータをJSONObjectにして返す
     *
     * @return JSONObject
     */
    public final JSONObject toJson() {
        JSONObject record = new JSONObject();

        try {
            record.put("p", this.pageName);
            record.put("cs_unixtime_ms", this.csUnixTimeMs);
            record.put("data_source", "android");

            // Only "ev", "cl" and "lv" produce a "d" key; "dummy" and the empty type add none.
            switch (this.eventType) {
                case "ev":
                    record.put("d", "event");
                    break;
                case "cl":
                    record.put("d", "click");
                    break;
                case "lv":
                    record.put("d", "view");
                    break;
                default:
                    break;
            }
            // A hid of 0 becomes "0" in setup and is then left out of the record.
            if (!this.hierarchyId.equals("0")) {
                record.put("hierarchy_id", this.hierarchyId);
            }
            // psid and the split time are written into page data again here, after setup's own
            // _put calls.
            this.pageData.put("_cl_psid", this.psid);
            this.pageData.put("_ts", this.unixTimeSec);
            this.pageData.put("_ms", this.unixTimeMs);

            if (this.linkData != null && this.linkData.size() > 0) {
                record.put("linkdata", this.linkData.toJSONArray());
            }
            if (this.pageData != null && this.pageData.size() > 0) {
                record.put("pagedata", this.pageData.toJSONObject());
            }
            if (this.clickData != null && this.clickData.size() > 0) {
                record.put("click", this.clickData.toJSONObject());
            }
            return record;
        } catch (JSONException e) {
            // On a JSON error the record becomes an empty object instead of an exception.
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            return new JSONObject();
        }
    }

    /**
     * ログを組み立てる
     *
     * @param action アクション識別子
     * @param hid    階層ID
     * @param psid   ページセクションID
     * @param pdata  ページ変数
     * @param ldata  リンクデータ
     * @param cdata  クリックデータ
     */
    public final void setup(int action, long hid,
               String psid, CustomLogPageData pdata, EventList ldata, EventExtras cdata) {
        this.category = action;
        String eventType;

        // Any result outside 0 to 3 leaves eventType empty.
        switch (IntArrays.minusOne(action)) {
            case 0:
                eventType = "ev";
                break;
            case 1:
                eventType = "cl";
                break;
            case 2:
                eventType = "lv";
                break;
            case 3: {
                eventType = "dummy";
                break;
            }
            default:
                eventType = "";
                break;
        }
        this.eventType = eventType;
        this.hierarchyId = String.valueOf(hid);
        this.psid = psid;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: 1700000123456 ms gives "1700000123456", "1700000123" and "456"; the millisecond
        // part is not zero-padded, so 1700000123045 gives "45".
        this.csUnixTimeMs = String.valueOf(currentTimeMillis);
        this.unixTimeSec = String.valueOf(currentTimeMillis / 1000);
        this.unixTimeMs = String.valueOf(currentTimeMillis % 1000);

        // Null or empty page, link and click data keep the defaults; only non-empty inputs replace
        // them.
        if (pdata != null && pdata.size() > 0) {
            this.pageData = pdata;
        }
        this.pageData._put("_ts", this.unixTimeSec);
        this.pageData._put("_ms", this.unixTimeMs);

        if (ldata != null && ldata.size() > 0) {
            this.linkData = ldata;
        }
        if (cdata != null && cdata.size() > 0) {
            this.clickData = cdata;
        }
    }
}
