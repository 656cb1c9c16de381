/*
 * Adds a Class object to a wrapper built from a ClassName.
 */
package unnamed;

public final class TypedWrapper2 extends WrapperBase {
   public final Class type;

   public TypedWrapper2(ClassName className, Class type) {
      super(className);
      this.type = type;
   }
}
