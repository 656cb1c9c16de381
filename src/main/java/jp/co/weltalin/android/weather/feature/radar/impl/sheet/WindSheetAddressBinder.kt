/*
 * Fills the wind sheet's location row from a WindUiState, choosing among three cases. With no
 * geocode result it shows the point as hemisphere-labelled latitude and longitude, or an error if
 * there is no point. The GeocodeResult.NONE marker blanks the row without an error. A real result
 * shows the address and makes it tappable only when an address code exists. Views, resources and
 * the address suffix come from the shared WindSheetController, and each branch sets the visibility
 * of the error view, address area and detail link, because the same views are updated on every
 * call.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.View
import jp.co.weltalin.android.voice.ui.TextUtil
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import kotlin.math.abs

/**
 * 住所/位置情報表示の更新を担当。
 * - GeocodeResult があれば住所テキストを表示
 * - GeocodeResult がなければ北緯/南緯・東経/西経 のラベルで表示
 */
internal class WindSheetAddressBinder(
    private val controller: WindSheetController,
) {

    suspend operator fun invoke(state: WindViewModel.WindUiState) {
        // When the controller holds no binding, the call returns without touching any view.
        val addressBinding = controller.binding ?: return
        val geocodeResult = state.geocodeResult
        val resources = controller.resources

        val goDetail = addressBinding.goDetail
        val addressError = addressBinding.addressError
        val addressArea = addressBinding.addressArea
        val addressText = addressBinding.addressText

        // ジオコーディング結果がないとき
        if (geocodeResult == null) {
            // 座標を取得済みなら文字列を表示する
            val point = state.point
            if (point != null) {
                // Latitude exactly 0 counts as north; for example, -33.87 picks the south prefix
                // and, through abs and %.1f, becomes 33.9.
                val ns = if (point.latitude() < 0) {
                    resources.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_latitude_prefix_from_south)
                } else {
                    resources.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_latitude_prefix_from_north)
                }
                // The format string receives latitude prefix, latitude, longitude prefix and
                // longitude in that order, and String.format without a Locale uses the device
                // default locale for the decimal separator.
                val lat = resources.getString(
                    jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_map_position_lat_lon_text_format,
                    ns,
                    String.format("%.1f", abs(point.latitude().toDouble())),
                    if (point.longitude() < 0) {
                        resources.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_longitude_prefix_from_west)
                    } else {
                        resources.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_longitude_prefix_from_east)
                    },
                    String.format("%.1f", abs(point.longitude().toDouble()))
                )
                addressText.text = lat
                // The visible text and the spoken description are the same coordinate string.
                addressText.contentDescription = lat
                addressError.visibility = View.GONE
            } else {
                addressText.text = ""
                // With no point the text is empty, so the no-address description gives
                // accessibility services something to read while the error view is shown.
                addressText.contentDescription = controller.context.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_description_action_sheet_no_address)
                addressError.visibility = View.VISIBLE
            }
            // Without a geocode result there is nothing to open, so the address area and detail
            // link are hidden whether or not a point exists.
            addressArea.visibility = View.GONE
            goDetail.visibility = View.GONE
        } else if (geocodeResult == GeocodeResult.NONE) {
            // ジオコーディング結果が存在しないとき
            // (=エラーメッセージを表示しない)
            addressText.contentDescription = null
            addressText.text = ""
            addressError.visibility = View.GONE
            addressArea.visibility = View.GONE
            goDetail.visibility = View.GONE
        } else {
            // ジオコーディング結果が存在するとき
            // (=住所コードが存在する場合は住所詳細情報画面へのリンクを表示する,
            //   住所コードが存在しない場合はリンクを張らない)
            addressText.contentDescription = null
            addressError.visibility = View.GONE
            addressArea.visibility = View.VISIBLE

            // Only a result whose address code passes TextUtil.hasValue gets the suffix, the
            // detail link and a click listener; otherwise the same address text is shown without
            // them.
            if (TextUtil.hasValue(geocodeResult.addressCode)) {
                // 住所コードが存在する場合は住所詳細情報画面へのリンクを表示する
                val primaryText = resources.getString(
                    jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_map_position_address_text_format,
                    geocodeResult.address
                )
                // The controller's address suffix is appended only in this linked case.
                addressText.text = primaryText + controller.addressSuffix
                goDetail.visibility = View.VISIBLE
                addressArea.setOnClickListener(AddressClickListener(1, controller, geocodeResult))
            } else {
                // 住所コードが存在しない場合はリンクを張らない
                val fallbackText = resources.getString(
                    jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_wind_action_sheet_map_position_address_text_format,
                    geocodeResult.address
                )
                addressText.text = fallbackText
                goDetail.visibility = View.GONE
                // setOnClickListener makes a view clickable even when given null, so isClickable
                // is cleared afterwards; swapping these two lines would leave the area clickable.
                addressArea.setOnClickListener(null)
                addressArea.isClickable = false
            }
        }
    }
}
