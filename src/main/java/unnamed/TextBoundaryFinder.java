/*
 * Finds the text range that follows or precedes an offset, in one of three modes chosen by kind.
 * Kinds 0 and 1 walk a BreakIterator held in iterator, and kind 1 also requires each range to
 * start and end at letter-or-digit word edges. Any other kind reads a TextLayoutInfo from iterator
 * and returns whole lines, using toVisualOffset to find each line's two ends. Ranges are built by
 * getRange, and null means there is no range in that direction.
 */
package unnamed;

import java.text.BreakIterator;
import java.util.ArrayList;

public final class TextBoundaryFinder extends SegmentFinderBase {
    public final byte kind;
    public static final BidiDirection RTL_DIRECTION = BidiDirection.Rtl;
    public static final BidiDirection LTR_DIRECTION = BidiDirection.Ltr;
    public static TextBoundaryFinder WORD;
    /**
     * A BreakIterator for kinds 0 and 1, a TextLayoutInfo for any other kind; each branch casts it
     * to match.
     */
    public Object iterator;
    public static TextBoundaryFinder LINE;
    public static TextBoundaryFinder CHARACTER;

    public TextBoundaryFinder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int[] nextRange(int offset) {
        switch (this.kind) {
            case 0:
                int textLength = getText().length();
                // Empty text, or an offset at or past the end, has nothing after it.
                if (textLength <= 0 || offset >= textLength) {
                    return null;
                }
                if (offset < 0) {
                    offset = 0;
                }
                // Advances to the first boundary at or after offset, then returns up to the next
                // boundary; with boundaries 0, 5, 9 and offset 3 it moves to 5 and returns 5 to 9.
                while (true) {
                    if (((BreakIterator) this.iterator).isBoundary(offset)) {
                        int end = ((BreakIterator) this.iterator).following(offset);
                        if (end == -1) {
                            return null;
                        }
                        return getRange(offset, end);
                    }
                    offset = ((BreakIterator) this.iterator).following(offset);
                    if (offset == -1) {
                        return null;
                    }
                }
            case 1:
                int length = getText().length();
                if (length <= 0 || offset >= getText().length()) {
                    return null;
                }
                if (offset < 0) {
                    offset = 0;
                }
                // Skips forward until offset starts a word, a letter or digit with none before it;
                // for "ab cd" and offset 1 it moves to 2 (a space), then 3, where 'c' follows a
                // space.
                while (!isWordChar(offset) || (offset != 0 && isWordChar(offset - 1))) {
                    offset = ((BreakIterator) this.iterator).following(offset);
                    if (offset == -1) {
                        return null;
                    }
                }
                int end2 = ((BreakIterator) this.iterator).following(offset);
                // The range is kept only if the next boundary ends the word; in the example,
                // following(3) is 5, giving 3 to 5.
                if (end2 == -1 || !isWordEnd(end2)) {
                    return null;
                }
                return getRange(offset, end2);
            default:
                if (getText().length() <= 0) {
                    return null;
                }
                if (offset >= getText().length()) {
                    return null;
                }
                TextLayoutInfo layout = (TextLayoutInfo) this.iterator;
                BidiDirection rtl = RTL_DIRECTION;
                int lineForVerticalAnchor;
                // A negative offset starts from the first line; otherwise the line holding offset
                // is skipped for the next one unless offset equals that line's RTL-direction
                // offset from toVisualOffset.
                if (offset < 0) {
                    lineForVerticalAnchor = layout.getLineForOffset(0);
                } else {
                    lineForVerticalAnchor = layout.getLineForOffset(offset);
                    if (toVisualOffset(lineForVerticalAnchor, rtl) != offset) {
                        lineForVerticalAnchor++;
                    }
                }
                // Past the last line nothing follows; otherwise the range runs between the line's
                // two reported ends, with +1 making the end exclusive.
                if (lineForVerticalAnchor < ((TextLayoutInfo) this.iterator).paragraphs.lineCount) {
                    return getRange(toVisualOffset(lineForVerticalAnchor, rtl), toVisualOffset(lineForVerticalAnchor, LTR_DIRECTION) + 1);
                }
                return null;
        }
    }

    @Override
    public final int[] precedingRange(int offset) {
        switch (this.kind) {
            case 0:
                int textLength = getText().length();
                // Nothing precedes offset 0 or lies in empty text; an offset past the end is
                // clamped to the length.
                if (textLength <= 0 || offset <= 0) {
                    return null;
                }
                if (offset > textLength) {
                    offset = textLength;
                }
                // Mirror of nextRange: backs up to a boundary at or before offset, then returns
                // from the previous boundary up to it.
                while (true) {
                    if (((BreakIterator) this.iterator).isBoundary(offset)) {
                        int start = ((BreakIterator) this.iterator).preceding(offset);
                        if (start == -1) {
                            return null;
                        }
                        return getRange(start, offset);
                    }
                    offset = ((BreakIterator) this.iterator).preceding(offset);
                    if (offset == -1) {
                        return null;
                    }
                }
            case 1:
                int length = getText().length();
                if (length <= 0 || offset <= 0) {
                    return null;
                }
                if (offset > length) {
                    offset = length;
                }
                while (true) {
                    // Moves back until offset can end a word, then requires the previous boundary
                    // to start one; for "ab cd" and offset 5, character 4 is a word char,
                    // preceding(5) is 3, and 'c' has a space before it, so 3 to 5 is returned.
                    if (offset <= 0 || isWordChar(offset - 1) || isWordEnd(offset)) {
                        int prevEnd = ((BreakIterator) this.iterator).preceding(offset);
                        if (prevEnd == -1 || !isWordChar(prevEnd)) {
                            return null;
                        }
                        if (prevEnd != 0 && isWordChar(prevEnd - 1)) {
                            return null;
                        }
                        return getRange(prevEnd, offset);
                    }
                    offset = ((BreakIterator) this.iterator).preceding(offset);
                    if (offset == -1) {
                        return null;
                    }
                }
            default:
                if (getText().length() <= 0) {
                    return null;
                }
                if (offset <= 0) {
                    return null;
                }
                int length2 = getText().length();
                TextLayoutInfo layout = (TextLayoutInfo) this.iterator;
                BidiDirection ltr = LTR_DIRECTION;
                int lineForVerticalAnchor;
                // An offset past the end uses the line of the final offset; otherwise the previous
                // line is taken unless offset sits just after the LTR-direction end of its own
                // line.
                if (offset > length2) {
                    lineForVerticalAnchor = layout.getLineForOffset(getText().length());
                } else {
                    lineForVerticalAnchor = layout.getLineForOffset(offset);
                    if (toVisualOffset(lineForVerticalAnchor, ltr) + 1 != offset) {
                        lineForVerticalAnchor--;
                    }
                }
                // A line index below zero means offset lay in the first line, so nothing precedes
                // it.
                if (lineForVerticalAnchor >= 0) {
                    return getRange(toVisualOffset(lineForVerticalAnchor, RTL_DIRECTION), toVisualOffset(lineForVerticalAnchor, ltr) + 1);
                }
                return null;
        }
    }

    /**
     * Both range methods pass a line index as the first argument. When direction differs from the
     * paragraph direction at the line start, the result is the line start; otherwise the result is
     * the last offset of that line within the whole text.
     */
    public int toVisualOffset(int offset, BidiDirection direction) {
        int start = ((TextLayoutInfo) this.iterator).getLineStart(offset);
        BidiDirection lineDir = ((TextLayoutInfo) this.iterator).getParagraphDirection(start);
        if (direction != lineDir) {
            return ((TextLayoutInfo) this.iterator).getLineStart(offset);
        }
        ParagraphStack paragraphs = ((TextLayoutInfo) this.iterator).paragraphs;
        paragraphs.requireLineIndex(offset);
        ArrayList paragraphInfos = paragraphs.paragraphInfos;
        // Finds the paragraph entry whose lines include the given line, so the query can go to
        // that paragraph's own layout.
        ParagraphEntry lineInfo = (ParagraphEntry) paragraphInfos.get(NumberParser.findIndex(paragraphInfos, offset));
        TextParagraph run = lineInfo.paragraph;
        // Converts to a paragraph-local line; subtracting 1 takes the offset just before that
        // line's end, and startIndex shifts it back to a whole-text offset.
        int lineOffset = offset - lineInfo.startLineIndex;
        return run.layout.getLineEnd(lineOffset) + lineInfo.startIndex - 1;
    }

    public boolean isWordChar(int offset) {
        // Offsets out of range count as non-word, so callers may probe offset - 1 or the text end
        // without checks.
        if (offset < 0 || offset >= getText().length()) {
            return false;
        }
        return Character.isLetterOrDigit(getText().codePointAt(offset));
    }

    public boolean isWordEnd(int offset) {
        // True after a word char when the text ends there or the next char is not a word char.
        return offset > 0 && isWordChar(offset - 1) && (offset == getText().length() || !isWordChar(offset));
    }

    /**
     * Both branches store the text and reset the BreakIterator to it, so later boundary queries
     * see the new text.
     */
    public void setText(String text) {
        switch (this.kind) {
            case 0:
                this.text = text;
                ((BreakIterator) this.iterator).setText(text);
                return;
            default:
                this.text = text;
                ((BreakIterator) this.iterator).setText(text);
                return;
        }
    }
}
