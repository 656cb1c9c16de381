/*
 * Holds a configuration record that is read from and written to the protocol buffer wire format.
 * It has four int fields, three nested option messages, a repeated item list and extensions. The
 * parsing constructor reads tags until the input ends, sets a bit in bitField0 for each singular
 * field it sees, and keeps unrecognized fields as raw bytes. getSerializedSize, writeTo and
 * isInitialized all test the same presence bits, so a field counts only when its bit is set, not
 * when its value differs from the default. Size and initialization results are cached after they
 * are first computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigMessage extends ExtensionReader {
    public static final ConfigMessage DEFAULT_INSTANCE;
    public static final MessageParser PARSER = new MessageParser((byte) 27);
    /**
     * Presence bits: 1 sequenceNumber, 2 priority, 4 primaryOptions, 16 secondaryOptions, 8
     * retryCount, 32 timeoutMillis and 64 extraOptions. Field 4 uses 16 and field 5 uses 8, so the
     * bits do not follow field order. The repeated items list has no bit.
     */
    public int bitField0;
    public SubMessage secondaryOptions;
    public int sequenceNumber;
    public int timeoutMillis;
    /**
     * Bytes of fields the parser did not recognize; writeTo appends them after all known fields,
     * and they count toward the serialized size.
     */
    public final ByteString2 unknownFields;
    /**
     * Cached isInitialized result: -1 not computed yet, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public int priority;
    public SubMessage primaryOptions;
    public int retryCount;
    public List items;
    public ExtraMessage extraOptions;

    /**
     * Only unknownFields is copied here; the builder itself is handed to the superclass.
     */
    public ConfigMessage(ConfigBuilder extendableBuilder) {
        super(extendableBuilder);
        this.unknownFields = extendableBuilder.unknownFields;
    }

    /**
     * Fields start at their defaults and are overwritten as tags arrive. A repeated scalar field
     * keeps its last value, while a repeated nested message is merged into the earlier one.
     */
    public ConfigMessage(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        try {
            this.sequenceNumber = 0;
            this.priority = 0;
            this.primaryOptions = SubMessage.DEFAULT_INSTANCE;
            this.retryCount = 0;
            this.secondaryOptions = SubMessage.DEFAULT_INSTANCE;
            this.timeoutMillis = 0;
            this.items = Collections.EMPTY_LIST;
            this.extraOptions = ExtraMessage.DEFAULT_INSTANCE;
            ByteOutput byteOutput = new ByteOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(byteOutput, 1);
            boolean done = false;
            // The value 64 ('@') records that a fresh ArrayList has replaced the shared empty
            // list, and that this list must be wrapped as unmodifiable when parsing ends.
            char mutableBitField = 0;
            while (!done) {
                try {
                    try {
                        // A tag is the field number shifted left by three bits, plus the wire
                        // type. So 8 is field 1 as a varint, 26 is field 3 length-delimited and 58
                        // is field 7 length-delimited; 0 means the input is exhausted.
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0 |= 1;
                            this.sequenceNumber = codedInputStream.readInt32();
                        } else if (tag == 16) {
                            this.bitField0 |= 2;
                            this.priority = codedInputStream.readInt32();
                        } else if (tag == 26) {
                            // If field 3 was already seen, the new occurrence is merged onto the
                            // earlier value, so two primaryOptions blocks in one stream combine
                            // into one message.
                            SubBuilder primaryBuilder = (this.bitField0 & 4) == 4 ? SubMessage.newBuilder(this.primaryOptions) : null;
                            SubMessage subMessage = (SubMessage) codedInputStream.readMessage(SubMessage.PARSER, extensionRegistryLite);
                            this.primaryOptions = subMessage;
                            if (primaryBuilder != null) {
                                primaryBuilder.mergeFrom(subMessage);
                                this.primaryOptions = primaryBuilder.buildPartial();
                            }
                            this.bitField0 |= 4;
                        } else if (tag == 34) {
                            SubBuilder secondaryBuilder = (this.bitField0 & 16) == 16 ? SubMessage.newBuilder(this.secondaryOptions) : null;
                            SubMessage secondaryMessage = (SubMessage) codedInputStream.readMessage(SubMessage.PARSER, extensionRegistryLite);
                            this.secondaryOptions = secondaryMessage;
                            if (secondaryBuilder != null) {
                                secondaryBuilder.mergeFrom(secondaryMessage);
                                this.secondaryOptions = secondaryBuilder.buildPartial();
                            }
                            this.bitField0 |= 16;
                        } else if (tag == 40) {
                            this.bitField0 |= 8;
                            this.retryCount = codedInputStream.readInt32();
                        } else if (tag == 48) {
                            this.bitField0 |= 32;
                            this.timeoutMillis = codedInputStream.readInt32();
                        } else if (tag == 58) {
                            // The first field-7 entry swaps the immutable empty list for an
                            // ArrayList. Later entries append to it, keeping wire order.
                            if ((mutableBitField & '@') != 64) {
                                this.items = new ArrayList();
                                mutableBitField = '@';
                            }
                            this.items.add(codedInputStream.readMessage(ItemListMessage.PARSER, extensionRegistryLite));
                        } else if (tag == 66) {
                            ExtraBuilder extraBuilder = null;
                            if ((this.bitField0 & 64) == 64) {
                                extraBuilder = ExtraBuilder.create();
                                extraBuilder.mergeFrom(this.extraOptions);
                            }
                            ExtraMessage extraMessage = (ExtraMessage) codedInputStream.readMessage(ExtraMessage.PARSER, extensionRegistryLite);
                            this.extraOptions = extraMessage;
                            if (extraBuilder != null) {
                                extraBuilder.mergeFrom(extraMessage);
                                this.extraOptions = extraBuilder.buildPartial();
                            }
                            this.bitField0 |= 64;
                        } else if (!parseField(codedInputStream, unknownFieldsOutput, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly built message is attached to the exception before it is
                        // rethrown.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException
                        // carrying the partial message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                        invalidProtocolBufferException.unfinishedMessage = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // On failure, the same finishing steps as a normal end run before rethrowing.
                    // The partial message therefore still gets an unmodifiable list and its
                    // collected unknown bytes, and is made immutable.
                    if ((mutableBitField & '@') == 64) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        unknownFieldsOutput.flush();
                    } catch (IOException ignored) {
                    } finally {
                        // Assigning in finally sets unknownFields even when flush fails; the flush
                        // IOException itself is dropped.
                        this.unknownFields = byteOutput.toByteString();
                    }
                    makeImmutable();
                    throw th;
                }
            }
            if ((mutableBitField & '@') == 64) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldsOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = byteOutput.toByteString();
            }
            makeImmutable();
        } catch (Throwable thrown) {
            // The returned RuntimeException is never produced, since sneakyThrow always throws the
            // original throwable.
            throw sneakyThrow(thrown);
        }
    }

    public ConfigMessage() {
        this.unknownFields = ByteString2.EMPTY;
    }

    static {
        // The default instance has no presence bits set, so it writes no regular fields.
        // isInitialized returns false for it, because bit 2 (priority) is required.
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        configMessage.sequenceNumber = 0;
        configMessage.priority = 0;
        SubMessage subMessage = SubMessage.DEFAULT_INSTANCE;
        configMessage.primaryOptions = subMessage;
        configMessage.retryCount = 0;
        configMessage.secondaryOptions = subMessage;
        configMessage.timeoutMillis = 0;
        configMessage.items = Collections.EMPTY_LIST;
        configMessage.extraOptions = ExtraMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each present field adds its tag size plus its value size. For example, sequenceNumber 5
        // adds computeInt32Size(1, 5) = 1 tag byte + 1 varint byte = 2. Items are counted once per
        // element, with no presence check.
        int size = (this.bitField0 & 1) == 1 ? CodedOutputStream.computeInt32Size(1, this.sequenceNumber) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.priority);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.primaryOptions);
        }
        if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeMessageSize(4, this.secondaryOptions);
        }
        if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(5, this.retryCount);
        }
        if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, this.timeoutMillis);
        }
        for (int index = 0; index < this.items.size(); index++) {
            size += CodedOutputStream.computeMessageSize(7, (MessageLite) this.items.get(index));
        }
        if ((this.bitField0 & 64) == 64) {
            size += CodedOutputStream.computeMessageSize(8, this.extraOptions);
        }
        // Extension size and unknown bytes are added last. The total is cached, so changing fields
        // afterwards leaves the cached size stale.
        int withExtensions = computeSerializedSize() + size;
        this.memoizedSerializedSize = this.unknownFields.size() + withExtensions;
        return this.memoizedSerializedSize;
    }

    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        // Without bit 2 (priority) the message is never initialized, however valid the rest is.
        if ((this.bitField0 & 2) != 2) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        // Nested messages are checked only when their bit is set.
        if ((this.bitField0 & 4) == 4 && !this.primaryOptions.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if ((this.bitField0 & 16) == 16 && !this.secondaryOptions.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ItemListMessage) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if ((this.bitField0 & 64) == 64 && !this.extraOptions.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return ConfigBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        ConfigBuilder builder = ConfigBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        // Computing the size first fills the memoized size before any bytes are written.
        getSerializedSize();
        TypedHolder2 extensionWriter = new TypedHolder2(this);
        // Fields are written in field-number order, using the same bit tests as getSerializedSize
        // so the written bytes match the computed size.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeInt32(1, this.sequenceNumber);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeInt32(2, this.priority);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeMessage(3, this.primaryOptions);
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeMessage(4, this.secondaryOptions);
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeInt32(5, this.retryCount);
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeInt32(6, this.timeoutMillis);
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutputStream.writeMessage(7, (MessageLite) this.items.get(i));
        }
        if ((this.bitField0 & 64) == 64) {
            codedOutputStream.writeMessage(8, this.extraOptions);
        }
        // Extensions are written after field 8 using the argument 200, and the saved unknown bytes
        // are appended last.
        extensionWriter.writeEntries(200, codedOutputStream);
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    // Rethrows parse failures from the constructor without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates without
        // being wrapped.
        throw (T) thrown;
    }
}
