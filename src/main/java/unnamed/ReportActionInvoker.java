/*
 * Two-argument callback that acts on an item from the radar screen, chosen by actionId. Every
 * branch casts o to a Number giving a position and o2 to a non-null String, and returns
 * Unit.INSTANCE. Ids 0 and 2 open a delete dialog and 1 and 3 a violation-report dialog, each pair
 * differing only in a from-timeline flag; 4 sets a search query and calls the owner's callback;
 * any other id logs a click and adds the string to the view model's blocked users.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class ReportActionInvoker implements q44 {
    /**
     * Values 0 to 4 pick a fixed branch; every other value falls into the default branch.
     */
    public final byte actionId;
    public final ThemeController owner;

    public ReportActionInvoker(final ThemeController owner, final byte actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.actionId) {
            case 0: {
                // o must be a Number and o2 a String, or these casts throw ClassCastException; the
                // same holds in every branch.
                final int intValue = ((Number)o).intValue();
                final String s = (String)o2;
                // getClass() throws NullPointerException for a null string, so a null id fails
                // before any dialog is shown.
                s.getClass();
                final RadarActivity activity = this.owner.activity;
                final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // No dialog after state is saved, because a fragment commit then throws, and none
                // while one tagged DeleteDialog is already added, so repeated taps do not stack
                // dialogs.
                if (!supportFragmentManager.isStateSaved() && supportFragmentManager.findFragmentByTag("DeleteDialog") == null) {
                    final ReportDialogFragment4 dialog = new ReportDialogFragment4();
                    final Bundle bundle = new Bundle();
                    bundle.putInt("KEY_POSITION", intValue);
                    bundle.putString("KEY_REPORT_ID", s);
                    // false marks the dialog as not opened from the timeline; case 2 builds the
                    // same dialog with true.
                    bundle.putBoolean("KEY_FROM_TIMELINE", false);
                    dialog.setArguments(bundle);
                    dialog.show(supportFragmentManager, "DeleteDialog");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final int intValue = ((Number)o).intValue();
                final String s2 = (String)o2;
                s2.getClass();
                ReportViolationDialogFragment.Companion.getClass();
                // false here, true in case 3; everything else matches.
                LoginUrlHelper.showViolationReportDialog(this.owner.activity, intValue, s2, false);
                return Unit.INSTANCE;
            }
            case 2: {
                final int intValue2 = ((Number)o).intValue();
                final String s3 = (String)o2;
                s3.getClass();
                final RadarActivity activity2 = this.owner.activity;
                final FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                if (!supportFragmentManager2.isStateSaved() && supportFragmentManager2.findFragmentByTag("DeleteDialog") == null) {
                    final ReportDialogFragment4 dialog2 = new ReportDialogFragment4();
                    final Bundle bundle2 = new Bundle();
                    bundle2.putInt("KEY_POSITION", intValue2);
                    bundle2.putString("KEY_REPORT_ID", s3);
                    bundle2.putBoolean("KEY_FROM_TIMELINE", true);
                    dialog2.setArguments(bundle2);
                    dialog2.show(supportFragmentManager2, "DeleteDialog");
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final int intValue3 = ((Number)o).intValue();
                final String s4 = (String)o2;
                s4.getClass();
                ReportViolationDialogFragment.Companion.getClass();
                LoginUrlHelper.showViolationReportDialog(this.owner.activity, intValue3, s4, true);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Number)o).intValue();
                final String s5 = (String)o2;
                s5.getClass();
                final ThemeController owner = this.owner;
                // The query is stored before the owner's callback is invoked.
                RadarViewModel.setSearchQuery(owner.getViewModel(), s5);
                owner.callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                final int intValue4 = ((Number)o).intValue();
                final String s6 = (String)o2;
                s6.getClass();
                final ThemeAccessor2 accessor = this.owner.getUiStateHolder().themeAccessor;
                accessor.getClass();
                // The index is shifted by one, so position 0 maps to fromIndex(1) and position 2
                // to fromIndex(3); the string is sent as the single id parameter.
                accessor.analytics.sender.logClickWithParams(WeugcViewModel.asheetTheme.fromIndex(intValue4 + 1), Collections.singletonMap("id", s6));
                // Logging happens before the string is added to blockedUsers.
                this.owner.getViewModel().blockedUsers.add(s6);
                return Unit.INSTANCE;
            }
        }
    }
}
