/*
 * Splits a raw AAC/ADTS byte stream into samples for a single audio track. sniff() skips any
 * leading ID3 tags and then requires several back-to-back ADTS frame headers. init() must run
 * before read(), because read() checks that extractorOutput is set. read() pulls up to 2048 bytes
 * per call into packetBuffer and hands them to the shared AdtsReader, which parses the frames.
 * seek() resets that reader and stores a new start time, which read() passes to the reader only
 * once per seek through the firstSampleWritten flag.
 */
package unnamed;

public final class AdtsExtractor implements Extractor {
    /**
     * One reader instance for the extractor's whole life; seek() resets it instead of replacing
     * it.
     */
    public final AdtsReader adtsReader = new AdtsReader(0, null, "audio/mp4a-latm", true);
    public final BitReader bitReader;
    public boolean firstSampleWritten;
    public ExtractorOutput extractorOutput;
    public final ByteReader id3Buffer;
    public final ByteReader packetBuffer;
    public long syncPosition;
    public long timeUs;
    public boolean trackOutputSent;

    public AdtsExtractor() {
        // packetBuffer is sized to match the largest chunk read() asks for, so a single read can
        // never overflow it.
        ByteReader byteReader = new ByteReader(2048);
        this.packetBuffer = byteReader;
        this.syncPosition = -1;
        // Ten bytes hold exactly one ID3 tag header during sniffing, and the same array is reused
        // for ADTS header peeks.
        ByteReader byteReader2 = new ByteReader(10);
        this.id3Buffer = byteReader2;
        this.bitReader = new BitReader(byteReader2.data, byteReader2.data.length);
    }

    /**
     * Returns -1 once the input reports end of stream and 0 after consuming a chunk; a chunk may
     * hold partial frames, which the AdtsReader is left to join.
     */
    @Override // unnamed.Extractor
    public final int read(InputStreamSource inputStreamSource, TimelineBuilder timelineBuilder) throws CodedException, ParserException, ExtractorException, MalformedDataException, UnsupportedFormatException, EndOfStreamException, ErrorWithCode {
        Preconditions.checkInitialized(this.extractorOutput);
        inputStreamSource.getLength();
        ByteReader byteReader = this.packetBuffer;
        int read = inputStreamSource.read(byteReader.data, 0, 2048);
        boolean z2 = read == -1;
        // The seek map goes out only once, even if the very first read already hits end of stream,
        // so the output always gets one.
        if (!this.trackOutputSent) {
            this.extractorOutput.setSeekMap(new TimeSource(-9223372036854775807L));
            this.trackOutputSent = true;
        }
        if (z2) {
            return -1;
        }
        byteReader.setPosition(0);
        byteReader.setLimit(read);
        // The timestamp from the last seek (0 before any seek) is handed to the reader just before
        // the first chunk it consumes.
        if (!this.firstSampleWritten) {
            this.adtsReader.timeUs = this.timeUs;
            this.firstSampleWritten = true;
        }
        this.adtsReader.consume(byteReader);
        return 0;
    }

    /**
     * Only the second argument, the target time, is kept; the byte position j is ignored because
     * read() just continues from wherever the input now stands.
     */
    @Override // unnamed.Extractor
    public final void seek(long j, long j2) {
        this.firstSampleWritten = false;
        this.adtsReader.reset();
        this.timeUs = j2;
    }

    /**
     * Returns true only when at least four consecutive ADTS headers, whose frames together cover
     * more than 188 bytes, appear within 8192 bytes after the ID3 data.
     */
    @Override // unnamed.Extractor
    public final boolean sniff(InputStreamSource inputStreamSource) {
        int i = 0;
        // Skip any leading ID3 tags.
        while (true) {
            ByteReader byteReader2 = this.id3Buffer;
            inputStreamSource.peekFully(byteReader2.data, 0, 10);
            byteReader2.setPosition(0);
            // The loop ends at the first 10-byte header that does not carry the ID3 marker.
            if (byteReader2.readId3Marker() != 4801587) {
                break;
            }
            byteReader2.skipBytes(3);
            // The tag size is synchsafe; adding 10 counts its header, so i ends as the total byte
            // length of all ID3 tags.
            int readSynchsafeInt = byteReader2.readSynchsafeInt();
            i += readSynchsafeInt + 10;
            inputStreamSource.advancePeekPosition(readSynchsafeInt);
        }
        inputStreamSource.resetPeekPosition();
        // Restarts peeking from the stream start and jumps past the ID3 tags, so the ADTS scan
        // starts on the first audio byte.
        inputStreamSource.advancePeekPosition(i);
        if (this.syncPosition == -1) {
            this.syncPosition = i;
        }
        int i2 = 0;
        int i3 = 0;
        int i4 = i;
        // Look for several consecutive ADTS frames within the first 8 KiB.
        do {
            byte[] bArr2 = this.id3Buffer.data;
            PeekingExtractorInput peekingExtractorInput = (PeekingExtractorInput) inputStreamSource;
            peekingExtractorInput.peekFully(bArr2, 0, 2, false);
            ByteReader byteReader3 = this.id3Buffer;
            byteReader3.setPosition(0);
            // The masked first two bytes must equal the ADTS sync pattern; the mask drops the bits
            // that may vary between valid headers.
            if ((byteReader3.readUnsignedShort() & 65526) == 65520) {
                i2++;
                // The count is checked before this frame's size is added, so the byte total
                // reflects only the frames before the fourth header.
                if (i2 >= 4 && i3 > 188) {
                    return true;
                }
                peekingExtractorInput.peekFully(this.id3Buffer.data, 0, 4, false);
                BitReader bitReader = new BitReader(this.id3Buffer.data, this.id3Buffer.data.length);
                bitReader.skipBits(14);
                // The 13-bit frame length sits after the first 14 bits of the 4 peeked bytes, and
                // it includes the 6 header bytes already peeked, hence advancing by size - 6; for
                // example, a 200-byte frame peeks 6 and skips 194.
                int adtsFrameSize = bitReader.readBits(13);
                // A length of 6 or less cannot hold a header plus data, so it counts as a failed
                // sync and falls through to the shift below.
                if (adtsFrameSize > 6) {
                    peekingExtractorInput.advancePeekPosition(adtsFrameSize - 6, false);
                    i3 += adtsFrameSize;
                    continue;
                }
            }
            // On a failed sync the candidate start moves forward by one byte, peeking restarts
            // from it and both counters clear, so only an unbroken run of frames counts.
            i4++;
            peekingExtractorInput.position = 0;
            peekingExtractorInput.advancePeekPosition(i4, false);
            i2 = 0;
            i3 = 0;
        } while (i4 - i < 8192);
        return false;
    }

    /**
     * Creates the single track (ids 0 and 1) through the reader, then closes the track list so the
     * output knows no more tracks follow.
     */
    @Override // unnamed.Extractor
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
        TrackIdentifier trackIdentifier = new TrackIdentifier(0, 1);
        this.adtsReader.createTracks(extractorOutput, trackIdentifier);
        extractorOutput.endTracks();
    }

    @Override // unnamed.Extractor
    public final void release() {
    }
}
