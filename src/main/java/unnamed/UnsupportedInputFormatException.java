/*
 * Checked exception whose message is the given text, a space and the format's string form.
 */
package unnamed;

public final class UnsupportedInputFormatException extends Exception {
    public UnsupportedInputFormatException(String str, hb0 format) {
        super(str + " " + format);
    }

    public UnsupportedInputFormatException(hb0 format) {
        this("Unhandled input format:", format);
    }
}
