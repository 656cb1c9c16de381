/*
 * Measures how many bytes a payload takes once it is wrapped and encoded to JSON text.
 */
package unnamed;

public final class JsonSizeCalculator {
    public final JsonFormat json;

    public JsonSizeCalculator(JsonFormat json) {
        // Fails immediately with a NullPointerException if json is null.
        json.getClass();
        this.json = json;
    }

    /**
     * Counts UTF-8 bytes rather than characters. A non-ASCII character such as "é" adds 2 bytes
     * but only 1 char.
     */
    public final int byteSizeOf(JsonPayload payload) {
        JsonWrapper wrapper = new JsonWrapper(payload);
        Serializer serializer = (Serializer) JsonWrapper.Companion.serializer();
        String output = this.json.encodeToString(serializer, wrapper);
        byte[] utf8Bytes = output.getBytes(Charsets.UTF_8);
        utf8Bytes.getClass();
        return utf8Bytes.length;
    }
}
