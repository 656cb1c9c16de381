/*
 * Reads one length-prefixed message from a byte stream. It decodes a base-128 varint length, hands
 * the stream and that size to j2, and builds the message type chosen by the tag byte through
 * createParser. If the stream ends before the first byte, the result is null. A truncated or
 * over-long prefix, a failing final input.a(0) check, or a message whose a() is false raises sb5,
 * and the message is attached when one was built. Every throwable leaves through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class MessageParser {
  public final byte tag;

  static {
    oe3 registry = oe3.b;
  }

  public MessageParser(byte tag) {
    this.tag = tag;
  }

  public final m2 parseDelimitedFrom(ByteArrayInputStream stream, oe3 oe) {
    try {
      m2 message;
      parse: {
        int size;
        try {
          // A -1 on the very first byte means the stream ended cleanly, so null is returned rather
          // than an error.
          size = stream.read();
          if (size == -1) {
            message = null;
            break parse;
          }

          // the length prefix is a varint
          if ((size & 0x80) != 0) {
            size &= 0x7f;

            int shift;
            // Each further byte adds its low seven bits at the next higher shift; for example,
            // bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 300.
            for (shift = 7; shift < 32; shift += 7) {
              int next = stream.read();
              if (next == -1) {
                throw sb5.a();
              }

              size |= (next & 0x7f) << shift;
              if ((next & 0x80) == 0) {
                break;
              }
            }

            // shift reaches 32 only when all five bytes read so far had the high bit set; in that
            // case only the low 32 bits are kept in size.
            if (shift >= 32) {
              // bytes beyond 32 bits are read and dropped
              boolean terminated = false;
              // Up to five more bytes are allowed, at shifts 35 to 63, for ten in total; if the
              // tenth byte still has its high bit set, the varint is malformed.
              for (; shift < 64; shift += 7) {
                int next = stream.read();
                if (next == -1) {
                  throw sb5.a();
                }

                if ((next & 0x80) == 0) {
                  terminated = true;
                  break;
                }
              }

              if (!terminated) {
                throw new sb5("CodedInputStream encountered a malformed varint.");
              }
            }
          }
        } catch (IOException e) {
          throw new sb5(e.getMessage());
        }

        j2 limitedInput = new j2(stream, size);
        zf1 input = new zf1(limitedInput);
        message = (m2) createParser(input, oe);

        try {
          // If this final check throws sb5, the message that is already built is attached to it
          // before the rethrow, so callers can inspect what was parsed.
          input.a(0);
        } catch (sb5 exception) {
          exception.a = message;
          throw exception;
        }
      }

      // A parsed message that fails its a() check is never returned; an sb5 carrying h92's message
      // text and the message is thrown instead.
      if (message != null && !message.a()) {
        Throwable uninitialized = new h92((byte) 12);
        sb5 exception = new sb5(uninitialized.getMessage());
        exception.a = message;
        throw exception;
      }
      return message;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Tags 0 to 28 each select one message type, and every other tag value, negative bytes included,
   * falls through to OptionMessage; only some types receive oe.
   */
  public final Object createParser(zf1 input, oe3 oe) {
    switch(tag) {
      case 0:
        return new ValueMessage(input);
      case 1:
        return new FlagMessage(input);
      case 2:
        return new EntryMessage(input, oe);
      case 3:
        return new GroupMessage(input, oe);
      case 4:
        return new LabelMessage(input);
      case 5:
        return new ItemListMessage(input, oe);
      case 6:
        return new ItemMessage(input, oe);
      case 7:
        return new ExtraMessage(input, oe);
      case 8:
        return new PropertyKey(input, oe);
      case 9:
        return new PropertyValue(input);
      case 10:
        return new PropertyMessage(input, oe);
      case 11:
        return new RecordMessage(input, oe);
      case 12:
        return new RecordListMessage(input, oe);
      case 13:
        return new SectionMessage(input, oe);
      case 14:
        return new SectionListMessage(input, oe);
      case 15:
        return new ElementMessage(input, oe);
      case 16:
        return new AttributeMessage(input, oe);
      case 17:
        return new AttributeListMessage(input, oe);
      case 18:
        return new DetailMessage(input, oe);
      case 19:
        return new DocumentMessage(input, oe);
      case 20:
        return new ClassNameEntry(input);
      case 21:
        return new NameEntry(input);
      case 22:
        return new SubMessage(input, oe);
      case 23:
        return new ParentMessage(input, oe);
      case 24:
        return new QueryMessage(input, oe);
      case 25:
        return new TableMessage(input, oe);
      case 26:
        return new RowMessage(input, oe);
      case 27:
        return new ConfigMessage(input, oe);
      case 28:
        return new OptionEntry(input);
      default:
        return new OptionMessage(input, oe);
    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
