package q8

/** An area's hourly AMeDAS observations, newest first: each hour's time (epoch ms) and temperature (°C, null when not observed). */
data class AmedasHourlyResult(val amedasEntries: List<Entry>) {
    data class Entry(val amedasTimeMillis: Long, val temperature: Float?)
}
