/*
 * Click handler for links in a confirmation dialog. Kind 0, kind 1 or any other value opens one of
 * three fixed terms pages in the host activity, then dismisses the dialog. Each branch first
 * requires the fragment's urlRouter to be initialized. If it is not, the branch throws the
 * uninitialized-property exception, no page is opened and the dialog stays open.
 */
package unnamed;

import android.view.View;

public final class TermsLinkClickListener implements View.OnClickListener {
    /**
     * Picks the page: 0, 1, or anything else for the third.
     */
    public final byte switching_field;
    public final ConfirmDialogFragment6 fragment;
    public final HostActivity context;

    public TermsLinkClickListener(ConfirmDialogFragment6 confirmDialogFragment6, HostActivity hostActivity, byte b) {
        this.switching_field = b;
        this.fragment = confirmDialogFragment6;
        this.context = hostActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.switching_field;
        HostActivity hostActivity = this.context;
        ConfirmDialogFragment6 confirmDialogFragment6 = this.fragment;
        switch (b) {
            case 0:
                if (confirmDialogFragment6.urlRouter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlRouter");
                    throw null;
                }
                ToastUtil.openUrl(hostActivity, "https://notice.weatherapp.example/weather/android/help/kizashiTerms.html");
                // Dismissal comes after the open call, so the dialog closes only once the page
                // request has been made.
                confirmDialogFragment6.dismissInternal(false, false);
                return;
            case 1:
                if (confirmDialogFragment6.urlRouter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlRouter");
                    throw null;
                }
                ToastUtil.openUrl(hostActivity, "https://notice.weatherapp.example/emg/sokuho/archives/urterms.html");
                confirmDialogFragment6.dismissInternal(false, false);
                return;
            default:
                if (confirmDialogFragment6.urlRouter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlRouter");
                    throw null;
                }
                ToastUtil.openUrl(hostActivity, "https://www.corporate.example/ja/company/terms/");
                confirmDialogFragment6.dismissInternal(false, false);
                return;
        }
    }
}
