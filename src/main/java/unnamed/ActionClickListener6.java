/*
 * Routes a click on an ActionPanel's view to one of three reactions chosen by the kind byte: kind
 * 1 runs the panel's onAction callback, while kind 0 and every other value show a message through
 * ColorMath.showMessage, each with the panel's context and its own string resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ActionClickListener6 implements View.OnClickListener {
    public final byte kind;
    public final ActionPanel panel;

    public ActionClickListener6(ActionPanel panel, byte kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        ActionPanel panel = this.panel;
        switch (b) {
            case 0:
                Context context = panel.context;
                ColorMath.showMessage(context, 2131887305, context, 1);
                return;
            case 1:
                panel.onAction.invoke();
                return;
            default:
                Context context2 = panel.context;
                ColorMath.showMessage(context2, 2131887302, context2, 1);
                return;
        }
    }
}
