/*
 * Write interface for encoding typed values under a FieldDescriptor. Each method returns a
 * ValueEncoderContext, which lets calls chain, and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext writeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    ValueEncoderContext writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ValueEncoderContext writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ValueEncoderContext writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;

    ValueEncoderContext writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
