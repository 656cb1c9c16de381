/*
 * Weather condition that carries one message string. Equality and hash use only the message, and
 * toString prints it as Typhoon(message=...).
 */
package unnamed;

public final class ErrorMessage implements WeatherCondition {
    public final String message;

    /**
     * message must not be null, because equals and hashCode dereference it.
     */
    public ErrorMessage(final String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof ErrorMessage) || !this.message.equals(((ErrorMessage)o).message)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Typhoon(message=");
        sb.append(this.message);
        sb.append(")");
        return sb.toString();
    }
}
