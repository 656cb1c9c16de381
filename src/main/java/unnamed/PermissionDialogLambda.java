/*
 * Callback on a MessageRule host that reacts to a location permission result by showing a dialog
 * or running the host's granted action. A dialog is shown only when the fragment manager has not
 * saved its state and no fragment with the same tag exists. This keeps a dialog from being
 * committed after state is saved or from being stacked twice.
 */
package unnamed;

import android.os.Bundle;

public final class PermissionDialogLambda implements Function2 {
    public final byte kind;
    public final MessageRule host;

    public PermissionDialogLambda(MessageRule messageRule, byte b) {
        this.kind = b;
        this.host = messageRule;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                // Kind 0 reads only the first argument, as the grant result.
                z = ((Boolean) obj).booleanValue();
                if (!z) {
                    FragmentManager fragmentManager = ((FragmentHost) this.host.fragment).getFragmentManager();
                    String TAG2 = "LocationPermissionOnSystemDialog";
                    // The tag variable and this literal hold the same tag, so the lookup and show
                    // use one name.
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("LocationPermissionOnSystemDialog") == null) {
                        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

                        Bundle args = new Bundle();
                        args.putInt("KEY_MESSAGE", 2131886923);
                        messageDialogFragment.setArguments(args);

                        messageDialogFragment.show(fragmentManager, TAG2);
                    }
                } else {
                    ((Supplier) this.host.onGranted).invoke();
                }
                return unit;
            default:
                // The other kinds take two flags. A true first flag shows the background dialog;
                // otherwise a false second flag shows the location message dialog.
                z = ((Boolean) obj).booleanValue();
                boolean isRequest = (Boolean) obj2;
                FragmentHost fragmentHost = (FragmentHost) this.host.fragment;
                String s = (String) this.host.request;
                if (z) {
                    FragmentManager fragmentManager = fragmentHost.getFragmentManager();
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("BackgroundPermissionDialog") == null) {
                        PrivacyPolicyDialogFragment dialog = new PrivacyPolicyDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_TITLE", 2131886931);
                        // Passes the host's request string on to the dialog through its arguments.
                        bundle.putString("KEY_REQUEST", s);
                        dialog.setArguments(bundle);
                        dialog.show(fragmentManager, "BackgroundPermissionDialog");
                    }
                } else if (!isRequest) {
                    FragmentManager fragmentManager2 = fragmentHost.getFragmentManager();
                    if (!fragmentManager2.isStateSaved() && fragmentManager2.findFragmentByTag("LocationPermissionOnSystemDialog") == null) {
                        MessageDialogFragment dialog = new MessageDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_MESSAGE", 2131886923);
                        dialog.setArguments(bundle);
                        dialog.show(fragmentManager2, "LocationPermissionOnSystemDialog");
                    }
                }
                return unit;
        }

    }
}
