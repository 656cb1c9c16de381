/*
 * A protocol-buffer style message with an optional int id in field 1 and a repeated list of item
 * messages in field 2. The stream constructor parses tags into these fields, keeps unrecognised
 * bytes in unknownFields and leaves the list unmodifiable. Serialized size and the initialization
 * check are computed once and cached in the memoized fields, where -1 means not yet computed.
 * writeTo emits field 1, then the items in list order, then the unknown bytes, so a parse and
 * write round trip keeps fields this class does not know.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends FactoryHelpers {
    /**
     * Shared parser used to read this message type.
     */
    public static final MessageParser PARSER = new MessageParser((byte) 5);

    /**
     * Shared empty message with id 0, no items and no presence bits set.
     */
    public static final ItemListMessage DEFAULT_INSTANCE;

    /**
     * Raw bytes of fields this message does not recognise, kept so writeTo can emit them again.
     */
    public final ByteString2 unknownFields;

    public int id;

    public List items;

    /**
     * -1 means not yet checked, 0 means the last check failed and 1 means it passed.
     */
    public byte memoizedIsInitialized;

    /**
     * Cached byte count from getSerializedSize, or -1 before the first call.
     */
    public int memoizedSerializedSize;

    /**
     * Bit 1 is set only when id was present in the parsed input.
     */
    public int bitField0;

    static {
        (DEFAULT_INSTANCE = new ItemListMessage()).id = 0;
        ItemListMessage.DEFAULT_INSTANCE.items = Collections.EMPTY_LIST;
    }

    public ItemListMessage(ItemListBuilder builder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public ItemListMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString2.EMPTY;
    }

    public ItemListMessage(CodedInputStream input, ExtensionRegistryLite registry) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            boolean done = false;
            this.id = 0;
            this.items = Collections.EMPTY_LIST;
            ByteOutput output = new ByteOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream.l(output, 1);
            // Bit 2 records that items has been swapped for a fresh ArrayList, so only the first
            // field-2 entry allocates and later ones append to the same list.
            int mutableBits = 0;

            // Reads tags until the end of the message, keeping unknown fields aside
            try {
                while (!done) {
                    // A tag of 0 means the input has ended and stops the loop.
                    int tag = input.n();
                    if (tag != 0) {
                        // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                        if (tag == 8) {
                            this.bitField0 |= 1;
                            this.id = input.k();
                            continue;
                        }

                        // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2 =
                        // 18, and each occurrence adds one item.
                        if (tag == 18) {
                            if ((mutableBits & 2) != 2) {
                                this.items = new ArrayList();
                                mutableBits |= 2;
                            }

                            this.items.add(input.g(ItemMessage.PARSER, registry));
                            continue;
                        }

                        // Any other tag is copied to the unknown-field buffer; when that call
                        // returns false the loop ends.
                        if (input.q(tag, unknownFieldsOutput)) {
                            continue;
                        }
                    }

                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is attached to the exception before it is rethrown.
                e.a = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.a = this;
                throw wrapped;
            } finally {
                // The list is frozen here even when parsing fails, so a partial message still
                // holds an unmodifiable list.
                if ((mutableBits & 2) == 2) {
                    this.items = Collections.unmodifiableList(this.items);
                }

                try {
                    unknownFieldsOutput.p();
                } catch (IOException ignored) {
                } finally {
                    // Assigned in finally, so unknownFields is set even when flushing the buffer
                    // fails.
                    this.unknownFields = output.toByteString();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable, including checked ones, without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer when there is one. Otherwise id must be present and every item
        // must pass its own check; for example, with id set and the second of two items failing, 0
        // is cached and false returned.
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        } else if (state == 0) {
            return false;
        } else if ((this.bitField0 & 1) == 1) {
            for (int i = 0; i < this.items.size(); ++i) {
                if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public final int getSerializedSize() {
        // Total is field 1's size (only when id is present), plus each item's size with its tag,
        // plus the unknown bytes; the result is cached because the message is not changed after
        // construction.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            int total;
            if ((this.bitField0 & 1) == 1) {
                total = CodedOutputStream.c(1, this.id);
            } else {
                total = 0;
            }

            for (int i = 0; i < this.items.size(); ++i) {
                total += CodedOutputStream.e(2, (MessageLite) this.items.get(i));
            }

            this.memoizedSerializedSize = size = total + this.unknownFields.size();
            return size;
        }
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        // A new builder starts with an empty item list.
        ItemListBuilder builder = new ItemListBuilder((byte) 0);
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        ItemListBuilder builder = new ItemListBuilder((byte) 0);
        builder.items = Collections.EMPTY_LIST;
        // Copies this message's fields into a fresh builder.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Computes the size first so that it is cached before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.s(1, this.id);
        }

        for (int i = 0; i < this.items.size(); ++i) {
            output.u(2, (MessageLite) this.items.get(i));
        }

        // Unknown fields go last, after all known fields.
        output.x(this.unknownFields);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
