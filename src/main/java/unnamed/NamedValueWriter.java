/*
 * Writes a named value into a ValueSink, as a field when kind is 0 and as a parameter otherwise,
 * passing the encoded flag along; null values and values whose toString is null are skipped.
 */
package unnamed;

import java.util.Objects;

public final class NamedValueWriter extends CollectionUtils {
    public final byte kind;
    public final String name;
    public final boolean encoded;

    public NamedValueWriter(String source1Name, boolean source1Encoded, byte kind) {
        super();
        this.kind = kind;
        // Both branches do the same work: the name must be non-null, failing at once with "name ==
        // null", and the flag is stored as given.
        switch (kind) {
            case 1:
                Objects.requireNonNull(source1Name, "name == null");
                this.name = source1Name;
                this.encoded = source1Encoded;
                return;
            default:
                Objects.requireNonNull(source1Name, "name == null");
                this.name = source1Name;
                this.encoded = source1Encoded;
                return;
        }
    }

    @Override
    public final void write(ValueSink paramCapture, Object value) {
        byte kind = this.kind;
        boolean encoded = this.encoded;
        String str3 = this.name;
        // Kind 1, or any other non-zero value, takes the parameter path.
        switch (kind) {
            case 0:
                if (value != null) {
                    String valueString = value.toString();
                    if (valueString != null) {
                        paramCapture.addField(str3, valueString, encoded);
                    }
                }
                return;
            default:
                if (value != null) {
                    String valueString = value.toString();
                    if (valueString != null) {
                        paramCapture.addParameter(str3, valueString, encoded);
                    }
                }
                return;
        }
    }
}
