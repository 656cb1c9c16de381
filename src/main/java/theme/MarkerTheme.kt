package theme

import android.graphics.drawable.Drawable

/**
 * The markers the kizashi map draws: [items] are the theme's marker kinds (each an image drawn with
 * a weather's icon over it, or with its own [Item.fallbackIcon]); [catalogs] the themes by key.
 */
class MarkerTheme(val items: List<Item>, private val catalogs: Map<String, ThemeCatalog>) {
    class Item(val name: String, val resId: Int, val fallbackIcon: Drawable?)

    fun findCatalog(key: String): ThemeCatalog? = catalogs[key]

    companion object {
        /** No theme: the weather's own markers. */
        val Default = MarkerTheme(emptyList(), emptyMap())
    }
}

/** One theme's entries by tag; a tag it doesn't name gets its [fallback] entry. */
class ThemeCatalog(private val entries: Map<String, Entry>, private val fallback: Entry) {
    /** [name] names the marker images, [label] is shown on a card, [text] is the icon's address. */
    class Entry(val name: String, val label: String, val text: String?, val isFallback: Boolean)

    fun entryFor(tagId: String): Entry = entries[tagId] ?: fallback

    fun find(tagId: String): Entry? = entries[tagId]
}
