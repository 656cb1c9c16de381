package util

/**
 * The name a generated JSON adapter gives itself (its toString): [name], built in a buffer of
 * [capacity] characters. [label] is the expression's name the callers pass along; it is not shown.
 */
object GeneratedAdapterNames {
    fun buildName(capacity: Int, name: String, @Suppress("UNUSED_PARAMETER") label: String): String =
        StringBuilder(capacity).append(name).toString()
}
