package unnamed;

public final class Companion {
   /**
    * Every call returns the same ModelSerializer instance.
    */
   public final Serializer serializer() {
      return ModelSerializer.INSTANCE;
   }
}
