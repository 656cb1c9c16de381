package unnamed

/**
 * Coroutine body that requests radar data from the holder's [WeatherRadarApi] with the
 * config's key and [packageName]. Both values of [variant] do the same.
 */
class RemoteConfigFetch(
    private val holder: RetrofitClient,
    private val packageName: String,
    private val variant: Byte
) {

    suspend operator fun invoke(): Any? {
        // The casts throw ClassCastException if the holder's api or config have another type.
        return (holder.api as WeatherRadarApi).getRadar((holder.config as MapConfig).key, packageName, "15", "1", true)
    }
}
