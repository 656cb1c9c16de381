/*
 * Immutable value that pairs an integer code with a message; equality and hashing use both fields.
 */
package unnamed;

import java.util.Objects;

public final class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorInfo)) {
            return false;
        }
        ErrorInfo o = (ErrorInfo) other;
        if (this.code != o.code) {
            return false;
        }
        // Objects.equals lets two null messages count as equal.
        if (!Objects.equals(this.message, o.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*hash(code)+hash(message); for example, code 2 with message "a" (hash 97)
        // gives 62+97=159.
        int i = Integer.hashCode(this.code) * 31;
        return this.message.hashCode() + i;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return "ErrorInfoData(errorCode=" + code + ", message=" + message + ")";
    }
}
