/*
 * Immutable pair of a property name and a type. The type is null-checked on construction but the
 * name is not, and toString prints both.
 */
package unnamed;

/**
 * Represents an inline class by its underlying property name and type.
 */
public final class InlineClassRepresentation extends ValueRepresentation {

    public final ClassName underlyingPropertyName;

    public final SdkMarker underlyingType;

    public InlineClassRepresentation(ClassName className, SdkMarker sdkMarker) {
        sdkMarker.getClass();
        this.underlyingPropertyName = className;
        this.underlyingType = sdkMarker;
    }

    @Override
    public final String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ')';
    }
}
