package unnamed

/** The experiments the app takes part in. */
enum class ExperimentKey {
    /** The account-linkage promotion (its variant: [ExperimentHolder.variant]). */
    LY_LINKAGE,
}
