/*
 * Declares a generic element that reports its type parameters as a list.
 */
package unnamed;

import java.util.ArrayList;

public interface TypeParameterOwner extends GenericDeclarationBase {
    ArrayList getTypeParameters();
}
