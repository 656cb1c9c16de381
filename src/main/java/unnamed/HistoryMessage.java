/*
 * Protocol-buffer message holding a version number, three repeated nested-message lists and a
 * repeated int field, plus extensions and unknown fields. The parsing constructor reads wire tags
 * until the end of input. While it reads, it fills the lists, sends other tags to parseField and
 * collects unrecognised bytes into unknownFields. It freezes the lists even if parsing fails.
 * getSerializedSize computes the encoded length and caches it, and writeTo calls it before writing
 * the known fields, then the extensions, then the raw unknown bytes. isInitialized checks the
 * nested messages and extensions, and caches the result in the same way.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HistoryMessage extends ExtensionReader {

    public int bitField0;
    public int version;
    public List segments;
    public List waypoints;
    public List packedValues;
    public List points;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached encoded length; -1 means not yet computed. Once it is set, the fields must not
     * change, or writeTo and the size will disagree.
     */
    public int memoizedSize;
    /**
     * Raw bytes of fields this parser did not recognise. writeTo writes them back unchanged and
     * getSerializedSize counts them.
     */
    public final ByteString2 unknownFields;

    /**
     * The lists stay null here, so any instance built this way needs them set before use, as the
     * static block does for DEFAULT_INSTANCE.
     */
    public HistoryMessage() {
        memoizedIsInitialized = -1;
        memoizedSize = -1;
        unknownFields = ByteString2.EMPTY;
    }
    public HistoryMessage(HistoryMessageBuilder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSize = -1;
        unknownFields = builder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if(byte0 == 1)
            return true;
        if(byte0 == 0)
            return false;
        // Each nested segment, point and waypoint must itself be initialized. The first failure
        // caches false. packedValues hold plain ints and are not checked.
        for(int index = 0; index < segments.size(); index++)
            if(!((ConfigMessage)segments.get(index)).isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }

        for(int index1 = 0; index1 < points.size(); index1++)
            if(!((PointMessage)points.get(index1)).isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }

        for(int index2 = 0; index2 < waypoints.size(); index2++)
            if(!((ItemListMessage)waypoints.get(index2)).isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }

        // Extensions are checked last; success on every check caches true.
        if(!extensionsInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public HistoryMessage(ProtoReader codedinputstream, ExtensionLookup extensionregistrylite)
            throws ProtoParseException {
        memoizedIsInitialized = -1;
        memoizedSize = -1;
        // version defaults to 6 when field 1 is absent. bitField0 is set only when field 1 is
        // actually read, so writeTo re-emits version only if it came from the input.
        version = 6;
        segments = Collections.EMPTY_LIST;
        waypoints = Collections.EMPTY_LIST;
        packedValues = Collections.EMPTY_LIST;
        points = Collections.EMPTY_LIST;
        // Bit flags recording which repeated lists have been swapped from the shared empty list to
        // a fresh ArrayList during this parse: 2 segments, 4 packedValues, 8 points, 0x10
        // waypoints.
        int j = 0;
        // Unknown fields are gathered through this writer into byteoutput and become unknownFields
        // when parsing ends.
        ByteOutput byteoutput = new ByteOutput();
        ProtoWriter codedoutputstream = ProtoWriter.newInstance(byteoutput, 1);
        try
        {
            boolean flag = false;
            while (flag == false)
                try {
                    int i = codedinputstream.readTag();
                    switch (i) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        flag = true;
                        continue;

                    // Tag 8 is field 1 as a varint (1 << 3 | 0).
                    case 8:
                        bitField0 |= 1;
                        version = codedinputstream.readInt32();
                        continue;

                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). The first occurrence
                    // replaces the immutable empty list with an ArrayList before appending a
                    // ConfigMessage.
                    case 18:
                        if ((j & 2) != 2) {
                            segments = new ArrayList();
                            j |= 2;
                        }
                        segments.add(codedinputstream.readMessage(ConfigMessage.PARSER, extensionregistrylite));
                        continue;

                    // Tag 26 is field 3, length-delimited, appended to waypoints as
                    // ItemListMessage entries.
                    case 26:
                        if ((j & 0x10) != 16) {
                            waypoints = new ArrayList();
                            j |= 0x10;
                        }
                        waypoints.add(codedinputstream.readMessage(ItemListMessage.PARSER, extensionregistrylite));
                        continue;

                    // Tag 248 is field 31 as a single varint (31 << 3 | 0).
                    case 248:
                        if ((j & 4) != 4) {
                            packedValues = new ArrayList();
                            j |= 4;
                        }
                        packedValues.add(Integer.valueOf(codedinputstream.readInt32()));
                        continue;

                    // Tag 250 is field 31 in packed form (31 << 3 | 2): a length prefix followed
                    // by a run of varints. Both tag forms append to the same list.
                    case 250:
                        // The limit keeps the reads inside this run; i now holds the previous
                        // limit for popLimit, not the tag.
                        i = codedinputstream.pushLimit(codedinputstream.readInt32());
                        // An empty packed run creates no list, so packedValues can stay the shared
                        // empty list.
                        if ((j & 4) != 4 && codedinputstream.getBytesUntilLimit() > 0) {
                            packedValues = new ArrayList();
                            j |= 4;
                        }
                        for (; codedinputstream.getBytesUntilLimit() > 0; packedValues.add(Integer.valueOf(codedinputstream.readInt32()))) ;
                        codedinputstream.popLimit(i);
                        continue;

                    case 258:
                        if ((j & 8) != 8) {
                            points = new ArrayList();
                            j |= 8;
                        }
                        points.add(codedinputstream.readMessage(PointMessage.PARSER, extensionregistrylite));
                        continue;

                    default:
                        // Any other tag goes to parseField, which also gets the unknown-field
                        // writer; a false result stops the loop.
                        if (parseField(codedinputstream, codedoutputstream, extensionregistrylite, i))
                            continue;

                            flag = true;
                    }
                } catch (ProtoParseException invalidprotocolbufferexception) {
                    invalidprotocolbufferexception.unfinishedMessage = this;
                    throw invalidprotocolbufferexception;
                } catch (IOException ioexception) {
                    ProtoParseException invalidprotocolbufferexception1 = new ProtoParseException(ioexception.getMessage());
                    invalidprotocolbufferexception1.unfinishedMessage = this;
                    throw invalidprotocolbufferexception1;
                }
        }
        finally
        {
            // This runs on success and on failure, so even a partial message thrown with an
            // exception has its lists frozen and its unknown fields captured.
            if ((j & 2) == 2)
                segments = Collections.unmodifiableList(segments);
            if ((j & 0x10) == 16)
                waypoints = Collections.unmodifiableList(waypoints);
            if ((j & 4) == 4)
                packedValues = Collections.unmodifiableList(packedValues);
            if ((j & 8) == 8)
                points = Collections.unmodifiableList(points);
            try {
                codedoutputstream.flush();
            } catch (IOException ignored) {
            } finally {
                // Nested finally: unknownFields is assigned even when flush throws, since that
                // exception is swallowed.
                unknownFields = byteoutput.toByteString();
            }
            makeImmutable();
        }
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void writeTo(ProtoWriter codedoutputstream)
    {
        // Sizes are computed and cached before writing, because length-prefixed nested messages
        // need their lengths first.
        getSerializedSize();
        TypedHolder2 extensionwriter = new TypedHolder2(this);
        if((bitField0 & 1) == 1)
            codedoutputstream.writeInt32(1, version);
        for(int i = 0; i < segments.size(); i++)
            codedoutputstream.writeMessage(2, (ProtoMessage)segments.get(i));

        for(int j = 0; j < waypoints.size(); j++)
            codedoutputstream.writeMessage(3, (ProtoMessage)waypoints.get(j));

        // Each value is written unpacked under field 31, one tag per element, which matches the
        // two tag bytes per element counted in getSerializedSize.
        for(int k = 0; k < packedValues.size(); k++)
            codedoutputstream.writeInt32(31, ((Integer)packedValues.get(k)).intValue());

        for(int l = 0; l < points.size(); l++)
            codedoutputstream.writeMessage(32, (ProtoMessage)points.get(l));

        // Extensions are written after all known fields and before the unknown bytes.
        extensionwriter.writeEntries(19000, codedoutputstream);
        codedoutputstream.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int i = memoizedSize;
        if(i != -1)
            return i;
        int k = 0;
        // k starts at 0, so the version field's size is simply its first term.
        if((bitField0 & 1) == 1)
            k = 0 + ProtoWriter.computeInt32Size(1, version);
        for(int l = 0; l < segments.size(); l++)
            k += ProtoWriter.computeMessageSize(2, (ProtoMessage)segments.get(l));

        for(int i1 = 0; i1 < waypoints.size(); i1++)
            k += ProtoWriter.computeMessageSize(3, (ProtoMessage)waypoints.get(i1));

        int l2 = 0;
        for(int l1 = 0; l1 < packedValues.size(); l1++)
            l2 += ProtoWriter.computeInt32SizeNoTag(((Integer)packedValues.get(l1)).intValue());

        // Tag 248 takes two varint bytes, so each element costs its varint size plus 2: for
        // example, values 5 and 300 give (1 + 2) + (2 + 2) = 7 bytes.
        k += l2 + packedValues.size() * 2;
        for(int i2 = 0; i2 < points.size(); i2++)
            k += ProtoWriter.computeMessageSize(32, (ProtoMessage)points.get(i2));

        // Adds the size contributed by the ExtensionReader superclass.
        k += computeSerializedSize();
        k += unknownFields.size();
        memoizedSize = k;
        return k;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return HistoryMessageBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        HistoryMessageBuilder mbBuilder = HistoryMessageBuilder.create();
        // The builder starts as a copy of this message's contents.
        mbBuilder.mergeFrom(this);
        return mbBuilder;
    }
    public static final MessageParser PARSER;
    public static final HistoryMessage DEFAULT_INSTANCE;

    static 
    {
        PARSER = new MessageParser((byte)10);
        // The static default instance gets version 6 and empty lists, so reads of an unset message
        // behave like a parsed empty input.
        DEFAULT_INSTANCE = new HistoryMessage();
        DEFAULT_INSTANCE.version = 6;
        DEFAULT_INSTANCE.segments = Collections.EMPTY_LIST;
        DEFAULT_INSTANCE.packedValues = Collections.EMPTY_LIST;
        DEFAULT_INSTANCE.points = Collections.EMPTY_LIST;
        DEFAULT_INSTANCE.waypoints = Collections.EMPTY_LIST;
    }
}
