/*
 * Writes a stream of blocks to a BlockSink and keeps the counters that say which block comes next.
 * findBlock picks the block description for the current position, and getFlags and writeBlock both
 * depend on its answer. advance moves blockIndex forward and, while active, steps through the run
 * lengths held in the cursor. The active flag chooses between cursor-supplied state and the flag
 * array in the context. reset, also run by the constructor, returns cursor and counters to zero
 * before the first block.
 */
package unnamed;

public final class BlockStreamWriter {

   public final BlockSink sink;
   /**
    * Reused for the optional header written after a block; resize sets it to the length each call
    * needs.
    */
   public final ByteReader headerBuf;
   /**
    * One-byte buffer for the prefix byte, rewritten and rewound on every writeBlock call.
    */
   public final ByteReader prefixBuf;
   /**
    * Wraps block.data when a block carries its bytes inline rather than in the cursor.
    */
   public final ByteReader dataBuf;
   public final Response listener;
   public boolean active;
   public BlockContext context;
   public BlockSettings settings;
   /**
    * Index of the current block, used as an array index by getFlags and writeBlock and bumped by
    * advance.
    */
   public int blockIndex;
   /**
    * runIndex selects the entry of cursor.runLengths in use, and runCount counts blocks already
    * advanced within that run.
    */
   public int runIndex;
   public int runCount;
   public int state;
   public final BlockCursor cursor;


   public BlockStreamWriter(BlockSink sink, BlockContext context, BlockSettings settings, Response listener) {
      this.sink = sink;
      this.context = context;
      this.settings = settings;
      this.listener = listener;
      this.cursor = new BlockCursor();
      this.headerBuf = new ByteReader();
      this.prefixBuf = new ByteReader(1);
      this.dataBuf = new ByteReader();
      this.context = context;
      this.settings = settings;
      // The sink is bound to the listener once, before any block is written.
      sink.bind(listener);
      this.reset();
   }

   /**
    * Takes the block's own flag from context.flags when inactive, or 1 or 0 from cursor.keyFlags
    * when active, and adds bit 30 (1073741824) whenever findBlock returns a block. For example,
    * active with keyFlags true and an enabled block gives 1 | 0x40000000.
    */
   public final int getFlags() {
      int flags = 0;
      int flags2;
      if (!this.active) {
         flags2 = this.context.flags[this.blockIndex];
      } else if (this.cursor.keyFlags[this.blockIndex]) {
         flags2 = 1;
      } else {
         flags2 = 0;
      }

      BlockInfo block = this.findBlock();
      if (block != null) {
         flags = 1073741824;
      }

      return flags2 | flags;
   }

   /**
    * Returns null when inactive. Otherwise it prefers the cursor's blockInfo and falls back to the
    * descriptor entry at settings.index, and still returns null if that entry is missing or not
    * enabled.
    */
   public final BlockInfo findBlock() {
      BlockInfo block = null;
      if (this.active) {
         BlockCursor cursor = this.cursor;
         BlockSettings settings = cursor.settings;
         String tag = TimeUtil.tag;
         int sindex = settings.index;
         block = cursor.blockInfo;
         if (block == null) {
            block = this.context.descriptor.blockInfos[sindex];
         }


         if (block == null || !block.enabled) {
            block = null;
         }
      }


      return block;
   }

   /**
    * Always moves blockIndex on, and returns true only while active and still inside the current
    * run. For example, with runLengths [2, 3] the first call returns true; the second resets
    * runCount to 0, moves runIndex to 1 and returns false.
    */
   public final boolean advance() {
      ++this.blockIndex;
      if (!this.active) {
         return false;
      } else {
         ++this.runCount;
         int[] runLengths = this.cursor.runLengths;
         int runIndex = this.runIndex;
         if (this.runCount == runLengths[runIndex]) {
            this.runIndex = runIndex + 1;
            this.runCount = 0;
            return false;
         } else {
            return true;
         }
      }
   }

   // Writes the prefix byte, the block data and, when flagged, the header that follows; returns the bytes written.
   public final int writeBlock(int value, int extra) {
      BlockInfo block = this.findBlock();
      if (block == null) {
         return 0;
      } else {
         int size = block.size;
         ByteReader source;
         // A nonzero size means the bytes come from the cursor's extraData. A zero size means they
         // sit inline in block.data, whose length becomes the size.
         if (size != 0) {
            source = this.cursor.extraData;
         } else {
            byte[] data = block.data;
            String tag = TimeUtil.tag;
            int length = data.length;
            source = this.dataBuf;
            source.wrap(data, length);
            size = data.length;
         }
         boolean repeat = false;
         int index = this.blockIndex;
         boolean subsampled;
         if (this.cursor.hasSubsamples && this.cursor.subsampleFlags[index]) {
            subsampled = true;
         } else {
            subsampled = false;
         }

         // A header follows the data when this block is marked as subsampled or when extra is
         // nonzero.
         if (subsampled || extra != 0) {
            repeat = true;
         }

         ByteReader prefix = this.prefixBuf;
         // Bit 7 of the prefix marks a following header and the low bits carry the size. Size 8
         // without a header gives 0x08, and with one gives 0x88.
         prefix.data[0] = (byte)((repeat ? 128 : 0) | size);
         prefix.setPosition(0);
         BlockSink sink = this.sink;
         sink.write(prefix, 1, 1);
         sink.write(source, size, 1);
         if (!repeat) {
            // Prefix byte plus data.
            return size + 1;
         } else {
            ByteReader header = this.headerBuf;
            int entrySize;
            if (!subsampled) {
               // Fixed 8-byte header: 0 and 1, then extra as big-endian 16 bits, then value as
               // big-endian 32 bits. For example, extra 3 and value 258 give 00 01 00 03 00 00 01
               // 02.
               header.resize(8);
               byte[] hdrData = header.data;
               hdrData[0] = 0;
               hdrData[1] = 1;
               hdrData[2] = (byte) (extra >> 8 & 255);
               hdrData[3] = (byte) (extra & 255);
               hdrData[4] = (byte) (value >> 24 & 255);
               hdrData[5] = (byte) (value >> 16 & 255);
               hdrData[6] = (byte) (value >> 8 & 255);
               hdrData[7] = (byte) (value & 255);
               sink.write(header, 8, 1);
               // Data plus the prefix byte plus the 8 header bytes.
               entrySize = size + 9;
            } else {
               ByteReader extraData = this.cursor.extraData;
               // Peeks the 16-bit entry count, then steps back two bytes so the count is written
               // again as part of the entry.
               int count = extraData.readUnsignedShort();
               extraData.skip(-2);
               // Two count bytes plus six bytes per entry, so a count of 2 gives 14 bytes.
               int entryLength = count * 6 + 2;
               if (extra != 0) {
                  header.resize(entryLength);
                  byte[] hdrData = header.data;
                  extraData.read(hdrData, 0, entryLength);
                  // Adds extra to the big-endian 16-bit field right after the count in the copied
                  // entry.
                  int total = ((hdrData[2] & 255) << 8 | hdrData[3] & 255) + extra;
                  hdrData[2] = (byte) (total >> 8 & 255);
                  hdrData[3] = (byte) (total & 255);
               } else {
                  // With no extra, the entry is streamed straight from extraData.
                  header = extraData;
               }

               sink.write(header, entryLength, 1);
               entrySize = size + 1 + entryLength;
            }

            return entrySize;
         }
      }
   }

   /**
    * Clears the cursor's size, position and status flags, zeroes blockIndex, runIndex, runCount
    * and state, and leaves the writer inactive, so findBlock returns null until active is set
    * again.
    */
   public final void reset() {
      BlockCursor cursor = this.cursor;
      cursor.size = 0;
      cursor.position = 0L;
      cursor.pending = false;
      cursor.hasSubsamples = false;
      cursor.ready = false;
      cursor.blockInfo = null;
      this.blockIndex = 0;
      this.runIndex = 0;
      this.runCount = 0;
      this.state = 0;
      this.active = false;
   }
}
