/*
 * Runs a feedback popup for one ad slot as a series of dialog fragments chosen from three state
 * enums. onCreate reads the AdSlot from the intent, looks up a Provider2 registered under the
 * slot's hash code, measures the window to decide on compact layout, restores the states from a
 * saved bundle and calls showCurrentDialog. showCurrentDialog closes any open dialog and then,
 * from loginState, blockState and enqueteState, shows the loading, block, enquete or error dialog,
 * or finishes. When the activity is really finishing, onDestroy maps the same three states to a
 * result message, and sometimes the slot id, which it sends to the Provider2.
 */
package jp.co.weltalin.android.ads.feedback.popup;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityConfig;
import unnamed.AdConfigs;
import unnamed.AdSlot;
import unnamed.BaseComponentActivity;
import unnamed.BaseDialogFragment;
import unnamed.BlockCallback;
import unnamed.BlockDialogFragment;
import unnamed.BlockState;
import unnamed.ConfigHolder;
import unnamed.ControllerHolder;
import unnamed.DelegateHolder3;
import unnamed.EnqueteCallback;
import unnamed.EnqueteDialogFragment;
import unnamed.EnqueteState;
import unnamed.ErrorDialogFragment;
import unnamed.ErrorHandler;
import unnamed.LoadingDialogFragment;
import unnamed.LoginState;
import unnamed.PopupTask;
import unnamed.Provider2;
import unnamed.ProviderRegistry;
import unnamed.SwitchMaps;
import unnamed.TaggedDelegate;
import unnamed.TypeSystemAdapter;
import unnamed.WindowMetrics2;
import unnamed.WindowMetricsV30;
import unnamed.WindowMetricsV34;
import unnamed.WindowSizeClass;

/**
 * The whole lifetime of this activity is one popup session; what the user sees is the dialog
 * fragment shown through the support fragment manager under a fixed tag.
 */
public final class YJFeedbackPopupActivity extends BaseComponentActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Set only after onCreate has found both this slot and a registered listener; onDestroy passes
     * its id to onFeedback.
     */
    public AdSlot feedbackData;
    /**
     * Rebuilt on every creation, with the same AdSlot as its delegate.
     */
    public DelegateHolder3 feedbackHolder;
    /**
     * Read from the IS_LOGIN extra, false when the extra is absent; passed to the enquete dialog.
     */
    public boolean isLoggedIn;
    /**
     * Read from the IS_DARK_THEME extra, false when the extra is absent; passed to the block,
     * enquete and error dialogs.
     */
    public boolean isDarkTheme;
    /**
     * Starts true and is recomputed from the window size in onCreate before any dialog is built.
     */
    public boolean isCompactLayout;
    /**
     * These three states start at NONE, are saved in the instance bundle and restored in onCreate,
     * and they choose both the dialog shown and the result reported on finish.
     */
    public LoginState loginState;
    public BlockState blockState;
    public EnqueteState enqueteState;
    public BlockDialogFragment blockDialog;
    /**
     * onDestroy reports only when this is non-null, so an early finish in onCreate reports
     * nothing.
     */
    public Provider2 listener;
    public EnqueteDialogFragment enqueteDialog;
    public ErrorDialogFragment errorDialog;
    /**
     * The callback objects are final and built once, each holding this activity, so every dialog
     * built later gets the same instance.
     */
    public final BlockCallback blockDialogListener;
    public final EnqueteCallback enqueteListener;
    public final TaggedDelegate errorListener;
    public final EnqueteCallback dialogListener;
    public final ControllerHolder popupListener;
    public final BlockCallback stateListener;
    /**
     * Set only when loginState has ordinal 3, and dismissed by the next showCurrentDialog.
     */
    public LoadingDialogFragment loadingDialog;


    /**
     * Sets the three states to NONE and builds the callbacks that the dialogs receive;
     * isCompactLayout defaults to true.
     */
    public YJFeedbackPopupActivity() {
        this.loginState = LoginState.NONE;
        this.blockState = BlockState.NONE;
        this.enqueteState = EnqueteState.NONE;
        this.isCompactLayout = true;
        this.blockDialogListener = new BlockCallback(this);
        this.enqueteListener = new EnqueteCallback(this);
        this.errorListener = new TaggedDelegate(this, (byte) 21);
        this.dialogListener = new EnqueteCallback(this);
        this.popupListener = new ControllerHolder(this, (byte) 17);
        this.stateListener = new BlockCallback(this);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Serializable serializableExtra = this.getIntent().getSerializableExtra("FEEDBACK_DATA");
        AdSlot adSlot;
        // A missing extra, or one of another type, leaves adSlot null.
        if (serializableExtra instanceof AdSlot) {
            adSlot = (AdSlot) serializableExtra;
        }
        else {
            adSlot = null;
        }
        // The registry key is the decimal string of the slot's hashCode, so a hashCode of -42
        // gives the key "-42". With no slot the key is "0", but that case finishes just below.
        final String value = String.valueOf(adSlot != null ? adSlot.hashCode() : 0);
        final ConcurrentHashMap listeners = ProviderRegistry.listeners;
        final Provider2 registeredListener = (Provider2) ProviderRegistry.listeners.get(value);
        // Without both the slot and its listener there is nothing to show or report, so the
        // activity finishes before any field is set.
        if (adSlot == null || registeredListener == null) {
            this.finish();
            return;
        }
        this.feedbackData = adSlot;
        this.listener = registeredListener;
        this.isLoggedIn = this.getIntent().getBooleanExtra("IS_LOGIN", false);
        this.isDarkTheme = this.getIntent().getBooleanExtra("IS_DARK_THEME", false);
        // Touches the ConfigHolder instance before the shared AdConfigs.activityConfig is read.
        ConfigHolder.INSTANCE.getClass();
        final ActivityConfig config = AdConfigs.activityConfig;
        final int sdkInt = Build.VERSION.SDK_INT;
        // Picks a window-metrics implementation by API level: one for 34 and up, one for 30 to 33,
        // and the KIND_25 adapter below 30.
        final WindowMetrics2 metrics = (sdkInt >= 34 ? WindowMetricsV34.INSTANCE : sdkInt >= 30 ? WindowMetricsV30.INSTANCE : TypeSystemAdapter.KIND_25).computeWindowMetrics(this, config.value);
        // Converts the width to dp by dividing pixels by display density; for example, 1080 px at
        // density 2.625 is about 411.4 dp, which falls in the compact class.
        final float n = metrics.getBounds().width() / this.getResources().getDisplayMetrics().density;
        final WindowSizeClass expanded = WindowSizeClass.EXPANDED;
        final WindowSizeClass medium = WindowSizeClass.MEDIUM;
        final WindowSizeClass compact = WindowSizeClass.COMPACT;
        WindowSizeClass windowSizeClass;
        // Width classes are compact below 600 dp, medium from 600 up to 840 dp, and expanded at
        // 840 dp and above.
        if (n < 600.0f) {
            windowSizeClass = compact;
        }
        else if (n < 840.0f) {
            windowSizeClass = medium;
        }
        else {
            windowSizeClass = expanded;
        }
        // Height uses other cut points: compact below 480 dp, medium below 900 dp, otherwise
        // expanded. For example, 2400 px at density 2.625 is about 914 dp, which is expanded.
        final float n2 = metrics.getBounds().height() / this.getResources().getDisplayMetrics().density;
        WindowSizeClass windowSizeClass2;
        if (n2 < 480.0f) {
            windowSizeClass2 = compact;
        }
        else if (n2 < 900.0f) {
            windowSizeClass2 = medium;
        }
        else {
            windowSizeClass2 = expanded;
        }
        // Compact when either the width or the height falls in the compact size class.
        this.isCompactLayout = windowSizeClass == compact || windowSizeClass2 == compact;
        final DelegateHolder3 feedbackHolder = new DelegateHolder3();
        feedbackHolder.delegate = adSlot;
        this.feedbackHolder = feedbackHolder;
        // Runs only on recreation, and a fresh start keeps the NONE states from the constructor.
        // Each state falls back to NONE on its own if its key is missing or holds another type.
        if (bundle != null) {
            final Serializable serializable = bundle.getSerializable("POPUP_LOGIN_STATE");
            LoginState restoredLoginState;
            if (serializable instanceof LoginState) {
                restoredLoginState = (LoginState) serializable;
            }
            else {
                restoredLoginState = null;
            }
            this.loginState = restoredLoginState == null ? LoginState.NONE : restoredLoginState;
            final Serializable serializable2 = bundle.getSerializable("POPUP_BLOCK_STATE");
            BlockState restoredBlockState;
            if (serializable2 instanceof BlockState) {
                restoredBlockState = (BlockState) serializable2;
            }
            else {
                restoredBlockState = null;
            }
            this.blockState = restoredBlockState == null ? BlockState.NONE : restoredBlockState;
            final Serializable serializable3 = bundle.getSerializable("POPUP_ENQUETE_STATE");
            EnqueteState restoredEnqueteState = null;
            if (serializable3 instanceof EnqueteState) {
                restoredEnqueteState = (EnqueteState) serializable3;
            }
            this.enqueteState = restoredEnqueteState == null ? EnqueteState.NONE : restoredEnqueteState;
        }
        // Called on every creation, so after recreation the dialog matching the restored states is
        // built again.
        this.showCurrentDialog();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A destroy that isn't a finish, such as one caused by a configuration change, reports
        // nothing, so only the final instance calls the listener.
        if (!this.isFinishing() || this.listener == null) {
            return;
        }
        // loginState ordinal 0 goes to the blockState checks at the bottom, 1 to the switch-map
        // branch, 2 reports the longer fixed message and 3 reports null. Any other ordinal only
        // calls noWhenBranchMatched.
        final int ordinal = this.loginState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        this.listener.onResult(null);
                        return;
                    }
                    ErrorHandler.noWhenBranchMatched();
                    return;
                }
                this.listener.onResult("広告を一時的に非表示にしました");
                return;
            }
            // Only switch-map value 6 consults enqueteState; every other value reports the longer
            // message.
            switch (SwitchMaps.$SwitchMap$unnamed$EnqueteState[this.blockState.ordinal()]) {
                case 6: {
                    // For enqueteState, ordinals 0, 1 and 3 report the longer message, and 1 also
                    // sends the slot id to onFeedback; ordinals 2 and 4 report null.
                    final int enqueteOrdinal = this.enqueteState.ordinal();
                    if (enqueteOrdinal != 0) {
                        if (enqueteOrdinal != 1) {
                            if (enqueteOrdinal != 2) {
                                if (enqueteOrdinal != 3) {
                                    if (enqueteOrdinal == 4) {
                                        this.listener.onResult(null);
                                        return;
                                    }
                                    ErrorHandler.noWhenBranchMatched();
                                    return;
                                }
                                this.listener.onResult("広告を一時的に非表示にしました");
                                return;
                            }
                            this.listener.onResult(null);
                            return;
                        }
                        this.listener.onResult("広告を一時的に非表示にしました");
                        this.listener.onFeedback(this.feedbackData.id);
                        return;
                    }
                    this.listener.onResult("広告を一時的に非表示にしました");
                    return;
                }
                default: {
                    this.listener.onResult("広告を一時的に非表示にしました");
                    return;
                }
            }
        }
        // With loginState at ordinal 0, blockState ordinals 2 and 4 report the longer message (2
        // also sends onFeedback), 3 and 5 report null, 1 defers to enqueteState, and 0 goes to the
        // shorter-message mapping at the end.
        final int blockOrdinal = this.blockState.ordinal();
        if (blockOrdinal != 0) {
            if (blockOrdinal != 1) {
                if (blockOrdinal != 2) {
                    if (blockOrdinal != 3) {
                        if (blockOrdinal != 4) {
                            if (blockOrdinal == 5) {
                                this.listener.onResult(null);
                                return;
                            }
                            ErrorHandler.noWhenBranchMatched();
                            return;
                        }
                        this.listener.onResult("広告を一時的に非表示にしました");
                        return;
                    }
                    this.listener.onResult(null);
                    return;
                }
                this.listener.onResult("広告を一時的に非表示にしました");
                this.listener.onFeedback(this.feedbackData.id);
                return;
            }
            // Uses the same enquete mapping as the switch-map branch above, which is longer
            // message, onFeedback on 1, and null on 2 and 4.
            final int enqueteOrdinal = this.enqueteState.ordinal();
            if (enqueteOrdinal != 0) {
                if (enqueteOrdinal != 1) {
                    if (enqueteOrdinal != 2) {
                        if (enqueteOrdinal != 3) {
                            if (enqueteOrdinal == 4) {
                                this.listener.onResult(null);
                                return;
                            }
                            ErrorHandler.noWhenBranchMatched();
                            return;
                        }
                        this.listener.onResult("広告を一時的に非表示にしました");
                        return;
                    }
                    this.listener.onResult(null);
                    return;
                }
                this.listener.onResult("広告を一時的に非表示にしました");
                this.listener.onFeedback(this.feedbackData.id);
                return;
            }
            this.listener.onResult("広告を一時的に非表示にしました");
            return;
        }
        // With blockState at ordinal 0, every known enquete ordinal reports the shorter fixed
        // message, and only ordinal 1 also sends onFeedback.
        final int enqueteOrdinal = this.enqueteState.ordinal();
        if (enqueteOrdinal != 0) {
            if (enqueteOrdinal != 1) {
                if (enqueteOrdinal != 2) {
                    if (enqueteOrdinal != 3) {
                        if (enqueteOrdinal == 4) {
                            this.listener.onResult("広告を非表示にしました");
                            return;
                        }
                        ErrorHandler.noWhenBranchMatched();
                        return;
                    }
                    this.listener.onResult("広告を非表示にしました");
                    return;
                }
                this.listener.onResult("広告を非表示にしました");
                return;
            }
            this.listener.onResult("広告を非表示にしました");
            this.listener.onFeedback(this.feedbackData.id);
            return;
        }
        this.listener.onResult("広告を非表示にしました");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishing on every pause ends the popup as soon as it leaves the foreground, and
        // onDestroy then reports the current states.
        this.finish();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreate, or recreation falls back to NONE.
        bundle.putSerializable("POPUP_LOGIN_STATE", this.loginState);
        bundle.putSerializable("POPUP_BLOCK_STATE", this.blockState);
        bundle.putSerializable("POPUP_ENQUETE_STATE", this.enqueteState);
    }

    public final void showCurrentDialog() {
        // Closes each dialog this activity has opened, so at most one of the four is showing after
        // this method returns.
        final BaseDialogFragment loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismissDialog(false, false);
        }
        final BaseDialogFragment blockDialog = this.blockDialog;
        if (blockDialog != null) {
            blockDialog.dismissDialog(false, false);
        }
        final BaseDialogFragment enqueteDialog = this.enqueteDialog;
        if (enqueteDialog != null) {
            enqueteDialog.dismissDialog(false, false);
        }
        final BaseDialogFragment errorDialog = this.errorDialog;
        if (errorDialog != null) {
            errorDialog.dismissDialog(false, false);
        }
        // loginState ordinal 3 shows the loading dialog and starts PopupTask, ordinal 2 shows the
        // error dialog, 1 goes through the switch map and 0 goes to the blockState checks. Any
        // other ordinal only calls noWhenBranchMatched.
        final int ordinal = this.loginState.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        (this.loadingDialog = new LoadingDialogFragment()).show(this.getSupportFragmentManager(), "POPUP_LOADING_DIALOG");
                        // PopupTask runs on a new thread with this activity, so onCreate returns
                        // without waiting for it.
                        new Thread(new PopupTask(this, (byte) 0)).start();
                        return;
                    }
                    ErrorHandler.noWhenBranchMatched();
                    return;
                }
                this.showErrorDialog();
                return;
            }
            // Only switch-map value 6 can show a dialog: enquete ordinal 4 shows the enquete
            // dialog, 3 the error dialog, and 0 to 2 finish. All other values finish.
            switch (SwitchMaps.$SwitchMap$unnamed$EnqueteState[this.blockState.ordinal()]) {
                case 6: {
                    final int enqueteOrdinal = this.enqueteState.ordinal();
                    if (enqueteOrdinal != 0) {
                        if (enqueteOrdinal != 1) {
                            if (enqueteOrdinal != 2) {
                                if (enqueteOrdinal != 3) {
                                    if (enqueteOrdinal == 4) {
                                        this.showEnqueteDialog();
                                        return;
                                    }
                                    ErrorHandler.noWhenBranchMatched();
                                    return;
                                }
                                this.showErrorDialog();
                                return;
                            }
                            this.finish();
                            return;
                        }
                        this.finish();
                        return;
                    }
                    this.finish();
                    return;
                }
                default:
                    this.finish();
                    return;
            }
        }
        // blockState ordinal 5 shows the block dialog, 4 the error dialog, 2 and 3 finish, and 1
        // defers to enqueteState. Ordinal 0 goes to the same enquete choice below.
        final int blockOrdinal = this.blockState.ordinal();
        if (blockOrdinal != 0) {
            if (blockOrdinal != 1) {
                if (blockOrdinal != 2) {
                    if (blockOrdinal != 3) {
                        if (blockOrdinal != 4) {
                            if (blockOrdinal == 5) {
                                (this.blockDialog = new BlockDialogFragment(this.isDarkTheme, this.isCompactLayout, this.blockDialogListener)).show(this.getSupportFragmentManager(), "POPUP_BLOCK_DIALOG");
                                return;
                            }
                            ErrorHandler.noWhenBranchMatched();
                            return;
                        }
                        this.showErrorDialog();
                        return;
                    }
                    this.finish();
                    return;
                }
                this.finish();
                return;
            }
            // Enquete ordinal 4 shows the enquete dialog, 3 the error dialog, and 0 to 2 finish.
            final int enqueteOrdinal = this.enqueteState.ordinal();
            if (enqueteOrdinal != 0) {
                if (enqueteOrdinal != 1) {
                    if (enqueteOrdinal != 2) {
                        if (enqueteOrdinal != 3) {
                            if (enqueteOrdinal == 4) {
                                this.showEnqueteDialog();
                                return;
                            }
                            ErrorHandler.noWhenBranchMatched();
                            return;
                        }
                        this.showErrorDialog();
                        return;
                    }
                    this.finish();
                    return;
                }
                this.finish();
                return;
            }
            this.finish();
            return;
        }
        // Matches the enquete choice above: ordinal 4 shows the enquete dialog, 3 the error
        // dialog, and any lower ordinal finishes.
        final int enqueteOrdinal = this.enqueteState.ordinal();
        if (enqueteOrdinal != 0) {
            if (enqueteOrdinal != 1) {
                if (enqueteOrdinal != 2) {
                    if (enqueteOrdinal != 3) {
                        if (enqueteOrdinal == 4) {
                            this.showEnqueteDialog();
                            return;
                        }
                        ErrorHandler.noWhenBranchMatched();
                        return;
                    }
                    this.showErrorDialog();
                    return;
                }
                this.finish();
                return;
            }
            this.finish();
            return;
        }
        // Finishing here leads to onDestroy, which reports the result for the same states.
        this.finish();
    }

    /**
     * Builds the enquete dialog from the slot's choices and the login, theme and layout flags,
     * with enqueteListener as its callback. Storing it in the field lets the next
     * showCurrentDialog close it.
     */
    public final void showEnqueteDialog() {
        final AdSlot feedbackData = this.feedbackData;
        final ArrayList choices = feedbackData.choices;
        final boolean isLoggedIn = this.isLoggedIn;
        final boolean isDarkTheme = this.isDarkTheme;
        final boolean isCompactLayout = this.isCompactLayout;
        final EnqueteCallback enqueteListener = this.enqueteListener;
        (this.enqueteDialog = new EnqueteDialogFragment(choices, isLoggedIn, isDarkTheme, isCompactLayout, enqueteListener)).show(this.getSupportFragmentManager(), "POPUP_ENQUETE_DIALOG");
    }

    public final void showErrorDialog() {
        // The error dialog is told only whether blockState is HIDDEN, along with the theme and
        // layout flags and errorListener.
        final boolean b = this.blockState == BlockState.HIDDEN;
        (this.errorDialog = new ErrorDialogFragment(this.isDarkTheme, b, this.isCompactLayout, this.errorListener)).show(this.getSupportFragmentManager(), "POPUP_ERROR_DIALOG");
    }
}
