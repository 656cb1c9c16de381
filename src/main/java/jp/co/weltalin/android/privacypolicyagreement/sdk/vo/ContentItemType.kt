/*
 * Kinds of item within one content block; toValue gives the lowercase name, for example headline
 * for HEADLINE.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.vo

import serializer.ValueEnum

/**
 * 項目タイプ定義
 * 単一のコンテントの中で分離された複数の項目のうち、その項目をどのように構成するかを示す
 */
enum class ContentItemType : ValueEnum {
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
    LINK;

    override fun toValue(): String = name.lowercase()
}
