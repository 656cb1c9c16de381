/*
 * Splits an expression string into tokens one at a time: parentheses, commas, identifiers, and
 * numbers with an optional sign, one decimal point and an exponent. nextToken skips characters for
 * which rg5.A returns true, reads one token starting at position and leaves position just past it.
 * It returns EndToken.INSTANCE once the input runs out. peekToken runs the same scan and then
 * restores position, so a parser can look ahead before consuming.
 */
package unnamed;

public final class ExpressionTokenizer {
    public final String input;
    public final int length;
    public int position;

    public ExpressionTokenizer(String input) {
        this.input = input;
        this.length = input.length();
    }

    /**
     * The length is taken as given rather than from input, so it must not exceed input.length() or
     * charAt will throw; position sets where scanning starts.
     */
    public ExpressionTokenizer(int length, String input, int position) {
        this.length = length;
        this.position = position;
        this.input = input;
    }

    public ExpressionTokenizer(String input, int position, int length, int i, long l) {
        this.input = input;
        this.position = position;
        this.length = length;
    }

    public Token nextToken() {
        while(this.position < this.length) {
            if (!rg5.A(this.input.charAt(this.position))) {
                char current = this.input.charAt(this.position);
                Token token;
                if (current == '(') {
                    token = new LParenToken(this.position++);
                } else if (current == ')') {
                    token = new RParenToken(this.position++);
                } else if (current == ',') {
                    token = new CommaToken(this.position++);
                } else {
                    int start = this.position;
                    // Numbers start with '+', '-', '.' or a digit (':' is the character after
                    // '9'); any other first character must start an identifier.
                    if (current != '+' && current != '-' && current != '.' && ('0' > current || current >= ':')) {
                        // '{' and '[' follow 'z' and 'Z', so this accepts ASCII letters and
                        // underscore as the first character; anything else throws.
                        if (!('a' <= current && current < '{') && !('A' <= current && current < '[') && current != '_') {
                            StringBuilder message = new StringBuilder("Unexpected character: ");
                            message.append(current);
                            throw new ExpressionException(message.toString(), (Throwable)null);
                        }

                        // The identifier then runs until a skipped character or one of '(', ')' or
                        // ','. Any other character, letter or not, is taken into the name.
                        while(this.position < this.length && !rg5.A(this.input.charAt(this.position)) && !StringSplitter.containsChar("(),", this.input.charAt(this.position))) {
                            ++this.position;
                        }

                        String name = this.input.substring(start, this.position);
                        token = new IdentifierToken(start, name);
                    } else {
                        if (this.input.charAt(this.position) == '+' || this.input.charAt(this.position) == '-') {
                            ++this.position;
                        }

                        boolean seenDot = false;

                        // Accepts digits and at most one '.', so for "1.2.3" the number stops at
                        // "1.2" and the next call reads ".3".
                        while(this.position < this.length && (Character.isDigit(this.input.charAt(this.position)) || !seenDot && this.input.charAt(this.position) == '.')) {
                            if (this.input.charAt(this.position) == '.') {
                                seenDot = true;
                            }

                            ++this.position;
                        }

                        // An 'e' or 'E' after the mantissa needs an optional sign and then at
                        // least one digit, so "2e" or "2e+" throws "Invalid exponent.".
                        if (this.position < this.length && (this.input.charAt(this.position) == 'e' || this.input.charAt(this.position) == 'E')) {
                            ++this.position;
                            if (this.position < this.length && (this.input.charAt(this.position) == '+' || this.input.charAt(this.position) == '-')) {
                                ++this.position;
                            }

                            if (this.position >= this.length || !Character.isDigit(this.input.charAt(this.position))) {
                                throw new ExpressionException("Invalid exponent.", (Throwable)null);
                            }

                            while(this.position < this.length && Character.isDigit(this.input.charAt(this.position))) {
                                ++this.position;
                            }
                        }

                        // The parsed text starts at start, which includes the sign. For example,
                        // "-1.5e3)" gives a value token for "-1.5e3" and leaves position on ')'. A
                        // null parse result becomes "Invalid number.".
                        Double parsed = TemperatureFormatter.parseDoubleOrNull(this.input.substring(start, this.position));
                        if (parsed == null) {
                            throw new ExpressionException("Invalid number.", (Throwable)null);
                        }

                        double value = parsed;
                        token = new OffsetValue(start, value);
                    }
                }

                return token;
            }

            // Skipped characters only advance position, so input made only of them yields
            // EndToken.
            ++this.position;
        }

        return EndToken.INSTANCE;
    }

    /**
     * Because position is restored, peeking twice yields the same token, and the next nextToken
     * call reads that token again.
     */
    public final Token peekToken() {
        int savedPosition = this.position;
        Token token = this.nextToken();
        this.position = savedPosition;
        return token;
    }
}
