/*
 * Builds one of three context-bound components on each get() call, chosen by kind. Both delegate
 * and owner are read at call time, so each call builds a fresh object. owner.value must be a
 * Context for kinds 0 and 1 but a ContextMerger for every other kind.
 */
package unnamed;

import android.content.Context;

public final class ContextScopedFactory implements ScopedValueKey {
    public final ScopedValueKey delegate;
    public final ValueHolder owner;
    public final byte kind;

    /**
     * Fixes kind to 2, which get() routes to the default branch.
     */
    public ContextScopedFactory(ScopedValueKey delegate, ValueHolder owner) {
        this.kind = 2;
        this.delegate = delegate;
        this.owner = owner;
    }

    public ContextScopedFactory(ValueHolder owner, ScopedValueKey baseProvider, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = baseProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return NullSupport.createSharedStore(
                        GeoHash.TYPE_8,
                        new PrefHolder(new DateTimeFormatStep((byte) 24)),
                        MessageUtils.createScope((ContextMerger) delegate.get()),
                        new ContextBoundFunction((Context) owner.value, (byte) 1));

            case 1:
                return new ContextComponent((Context) owner.value, (ContextDependency) delegate.get());

            // Any kind other than 0 or 1, including 2, lands here.
            default:
                return new MergedInfoComponent((ApplicationInfo2) delegate.get(), (ContextMerger) owner.value);
        }
    }
}
