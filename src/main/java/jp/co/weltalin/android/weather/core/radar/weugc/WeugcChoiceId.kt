package jp.co.weltalin.android.weather.core.radar.weugc

/** The weather a user can report (kizashi). */
enum class WeugcChoiceId(val id: String) {
    SUNNY("1"), CLOUDY("2"), RAINY("3"), SNOWY("4"),
}
