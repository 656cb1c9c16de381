/*
 * Declares read-only queries over a class-like declaration: its constructors, nested classes,
 * companion object, type parameters, simple and qualified names, members, modifier flags and
 * annotations, plus a membership test.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CollectionScope extends MemberContainer, AnnotatedItem, ClassifierType {
    Collection getConstructors();

    Collection getNestedClasses();

    Object getCompanionObject();

    List getTypeParameters();

    String getName();

    String getQualifiedName();

    Collection getMembers();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSealed();

    @Override
    int hashCode();

    List getDeclaredAnnotations();

    boolean isMember(Object value);
}
