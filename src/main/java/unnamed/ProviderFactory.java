/*
 * Produces a value from one data source, with kind choosing how. Kind 0 gives a new
 * DataSourceAdapter over the source. Any other kind wraps the source together with a fresh
 * snapshot taken on each invoke.
 */
package unnamed;

public final class ProviderFactory implements Producer {
   public final byte kind;
   public final DataSource dataSource;

   public ProviderFactory(final DataSource dataSource, final byte kind) {
      this.kind = kind;
      this.dataSource = dataSource;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return new DataSourceAdapter(this.dataSource);
         default:
            return CollectionUtils.wrap(this.dataSource, this.dataSource.snapshot());
      }
   }
}
