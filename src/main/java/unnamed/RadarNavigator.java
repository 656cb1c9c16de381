/*
 * One class serves two uses. Built with an activity and a container, it opens a sheet fragment in
 * that container through a fragment transaction. Built with a bottom sheet behavior, it posts a
 * runnable onto the sheet view's animation loop. started guards each path against repeats: open
 * sets it before committing, and update sets it after posting. Each method casts host and target
 * to its own mode's types, so calling it on an instance of the other mode throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

/**
 * Depending on the constructor used, host holds a fragment manager or a bottom sheet behavior,
 * and target holds the container view or the runnable posted on the sheet view.
 */
public final class RadarNavigator {

    public boolean started;
    public final Object host;
    public final Object target;
    /**
     * Holds the last value given to update; in the activity form it starts as a dimension read
     * from resources.
     */
    public int value;


    public RadarNavigator(RadarActivity activity, ViewGroup container) {
        this.target = container;
        this.host = activity.getSupportFragmentManager();
        this.value = activity.getResources().getDimensionPixelSize(2131166527);
    }

    public void update(int value) {
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.host;
        // Y is the behavior's reference to its sheet view; update does nothing until that view
        // exists.
        Reference reference = behavior.Y;
        if (reference == null) return;
        if (reference.get() == null) return;
        this.value = value;
        // Only the first call posts the runnable; later calls only replace value.
        if (this.started) return;
        ((View) behavior.Y.get()).postOnAnimation((RunnableTask) this.target);
        this.started = true;
    }

    public void open(SheetFragment fragment) {
        FragmentManager fragmentManager = (FragmentManager) this.host;
        // Skips when fragmentManager.R() returns true or when a fragment is already open or
        // opening.
        if (!fragmentManager.R() && !this.isOpen()) {
            // Set before commit, so a second open made before the transaction runs is refused.
            this.started = true;
            TransactionRecord transaction = new TransactionRecord(fragmentManager);
            transaction.enterAnim = 2130772034;
            transaction.exitAnim = 0;
            transaction.popEnterAnim = 0;
            transaction.popExitAnim = 0;
            transaction.replace(((ViewGroup) this.target).getId(), fragment, null);
            transaction.runOnCommit(new CommitCallback(this, (byte) 20), false);
            transaction.commit();
        }
    }

    public boolean isOpen() {
        // True while a transaction is pending, or once a fragment sits in the container.
        return this.started || ((FragmentManager) this.host).findFragmentById(((ViewGroup) this.target).getId()) != null;
    }

    public RadarNavigator(BottomSheetBehavior controller) {
        super();
        this.host = controller;
        this.target = new RunnableTask(this, (byte) 1);
    }
}
