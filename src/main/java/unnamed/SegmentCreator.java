/*
 * Singleton function reference to createSegment that builds the next ChannelSegment from a numeric
 * id and the previous segment.
 */
package unnamed;

import java.util.Objects;

public final class SegmentCreator extends FunctionRef implements BinaryFunction {
   public static final SegmentCreator INSTANCE = new SegmentCreator(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

   public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object segmentId, Object previous) {
      long id = ((Number)segmentId).longValue();
      ChannelSegment previousSegment = (ChannelSegment)previous;
      // The new segment gets the previous segment's channel; a null previous segment or a null
      // channel throws NullPointerException.
      return new ChannelSegment(id, previousSegment, Objects.requireNonNull(previousSegment.channel), 0);
   }
}
