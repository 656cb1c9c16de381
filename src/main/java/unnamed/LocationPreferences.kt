/*
 * Wraps a location data store: load writes an AddressInfo through AddressWriter, and stateFlow
 * shares the store's data, passed through PreferenceFlow, from its own background scope.
 */
package unnamed

import android.content.Context

class LocationPreferences(context: Context) {

    val dataStore: AppDataStore = with(LocationStoreOwner(context)) { context.dataStore }

    suspend fun load(state: AddressInfo) {
        dataStore.runWithContext(AddressWriter(5, null, state))
    }

    val stateFlow = run {
        val scope = MessageUtils.createScope(BackgroundDispatcher.instance + JobFactory.supervisor())
        FlowSharing.produceChannelIn(
            PreferenceFlow(FlowBridge.from(dataStore.data), this, 2),
            scope,
            DispatcherProvider.started,
            1,
        )
    }

    companion object {
        /**
         * These keys cover the stored version, coordinates, JIS code and city name, and each
         * name's suffix gives the stored type.
         */
        @JvmField val dataVersionKey = PreferenceKey("DATA_VERSION_INT")
        @JvmField val latitudeKey = PreferenceKey("LATITUDE_STRING")
        @JvmField val longitudeKey = PreferenceKey("LONGITUDE_STRING")
        @JvmField val jisCodeKey = PreferenceKey("JIS_CODE_STRING")
        @JvmField val cityNameKey = PreferenceKey("CITY_NAME_STRING")
    }
}
