package unnamed

class FlagCombiner(
    private val source: FlagSource,
    private val key: FlagKey,
    private val onFinished: FlagsCallback
) {
    /**
     * The callback runs only after all three flags return without throwing.
     */
    suspend operator fun invoke() {
        // Query the three flags one after another
        val first = source.firstFlag(key)
        val second = source.secondFlag(key)
        val third = source.thirdFlag(key)

        // Call final lambda with computed values
        onFinished.invoke(first, second, third)
    }
}
