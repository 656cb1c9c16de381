/*
 * Describes a declared type parameter: its position among its container's parameters, its bounds,
 * whether it is reified, and the types built from it.
 */
package unnamed;

import java.util.List;

public interface TypeParameter extends DeclarationDescriptor, TypeParameterMarker {
   SimpleType getDefaultType();

   boolean isReified();

   TypeParameter getOriginal();

   @Override
   DeclarationContainer getContainingDeclaration();

   int getIndex();

   List getUpperBounds();

   boolean hasRecursiveBound();

   TypeConstructor getTypeConstructor();
}
