package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import serializer.ValueEnum

/**
 * コンテンツタイプ定義
 * ダイアログを構成するコンテンツのうち、そのコンテントをどのように構成するかを示す
 */
enum class ContentType : ValueEnum {
    /**
     * 見出し
     */
    HEADLINE,

    /**
     * 本文
     * 通常の文字
     */
    TEXT,

    /**
     * リンク
     * リンクテキスト
     */
    LINK,

    /**
     * 余白
     * 余白部分
     */
    SPACER,

    EXPAND;

    /**
     * Wire value is the lowercased name, e.g. EXPAND becomes "expand". Renaming a constant changes
     * it.
     */
    override fun toValue(): String = name.lowercase()
}
