/*
 * Holds one string and exposes it through getText.
 */
package unnamed;

public final class TextHolder extends ComposableLambdas {
    public final String text;

    public TextHolder(String str) {
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
