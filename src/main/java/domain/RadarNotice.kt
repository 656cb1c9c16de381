package domain

/**
 * レーダー画面のお知らせ。[text] が空なら出さない。[link] があればタップで開く。
 */
data class RadarNotice(
    val text: String,
    val link: String,
) {
    companion object {
        @JvmField
        val EMPTY = RadarNotice(text = "", link = "")
    }
}
