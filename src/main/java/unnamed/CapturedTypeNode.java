/*
 * Represents a captured type as an immutable node holding a projection, its capture constructor, a
 * nullability flag and attributes. Every change-style method builds a new node with one part
 * replaced. The two nullability methods return the same node when the requested flag already
 * matches.
 */
package unnamed;

public final class CapturedTypeNode extends TypeRef implements Marker {
    public final TypeProjection projection;
    public final CapturedConstructor captureInfo;
    public final boolean nullable;
    public final TypeAttributes attributes;

    /**
     * The projection and attributes are null-checked through getClass, but the constructor
     * argument is not.
     */
    public CapturedTypeNode(TypeProjection typeProjection, CapturedConstructor capturedConstructor, boolean z, TypeAttributes typeAttributes) {
        typeProjection.getClass();
        typeAttributes.getClass();
        this.projection = typeProjection;
        this.captureInfo = capturedConstructor;
        this.nullable = z;
        this.attributes = typeAttributes;
    }

    @Override
    public final TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final TypeConstructor getConstructor() {
        return this.captureInfo;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final KotlinFunction refine(TypeRefiner typeRefiner) {
        // Refines only the projection. The constructor, nullability and attributes are carried
        // over unchanged.
        return new CapturedTypeNode(this.projection.refine(typeRefiner), this.captureInfo, this.nullable, this.attributes);
    }

    @Override
    public final Value2 makeNullableAsSpecified(boolean z) {
        if (z == this.nullable) {
            return this;
        }
        return new CapturedTypeNode(this.projection, this.captureInfo, z, this.attributes);
    }

    @Override
    public final Value2 refineUnwrapped(TypeRefiner typeRefiner) {
        // Gives the same result as refine, reached through the unwrapped-type path.
        return new CapturedTypeNode(this.projection.refine(typeRefiner), this.captureInfo, this.nullable, this.attributes);
    }

    @Override
    public final Value2 replaceAttributes(TypeAttributes typeAttributes) {
        // Delegates so that both attribute-replacing paths build the node the same way.
        return replaceSimpleAttributes(typeAttributes);
    }

    @Override
    public final TypeRef makeSimpleNullable(boolean z) {
        if (z == this.nullable) {
            return this;
        }
        return new CapturedTypeNode(this.projection, this.captureInfo, z, this.attributes);
    }

    @Override
    public final TypeRef replaceSimpleAttributes(TypeAttributes typeAttributes) {
        typeAttributes.getClass();
        return new CapturedTypeNode(this.projection, this.captureInfo, this.nullable, typeAttributes);
    }

    @Override
    public final String toString() {
        // Renders a nullable node as "Captured(" + projection + ")?" and a non-null one without
        // the question mark.
        StringBuilder sb = new StringBuilder("Captured(");
        sb.append(this.projection);
        sb.append(')');
        sb.append(this.nullable ? "?" : "");
        return sb.toString();
    }
}
