/*
 * Reads and writes a fixed 24-byte binary header: two ints (version, flags) followed by two longs
 * (timestamp, length), 4 + 4 + 8 + 8 bytes. DataOutputStream writes them big-endian and read
 * consumes them in the same order, so changing the order or a type in one method needs the same
 * change in the other. Equality and hash cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {

    public final int version;
    public final int flags;
    public final long timestamp;
    public final long length;

    public FileHeader(int version, int flags, long timestamp, long length) {
        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.length = length;
    }

    public static FileHeader read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            // Arguments are evaluated left to right, so the reads follow the on-disk order. A file
            // shorter than 24 bytes raises EOFException, and extra trailing bytes are ignored. The
            // stream is closed on every path.
            return new FileHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // Removes any old file first; its boolean result is ignored, and FileOutputStream creates
        // or truncates the file in any case.
        file.delete();
        // An IOException partway leaves a partly written file, which read would then reject with
        // EOFException.
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeLong(this.timestamp);
            dataOutputStream.writeLong(this.length);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof FileHeader)) {
            FileHeader fileHeader = (FileHeader) obj;
            if (this.flags == fileHeader.flags && this.timestamp == fileHeader.timestamp && this.version == fileHeader.version && this.length == fileHeader.length) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Lists the fields in a different order than the constructor, which is fine because equals
        // compares the same four fields.
        return Objects.hash(new Object[]{Integer.valueOf(this.flags), Long.valueOf(this.timestamp), Integer.valueOf(this.version), Long.valueOf(this.length)});
    }
}
