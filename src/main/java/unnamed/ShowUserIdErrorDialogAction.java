/*
 * Callback returning Unit that, depending on the variant, either shows the user-ID error dialog at
 * most once or resets the sheet state on a ThemeController.
 */
package unnamed;

public final class ShowUserIdErrorDialogAction implements Supplier {
    public final byte variant;
    public final ThemeController controller;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FragmentManager supportFragmentManager = this.controller.owner.getSupportFragmentManager();
                // Skipping once state is saved avoids the IllegalStateException that show would
                // throw, and the tag lookup stops a second copy from opening while one is already
                // attached.
                if (!supportFragmentManager.isStateSaved() && supportFragmentManager.findFragmentByTag("UserIdErrorDialog") == null) {
                    new UserIdErrorDialog().show(supportFragmentManager, "UserIdErrorDialog");
                }
                return Unit.INSTANCE;
            case 1:
                FragmentManager supportFragmentManager2 = this.controller.owner.getSupportFragmentManager();
                if (!supportFragmentManager2.isStateSaved() && supportFragmentManager2.findFragmentByTag("UserIdErrorDialog") == null) {
                    new UserIdErrorDialog().show(supportFragmentManager2, "UserIdErrorDialog");
                }
                return Unit.INSTANCE;
            default:
                RadarSheetViews radarSheetViews = this.controller.sheetViews;
                // Visibility 0 is View.VISIBLE, so the reset runs when the sheet is hidden or
                // gone, or when needsReset was set; nothing happens before sheet views exist.
                if (radarSheetViews != null && (radarSheetViews.sheetRoot.getVisibility() != 0 || this.controller.needsReset)) {
                    this.controller.needsReset = false;
                    this.controller.resetState();
                }
                return Unit.INSTANCE;
        }
    }

    public ShowUserIdErrorDialogAction(ThemeController themeController, byte variant) {
        this.variant = variant;
        this.controller = themeController;
    }
}
