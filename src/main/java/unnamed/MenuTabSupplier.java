package unnamed;

import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;

public final class MenuTabSupplier implements a44 {
    public final MenuRootActivity activity;
    public final byte kind;

    public MenuTabSupplier(MenuRootActivity menuRootActivity, byte kind) {
        this.kind = kind;
        this.activity = menuRootActivity;
    }

    /**
     * Kind 0 gives the primary tab and 1 the secondary; any other value, negatives included, falls
     * through to the tertiary tab.
     */
    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return this.activity.createPrimaryTab();
            case 1:
                return this.activity.createSecondaryTab();
            default:
                return this.activity.createTertiaryTab();
        }
    }
}
