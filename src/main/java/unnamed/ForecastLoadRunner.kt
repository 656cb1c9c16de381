/*
 * Wraps one loader.load call, using the stored location and callback, as a suspend function.
 */
package unnamed

class ForecastLoadRunner(
    private val loader: ForecastRepository,
    private val location: LocationKey,
    private val callback: Function2<Any?, Any?, Any?>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = loader.load(location, callback)
}
