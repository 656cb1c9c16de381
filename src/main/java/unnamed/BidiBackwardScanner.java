/*
 * Walks a string backwards one code point at a time and returns each code point's Unicode
 * bidirectional class. Classes for the first 0x700 chars are cached in a table that is filled once
 * when the class loads. Callers set position just past the char to read, and each call moves it
 * back and keeps the UTF-16 unit it read in lastChar.
 */
package unnamed;

public final class BidiBackwardScanner {
    public static final byte[] DIRECTIONALITY_TABLE = new byte[0x700];
    static {
        for (int i = 0; i < 0x700; ++i) {
            DIRECTIONALITY_TABLE[i] = (byte) Character.getDirectionality(i);
        }
    }

    public final String text;
    public final int length;
    public int position;
    public char lastChar;

    public BidiBackwardScanner(String text) {
        this.text = text;
        this.length = text.length();
    }

    public final byte previousDirectionality() {
        char ch = this.lastChar = text.charAt(position - 1);
        // A low surrogate can close a pair, so codePointBefore joins it to its high surrogate and
        // position moves back by charCount: two units for a pair, one if the surrogate is
        // unpaired.
        if (Character.isLowSurrogate(ch)) {
            int codePoint = Character.codePointBefore(text, position);
            position -= Character.charCount(codePoint);
            return (byte) Character.getDirectionality(codePoint);
        } else {
            position--;
            return ch < 0x700 ? DIRECTIONALITY_TABLE[ch] : (byte) Character.getDirectionality(ch);
        }
    }
}
