package jp.co.weltalin.android.weather.core.radar.weugc

/** The weather a user can report (kizashi); [OTHER] is no weather chosen. */
enum class WeugcChoiceId(val id: String) {
    SUNNY("1"), CLOUDY("2"), RAINY("3"), SNOWY("4"), OTHER("");

    companion object {
        /** The choice with [id]; an unknown or empty id is [OTHER]. */
        fun fromId(id: String?): WeugcChoiceId = entries.firstOrNull { it.id == id } ?: OTHER
    }
}
