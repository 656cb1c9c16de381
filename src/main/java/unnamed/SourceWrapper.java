package unnamed;

/**
 * Holds one SourceNode and adds no behavior beyond SourceNodeBase.
 */
public final class SourceWrapper extends SourceNodeBase {
   public final SourceNode source;

   public SourceWrapper(SourceNode source) {
      this.source = source;
   }
}
