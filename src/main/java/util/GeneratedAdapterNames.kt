package util

/** The names of the generated JSON adapters, as their toString gives them. */
object GeneratedAdapterNames {
    @Suppress("UNUSED_PARAMETER")
    fun buildName(capacity: Int, name: String, caller: String): String = StringBuilder(capacity).append(name).toString()
}
