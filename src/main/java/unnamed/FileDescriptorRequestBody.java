/*
 * Request body that streams the bytes read from an already open file descriptor into a sink and
 * reports a fixed content type given at construction.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public final class FileDescriptorRequestBody extends TargetResource {

    public final MediaKind contentType;
    public final FileDescriptor fileDescriptor;

    public FileDescriptorRequestBody(FileDescriptor fileDescriptor, MediaKind contentType) {
        super();
        this.contentType = contentType;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public final MediaKind contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(ByteSink sink) {
        try {
            FileInputStream fileInputStream = new FileInputStream(this.fileDescriptor);
            // A new stream is opened on every call and its whole content is copied into the sink's
            // buffer. The sink must be a BufferedByteSink or the cast throws. On a failure the
            // stream is closed with that failure as the suppressed-exception target and the
            // original is rethrown unchecked; on success it is closed normally.
            try {
                ((BufferedByteSink) sink).buffer.writeAll(MiscHelpers.streamSource(fileInputStream));
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    WorkUtils.closeWithSuppressed(fileInputStream, throwable);
                }
            }
            fileInputStream.close();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
