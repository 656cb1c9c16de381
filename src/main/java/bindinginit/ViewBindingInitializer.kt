package bindinginit

/** What a page's view binding does when its view goes: nothing more than dropping it. */
object ViewBindingInitializer {
    val post: (Any) -> Unit = {}
}
