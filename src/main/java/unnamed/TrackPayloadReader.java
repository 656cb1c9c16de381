package unnamed;

/**
 * Reads timestamp values from stream headers.
 */
public final class TrackPayloadReader {

  public boolean hasPayload;
  public boolean discontinuityPending;
  public boolean written;
  public long startTimeUs;
  public long endTimeUs;

  public long lastPositionUs;
  public final byte type;
  public final TimeOffsetAdjuster timestampAdjuster;
  public final ByteReader payloadBuffer;

  public TrackPayloadReader(byte type) {
    this.type = type;
    // Both branches start every timestamp at the missing marker, -9223372036854775807, with an
    // empty payload buffer.
    switch (type) {
      case 1: {
        timestampAdjuster = new TimeOffsetAdjuster(0L);
        lastPositionUs = -9223372036854775807L;
        startTimeUs = -9223372036854775807L;
        endTimeUs = -9223372036854775807L;
        payloadBuffer = new ByteReader();
        break;
      }
      default: {
        timestampAdjuster = new TimeOffsetAdjuster(0L);
        lastPositionUs = -9223372036854775807L;
        startTimeUs = -9223372036854775807L;
        endTimeUs = -9223372036854775807L;
        payloadBuffer = new ByteReader();
        break;
      }
    }

  }

  /**
   * The buffer is reset to an empty array and the peek position of input is rewound, so nothing is
   * consumed from it.
   */
  public final void writePayload(InputStreamSource input) {
    byte type = this.type;
    ByteReader buffer = this.payloadBuffer;
    switch (type) {
      case 0: {
        byte[] data = TimeUtil.EMPTY_BYTE_ARRAY;
        buffer.reset(data, data.length);
        written = true;
        input.resetPeekPosition();
        break;
      }
      default: {
        byte[] data = TimeUtil.EMPTY_BYTE_ARRAY;
        buffer.reset(data, data.length);
        written = true;
        input.resetPeekPosition();
        break;
      }
    }

  }

  public static int readBigEndianInt(byte[] data, int offset) {
    // Masking with 0xFF stops sign extension, so bytes 0x01 0x02 0x03 0x04 give 0x01020304. offset
    // + 3 must be in range.
    return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
        | (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);
  }

  /**
   * Parses the clock reference value from a header.
   *
   * @param payloadBuffer Buffer with the header data to be parsed; its position is restored
   *     after reading.
   * @return The clock reference value, or -9223372036854775807 if it is missing.
   */
  public static long readPcrFromHeader(ByteReader payloadBuffer) {
    int startOfPacket = payloadBuffer.position;
    // Nine bytes are needed. With fewer, the missing marker is returned and the position does not
    // move.
    if (payloadBuffer.bytesLeft() < 9) {
      return -9223372036854775807L;
    }
    byte[] pcrBytes = new byte[9];
    payloadBuffer.readBytes(pcrBytes, 0, pcrBytes.length);
    // The position is restored before validation, so the caller's read position never changes.
    payloadBuffer.setPosition(startOfPacket);

    if ((pcrBytes[0] & 0xC4) != 0x44 // check marker bits
        || (pcrBytes[2] & 0x04) != 0x04 // check marker bit
        || (pcrBytes[4] & 0x04) != 0x04 // check marker bit
        || (pcrBytes[5] & 0x01) != 0x01 // check marker bit
        || (pcrBytes[8] & 0x03) != 0x03) { // check marker bits
      return -9223372036854775807L;
    }
    // The seven fields give 3+2+8+5+2+8+5 = 33 bits, so the result is at most 8589934591.
    long pcrValue = 0;
    pcrValue |= ((long) (pcrBytes[0] & 0x38) >> 3) << 30; // 3 bits at "AAA...."
    pcrValue |= ((long) (pcrBytes[0] & 0x03)) << 28; // 2 bits at ".......BB"
    pcrValue |= ((long) (pcrBytes[1] & 0xFF)) << 20; // 8 bits at "CCCCCCCC"
    pcrValue |= ((long) (pcrBytes[2] & 0xF8) >> 3) << 15; // 5 bits at "DDDDD..."
    pcrValue |= ((long) (pcrBytes[2] & 0x03)) << 13; // 2 bits at "......EE"
    pcrValue |= ((long) (pcrBytes[3] & 0xFF)) << 5; // 8 bits at "FFFFFFFF"
    pcrValue |= ((long) (pcrBytes[4] & 0xF8)) >> 3; // 5 bits at "GGGGG..."
    return pcrValue;
  }
}
