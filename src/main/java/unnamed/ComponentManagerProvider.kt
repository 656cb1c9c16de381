package unnamed

/** An Android entry point that hands out its component (what Hilt's GeneratedComponentManager does). */
interface ComponentManagerProvider {
    fun generatedComponent(): Any
}
