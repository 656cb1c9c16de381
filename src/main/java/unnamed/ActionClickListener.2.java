package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final ActionButtons buttons;

    public ActionClickListener(ActionButtons buttons, byte kind) {
        this.kind = kind;
        this.buttons = buttons;
    }

    /**
     * kind 0 runs firstAction and any other kind runs secondAction. Each field is cast to
     * Function0 only at click time, so a wrong type fails then.
     */
    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ActionButtons buttons = this.buttons;
        switch (kind) {
            case 0:
                ((Function0) buttons.firstAction).invoke();
                return;
            default:
                ((Function0) buttons.secondAction).invoke();
                return;
        }
    }
}
