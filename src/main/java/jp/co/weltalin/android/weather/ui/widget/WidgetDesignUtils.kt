/*
 * Builds, on first access, a fixed lookup from each widget type to the designs offered for it,
 * where each entry pairs a preview drawable resource with a WidgetParam.Design value. The map is
 * exposed as a Lazy object rather than through a delegated property, so callers must read it
 * through value; the standard lazy in its default synchronized mode builds it at most once, even
 * if several threads ask at the same time. A type missing from the map yields null on lookup, so
 * callers must handle a type that has no samples.
 */
package jp.co.weltalin.android.weather.ui.widget

import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R

/**
 * ウィジェットのデザイン一覧を保持するユーティリティーオブジェクト
 */
object WidgetDesignUtils {
    /**
     * 全てのデザイン一覧
     */
    val designSampleMap: Lazy<Map<WidgetParam.Type, List<DesignSample>>> = lazy {
        // mapOf keeps insertion order and listOf keeps element order, so iteration follows the
        // order written here. The three forecast types each list the same six designs in the same
        // order: FLAT_WHITE, FLAT_BLACK, TRANSPARENT_WHITE, TRANSPARENT_BLACK, WHITE, BLACK.
        // RAIN_RADAR and TEMPERATURE_GRAPH offer only BLACK and WHITE, and in that reversed order,
        // so index 0 is FLAT_WHITE for a forecast type but BLACK for those two. Adding a design
        // means adding a matching drawable to every list that should show it.
        mapOf(
            WidgetParam.Type.FORECAST_1DAY to
                listOf(
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_1day_flat_white,
                        design = WidgetParam.Design.FLAT_WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_1day_flat_black,
                        design = WidgetParam.Design.FLAT_BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_1day_transparent_white,
                        design = WidgetParam.Design.TRANSPARENT_WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_1day_transparent_black,
                        design = WidgetParam.Design.TRANSPARENT_BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_1day_white,
                        design = WidgetParam.Design.WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_1day_black,
                        design = WidgetParam.Design.BLACK,
                    ),
                ),
            WidgetParam.Type.FORECAST_2DAYS to
                listOf(
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_2days_flat_white,
                        design = WidgetParam.Design.FLAT_WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_2days_flat_black,
                        design = WidgetParam.Design.FLAT_BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_2days_transparent_white,
                        design = WidgetParam.Design.TRANSPARENT_WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_2days_transparent_black,
                        design = WidgetParam.Design.TRANSPARENT_BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_2days_white,
                        design = WidgetParam.Design.WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_2days_black,
                        design = WidgetParam.Design.BLACK,
                    ),
                ),
            WidgetParam.Type.FORECAST_4DAYS to
                listOf(
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_4days_flat_white,
                        design = WidgetParam.Design.FLAT_WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_4days_flat_black,
                        design = WidgetParam.Design.FLAT_BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_4days_transparent_white,
                        design = WidgetParam.Design.TRANSPARENT_WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_4days_transparent_black,
                        design = WidgetParam.Design.TRANSPARENT_BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_4days_white,
                        design = WidgetParam.Design.WHITE,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_4days_black,
                        design = WidgetParam.Design.BLACK,
                    ),
                ),
            WidgetParam.Type.RAIN_RADAR to
                listOf(
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_rain_radar_black,
                        design = WidgetParam.Design.BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_rain_radar_white,
                        design = WidgetParam.Design.WHITE,
                    ),
                ),
            WidgetParam.Type.TEMPERATURE_GRAPH to
                listOf(
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_temperature_graph_black,
                        design = WidgetParam.Design.BLACK,
                    ),
                    DesignSample(
                        imageRes = R.drawable.img_widget_design_temperature_graph_white,
                        design = WidgetParam.Design.WHITE,
                    ),
                ),
        )
    }
}
