/*
 * Handles one event in one of two ways, chosen by the which byte. Kind 0 hands the event to a
 * WorkerTask. Any other value treats the event as a ForceUpdateResponse for a HostActivity, and
 * depending on the resolved status shows either a force-update dialog or an area dialog for GDPR
 * consent. A null response does nothing.
 */
package unnamed;

import android.app.Dialog;

import java.util.ArrayList;

public final class ForceUpdateListener implements Key2 {
    public final byte which;
    public final Object target;

    public ForceUpdateListener(Object obj, byte b) {
        this.which = b;
        this.target = obj;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (this.which) {
            // The target must be a WorkerTask that is also a WorkerContext, and the event object
            // is passed to its run unchanged.
            case 0:
                ((WorkerTask) ((WorkerContext) this.target)).run(obj);
                break;
            default:
                HostActivity activity = (HostActivity) this.target;
                ForceUpdateResponse forceUpdateResponse = (ForceUpdateResponse) obj;
                // A null response is ignored.
                if (forceUpdateResponse != null) {
                    WeatherSupport weatherSupport = ForceUpdateHolder.INSTANCE;
                    weatherSupport.getClass();
                    // The resolved status selects the branch: 1 takes the force-update path, 2
                    // takes the consent path, and any other value does nothing.
                    int iResolveStatus = StringBuilders.resolveStatus(forceUpdateResponse.status);
                    if (iResolveStatus != 1) {
                        if (iResolveStatus == 2) {
                            // The area dialog is shown only when the flags registration reports
                            // disposed, the response carries consent info whose region is GDPR,
                            // and the dialog holder is non-null. The disposed flag is read again
                            // just before showing.
                            if (((ComponentCallbacksRegistration) weatherSupport.flags).disposed) {
                                ConsentInfo consentInfo = forceUpdateResponse.consent;
                                if (consentInfo != null && consentInfo.region == ConsentRegion.GDPR) {
                                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                    if (((ComponentCallbacksRegistration) weatherSupport.flags).disposed) {
                                        TypedHolder typedHolder = (TypedHolder) weatherSupport.dialogHolder;
                                        if (typedHolder != null) {
                                            AppUtil.showAvailableAreaDialog(supportFragmentManager, (AlertConfig) typedHolder.value);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no ForceUpdateInfo in the response, nothing is shown.
                        ForceUpdateInfo forceUpdateInfo = (ForceUpdateInfo) forceUpdateResponse.data;
                        if (forceUpdateInfo != null) {
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(forceUpdateInfo);
                            // The single info is wrapped in a list for check. The dialog is shown
                            // only when check returns non-null.
                            if (((ForceUpdateChecker) weatherSupport.checker).check(arrayList) != null) {
                                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                                ((ForceUpdateChecker) weatherSupport.checker).getClass();
                                // The old and new dialogs use the same fragment tag. A previous
                                // dialog that is still showing is dismissed first, so the new one
                                // replaces it instead of stacking on it.
                                BaseFragment fragment = supportFragmentManager2.findFragmentByTag("jp.co.weltalin.android.forceupdate.ForceUpdate.dialog");
                                if (fragment instanceof BaseDialogFragment) {
                                    BaseDialogFragment baseDialogFragment = (BaseDialogFragment) fragment;
                                    Dialog dialog = baseDialogFragment.getDialog();
                                    if (dialog != null && dialog.isShowing()) {
                                        baseDialogFragment.dismiss();
                                    }
                                }
                                ((ForceUpdateChecker) weatherSupport.checker).getClass();
                                ForceUpdateDialog.newInstance(forceUpdateInfo).show(supportFragmentManager2, "jp.co.weltalin.android.forceupdate.ForceUpdate.dialog");
                            }
                        }
                    }
                }
                break;
        }
    }
}
