/*
 * Runs one of two requests chosen by kind. Kind 0 loads from a ContentLoader and returns the
 * result paired with true, turning a thrown error into LoadError with the current status code.
 * Kind 1 asks the support's service for a proxy by supplier id, with the cursor as query.
 */
package unnamed

class RequestSuspendTask private constructor(
    private val kind: Byte,
    private val globalTokenOrCursor: String?,
    private val target: Any?
) : suspend () -> Any? {

    constructor(result: String, st: WeatherSupport) : this(1, result, st)

    constructor(loader: ContentLoader) : this(0, null, loader)

    override suspend fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            val loader = target as ContentLoader
            val result: LoadResult = try {
                loader.load(true)
            } catch (e: Throwable) {
                // a failed load becomes an error result carrying the current status code
                val code = (loader.statusProvider().currentCode() as Number).toInt()
                LoadError(code, e)
            }
            Pair(result, true)
        }
        else -> {
            val cursor = globalTokenOrCursor as String
            val support = target as WeatherSupport
            val supplier = support.supplier as KindedSupplier
            val serviceUrl = support.service as ServiceUrl
            // An empty cursor is sent as a null query.
            if (cursor.isEmpty()) {
                serviceUrl.retrieveProxy(supplier.id, null)
            } else {
                serviceUrl.retrieveProxy(supplier.id, query = cursor)
            }
        }
    }
}
