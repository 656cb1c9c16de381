/*
 * Singleton function reference that takes a registry, registers all ProtoExtensions extensions
 * into it and returns Unit. Its constructor records arity one, the owning class, the method name
 * and the signature.
 */
package unnamed;

public final class ExtensionRegistrar extends FunctionReference implements Function1 {
   public static final ExtensionRegistrar INSTANCE = new ExtensionRegistrar(1, ProtoExtensions.class, "registerAllExtensions", "registerAllExtensions(Lorg/jetbrains/kotlin/protobuf/ExtensionRegistryLite;)V", 0);

   public ExtensionRegistrar(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object registry) {
      ProtoExtensions.registerAllExtensions((ExtensionRegistry)registry);
      return Unit.INSTANCE;
   }
}
