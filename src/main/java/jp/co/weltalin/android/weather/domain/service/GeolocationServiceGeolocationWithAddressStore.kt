/*
 * Saves a resolved address as the last known location in preferences, under three keys.
 */
package jp.co.weltalin.android.weather.domain.service

import container.AppContainer
import jp.co.weltalin.android.weather.repository.preference.Key
import model.GeolocationInfo
import util.toJisCodeString

internal class GeolocationServiceGeolocationWithAddressStore(
    private val service: GeolocationServiceImpl
) : (address: GeolocationInfo) -> Unit {
    override fun invoke(address: GeolocationInfo) {
        AppContainer.instance.preferenceStore.let {
            with(address) {
                // The JIS code is stored as its string form, and the name is stored as-is.
                it.put(Key.Main.LAST_JIS_CODE_STRING, jisCode.toJisCodeString())
                it.put(Key.Main.LAST_JIS_NAME_STRING, name)
                // Coordinates are kept in one comma-joined string, for example "35.6,139.7".
                it.put(Key.Main.LAST_LAT_LON_STRING, "$latitude,$longitude")
            }
        }
    }
}
