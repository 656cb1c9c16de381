/*
 * Three version kinds, each carrying a byte code from 0 to 2 that readIndex returns as an int.
 */
package unnamed;

public enum VersionKind implements IndexSource {
    LANGUAGE_VERSION(0),
    COMPILER_VERSION(1),
    API_VERSION(2);

    public final byte code;

    VersionKind(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int readIndex() {
        return this.code;
    }
}
