package unnamed;

/**
 * Chains two type substitutions so that the second acts on the first one's output. It is accepted
 * or rejected when either part is. find prefers the first part's projection and asks the second
 * only when the first returns null.
 */
public final class CompositeFilter extends TypeSubstitution {

    public final TypeSubstitution first;
    public final TypeSubstitution second;

    public CompositeFilter(final TypeSubstitution first, final TypeSubstitution second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean isAccepted() {
        return this.first.isAccepted() || this.second.isAccepted();
    }

    @Override
    public final boolean isRejected() {
        return this.first.isRejected() || this.second.isRejected();
    }

    @Override
    public final AnnotationSet apply(final AnnotationSet annotations) {
        // getClass() serves as a null check and throws NullPointerException for null input.
        annotations.getClass();
        return this.second.apply(this.first.apply(annotations));
    }

    @Override
    public final TypeProjection find(final KotlinFunction type) {
        TypeProjection projection = this.first.find(type);
        return projection == null ? this.second.find(type) : projection;
    }

    @Override
    public final KotlinFunction transform(final KotlinFunction type, final VarianceKind variance) {
        type.getClass();
        variance.getClass();
        // Both steps get the same variance; the second sees the type already transformed by the
        // first.
        return this.second.transform(this.first.transform(type, variance), variance);
    }
}
