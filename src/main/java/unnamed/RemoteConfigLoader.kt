/*
 * Fetches one cached remote-config entry through the Invoker held as the repository's context. The
 * call passes a cache key, an empty string, class and type descriptors, a suspend callback and a
 * ConfigRequest. Its result goes through MessageUtils.handleParseResult, tagged with the entry's
 * name, and is wrapped in Failure2. The two variants differ only in key, types, tag and byte
 * codes.
 */
package unnamed

/** Loads one remote config entry: menu links when [variant] is 0, smartphone settings otherwise. */
class RemoteConfigLoader(
    val repository: TopicSubscriptionManager,
    val variant: Byte
) {
    suspend fun load(): Failure2 {
        val orchestrator = repository.context as Invoker
        return if (variant == 0.toByte()) {
            val instanceof = Reflection2.classOf(WeatherAlertList::class.java)
            val elementClass = Reflection2.classOf(AlertViewData::class.java)
            // For menu links, the element class is wrapped in a projected type; the settings path
            // passes its element class unwrapped in the same position.
            val kTypeB = Reflection2.typeOf(ClassTypes.projection(elementClass))
            val menusCallback = SuspendCallCoroutine(repository, null, 0.toByte())
            val menusArgs = ConfigRequest(2, null, 15.toByte())
            val result = orchestrator.invoke(
                CacheKey.MENU_LINKS, "",
                instanceof,
                kTypeB,
                menusCallback, menusArgs
            )
            Failure2(
                MessageUtils.handleParseResult("RemoteConfigRepository.menuLinks", null, result)
            )
        } else {
            val instanceof = Reflection2.classOf(ProfileResult::class.java)
            val elementClass = Reflection2.classOf(SmartPhoneSettingData::class.java)
            // The callback byte is 1 here and 0 for menu links, and the request byte is 16 here
            // and 15 there, so each entry gets its own pair.
            val phoneCallback = SuspendCallCoroutine(repository, null, 1.toByte())
            val phoneArgs = ConfigRequest(2, null, 16.toByte())
            val result = orchestrator.invoke(
                CacheKey.SMART_PHONE_SETTING, "",
                instanceof,
                elementClass,
                phoneCallback, phoneArgs
            )
            Failure2(
                MessageUtils.handleParseResult("RemoteConfigRepository.smartPhoneSetting", null, result)
            )
        }
    }
}
