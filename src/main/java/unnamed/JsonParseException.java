/*
 * Unchecked exception that can be built from a message, a cause, or both; one constructor also
 * takes an extra int alongside the message.
 */
package unnamed;

public final class JsonParseException extends RuntimeException {
	public JsonParseException(String message)
	{
		super(message);
	}

	public JsonParseException(String message, int ignored) {
		super(message);
	}

	public JsonParseException(Throwable cause) {
        super(cause);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
