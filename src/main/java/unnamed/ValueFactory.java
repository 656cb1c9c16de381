/*
 * A single-method interface that creates a TypeParameter from a TypeContext.
 */
package unnamed;

public interface ValueFactory {
    TypeParameter create(TypeContext context);
}
