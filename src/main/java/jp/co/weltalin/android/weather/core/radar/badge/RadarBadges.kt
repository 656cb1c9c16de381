package jp.co.weltalin.android.weather.core.radar.badge

/** The badges the radar's mode switch shows: each names its mode (as the server writes it), id, text and colour. */
data class RadarBadges(val items: List<Item>) {

    enum class BadgeColor { ALERT }

    data class Item(val mode: String, val id: String, val text: String, val color: BadgeColor)

    companion object {
        val EMPTY = RadarBadges(emptyList())
    }
}
