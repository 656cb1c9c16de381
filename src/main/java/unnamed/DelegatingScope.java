/*
 * Member scope that forwards every lookup to a delegate scope. Kind 1 holds a given scope and
 * regroups function, variable and descriptor results with fixed orderings; kind 0 obtains its
 * delegate through a LazyScopeWrapper and passes results through untouched. getDelegate resolves
 * the target on each call, and the name-set and classifier queries forward without reordering in
 * both kinds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class DelegatingScope implements MemberScope {
    /**
     * 1 when source is a supplied scope, 0 when source is a LazyScopeWrapper; getDelegate relies
     * on this pairing for its cast.
     */
    public final byte kind;
    public final Object source;

    public DelegatingScope(MemberScope memberScope) {
        this.kind = 1;
        this.source = memberScope;
    }

    public DelegatingScope(ScopeBase scopeBase, Supplier computation) {
        this.kind = 0;
        // The supplier is not called by this constructor; getDelegate obtains the scope from this
        // wrapper's invoke on each lookup.
        this.source = new LazyScopeWrapper(scopeBase, new SupplierWrapper(computation, (byte) 1));
    }

    @Override
    public final Collection getContributedFunctions(PackageDescriptor name, LocationInfo lookupLocation) {
        switch (this.kind) {
            case 1:
                return AppHelpers.groupSortedItems(getNamedFunctions(name, lookupLocation), Orderings.FUNCTION_ORDER);
            default:
                return getNamedFunctions(name, lookupLocation);
        }
    }

    @Override
    public final Set getFunctionNames() {
        return getDelegate().getFunctionNames();
    }

    @Override
    public final Collection getContributedVariables(PackageDescriptor name, LocationInfo lookupLocation) {
        switch (this.kind) {
            case 1:
                return AppHelpers.groupSortedItems(getNamedProperties(name, lookupLocation), Orderings.PROPERTY_ORDER);
            default:
                return getNamedProperties(name, lookupLocation);
        }
    }

    @Override
    public final Set getVariableNames() {
        return getDelegate().getVariableNames();
    }

    @Override
    public final ClassDescriptor getContributedClassifier(PackageDescriptor name, LocationInfo location) {
        return getDelegate().getContributedClassifier(name, location);
    }

    @Override
    public final Set getClassifierNames() {
        return getDelegate().getClassifierNames();
    }

    @Override
    public final Collection getContributedDescriptors(FilterItems kindFilter, Function1 nameFilter) {
        switch (this.kind) {
            case 1:
                // Properties are split out and grouped with DESCRIPTOR_ORDER, and every other
                // descriptor follows them in delegate order, e.g. fun a, val b, class C, val d
                // becomes grouped b and d, then a, then C.
                Collection contributedDescriptors = getFilteredItems(kindFilter, nameFilter);
                ArrayList properties = new ArrayList();
                ArrayList others = new ArrayList();
                for (Object obj : contributedDescriptors) {
                    // Each element must be a Declaration, otherwise the cast throws
                    // ClassCastException.
                    if (((Declaration) obj) instanceof PropertyDescriptor) {
                        properties.add(obj);
                    } else {
                        others.add(obj);
                    }
                }
                return CollectionUtils2.concat(AppHelpers.groupSortedItems(properties, Orderings.DESCRIPTOR_ORDER), others);
            default:
                return getFilteredItems(kindFilter, nameFilter);
        }
    }

    public final Collection getFilteredItems(FilterItems kindFilter, Function1 nameFilter) {
        return getDelegate().getContributedDescriptors(kindFilter, nameFilter);
    }

    public final Collection getNamedFunctions(PackageDescriptor name, LocationInfo location) {
        return getDelegate().getContributedFunctions(name, location);
    }

    public final Collection getNamedProperties(PackageDescriptor name, LocationInfo location) {
        return getDelegate().getContributedVariables(name, location);
    }

    /**
     * Kind 0 calls invoke on the wrapper every time, so any caching of the delegate is up to that
     * wrapper.
     */
    public final MemberScope getDelegate() {
        switch (this.kind) {
            case 0:
                return (MemberScope) ((LazyScopeWrapper) this.source).invoke();
            default:
                return (MemberScope) this.source;
        }
    }

    /**
     * Follows nested DelegatingScope delegates recursively and returns the first delegate that is
     * not one; getDelegate runs up to three times per level, each run invoking the wrapper for
     * kind 0.
     */
    public final MemberScope unwrapScope() {
        if (getDelegate() instanceof DelegatingScope) {
            MemberScope delegate = getDelegate();
            return ((DelegatingScope) delegate).unwrapScope();
        }
        return getDelegate();
    }
}
