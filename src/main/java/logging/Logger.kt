package logging

/** Where the consent SDK writes its debug lines. */
interface Logger {
    fun d(message: String)
}
