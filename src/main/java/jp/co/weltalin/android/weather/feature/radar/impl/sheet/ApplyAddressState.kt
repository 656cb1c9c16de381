/*
 * Maps a geocode result onto the sheet's address row. A null result shows the error hint, the NONE
 * value hides the whole row, and any other result shows its name. Only radar address codes also
 * get the suffix, the detail group and a click handler. Nothing happens before the binding exists.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.core.view.isGone
import androidx.core.view.isVisible
import jp.co.weltalin.android.voice.ui.isRadarAddressCode
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.feature.radar.R

/**
 * 対象地点の住所表示を更新する
 */
internal fun RainSheetController.applyAddressState(address: GeocodeResult?) {
    val binding = this.binding ?: return
    val hintGroup = binding.addressError
    val locationGroup = binding.goDetail
    val addressClickableView = binding.addressArea
    val addressView = binding.addressLabel

    when {
        // A null result clears the visible label but sets a description, so screen readers still
        // announce the no-address state while the hint group is shown.
        address == null -> {
            addressView.text = ""
            addressView.contentDescription =
                activity.getString(R.string.wr_description_action_sheet_no_address)
            hintGroup.isVisible = true
            locationGroup.isGone = true
            addressClickableView.isGone = true
        }

        // NONE is checked before the else branch because it is itself a non-null result and would
        // otherwise be drawn as an address.
        address == GeocodeResult.NONE -> {
            addressView.contentDescription = null
            addressView.text = ""
            hintGroup.isGone = true
            locationGroup.isGone = true
            addressClickableView.isGone = true
        }

        else -> {
            addressView.contentDescription = null
            hintGroup.isGone = true
            addressClickableView.isVisible = true

            // Codes rejected by isRadarAddressCode are drawn as plain text with no detail group
            // and no listener.
            if (address.code.isRadarAddressCode()) {
                addressView.text = address.name + addressSuffix

                locationGroup.isVisible = true
                addressClickableView.setOnClickListener(
                    AddressClickListener(
                        this,
                        address
                    )
                )
            } else {
                addressView.text = address.name
                locationGroup.isGone = true
                // Clickability is turned off explicitly, because clearing the listener does not
                // undo the clickable state that an earlier radar result's setOnClickListener
                // turned on.
                addressClickableView.setOnClickListener(null)
                addressClickableView.isClickable = false
            }
        }
    }
}
