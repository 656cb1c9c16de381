/*
 * Handles a dialog button or item click by branching on a mode byte fixed at construction and
 * casting the stored target to the type that mode expects. Most modes either post a fragment
 * result to the parent manager under a request key, or open the app's details or location settings
 * screen. The others run an indexed action, start a view-model job, emit an event, open a web
 * page, or resolve a pending SSL error. If the target's type does not match the mode, the cast
 * throws ClassCastException. The clicked index `which` is read only by mode 13.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.SslErrorHandler;

import java.util.ArrayList;

public final class ActionClickListener4 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 15 falls to the default branch,
     * which treats the target as an SslErrorState.
     */
    public final byte mode;
    /**
     * The object the chosen branch acts on; its runtime type must match the cast that branch
     * performs.
     */
    public final Object target;

    public ActionClickListener4(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    PrivacyPolicyDialogFragment fragment = (PrivacyPolicyDialogFragment)target;
                    // With an empty request key nothing is posted, and the dialog simply closes.
                    if(fragment.requestKey.length() > 0) {
                        FragmentManager2 manager = fragment.getParentManager();
                        String key = fragment.requestKey;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_RESULT", true);
                        // Posts a bundle holding KEY_RESULT true under the fragment's key, so the
                        // listener registered for that key in the parent manager receives it.
                        manager.setResult(bundle, key);
                    }

                    return;
                }
            case 1:
                {
                    Context context = ((ConfirmDialogFragment5)target).requireFragmentContext();
                    try {
                        // Opens this app's own details screen, e.g. data "package:a.b" for package
                        // a.b. The 0x10000000 flag is Intent.FLAG_ACTIVITY_NEW_TASK, which lets
                        // startActivity run from a non-Activity context. Any Throwable, such as a
                        // missing settings activity, is swallowed, so the click then does nothing.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(0x10000000);
                        context.startActivity(intent);
                    }
                    catch(Throwable unused_ex) {
                    }

                    return;
                }
            case 2:
                {
                    BaseFragment2 fragment = (ConfirmDialogFragment8)target;
                    // A missing KEY_REQUEST argument means no result is sent. Otherwise
                    // KEY_CONFIRMED true is posted under that key.
                    String requestKey = fragment.getArgumentsBundle().getString("KEY_REQUEST");
                    if(requestKey != null) {
                        FragmentManager2 manager = fragment.getParentManager();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_CONFIRMED", true);
                        manager.setResult(bundle, requestKey);
                    }

                    return;
                }
            case 3:
                {
                    RadarViewModel value = (RadarViewModel)((ConfirmDialogFragment3)target).viewModel.getValue();
                    // Starts a ViewModelCleanup job for the RadarViewModel in the scope obtained
                    // for that view model; the click handler returns without waiting for the job.
                    CoroutineBuilders.launch(ViewModelScopes.getViewModelScope(value), null, null, new ViewModelCleanup(value, null, ((byte)1)), 3);
                    return;
                }
            case 4:
                {
                    BaseFragment2 fragment = (RequestCancelDialogFragment2)target;
                    String requestKey = fragment.getArgumentsBundle().getString("KEY_REQUEST");
                    if(requestKey != null) {
                        // The cancel variant posts an empty Bundle, so the receiver learns only
                        // that the key fired and finds no confirmation flag inside.
                        fragment.getParentManager().setResult(new Bundle(), requestKey);
                    }

                    return;
                }
            case 5:
                {
                    BaseFragment2 fragment = (ConfirmDialogFragment)target;
                    String requestKey = fragment.getArgumentsBundle().getString("KEY_REQUEST");
                    if(requestKey != null) {
                        FragmentManager2 manager = fragment.getParentManager();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_CONFIRMED", true);
                        manager.setResult(bundle, requestKey);
                    }

                    return;
                }
            // Uses the same confirm pattern as modes 2 and 5, applied to ConfirmDialogFragment4.
            case 6:
                {
                    BaseFragment2 fragment = (ConfirmDialogFragment4)target;
                    String requestKey = fragment.getArgumentsBundle().getString("KEY_REQUEST");
                    if(requestKey != null) {
                        FragmentManager2 manager = fragment.getParentManager();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_CONFIRMED", true);
                        manager.setResult(bundle, requestKey);
                    }

                    return;
                }
            case 7:
                {
                    BaseFragment2 fragment = (RequestCancelDialogFragment)target;
                    String requestKey = fragment.getArgumentsBundle().getString("KEY_REQUEST");
                    if(requestKey != null) {
                        fragment.getParentManager().setResult(new Bundle(), requestKey);
                    }

                    return;
                }
            case 8:
                {
                    BaseFragment2 fragment = (AppSettingsDialogFragment)target;
                    String requestKey = fragment.getArgumentsBundle().getString("KEY_REQUEST");
                    // A missing key becomes "" so the length check below skips the result. Unlike
                    // the confirm modes, this mode goes on to open settings either way.
                    if(requestKey == null) {
                        requestKey = "";
                    }
                    if(requestKey.length() > 0) {
                        FragmentManager2 manager = fragment.getParentManager();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_RESULT", true);
                        manager.setResult(bundle, requestKey);
                    }

                    // The settings screen opens after any result is posted, and the same
                    // swallow-all handling applies if it cannot start.
                    Context context = fragment.requireHostContext();
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(0x10000000);
                        context.startActivity(intent);
                    }
                    catch(Throwable unused_ex) {
                    }

                    return;
                }
            // Mode 9 finishes the SSL error state with true.
            case 9:
                ((SslErrorState)target).finish(true);
                return;
            // Mode 10 emits the address-pick-cancel event into the event stream of the
            // RadarViewModel2 timer state.
            case 10:
                ((RadarViewModel2)((AddressDialogFragment)target).viewModel.getValue()).timer.state.events.emit(RadarViewModel2.address_pick_cancel);
                return;
            case 11:
                {
                    Context context = ((MessageDialogFragment2)target).requireHostContext();
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(0x10000000);
                        context.startActivity(intent);
                    }
                    catch(Throwable unused_ex) {
                    }

                    return;
                }
            case 12:
                {
                    Context context = ((LocationSettingsDialogFragment)target).requireHostContext();
                    try {
                        // The location settings intent takes no data URI, only the new-task flag.
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        intent.addFlags(0x10000000);
                        context.startActivity(intent);
                    }
                    catch(Throwable unused_ex) {
                    }

                    return;
                }
            case 13:
                {
                    ArrayList list = (ArrayList)target;
                    VastNodeFactory factory = RadarInfoDialogFragment.FACTORY;
                    // Looks up the action at the clicked index `which` through
                    // CollectionUtils2.getOrNull, and runs it only when the lookup is non-null.
                    NoArgFunction action = (NoArgFunction)CollectionUtils2.getOrNull(list, which);
                    if(action != null) {
                        action.invoke();
                    }

                    return;
                }
            case 14:
                {
                    Context context = ((ConfirmDialogFragment9)target).requireFragmentContext();
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(0x10000000);
                        context.startActivity(intent);
                    }
                    catch(Throwable unused_ex) {
                    }

                    return;
                }
            case 15:
                // Mode 15 opens a fixed error page through BrowserLauncher, using the host
                // activity.
                BrowserLauncher.openUrl(((HostActivity)target), "https://privacy.example/areacheck/error.html");
                return;
            default:
                {
                    SslErrorState state = (SslErrorState)target;
                    // Clearing pending before proceed() means a repeated click cannot call proceed
                    // twice on the same handler.
                    if(state.pending) {
                        state.pending = false;
                        ((SslErrorHandler)state.handler).proceed();
                    }

                    return;
                }
        }
    }
}
