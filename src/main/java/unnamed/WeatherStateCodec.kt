/*
 * Stores a RadarState in a preferences-style DataValue and reads it back, using one typed key per
 * field. writeState puts each field under its key and encodes the size, weather and radar entity
 * lists as JSON strings with JsonFormat.json; fromMap reverses this. fetchAndParse loads the
 * widget state through WidgetStateStore with PrefsStateDefinition and decodes it with fromMap.
 * requestUpdate and requestRefresh pass a ReTake block to runWorker, which wraps it and hands it
 * to WidgetStateStore.updateState. If a key name changes, values stored under the old name are no
 * longer found, and fromMap uses the default for that field.
 */
package unnamed

import android.content.Context

object WeatherStateCodec {
    val versionKey = PrefKeys.intKey("VERSION_INT")
    val dirtyCounterKey = PrefKeys.intKey("DIRTY_COUNTER_INT")
    val areaIdKey = PrefKeys.stringKey("AREA_ID_STRING")
    val areaNameKey = PrefKeys.stringKey("AREA_NAME_STRING")
    val jisCodeKey = PrefKeys.stringKey("JIS_CODE_STRING")
    val latitudeKey = PrefKeys.stringKey("LATITUDE_STRING")
    val longitudeKey = PrefKeys.stringKey("LONGITUDE_STRING")
    val mapStyleKey = PrefKeys.intKey("MAP_STYLE_INT")
    val mapRangeKey = PrefKeys.intKey("MAP_RANGE_INT")
    /**
     * The three keys for size, weather and radar entities hold JSON arrays, not plain text.
     */
    val sizeEntitiesKey = PrefKeys.stringKey("SIZE_ENTITIES_STRING")
    val hasErrorKey = PrefKeys.booleanKey("HAS_ERROR_BOOLEAN")
    val weatherEntitiesKey = PrefKeys.stringKey("WEATHER_ENTITIES_STRING")
    val typhoonExistKey = PrefKeys.booleanKey("TYPHOON_EXIST_BOOLEAN")
    val tilesetTimeKey = PrefKeys.longKey("TILESET_TIME_LONG")
    val radarEntitiesKey = PrefKeys.stringKey("RADAR_ENTITIES_STRING")
    val radarMessageKey = PrefKeys.stringKey("RADAR_MESSAGE_STRING")
    val radarRainExistKey = PrefKeys.booleanKey("RADAR_RAIN_EXIST_BOOLEAN")
    val isImageForLightKey = PrefKeys.booleanKey("IS_IMAGE_FOR_LIGHT_BOOLEAN")
    val hasEnoughSpaceKey = PrefKeys.booleanKey("HAS_ENOUGH_SPACE_BOOLEAN")
    val limitedSizeKey = PrefKeys.booleanKey("LIMITED_SIZE_BOOLEAN")
    val imageCreatedTimeKey = PrefKeys.longKey("IMAGE_CREATED_TIME_LONG")

    public suspend fun requestUpdate(
        context: Context,
        settings: CacheRequest,
    ) {
        // This block differs from the one in requestRefresh only in its variant value, 10 here and
        // 11 there.
        runWorker(context, settings, ReTake(2, null, 10.toByte()))
    }

    /**
     * The stored state is cast to DataValue before decoding, so fromMap reads the same key map
     * that writeState fills.
     */
    public suspend fun fetchAndParse(
        context: Context,
        settings: CacheRequest,
    ): RadarState = fromMap(WidgetStateStore.getState(context, PrefsStateDefinition.instance, settings) as DataValue)

    public suspend fun requestRefresh(
        context: Context,
        settings: CacheRequest,
    ) {
        runWorker(context, settings, ReTake(2, null, 11.toByte()))
    }

    // Applies the given update block to the stored widget state.
    public suspend fun runWorker(
        context: Context,
        settings: CacheRequest,
        block: SuspendBlock,
    ) {
        WidgetStateStore.updateState(
            context,
            PrefsStateDefinition.instance,
            settings,
            SuspendBlockAdapter(block, null, 3.toByte()),
        )
    }

    fun writeState(state: RadarState, data: DataValue) {
        data.put(areaIdKey, state.areaId)
        data.put(areaNameKey, state.areaName)
        data.put(jisCodeKey, state.jisCode)
        data.put(latitudeKey, state.latitude)
        data.put(longitudeKey, state.longitude)
        // Map style and range are stored as their value converted to Int; fromMap turns them back
        // with MapStyleFactory and MapRangeFactory.
        data.put(mapStyleKey, state.mapStyle.value.toInt())
        data.put(mapRangeKey, state.mapRange.value.toInt())
        val rsEntity = state.sizeEntities
        val rsMap = JsonFormat.json
        // Each list is stored as one JSON string; for example, an empty list is written as "[]".
        val rsEnc = rsMap.encodeToString(ListOfSerializer(SizeEntity.serializer()), rsEntity)
        data.put(sizeEntitiesKey, rsEnc)
        data.put(hasErrorKey, state.hasError)
        val wesEntity = state.weatherEntities
        val wesMap = JsonFormat.json
        val wesEnc = wesMap.encodeToString(ListOfSerializer(WeatherEntity.serializer()), wesEntity)
        data.put(weatherEntitiesKey, wesEnc)
        data.put(typhoonExistKey, state.typhoonExist)
        data.put(tilesetTimeKey, state.tilesetTime)
        val resEntity = state.radarEntities
        val resMap = JsonFormat.json
        val resEnc = resMap.encodeToString(ListOfSerializer(RadarEntityItem.serializer()), resEntity)
        data.put(radarEntitiesKey, resEnc)
        data.put(radarMessageKey, state.radarMessage)
        data.put(radarRainExistKey, state.radarRainExist)
        data.put(isImageForLightKey, state.isImageForLight)
        data.put(hasEnoughSpaceKey, state.hasEnoughSpace)
        data.put(limitedSizeKey, state.limitedSize)
        data.put(imageCreatedTimeKey, state.imageCreatedTime)
    }

    // Missing or unreadable values fall back to the defaults.
    fun fromMap(data: DataValue): RadarState {
        // Each field is taken from data when its key is present and from EMPTY_DEFAULTS otherwise.
        // Map style and map range are the exceptions: they always come from their factories, which
        // receive null when the key is missing.
        val rsDefault = RadarState.EMPTY_DEFAULTS
        val rsStyle = data.get(areaIdKey) as String? ?: rsDefault.areaId
        val rsName = data.get(areaNameKey) as String? ?: rsDefault.areaName
        val rsZoom = data.get(jisCodeKey) as String? ?: rsDefault.jisCode
        val rsList = data.get(latitudeKey) as String? ?: rsDefault.latitude
        val rsWhen = data.get(longitudeKey) as String? ?: rsDefault.longitude
        val rsDefault2 = data.get(mapStyleKey) as Int?
        val rsTemp = MapStyleFactory.fromValue(rsDefault2)
        val rsInfo = data.get(mapRangeKey) as Int?
        val rsCategory = MapRangeFactory.fromValue(rsInfo)
        val rsMsg = data.get(sizeEntitiesKey) as String?
        val rsError = if (rsMsg != null) {
            // runCatching turns a decode failure into null, so a stored string that is not valid
            // JSON for this list gives the default list instead of an exception.
            runCatching {
                val rsSource = JsonFormat.json
                val rsFormat = SizeEntity.serializer()
                rsSource.decodeFromString(ListOfSerializer(rsFormat), rsMsg) as List<SizeEntity>
            }.getOrNull() ?: rsDefault.sizeEntities
        } else {
            rsDefault.sizeEntities
        }
        val rsTagText = data.get(hasErrorKey) as Boolean?
        val rsTagDefault = rsTagText ?: rsDefault.hasError
        val rsLabel = data.get(weatherEntitiesKey) as String?
        val rsLabel2 = if (rsLabel != null) {
            // As with the size list, a missing key or a string that fails to decode both give the
            // default weather list.
            runCatching {
                val rsFormat = JsonFormat.json
                val rsInfo = WeatherEntity.serializer()
                rsFormat.decodeFromString(ListOfSerializer(rsInfo), rsLabel) as List<WeatherEntity>
            }.getOrNull() ?: rsDefault.weatherEntities
        } else {
            rsDefault.weatherEntities
        }
        val rsHint = data.get(typhoonExistKey) as Boolean?
        val rsHint2 = rsHint ?: rsDefault.typhoonExist
        val rsStatus = data.get(tilesetTimeKey) as Long?
        val rsDuration = rsStatus ?: rsDefault.tilesetTime
        val rsValue = data.get(radarEntitiesKey) as String?
        val rsNumber = if (rsValue != null) {
            runCatching {
                val rsFormat = JsonFormat.json
                val rsInfo = RadarEntityItem.serializer()
                rsFormat.decodeFromString(ListOfSerializer(rsInfo), rsValue) as List<RadarEntityItem>
            }.getOrNull() ?: rsDefault.radarEntities
        } else {
            rsDefault.radarEntities
        }
        val rsText = data.get(radarMessageKey) as String?
        val rsText2 = rsText ?: rsDefault.radarMessage
        val rsLocation = data.get(radarRainExistKey) as Boolean?
        val rsLocation2 = rsLocation ?: rsDefault.radarRainExist
        val rsSearch = data.get(isImageForLightKey) as Boolean?
        val rsSearch2 = rsSearch ?: rsDefault.isImageForLight
        val rsActive = data.get(hasEnoughSpaceKey) as Boolean?
        val rsActive2 = rsActive ?: rsDefault.hasEnoughSpace
        val rsSource = data.get(limitedSizeKey) as Boolean?
        val rsSource2 = rsSource ?: rsDefault.limitedSize
        val rsCode = data.get(imageCreatedTimeKey) as Long?
        val rsCode2 = rsCode ?: rsDefault.imageCreatedTime
        // The arguments are positional and follow the same field order that writeState writes,
        // starting with the area id and ending with the image creation time.
        return RadarState(
            rsStyle,
            rsName,
            rsZoom,
            rsList,
            rsWhen,
            rsTemp,
            rsCategory,
            rsError,
            rsTagDefault,
            rsLabel2,
            rsHint2,
            rsDuration,
            rsNumber,
            rsText2,
            rsLocation2,
            rsSearch2,
            rsActive2,
            rsSource2,
            rsCode2,
        )
    }
}
