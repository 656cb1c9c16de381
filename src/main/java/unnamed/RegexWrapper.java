/*
 * Wraps one compiled java.util.regex Pattern. It offers a match at a given position, a whole-input
 * match, a boolean match, replace-all, and the pattern's text. The two match methods return a
 * RegexMatch that holds the matched Matcher and its input, or null when there is no match.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexWrapper implements Serializable {
    public final Pattern pattern;

    public RegexWrapper(final String s, final int flags) {
        s.getClass();
        final int value = flags;
        // When CASE_INSENSITIVE (2) is set, UNICODE_CASE (0x40) is added so case folding also
        // covers non-ASCII letters. For example, flags 2 become 66.
        final Pattern compile = Pattern.compile(s, (value & 2) != 0 ? value | 0x40 : value);
        compile.getClass();
        this.pattern = compile;
    }

    /**
     * Tries a match that begins exactly at index n and may run up to the end of s. lookingAt needs
     * the match to start at n but not to reach the end. With non-anchoring bounds, ^ does not
     * treat n as the start of input. Transparent bounds let lookbehind see the text before n. An n
     * outside 0 to s.length() makes region throw.
     */
    public final RegexMatch matchAt(final int n, final String s) {
        final Matcher matcher = this.pattern.matcher(s);
        matcher.useAnchoringBounds(false);
        matcher.useTransparentBounds(true);
        matcher.region(n, s.length());
        if (matcher.lookingAt()) {
            return new RegexMatch(matcher, s);
        }
        return null;
    }

    /**
     * Succeeds only when the whole input matches, and keeps the Matcher so its groups can be read.
     */
    public final RegexMatch matchEntire(final CharSequence charSequence) {
        charSequence.getClass();
        final Matcher matcher = this.pattern.matcher(charSequence);
        matcher.getClass();
        if (!matcher.matches()) {
            return null;
        }
        return new RegexMatch(matcher, charSequence);
    }

    public final boolean matches(final CharSequence charSequence) {
        charSequence.getClass();
        return this.pattern.matcher(charSequence).matches();
    }

    public final String replace(final CharSequence charSequence, final String replacement) {
        // Matcher.replaceAll treats $ and backslash in replacement as group references and
        // escapes.
        final String replaceAll = this.pattern.matcher(charSequence).replaceAll(replacement);
        replaceAll.getClass();
        return replaceAll;
    }

    @Override
    public final String toString() {
        final String string = this.pattern.toString();
        string.getClass();
        return string;
    }

    /**
     * Compiles with default flags, so no case rule is added.
     */
    public RegexWrapper(final String s) {
        s.getClass();
        final Pattern compile = Pattern.compile(s);
        compile.getClass();
        this.pattern = compile;
    }
}
