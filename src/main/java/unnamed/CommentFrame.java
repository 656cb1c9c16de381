/*
 * Holds a frame with id COMM that carries a language, a description and a text, and compares by
 * value over all three.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends Id3Frame {
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            if (CommentFrame.class == other.getClass()) {
                CommentFrame that = (CommentFrame)other;
                // Language and description are dereferenced directly and must be non-null here,
                // while text may be null on either side and two nulls match.
                return this.description.equals(that.description) && this.language.equals(that.language) && Objects.equals(this.text, that.text);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 17 × 31 = 527 and folds in language and then description through stepString
        // with 31. The text hash, or 0 for null, is added last without a further multiplication.
        int result = 527;
        result = HashUtils.stepString(result, this.language, 31);
        result = HashUtils.stepString(result, this.description, 31);
        result = result + (this.text != null ? this.text.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The id comes from the base class and reads COMM for every instance built by this
        // constructor.
        return id + ": language=" + language + ", description=" + description + ", text=" + text;
    }
}
