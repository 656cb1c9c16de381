/*
 * Loads one remote-config entry chosen by kind: 0 loads the icon list under CacheKey.OMOTENASHI,
 * and any other value loads the typhoon module under CacheKey.TYPHOON_MODULE. Both branches call
 * owner.context with a cache key, an empty string, a DTO class, a target type, a task and a
 * lambda. The parse result is then passed through handleParseResult with a label naming the entry,
 * and wrapped in Failure2.
 */
package unnamed

internal class RemoteIconFetch(
    private val kind: Byte,
    private val owner: TopicSubscriptionManager,
) {
    suspend fun fetch(): Failure2 {
        if (kind == 0.toByte()) {
            val value = SuspendTask3(owner, null, 0)
            val lambda = RadarSuspendLambda(
                21,
                null,
                owner
            )
            val parsed =
                owner.context.invoke(
                    CacheKey.OMOTENASHI,
                    "",
                    Reflection2.classOf(OmotenashiIconsDto::class.java),
                    Reflection2.typeOf(ClassTypes.singletonList(Reflection2.classOf(OmotenashiIcon::class.java))),
                    value,
                    lambda
                )
            return Failure2(MessageUtils.handleParseResult("RemoteConfigRepository.omotenashiIcons", null, parsed))
        } else {
            val value = SuspendTask3(owner, null, 2)
            val lambda = WeatherSuspendLambda(
                2,
                null,
                10
            )
            val parsed =
                owner.context.invoke(
                    CacheKey.TYPHOON_MODULE,
                    "",
                    Reflection2.classOf(TyphoonModuleDto::class.java),
                    Reflection2.classOf(TyphoonModule::class.java),
                    value,
                    lambda
                )
            return Failure2(MessageUtils.handleParseResult("RemoteConfigRepository.typhoonModule", null, parsed))
        }
    }
}
