/*
 * A single-argument callback for a message fragment. Kind 0 takes an area and launches a coroutine
 * step for it in the view model's scope; every other kind takes a string and opens it as a URL
 * with the fragment's context. Both return the unit value.
 */
package unnamed;

import android.content.Context;

public final class NavigationHandler implements UnaryCallback {
    public final byte kind;
    public final MessageFragment owner;

    public NavigationHandler(MessageFragment owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageFragment owner = this.owner;
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                Area area = (Area) obj;
                VastParserHelper companion = MessageFragment.Companion;
                area.getClass();
                MessageViewModel viewModel = owner.getViewModel();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new CoroutineStep(viewModel, area, null, (byte) 3), 3);
                return unit;
            default:
                String str = (String) obj;
                VastParserHelper companion2 = MessageFragment.Companion;
                str.getClass();
                UrlRouter urlRouter = owner.urlRouter;
                // The URL is opened only when urlRouter has been set; otherwise
                // Checks.throwUninitialized is called with its name.
                if (urlRouter == null) {
                    Checks.throwUninitialized("urlRouter");
                    throw null;
                }
                // requireContext throws IllegalStateException when the fragment has no context, so
                // this branch must run while the fragment is attached.
                Context context = owner.requireContext();
                ToastUtil.openUrl(context, str);
                return unit;
        }
    }
}
