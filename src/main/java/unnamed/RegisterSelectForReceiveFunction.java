/*
 * A singleton function reference with three arguments that registers a select clause for receiving
 * from a DelayCounter channel. Each attempt takes the next receiver index, locates its segment and
 * cell, and asks the channel to update that cell for the select. A suspend outcome attaches the
 * select as a waiter on the cell, a failed cell retries with a new index, and any other value is
 * stored as the select's result. A closed channel stores CHANNEL_CLOSED instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class RegisterSelectForReceiveFunction extends FunctionReferenceImpl implements Function3 {
   public static final RegisterSelectForReceiveFunction INSTANCE = new RegisterSelectForReceiveFunction(3, DelayCounter.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

   @Override
   public final Object invoke(Object channelArg, Object selectArg, Object ignored) {
      DelayCounter channel = (DelayCounter)channelArg;
      SelectState select = (SelectState)selectArg;
      AtomicLongFieldUpdater sendersUpdater = DelayCounter.SENDERS;
      ChannelCellSegment segment = (ChannelCellSegment)UnsafeAccess.UNSAFE.getObjectVolatile(channel, DelayCounter.RECEIVE_SEGMENT_OFFSET);
      while (true) {
         if (channel.isClosedForReceive()) {
            select.result = ChannelSymbols.CHANNEL_CLOSED;
         } else {
            // The counter is advanced unconditionally, so every retry claims a new index.
            long receiverIndex = DelayCounter.RECEIVERS.getAndIncrement(channel);
            long segmentSize = ChannelSymbols.SEGMENT_SIZE;
            // The index splits as segmentId * segmentSize + cellIndex.
            long segmentId = receiverIndex / segmentSize;
            int cellIndex = (int)(receiverIndex % segmentSize);
            ChannelCellSegment current;
            if (segment.id != segmentId) {
               current = channel.findReceiveSegment(segmentId, segment);
               // With no segment found, the loop restarts, rechecking the closed state and taking
               // a fresh index.
               if (current == null) {
                  continue;
               }
            } else {
               current = segment;
            }

            Object cellResult = channel.updateCellReceive(current, cellIndex, receiverIndex, select);
            Symbol suspend = ChannelSymbols.SUSPEND;
            SegmentWaiter waiter = null;
            // Only a select that is a SegmentWaiter is attached to the cell; otherwise nothing is
            // attached.
            if (cellResult == suspend) {
               if (select instanceof SegmentWaiter) {
                  waiter = (SegmentWaiter)select;
               }
               if (waiter != null) {
                  waiter.attach(current, cellIndex);
               }
            } else {
               // A failed cell is skipped; the previous segment is released only when a sender
               // already took this index, and the found segment becomes the search hint.
               if (cellResult == ChannelSymbols.FAILED) {
                  if (receiverIndex < channel.getSendersCounter()) {
                     current.releasePrevious();
                  }
                  segment = current;
                  continue;
               }
               if (cellResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                  Errors.raise("unexpected");
                  return null;
               }
               // A received value releases the previous segment and becomes the select's result.
               current.releasePrevious();
               select.result = cellResult;
            }
         }
         return Unit.INSTANCE;
      }
   }

   public RegisterSelectForReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
