/*
 * A Fetcher that forwards classifier, arguments, annotations, nullability and hashCode to a
 * wrapped Fetcher. equals is stricter than plain delegation. The other object must be a
 * KTypeWrapper whose delegate matches this one through fb5.d. This delegate's classifier must be a
 * CollectionScope, and fb5.u of it must equal fb5.u of the other object's classifier.
 */
package unnamed;

import java.util.List;

public final class KTypeWrapper implements Fetcher {
    public final Fetcher delegate;

    public KTypeWrapper(Fetcher delegate) {
        // Rejects a null delegate with a NullPointerException.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public TypeClassifier classifier() {
        return this.delegate.classifier();
    }

    @Override
    public List arguments() {
        return this.delegate.arguments();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        KTypeWrapper wrapper = (KTypeWrapper) (o instanceof KTypeWrapper ? (KTypeWrapper) o : null);
        Fetcher delegate = wrapper != null ? wrapper.delegate : null;
        Fetcher fetcher = this.delegate;
        if (!fb5.d(fetcher, delegate)) {
            return false;
        }
        TypeClassifier then = fetcher.classifier();
        if (then instanceof CollectionScope) {
            // o is a KTypeWrapper at this point, so its classifier comes from its own delegate.
            Fetcher kTypeProj = (Fetcher) (o instanceof Fetcher ? (Fetcher) o : (Fetcher) null);
            TypeClassifier kmClass = kTypeProj != null ? kTypeProj.classifier() : null;
            if (kmClass != null && (kmClass instanceof CollectionScope)) {
                return fb5.u((CollectionScope) then).equals(fb5.u((CollectionScope) kmClass));
            }
        }
        return false;
    }

    @Override
    public List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    public int hashCode() {
        // The hash depends only on the delegate, which matches the delegate comparison that equals
        // makes first.
        return this.delegate.hashCode();
    }

    @Override
    public boolean isMarkedNullable() {
        return this.delegate.isMarkedNullable();
    }

    public String toString() {
        return "KTypeWrapper: " + this.delegate;
    }
}
