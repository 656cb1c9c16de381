/*
 * Passes a v72 data source through to a delegate. Each transform is wrapped in a
 * GlanceStateCollector before it reaches the delegate, while getData is forwarded unchanged.
 */
package unnamed;

public final class DelegatingDataSource implements v72 {
   public final v72 delegate;

   public DelegatingDataSource(v72 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object a(q44 transform, ww1 continuation) {
      GlanceStateCollector collector = new GlanceStateCollector(transform, null, (byte)0);
      return this.delegate.a(collector, continuation);
   }

   @Override
   public final mo3 getData() {
      return this.delegate.getData();
   }
}
