package adapter

import java.text.SimpleDateFormat
import java.util.Locale

object DateJsonAdapter {
    /** Dates as the agreement server writes them (ISO 8601 with offset). Not thread-safe: synchronize on it. */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
}
