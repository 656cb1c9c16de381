package logging

object NoOpLogger : Logger {
    override fun d(message: String) {}
}
