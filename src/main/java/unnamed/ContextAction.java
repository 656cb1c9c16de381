/*
 * One-argument callback tied to a TermsItemHolder, with kind choosing the action. Kind 1 takes an
 * ErrorInfo2 and asks the holder to reload. Every other kind treats the argument as a URL string
 * and opens it with the holder's context. Every branch returns the shared UnitValue instance.
 */
package unnamed;

import android.content.Context;

public final class ContextAction implements UnaryFunction {

    public final byte kind;
    public final TermsItemHolder holder;

    public ContextAction(TermsItemHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        TermsItemHolder holder = this.holder;
        switch (kind) {
            case 0:
                // A non-String argument fails here with ClassCastException.
                String it = (String) obj;
                // A null URL throws NullPointerException before the context is touched.
                it.getClass();
                Context context = holder.context;
                context.getClass();
                ToastUtil.openUrl(context, it);
                return unit;
            case 1:
                ((ErrorInfo2) obj).getClass();
                holder.reload();
                return unit;
            // Any kind other than 0 and 1 opens the URL exactly as kind 0 does.
            default:
                String it2 = (String) obj;
                it2.getClass();
                Context context2 = holder.context;
                context2.getClass();
                ToastUtil.openUrl(context2, it2);
                return unit;
        }
    }
}
