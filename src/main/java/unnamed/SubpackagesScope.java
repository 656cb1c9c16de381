/*
 * Member scope that lists subpackages under one package name. It reports no function names.
 * getContributedDescriptors returns package views only when the kind filter accepts packages:
 * child paths come from the module's NodeQuery, are filtered by name, and each is resolved to a
 * package view that is kept only when it is not empty. toString names both the package and the
 * module.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class SubpackagesScope extends MemberScopeBase {
    public final Path2 fqName;
    public final NodeQuery moduleDescriptor;

    public SubpackagesScope(final NodeQuery nodeQuery, final Path2 path2) {
        this.moduleDescriptor = nodeQuery;
        this.fqName = path2;
    }

    @Override
    public Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public Collection getContributedDescriptors(final DescriptorKindFilter kindFilter, final Function1 descFilter) {
        kindFilter.getClass();
        if (kindFilter.accepts(DescriptorKindFilter.PACKAGES)) {
            final Path2 fqName = this.fqName;
            // For the root package, a filter whose excluded set contains ALL yields the empty
            // list; for any other package the lookup goes ahead.
            if (!fqName.node.isRoot() || !kindFilter.excluded.contains(DescriptorKind.ALL)) {
                final NodeQuery nodeQuery = this.moduleDescriptor;
                final Collection collectNodes = nodeQuery.collectNodes(fqName, descFilter);
                // Sized to the number of child paths, which is the most it can hold.
                final ArrayList list = new ArrayList<>(collectNodes.size());
                for (final Path2 path : (Collection<Path2>) collectNodes) {
                    final ClassName name = path.node.getClassName();
                    // The name filter is applied before any lookup, so a rejected name never
                    // reaches findNode.
                    if ((Boolean) descFilter.invoke(name)) {
                        PackageViewDescriptor packageView = null;
                        // An inner name gets no package view and is left out.
                        if (!name.isInner) {
                            final PackageViewDescriptor candidate = nodeQuery.findNode(fqName.resolve(name));
                            // Empty packages are left out.
                            if (!(Boolean) ToastUtils.getValue(candidate.emptyFlag, PackageViewDescriptor.delegatedProperties[1])) {
                                packageView = candidate;
                            }
                        }
                        if (packageView != null) {
                            list.add(packageView);
                        }
                    }
                }
                return list;
            }
        }
        // Returned when packages are not accepted, or in the root case above.
        return EmptyList.INSTANCE;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("subpackages of ");
        sb.append(this.fqName);
        sb.append(" from ");
        sb.append(this.moduleDescriptor);
        return sb.toString();
    }
}
