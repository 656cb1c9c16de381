/*
 * Maps type parameters to type arguments by position. get looks up the key's type-constructor
 * declaration; when it is a TypeParam whose index lies within keys and whose containing
 * declaration equals that of keys[index], it returns values[index], and any other key gives null.
 * matchesAll returns the flag given at construction, and isEmpty depends only on values.
 */
package unnamed;

public final class IndexedMapping extends TypeMapping {
   public final TypeParam[] keys;
   public final TypeArg[] values;
   public final boolean matchAll;


   public IndexedMapping(TypeParam[] keys, TypeArg[] values, boolean matchAll) {
      super();
      keys.getClass();
      values.getClass();
      this.keys = keys;
      this.values = values;
      this.matchAll = matchAll;
   }

   @Override
   public final boolean matchesAll() {
      return this.matchAll;
   }

   @Override
   public final TypeArg get(KotlinFunction key) {
      DeclarationRef declaration = key.typeConstructor().declaration();
      TypeParam param;
      if (declaration instanceof TypeParam) {
         param = (TypeParam) declaration;
      } else {
         param = null;
      }

      if (param != null) {
         int index = param.getIndex();
         TypeParam[] keys = this.keys;
         if (index < keys.length && ObjectChecks.areEqual(keys[index].getContainingDeclaration(), param.getContainingDeclaration())) {
            return this.values[index];
         }
      }

      return null;
   }

   @Override
   public final boolean isEmpty() {
      return this.values.length == 0;
   }
}
