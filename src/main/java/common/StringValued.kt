package common

/** An enum constant with the string that stands for it in JSON. */
interface StringValued {
    fun toValue(): String
}
