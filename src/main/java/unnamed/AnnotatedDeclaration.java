/*
 * Declaration that exposes its annotations and resolves one annotation value by path.
 */
package unnamed;

import java.util.Collection;

public interface AnnotatedDeclaration extends GenericDeclarationBase
{
    AnnotationValue resolve(final Path2 p0);
    
    Collection getAnnotations();
}
