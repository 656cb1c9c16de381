/*
 * Popup backend for a spinner's dropdown that returns the given popup helper and opens the
 * spinner's popup on request.
 */
package unnamed;

public final class DropdownPopupBackend extends PopupBackend {
    public final SpinnerPopupWindow popupHelper;
    public final SpinnerView spinner;

    public DropdownPopupBackend(SpinnerView spinnerView, SpinnerView sourceView, SpinnerPopupWindow spinnerPopupWindow) {
        super(sourceView);
        this.spinner = spinnerView;
        this.popupHelper = spinnerPopupWindow;
    }

    @Override
    public final PopupHelper getPopupHelper() {
        return this.popupHelper;
    }

    @Override
    public final boolean showPopup() {
        SpinnerView spinnerView = this.spinner;
        if (!spinnerView.getInternalPopup().isShowing()) {
            spinnerView.popup.show(spinnerView.getTextDirection(), spinnerView.getTextAlignment());
            return true;
        }
        return true;
    }
}
