/*
 * Holds a StateHolder and a TypeSystemAdapter in final fields, both set once at construction.
 */
package unnamed;

public final class ParamPair {
   public final StateHolder first;
   public final TypeSystemAdapter second;

   public ParamPair(StateHolder first, TypeSystemAdapter second) {
      this.first = first;
      this.second = second;
   }
}
