/*
 * Describes a serializable type's schema: its kind and serial name, and by element index its name,
 * annotations, nested descriptor and optionality. Nullable and inline default to false and
 * annotations to the shared empty list.
 */
package unnamed;

import java.util.List;

public interface SchemaDescriptor {
    OmSdkHelper getKind();

    String getSerialName();

    int getElementIndex( final String name );

    default boolean isNullable(){
        return false;
    }

    default boolean isInline() {
        return false;
    }

    default List getAnnotations() {
        return EmptyItems.INSTANCE;
    }


    int getElementsCount();


    String getElementName( int index );

    List getElementAnnotations( int index );

    SchemaDescriptor getElementDescriptor( int index );

    boolean isElementOptional( int index );
}
