/*
 * Writes a file record as two named fields, filename then contents, through the given ValueWriter.
 * A single stateless shared instance serves all calls.
 */
package unnamed;

import java.io.IOException;

public final class FileEncoder implements ObjectEncoder {
    public static final FileEncoder INSTANCE = new FileEncoder();

    public static final FieldKey FILENAME_KEY = FieldKey.of("filename");
    public static final FieldKey CONTENTS_KEY = FieldKey.of("contents");

    @Override // unnamed.ObjectEncoder
    public final void encode(Object obj, Object objectStream) throws IOException {
        // Both casts assume a FileRecordValue and a ValueWriter. Any other type fails with
        // ClassCastException before anything is written.
        FileRecord fileData = (FileRecord) obj;
        ValueWriter oos = (ValueWriter) objectStream;
        oos.writeObject(FILENAME_KEY, ((FileRecordValue) fileData).filename);
        oos.writeObject(CONTENTS_KEY, ((FileRecordValue) fileData).contents);
    }
}
