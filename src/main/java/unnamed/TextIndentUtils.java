/*
 * String helpers that reshape multi-line text. indentLines maps each line through a ForecastMapper
 * built with the prefix and joins the results with newlines. trimIndent and trimMargin split the
 * input into lines and drop a blank first or last line. From each remaining line they strip either
 * the smallest common leading whitespace or everything up to and including a leading "|", then
 * join the lines with "\n".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndentUtils extends Defaults {
    public static String indentLines(String text, String prefix) {
        IndentFunction lineSource = new IndentFunction(text, (byte) 2);
        ForecastMapper lineMapper = new ForecastMapper(prefix, (byte) 22);
        return SequenceUtils.joinToString(new LinesSequence(lineSource, lineMapper), "\n");
    }

    public static String trimIndent(String str) {
        // The first pass keeps only non-blank lines, so blank lines never lower the minimum
        // indent.
        List lines = StringSplitter.lines(str);
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!StringSplitter.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.sizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        int i;
        // Collect the leading whitespace width of each non-blank line
        while (true) {
            boolean hasNext = it2.hasNext();
            i = 0;
            if (!hasNext) {
                break;
            }
            String str2 = (String) it2.next();
            int length = str2.length();
            while (true) {
                if (i >= length) {
                    // A line with no non-whitespace character counts its whole length as its
                    // indent.
                    i = -1;
                    break;
                }
                if (!CharUtils.isWhitespace(str2.charAt(i))) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                i = str2.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        // The smallest indent across non-blank lines, or 0 when there are none; for example, "  a"
        // and "    b" give 2, which leaves "a" and "  b".
        Integer num = (Integer) CollectionUtils.minOrNull(arrayList2);
        int intValue = num != null ? num.intValue() : 0;
        int length2 = str.length();
        lines.size();
        StringMapper mapper = new StringMapper((byte) 3);
        // Index of the last line, used to recognize the last line inside the loop.
        int size = lines.size() - 1;
        ArrayList result = new ArrayList<>();
        for (Object obj : lines) {
            // i is 0 after the indent loop breaks, so it is reused here as the line index.
            int next = i + 1;
            String str4 = null;
            // Guards against the line index overflowing past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionUtils2.throwIndexOverflow();
                throw null;
            }
            String str3 = (String) obj;
            // Blank first and last lines are dropped
            if (i != 0 && i != size || !StringSplitter.isBlank(str3)) {
                // Every kept line, including blank middle lines, is passed through drop with the
                // common indent and then through the mapper; a null mapper result keeps the
                // original, unstripped line.
                str4 = (String) mapper.invoke(StringSplitter.drop(intValue, str3));
                if (str4 == null) {
                    str4 = str3;
                }
            }
            if (str4 != null) {
                result.add(str4);
            }
            i = next;
        }
        // Presized to the length of the input text.
        StringBuilder sb = new StringBuilder(length2);
        CollectionUtils.joinTo(result, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    /**
     * marginPrefix holds the text to process, and the margin marker is always "|".
     */
    public static String trimMargin(String marginPrefix) {
        if (!StringSplitter.isBlank("|")) {
            List lines = StringSplitter.lines(marginPrefix);
            int length = marginPrefix.length();
            lines.size();
            StringMapper mapper = new StringMapper((byte) 3);
            int size = lines.size() - 1;
            ArrayList result = new ArrayList<>();
            Iterator iterator = lines.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                int next = i + 1;
                if (i < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj;
                // Non-blank lines and blank middle lines go on; a blank first or last line becomes
                // null and is dropped.
                if (i != 0 && i != size || !StringSplitter.isBlank(str)) {
                    int length2 = str.length();
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length2) {
                            i2 = -1;
                            break;
                        }
                        if (!CharUtils.isWhitespace(str.charAt(i2))) {
                            break;
                        }
                        i2++;
                    }
                    String str2;
                    // Only when the text at the first non-whitespace position starts with "|" is
                    // the rest after it kept; for example, "   |  x" becomes "  x". Lines without
                    // the marker stay unchanged.
                    if (i2 == -1 || !StringOps.regionStartsWith(i2, str, "|", false)) {
                        str2 = null;
                    } else {
                        str2 = str.substring("|".length() + i2);
                    }
                    if (str2 != null) {
                        // Only stripped lines go through the mapper; a null result keeps the
                        // original line, not the stripped one.
                        String mapped = (String) mapper.invoke(str2);
                        if (mapped != null) {
                            str = mapped;
                        }
                    }
                } else {
                    str = null;
                }
                if (str != null) {
                    result.add(str);
                }
                i = next;
            }
            StringBuilder sb = new StringBuilder(length);
            CollectionUtils.joinTo(result, sb, "\n", null, null, null, 124);
            return sb.toString();
        }
        ErrorReporter.fail("marginPrefix must be non-blank string.");
        return null;
    }
}
