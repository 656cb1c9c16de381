/*
 * Tree node holding an id, a classifier, child and parent links, a result and one NodeSlot per
 * SlotProvider in LazyListHolder's list. The classifier has no initial value and must be assigned
 * before getClassifier, equals or hashCode run, since each of them reads it through getClassifier.
 * equals compares every field, while hashCode uses only id, classifier and children.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassifierNode {

    public int id;
    public AppUtilsKt classifier;
    public final ArrayList children;
    public final ArrayList extras;
    public ClassifierNode parentNode;
    public NodeResult result;
    public ClassifierNode beans;

    public ClassifierNode(int i) {
        this.id = i;
        this.children = new ArrayList(0);
        SlotProvider.COMPANION.getClass();
        Iterable list = LazyListHolder.getList();
        // Pre-sizes the list from the provider list so the loop below fills it without growing.
        ArrayList arrayList = new ArrayList(ParcelUtils.sizeOrDefault(list, 10));
        // Adds one empty NodeSlot per provider, so extras always has as many entries as the
        // provider list.
        for (SlotProvider provider : (Iterable<SlotProvider>) list) {
            ((SlotProviderImpl) provider).getClass();
            arrayList.add(new NodeSlot());
        }
        this.extras = arrayList;
    }

    public final AppUtilsKt getClassifier() {
        AppUtilsKt appUtilsKt = this.classifier;
        if (appUtilsKt != null) {
            return appUtilsKt;
        }
        // Throws when the classifier was never set; if that call returned, the following throw
        // null would still end the method, so null is never returned.
        Checks.throwUninitialized("classifier");
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> cls = obj != null ? obj.getClass() : null;
        if (!ClassifierNode.class.equals(cls)) {
            return false;
        }
        ClassifierNode other = (ClassifierNode) obj;
        return this.id == other.id && getClassifier().equals(other.getClassifier()) && Checks.areEqual(this.children, other.children) && Checks.areEqual(this.beans, other.beans) && Checks.areEqual(this.parentNode, other.parentNode) && Checks.areEqual(this.result, other.result) && Checks.areEqual(this.extras, other.extras);
    }

    @Override
    public int hashCode() {
        // Computes ((classifierHash + id * 31) * 31) + childrenHash; for id 1, classifier hash 5
        // and no children (empty ArrayList hash 1), this gives (5 + 31) * 31 + 1 = 1117.
        return this.children.hashCode() + ((getClassifier().hashCode() + (this.id * 31)) * 31);
    }
}
