/*
 * Shows the geocoded address in the sheet using one of three layouts. null shows the no-address
 * error and hides the address area and the detail link. EMPTY hides all three. Any other result
 * shows the address area. Only results whose code passes isJisCode get the suffix, the detail link
 * and a click listener; the others show the bare name and are made non-clickable.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import address.AddressClickListener
import android.view.View
import com.google.protobuf.SharedHelpers
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.feature.radar.R
import text.ContentDescriptionBuilder

internal class GeocodeResultObserver(
    private val controller: SnowDepthSheetController,
) : suspend (GeocodeResult?) -> Unit {
    override suspend fun invoke(value: GeocodeResult?) {
        val b = controller.binding ?: return
        val x = b.addressError
        val forecast = b.goDetail
        val address = b.addressArea
        val text = b.addressText
        when {
            // Only this branch sets a no-address content description on the text view.
            value == null -> {
                text.text = ""
                text.contentDescription = controller.activity.getString(R.string.wr_description_action_sheet_no_address)
                x.visibility = View.VISIBLE
                address.visibility = View.GONE
                forecast.visibility = View.GONE
            }
            value == GeocodeResult.EMPTY -> {
                text.contentDescription = null
                text.text = ""
                x.visibility = View.GONE
                address.visibility = View.GONE
                forecast.visibility = View.GONE
            }
            else -> {
                text.contentDescription = null
                x.visibility = View.GONE
                address.visibility = View.VISIBLE
                if (SharedHelpers.isJisCode(value.code)) {
                    val desc = ContentDescriptionBuilder.fromText(value.name).append(controller.addressSuffix)
                    text.text = desc.toString()
                    forecast.visibility = View.VISIBLE
                    address.setOnClickListener(AddressClickListener(
                        3,
                        controller,
                        value,
                    ))
                } else {
                    text.text = value.name
                    forecast.visibility = View.GONE
                    // setOnClickListener marks a view clickable even for a null listener, so
                    // isClickable has to be cleared after it.
                    address.setOnClickListener(null)
                    address.isClickable = false
                }
            }
        }
    }
}
