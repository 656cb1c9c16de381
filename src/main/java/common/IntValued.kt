package common

/** An enum constant with the number that stands for it in JSON. */
interface IntValued {
    fun toValue(): Int
}
