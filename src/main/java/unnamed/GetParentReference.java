/*
 * Singleton function object for ViewParent.getParent: invoke null-checks its argument and returns
 * that parent's own parent.
 */
package unnamed;

import android.view.ViewParent;

public final class GetParentReference extends MemberReference implements UnaryFunction {
    public static final GetParentReference GET_PARENT = new GetParentReference(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    public GetParentReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        ViewParent parent = (ViewParent) obj;
        parent.getClass();
        return parent.getParent();
    }
}
