/*
 * Sends one "location" analytics event built from four identifiers and two flags through the
 * wrapped logger, and exposes six PostType constants that a static block creates through
 * GeoHash.createRecord.
 */
package unnamed;

import java.util.Map;

public final class PostTracker {
    public static final PostType POST_INFO;
    public static final PostType POST_POST;
    public static final PostType POST_CLS;
    public static final PostType POST_COPY;
    public static final PostType POST_IMAGE;
    public static final PostType POST_IMAGE_LARGE;
    public final CustomLogWrapper tracker;
    public final DispatchTask callback;

    public PostTracker(CustomLogWrapper tracker, DispatchTask callback) {
        // Calling getClass on a null tracker throws NullPointerException here, so a missing logger
        // fails at construction rather than at the first event.
        tracker.getClass();
        this.tracker = tracker;
        this.callback = callback;
    }

    public final void sendLocationEvent(String rId, String themeId, String cId, String sCId, boolean hasTxt, boolean hasImg) {
        String flag;
        // These calls reject a null identifier before any parameter is built.
        rId.getClass();
        themeId.getClass();
        cId.getClass();
        sCId.getClass();
        AnalyticsParam[] params = new AnalyticsParam[6];
        params[0] = new AnalyticsParam("r_id", rId);
        params[1] = new AnalyticsParam("theme_id", themeId);
        params[2] = new AnalyticsParam("c_id", cId);
        params[3] = new AnalyticsParam("s_c_id", sCId);
        // Booleans go out as the strings "1" and "0": hasTxt true with hasImg false gives
        // has_txt=1 and has_img=0.
        if (hasTxt) {
            flag = "1";
        } else {
            flag = "0";
        }
        params[4] = new AnalyticsParam("has_txt", flag);
        if (hasImg) {
            flag = "1";
        } else {
            flag = "0";
        }
        params[5] = new AnalyticsParam("has_img", flag);
        Map paramMap = BundleMapUtils.linkedMapOrEmpty(params);
        this.tracker.logEvent("location", paramMap);
    }

    static {
        POST_INFO = GeoHash.createRecord(0, 12, "post", "info");
        POST_POST = GeoHash.createRecord(0, 12, "post", "post");
        POST_CLS = GeoHash.createRecord(0, 12, "post", "cls");
        POST_COPY = GeoHash.createRecord(0, 12, "post", "copy");
        // Both image constants share the "post" and "image" labels and differ only in their first
        // argument, 1 against 2; the four constants above use 0 and 12.
        POST_IMAGE = GeoHash.createRecord(1, 8, "post", "image");
        POST_IMAGE_LARGE = GeoHash.createRecord(2, 8, "post", "image");
    }
}
