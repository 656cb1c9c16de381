/*
 * Response body that wraps a BodySource. Closing, equality, hashing and the text form all delegate
 * to that source.
 */
package unnamed;

import java.io.IOException;

public final class SourceResponseBody implements AutoCloseable {
    public final BodySource source;

    public SourceResponseBody(BodySource source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without touching the source.
        if (other instanceof SourceResponseBody) {
            BodySource otherSource = ((SourceResponseBody)other).source;
            if (this.source.equals(otherSource)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same source as equals, so bodies that are equal hash alike.
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "SourceResponseBody(source=" + this.source + ")";
    }
}
