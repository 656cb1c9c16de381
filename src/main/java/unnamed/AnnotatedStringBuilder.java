/*
 * Accumulates plain and annotated text into one StringBuilder, collects range annotations, and
 * turns both into an AnnotatedString. Annotations copied from an appended AnnotatedString are
 * shifted by the text length at the moment it is appended. pushStyle opens a style range at the
 * current end and stores the same MutableRange object in both styleStack and annotations. pop sets
 * end on the stack entries, which also closes the entries that toAnnotatedString later converts.
 * The usual order of calls is push, append, pop, then toAnnotatedString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {
    public final StringBuilder text;
    /**
     * Holds only the ranges opened by pushStyle that pop has not closed yet; index 0 is the
     * oldest.
     */
    public final ArrayList styleStack;
    /**
     * Every range in insertion order, both copied spans and pushed styles; toAnnotatedString
     * converts all of them.
     */
    public final ArrayList annotations;

    public AnnotatedStringBuilder(AnnotatedString annotatedString) {
        this();
        this.appendAnnotated(annotatedString);
    }

   public AnnotatedStringBuilder() {
      this.text = new StringBuilder(16);
      this.styleStack = new ArrayList();
      this.annotations = new ArrayList();
      new ArrayList();
   }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence sequence) {
        if (sequence instanceof AnnotatedString) {
            this.appendAnnotated(((AnnotatedString) sequence));
            return this;
        }
        this.text.append(sequence);
        return this;
    }

    @Override
    public final Appendable append(CharSequence sequence, int startIndex, int endIndex) {
        if (sequence instanceof AnnotatedString) {
            int offset = this.text.length();
            this.text.append(((AnnotatedString) sequence).text, startIndex, endIndex);
            List list = AnnotatedStringUtils.sliceRanges(((AnnotatedString) sequence), startIndex, endIndex, null);
            if (list == null) {
                return this;
            }

            int size = list.size();
            int i = 0;
            while (i < size) {
                Object element = list.get(i);
                // Moves the slice into this builder's coordinates: with 3 characters already
                // present, a returned range 1..2 becomes 4..5.
                MutableRange range = new MutableRange(((AnnotatedRange) element).start + offset, ((AnnotatedRange) element).end + offset, ((AnnotatedRange) element).item, ((AnnotatedRange) element).tag);
                this.annotations.add(range);
                ++i;
            }

            return this;
        }

        this.text.append(sequence, startIndex, endIndex);
        return this;
    }

    public final void appendAnnotated(AnnotatedString annotatedString) {
        // Example: after "Hi", a span 0..5 in the appended string is stored as 2..7.
        int offset = this.text.length();
        this.text.append(annotatedString.text);
        List list = annotatedString.spans;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; ++i) {
                Object element = list.get(i);
                MutableRange range = new MutableRange(((AnnotatedRange) element).start + offset, ((AnnotatedRange) element).end + offset, ((AnnotatedRange) element).item, ((AnnotatedRange) element).tag);
                this.annotations.add(range);
            }
        }
    }

    public final void appendText(String s) {
        this.text.append(s);
    }

    public final void pop(int index) {
        // index must name an open entry; with two open styles, only 0 or 1 passes.
        if (index >= this.styleStack.size()) {
            Preconditions2.checkState(index + " should be less than " + this.styleStack.size());
        }

        // Pops from the top down to and including index, so popping index 0 closes every open
        // style; each closed range ends at the current text length.
        while (this.styleStack.size() - 1 >= index) {
            if (this.styleStack.isEmpty()) {
                Preconditions2.checkState("Nothing to pop.");
            }
            ((MutableRange) this.styleStack.remove(this.styleStack.size() - 1)).end = this.text.length();
        }
    }

    public final int pushStyle(SpanStyle spanStyle) {
        // The start is the current text length, so the style covers the text appended after this
        // call.
        MutableRange range = new MutableRange(spanStyle, this.text.length(), 0, 12);
        this.styleStack.add(range);
        this.annotations.add(range);
        // The returned index is what pop expects in order to close this style and any pushed after
        // it.
        return this.styleStack.size() - 1;
    }

    public final AnnotatedString toAnnotatedString() {
        String s = this.text.toString();
        ArrayList list = new ArrayList(this.annotations.size());
        int size = this.annotations.size();
        for (int i = 0; i < size; i++) {
            list.add(((MutableRange) this.annotations.get(i)).toRange(this.text.length()));
        }

        return new AnnotatedString(s, list);
    }
}
