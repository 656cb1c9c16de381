package unnamed;

public interface DefaultsHolder {
   /**
    * A single shared key that every implementer sees as a constant.
    */
   ContextKey KEY = ContextKey.INSTANCE;
}
