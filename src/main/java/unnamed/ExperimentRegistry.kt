package unnamed

/** The experiments started at launch and the holders their variants are given to. */
object ExperimentRegistry {
    val keys: List<ExperimentKey> = ExperimentKey.entries
    val holders: List<ExperimentHolder> = listOf(ExperimentHolder.instance)
}
