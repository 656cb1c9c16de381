/*
 * Holds one static LocalScopeType, built at class load from a selector-18 ValueFactoryLambda.
 */
package unnamed;

public abstract class ProviderHolder2 {
  public static final LocalScopeType descriptorProvider;
  
  static {
    ValueFactoryLambda factory = new ValueFactoryLambda((byte) 18);
    descriptorProvider = new LocalScopeType(factory, (byte) 0);
  }
}
