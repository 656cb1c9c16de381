/*
 * Holds one message with three optional fields: index (field 1), offset (field 2) and visibility
 * (field 3, an EntryKind). Presence is tracked as bits in bitField0, and bytes that are not
 * understood are kept in unknownFields. The stream constructor parses tags until end of input.
 * getSerializedSize and writeTo emit only the fields that are present, in field order, and then
 * the kept bytes, so a parse-then-write round trip keeps data it did not recognise.
 */
package unnamed;

import java.io.IOException;

public final class ClassNameEntry extends FactoryHelpers {
    public static final MessageParser PARSER = new MessageParser((byte) 20);
    /**
     * Built with index -1, offset 0 and visibility PACKAGE, and with no presence bits set.
     */
    public static final ClassNameEntry defaultInstance;
    /**
     * Bit 1 marks index, bit 2 offset and bit 4 visibility; for example, 3 means index and offset
     * are present.
     */
    public int bitField0;
    public int index_;
    /**
     * -1 means not yet checked, 1 initialized and 0 not initialized.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public int offset_;
    public final ByteString2 unknownFields;
    public EntryKind visibility_;

    static {
        ClassNameEntry classNameEntry = new ClassNameEntry();
        defaultInstance = classNameEntry;
        classNameEntry.index_ = -1;
        classNameEntry.offset_ = 0;
        classNameEntry.visibility_ = EntryKind.PACKAGE;
    }

    public ClassNameEntry(CodedInputStream input) {
        try {
            // Defaults are set before the loop, so a field missing from the input reads as -1, 0
            // or PACKAGE.
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.index_ = -1;
            this.offset_ = 0;
            this.visibility_ = EntryKind.PACKAGE;
            // Fields that are skipped or not recognised are copied through output2 into this
            // buffer.
            ByteOutput output = new ByteOutput();
            CodedOutputStream output2 = CodedOutputStream.newInstance(output, 1);
            try {
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0 |= 1;
                            this.index_ = input.readInt32();
                        } else if (tag == 16) {
                            this.bitField0 |= 2;
                            this.offset_ = input.readInt32();
                        } else if (tag == 24) {
                            int value = input.readInt32();
                            EntryKind newValue = null;
                            if (value == 0) {
                                newValue = EntryKind.CLASS;
                            } else if (value == 1) {
                                newValue = EntryKind.PACKAGE;
                            } else if (value == 2) {
                                newValue = EntryKind.LOCAL;
                            }
                            // Numbers other than 0, 1 or 2 are written back with their tag into
                            // the unknown bytes, and bit 4 stays clear, so visibility_ keeps its
                            // default.
                            if (newValue == null) {
                                // Unknown enum values are kept as unknown fields
                                output2.writeRawVarint32(tag);
                                output2.writeRawVarint32(value);
                            } else {
                                this.bitField0 |= 4;
                                this.visibility_ = newValue;
                            }
                        } else if (!input.skipField(tag, output2)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached so callers can inspect what was
                        // read before the failure.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                }
            } finally {
                try {
                    output2.flush();
                } catch (IOException e3) {
                } finally {
                    // Assigned in finally so the final field is set even when parsing throws; a
                    // failing flush is ignored.
                    this.unknownFields = output.toByteString();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked or not, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public ClassNameEntry() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString2.EMPTY;
    }

    /**
     * Only unknownFields is taken from the builder here; the other fields keep Java defaults in
     * this constructor.
     */
    public ClassNameEntry(ClassNameEntryBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        boolean hasOffset = true;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // Only offset is required; a message lacking index or visibility still counts as
        // initialized.
        if ((this.bitField0 & 2) != 2) {
            hasOffset = false;
        }
        if (hasOffset) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        ClassNameEntryBuilder builder = new ClassNameEntryBuilder();
        builder.index = -1;
        builder.visibility = EntryKind.PACKAGE;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        ClassNameEntryBuilder builder = new ClassNameEntryBuilder();
        builder.index = -1;
        builder.visibility = EntryKind.PACKAGE;
        // The fresh builder gets the same defaults as newBuilderForType, then this message's
        // values are merged into it.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        int size2 = this.memoizedSerializedSize;
        // The size is cached after the first call, which is valid because fields are not changed
        // after construction here.
        if (size2 != -1) {
            return size2;
        }
        if ((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.index_);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.offset_);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, this.visibility_.number);
        }
        // Kept unknown bytes count too, matching what writeTo appends.
        int size3 = size + this.unknownFields.size();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.index_);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(2, this.offset_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeEnum(3, this.visibility_.number);
        }
        // Written last, so unrecognised enum values and skipped fields survive a re-serialization.
        output.writeRawBytes(this.unknownFields);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
