package unnamed

/** A copy of this area with the given fields changed, as Kotlin callers write it. */
fun Area.copy(
    id: String = this.id,
    code: String = this.jisCode,
    name: String = this.displayName,
    address: String = this.cityName,
    latitude: String = this.latitude,
    longitude: String = this.longitude,
    isTemporary: Boolean = this.isTemporary,
): Area = Area(id, code, name, address, latitude, longitude, isLandmark, isTemporary)

/** An area can be shown once it has an id and a JIS code. */
val Area.isValid: Boolean get() = id.isNotEmpty() && jisCode.isNotEmpty()
