/*
 * Runs the block either directly on the connection or through the processor's process step,
 * calling tracker prepare before and refresh after that step when validation is not skipped and
 * fails.
 */
package unnamed

class ConditionalLauncher(
    // 内側の処理の種類を選ぶ値
    val id: Byte,
    val isTag: Boolean,
    val skipValidation: Boolean,
    val transform: RefreshState,
    val channel: Block
) {

    suspend fun launch(
        flow: DataProcessor
    ): Any? {
        // When isTag is false, flow must also be a ConnectionProvider, or the cast throws.
        if (!isTag)
            return channel.invoke((flow as ConnectionProvider).connection)
        val level = if (skipValidation) CacheOverride.NO_VALIDATION else CacheOverride.VALIDATE
        if (!skipValidation)
            if (!flow.validate())
                transform.tracker.prepare()
        val result = flow.process(
            cacheOverride = level,
            ChannelStep(null, channel, id)
        )
        // validate() is checked again after processing, so refresh depends on the later result.
        if (!skipValidation)
            if (!flow.validate())
                transform.tracker.refresh()
        return result
    }

}
