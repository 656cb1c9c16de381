/*
 * Singleton cursor step that totals the entries lying between the nearest earlier boundary and the
 * key's slot. It first walks the positions the cursor has already passed, then advances the cursor
 * to the slot while adding more, and finally writes the total into the holder argument.
 */
package unnamed;

/**
 * Advances the cursor to the slot of the given key, counting the entries passed on the way, and
 * stores the count in the first argument.
 */
public final class CountPrecedingOp extends ArrayStep {
  public static final CountPrecedingOp INSTANCE = new CountPrecedingOp(0, 2, 1);

  @Override
  public final void apply(OpArgs args, OpSink sink, SpanCursor cursor, SheetBinding sheet, OpContext scope) {
    MutableIntHolder dest = (MutableIntHolder) args.get(0);
    Key key = (Key) args.get(1);
    int localSlot = cursor.indexOf(key);

    // The cursor must sit strictly before the key's slot; a position at or past the slot fails the
    // check.
    if (cursor.position >= localSlot) {
      Checks.fail("Check failed");
    }

    ComposeUtilsKt.advanceUntil(cursor, sink, localSlot);

    int targetPos = cursor.position;
    int scanPos = cursor.lastIndex;
    // Walks back from the last index to the nearest boundary, leaving -1 when none exists so the
    // forward walk starts at 0.
    while (scanPos >= 0) {
      if (cursor.isBoundary(scanPos)) {
        break;
      }

      scanPos = cursor.previousIndex(cursor.data, scanPos);
    }

    int walkPos = scanPos + 1;
    int localTotal = 0;
    // Boundaries add 1 and other positions add countAt, jumping by stepAt; a skippable boundary
    // resets the total to 0.
    while (walkPos < targetPos) {
      if (!cursor.isSkippable(targetPos, walkPos)) {
        if (cursor.isBoundary(walkPos)) {
          localTotal += 1;
        } else {
          localTotal += cursor.countAt(walkPos);
        }
        walkPos += cursor.stepAt(walkPos);
        continue;
      }
      if (cursor.isBoundary(walkPos)) {
        localTotal = 0;
      }
      walkPos++;
    }

    int pos;
    while (true) {
      pos = cursor.position;
      if (pos >= localSlot) {
        break;
      }
      if (!cursor.isSkippable(localSlot, pos)) {
        localTotal += cursor.countCurrent();
        continue;
      }
      int advancePos = cursor.position;
      if (advancePos < cursor.limit) {
        // Each row spans five ints, so row 3 reads its flag word at data[16]; bit 30 set there
        // emits the offset and restarts the count.
        int rowStart = cursor.rowOf(advancePos) * 5;
        if ((cursor.data[rowStart + 1] & 0x40000000) != 0) {
          Object emitValue = cursor.offsetAt(cursor.position);
          sink.emit(emitValue);
          localTotal = 0;
        }
      }
      cursor.advance();
    }
    if (pos != localSlot) {
      Checks.fail("Check failed");
    }

    dest.value = localTotal;
  }

  public CountPrecedingOp(int intArgs, int objectArgs, int flags) {
    super(intArgs, objectArgs, flags);
  }
}
