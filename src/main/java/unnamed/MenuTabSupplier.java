package unnamed;

import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;
import kotlin.jvm.functions.Function0;

public final class MenuTabSupplier implements Function0 {
    public final MenuRootActivity activity;
    public final byte kind;

    public MenuTabSupplier(MenuRootActivity menuRootActivity, byte kind) {
        this.kind = kind;
        this.activity = menuRootActivity;
    }

    /**
     * Kind 0 gives the ViewModel factory and 1 the ViewModel store; any other value, negatives
     * included, falls through to the creation extras.
     */
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
