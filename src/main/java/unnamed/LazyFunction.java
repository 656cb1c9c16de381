/*
 * Callable reference whose Layer comes from a lazy holder fed by ProviderInvoker2 with selector 0.
 * invoke and baseLayer both go through layer(), so whichever is called first triggers creation,
 * and later calls reuse the held value. The two constructors set up the holder in the same way,
 * one from a name and signature, the other from a FunctionDescriptor. copyFor delegates to
 * newInstance, which builds a new instance for another container and descriptor while reusing this
 * instance's function descriptor.
 */
package unnamed;

public class LazyFunction extends ReflectCallableBase implements LayerSource {
   public final LazyValue lazyHolder;

   public LazyFunction(DeclarationContainer container, String name, String signature) {
      // getClass() throws NullPointerException for a null name or signature before the superclass
      // is set up.
      name.getClass();
      signature.getClass();
      super(container, name, signature, ReceiverMarker.NO_RECEIVER);
      ProviderInvoker2 getterSource = new ProviderInvoker2(this, (byte)0);
      LazyMode mode = LazyMode.PUBLICATION;
      this.lazyHolder = LazyFactory.createStrategy(mode, getterSource);
      LazyFactory.createStrategy(mode, new ProviderInvoker2(this, (byte)1));
   }

   @Override
   public final BaseLayer baseLayer() {
      return this.layer();
   }

   public LazyFunction newInstance(DeclarationContainer container, SymbolDescriptor descriptor) {
      container.getClass();
      descriptor.getClass();
      return new LazyFunction(container, this.functionDescriptor(), descriptor);
   }

   @Override
   public final Layer layer() {
      return (Layer)this.lazyHolder.getValue();
   }

   @Override
   public final Object invoke(Object first, Object second) {
      return this.layer().call(first, second);
   }

   @Override
   public PropertyReference copyFor(DeclarationContainer container, SymbolDescriptor descriptor) {
      return this.newInstance(container, descriptor);
   }

   public LazyFunction(DeclarationContainer container, FunctionDescriptor function, SymbolDescriptor descriptor) {
      container.getClass();
      descriptor.getClass();
      super(container, function, descriptor);
      ProviderInvoker2 getterSource = new ProviderInvoker2(this, (byte)0);
      LazyMode mode = LazyMode.PUBLICATION;
      this.lazyHolder = LazyFactory.createStrategy(mode, getterSource);
      LazyFactory.createStrategy(mode, new ProviderInvoker2(this, (byte)1));
   }
}
