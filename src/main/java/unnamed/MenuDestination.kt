package unnamed

/** The page the menu opens on (sent by name in the extra EXTRA_DIRECT_TARGET). */
enum class MenuDestination {
    MENU,
    EDIT_AREA;

    companion object {
        @JvmField
        val ALL: List<MenuDestination> = entries
    }
}
