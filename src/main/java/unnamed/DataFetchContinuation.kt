package unnamed

/**
 * Suspend body that fetches through the owner's [ItemsConfig] and returns its result.
 */
class DataFetchContinuation(
    val fetchContext: MapWidgetUpdater,
    val kind: Byte,
) {
    /**
     * Kind 0 fetches layers; every other kind fetches status.
     */
    suspend fun run(): Result<Any?> = when (kind.toInt()) {
        0 -> fetchContext.itemsConfig.fetchLayers()
        else -> fetchContext.itemsConfig.fetchStatus()
    }
}
