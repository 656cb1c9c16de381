/*
 * Seeks by scanning the input for a two-byte sync marker and checking each hit with
 * DurationFormatter.matchesFrame against the seek table. seek finds the frame at or after the
 * current position, then the next one. It reports whether the target lies between them, after both
 * or before the first, with the value and byte position to continue from. findSyncPosition leaves
 * the read position on the matched frame's first byte.
 */
package unnamed;

public final class SyncFrameSeeker implements SeekMap {
    public final SeekTable seekTable;
    public final int syncMarker;
    public final TimelineBuilder scratch;

    public SyncFrameSeeker(SeekTable seekTable, int syncMarker) {
            this.seekTable = seekTable;
            this.syncMarker = syncMarker;
            // Scratch builder reused across calls; findSyncPosition returns its value after a
            // match.
            this.scratch = new TimelineBuilder(0);
        }

        @Override
        public final SeekResult seek(InputStreamSource inputStreamSource, long j) {
            long position = inputStreamSource.getPosition();
            long j2 = findSyncPosition(inputStreamSource);
            long peekPosition = inputStreamSource.getPeekPosition();
            // Skips at least 6 bytes, or the table's minimum frame size if larger, so the second
            // search starts past the first frame.
            inputStreamSource.skipFully(Math.max(6, this.seekTable.minFrameSize));
            long j3 = findSyncPosition(inputStreamSource);
            long peekPosition2 = inputStreamSource.getPeekPosition();
            // With frames found at values 1000 and 2000, target j 1500 gives type 0 at the first
            // frame's position. Target 2500 gives -2 with 2000 and the second frame's position.
            // Target 500 gives -1 with 1000 and the position seek started from.
            return j2 <= j && j3 > j ? new SeekResult(0, -9223372036854775807L, peekPosition) : j3 <= j ? new SeekResult(-2, j3, peekPosition2) : new SeekResult(-1, j2, position);
        }

        public final long findSyncPosition(InputStreamSource inputStreamSource) {
            while (true) {
                long peekPosition = inputStreamSource.getPeekPosition();
                long length = inputStreamSource.getLength();
                SeekTable seekTable = this.seekTable;
                // Stops scanning once fewer than 6 bytes remain before the end.
                if (peekPosition >= length - 6) {
                    break;
                }
                long peekPosition2 = inputStreamSource.getPeekPosition();
                byte[] bArr = new byte[2];
                inputStreamSource.peekFully(bArr, 0, 2);
                // Joins the two peeked bytes big-endian, so bytes 0x12 and 0x34 give 0x1234.
                int i = (bArr[0] & 0xff) << 8 | bArr[1] & 0xff;
                int i2 = this.syncMarker;
                if (i == i2) {
                    ByteReader byteReader = new ByteReader(16);
                    System.arraycopy(bArr, 0, byteReader.data, 0, 2);
                    // bytes after the two already peeked marker bytes
                    int i3 = 0;
                    // peek no further than the input's end, so loop until 14 bytes arrive or the
                    // input ends.
                    while (i3 < 14) {
                        int read = (int) Math.min(14 - i3, length - inputStreamSource.getPeekPosition());
                        if (read <= 0) {
                            break;
                        }
                        inputStreamSource.peekFully(byteReader.data, 2 + i3, read);
                        i3 += read;
                    }
                    byteReader.setLimit(i3);
                    // Rewinds the peek position, then skips to the candidate's first byte, so the
                    // read position sits on the candidate whether or not it matches.
                    inputStreamSource.resetPeekPosition();
                    inputStreamSource.skipFully((int) (peekPosition2 - inputStreamSource.getPeekPosition()));
                    if (DurationFormatter.matchesFrame(byteReader, seekTable, i2, this.scratch)) {
                        break;
                    }
                } else {
                    inputStreamSource.resetPeekPosition();
                    inputStreamSource.skipFully((int) (peekPosition2 - inputStreamSource.getPeekPosition()));
                }
                // No match here: advance one byte and try again.
                inputStreamSource.skipFully(1);
            }
            // Reaching the end without a match consumes the rest of the input and returns the
            // table's duration instead.
            if (inputStreamSource.getPeekPosition() >= inputStreamSource.getLength() - 6) {
                inputStreamSource.skipFully((int) (inputStreamSource.getLength() - inputStreamSource.getPeekPosition()));
                return this.seekTable.durationUs;
            }
            return this.scratch.value;
        }
    }
