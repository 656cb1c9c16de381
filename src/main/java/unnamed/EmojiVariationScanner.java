/*
 * Keeps the state of a walk over EmojiNode entries that starts from a fixed node: a state byte,
 * the current node, a position and the last variation selector seen. It decides whether the
 * current emoji shows in emoji presentation.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiVariationScanner {
    public final EmojiNode initial;
    public EmojiNode bufferState;
    public byte state = (byte)1;
    public EmojiNode current;
    public int position;
    public int variationSelector;

    public EmojiVariationScanner(EmojiNode initialWordEmojiInfo) {
        initial = initialWordEmojiInfo;
        current = initialWordEmojiInfo;
    }
    /**
     * Resets state, node and position only. variationSelector and bufferState keep their values.
     */
    public final void reset() {
        state = (byte)1;
        current = initial;
        position = 0;
    }
    public final boolean isEmojiPresentation() {
        MetadataTable baseEmoji = current.entry.metadata();
        // An offset of 0 means the flag field is absent, so no byte is read and the selector check
        // decides.
        int baseIsEmoji = baseEmoji.offset(6);
        if (baseIsEmoji != 0 &&
                ((ByteBuffer)baseEmoji.buffer).get(baseIsEmoji + baseEmoji.position) != 0) {
            return true;
        } else {
            // 65039 is U+FE0F, the emoji variation selector
            return variationSelector == 65039;
        }
    }
}
