/*
 * Holds one static map of default float values keyed by AppUtils pair constants.
 */
package unnamed;

import java.util.Map;

public abstract class MapStyleDefaults {
    /**
     * Built once at class load from nine pairs given in the listed order: six map to 1.0, PAIR_1
     * maps to 0.01, and PAIR_3 and PAIR_4 map to 0.4.
     */
    public static final Map DEFAULT_VALUES = BundleMapUtils.linkedMapOrEmpty(
            new AnalyticsParam[]{
                    new AnalyticsParam(AppUtils.PAIR_2, Float.valueOf(1.0f)),
                    new AnalyticsParam(AppUtils.PAIR_8, Float.valueOf(1.0f)),
                    new AnalyticsParam(AppUtils.PAIR_7, Float.valueOf(1.0f)),
                    new AnalyticsParam(AppUtils.PAIR_1, Float.valueOf(0.01f)),
                    new AnalyticsParam(AppUtils.PAIR_9, Float.valueOf(1.0f)),
                    new AnalyticsParam(AppUtils.PAIR_5, Float.valueOf(1.0f)),
                    new AnalyticsParam(AppUtils.PAIR_6, Float.valueOf(1.0f)),
                    new AnalyticsParam(AppUtils.PAIR_3, Float.valueOf(0.4f)),
                    new AnalyticsParam(AppUtils.PAIR_4, Float.valueOf(0.4f))});
}
