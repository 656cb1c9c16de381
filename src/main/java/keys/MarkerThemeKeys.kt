package keys

/** The key a theme is looked up by: its id without the hashtag's '#' and surrounding blanks. */
object MarkerThemeKeys {
    fun normalize(themeId: String): String = themeId.trim().removePrefix("#")
}
