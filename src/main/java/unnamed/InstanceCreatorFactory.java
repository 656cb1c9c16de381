/*
 * Creates instances by passing a Class to ChartBanner.instantiate. createWithExtras ignores its
 * extras, and createForType converts the type metadata to a Class through fb5.u. Both go through
 * the overridable create path.
 */
package unnamed;

public class InstanceCreatorFactory implements ContextHolder2 {

  public static InstanceCreatorFactory instance;

  @Override
  public ResettableBase create(Class type) {
    return ChartBanner.instantiate(type);
  }

  @Override
  public ResettableBase createWithExtras(Class type, ExtrasBundle contextHolder) {
    return create(type);
  }

  @Override
  public final ResettableBase createForType(TypeMetadata typeMetadata, ExtrasBundle contextHolder) {
    return createWithExtras(fb5.u(typeMetadata), contextHolder);
  }
}
