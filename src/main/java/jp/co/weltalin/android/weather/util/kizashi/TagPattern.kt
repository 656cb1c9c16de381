/*
 * Compiles a hashtag pattern once on first use; matcher2 returns a new Matcher on each call
 * because a Matcher holds match state.
 */
package jp.co.weltalin.android.weather.util.kizashi

import java.util.regex.Matcher
import java.util.regex.Pattern

object TagPattern {
    val pattern: Pattern by lazy {
        // A match is '#' followed by at least one listed character and stops at the first other
        // character, so "#晴れ です" yields "#晴れ" and a lone "#" does not match.
        Pattern.compile(
            "#[\\w" +
                    "\\p{sc=Hiragana}" +  // ひらがな
                    "\\p{sc=Katakana}" +  // カタカナ
                    "\\p{sc=Han}" +       // 漢字
                    "\\p{sc=Greek}" +     // ギリシア文字
                    "\\p{sc=Latin}" +     // ラテン文字
                    "０-９" +              // 全角数字(０-９)
                    "\u30fc\u301c\uff5e" + // 長音符, 波ダッシュ, 全角チルダ
                    "・" +                 // 中黒
                    "]+"
        )
    }

    @JvmStatic
    fun matcher2(input: CharSequence): Matcher {
        return pattern.matcher(input)
    }
}
