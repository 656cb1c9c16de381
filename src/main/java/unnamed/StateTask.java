/*
 * Back callback whose kind picks both the target's type and what each hook does. On execute, kind
 * 0 sets a bottom sheet to state 4, kind 1 completes a fragment back transition, kind 2 stops
 * geolocation, and any other kind dismisses or steps back through a radar screen's action sheets.
 * Only kind 1 acts in the other hooks. onStart finishes animations and queues a TransitionApplier,
 * onCancel passes the event to effect controllers' processProgress, and run cancels the back
 * transition.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class StateTask extends BackCallback {
	public final byte kind;
	public final Object target;

	public StateTask(Object task, byte kind) {
		super(false);
		this.kind = kind;
		this.target = task;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 1:
				final FragmentManager fm = (FragmentManager) this.target;
				if (FragmentManager.isLoggingEnabled(3)) {
					Objects.toString(fm);
				}
				fm.cancelBackTransition();
				return;
			default:
				return;
		}
	}

	@Override
	public final void execute() {
		final byte variant = this.kind;
		final Object target = this.target;
		switch (variant) {
			case 0:
				final SheetHolder self = (SheetHolder) target;
				// The state is checked first, so M(4) is called only when the sheet is not already
				// in state 4.
				if (((BottomSheetBehavior<?>) self.behavior).P != 4) {
					((BottomSheetBehavior<?>) self.behavior).M(4);
				}
				return;
			case 1:
				final FragmentManager fm = (FragmentManager) target;
				if (FragmentManager.isLoggingEnabled(3)) {
					Objects.toString(fm);
				}
				final BackCallback backStackManager = fm.backCallback;
				final ArrayList<BackStackListener> listeners = fm.backStackListeners;
				// handlingTransition is set only for the duration of the pending-action run and is
				// reset before the record is inspected.
				fm.handlingTransition = true;
				fm.executePendingActions(true);
				fm.handlingTransition = false;
				// With no transitioning record, the callback acts as a plain back press. It pops
				// the back stack when the fragment manager's own callback is enabled, and
				// otherwise hands the press to the back dispatcher.
				if (fm.transitioningRecord == null) {
					if (backStackManager.enabled) {
						FragmentManager.isLoggingEnabled(3);
						fm.popBackStackImmediate();
						return;
					}
					FragmentManager.isLoggingEnabled(3);
					fm.backDispatcher.onBackPressed();
					return;
				}
				// Every listener is told about every fragment of the record. The LinkedHashSet
				// drops duplicate fragments and keeps record order.
				if (!listeners.isEmpty()) {
					final Set set = new LinkedHashSet(FragmentManager.fragmentsOf(fm.transitioningRecord));
					for (BackStackListener listener : listeners) {
						for (Fragment fragment : (Set<Fragment>) set) {
							listener.onChangeCommitted(fragment, true);
						}
					}
				}
				// Clears the transitioning flag on each fragment in the record's ops before
				// effects are committed. Ops without a fragment are skipped.
				final Iterator<FragmentOp> recordIterator1 = fm.transitioningRecord.ops.iterator();
				while (recordIterator1.hasNext()) {
					final Fragment fragment2 = recordIterator1.next().fragment;
					if (fragment2 != null) {
						fragment2.transitioning = false;
					}
				}
				// Controllers are collected from a one-element list holding only the transitioning
				// record, so just its effects are committed.
				for (EffectsController controller : (HashSet<EffectsController>) fm.collectControllers(new ArrayList<>(Collections.singletonList(fm.transitioningRecord)), 0, 1)) {
					controller.commitEffects();
				}
				// Fragments with no container are moved to their expected state directly through a
				// new state manager.
				final Iterator<FragmentOp> recordIterator2 = fm.transitioningRecord.ops.iterator();
				while (recordIterator2.hasNext()) {
					final Fragment fragment3 = recordIterator2.next().fragment;
					if (fragment3 != null && fragment3.container == null) {
						fm.createStateManager(fragment3).moveToExpectedState();
					}
				}
				// The record is cleared before updateBackCallbackEnabled runs, so that call sees
				// no transition pending.
				fm.transitioningRecord = null;
				fm.updateBackCallbackEnabled();
				if (FragmentManager.isLoggingEnabled(3)) {
					final boolean b1 = backStackManager.enabled;
					fm.toString();
				}
				return;
			case 2:
				// A null geolocation is skipped.
				final AndroidGeolocation geolocation = ((OneAreaFragment) target).geolocation;
				if (geolocation != null) {
					geolocation.stop();
				}
				return;
			default:
				final RadarController radarCtrl = (RadarController) target;
				final SheetMode mode = radarCtrl.getViewModel().getSheetMode();
				// A null sheet mode maps to -1 and takes the else branch, as does any mode whose
				// mapping is not 1.
				final int modeIndex = mode == null ? -1 : SheetModeMappings.$SwitchMap$unnamed$SheetMode[mode.ordinal()];
				if (modeIndex == 1) {
					final DisplaySize size = ((MapUiState) radarCtrl.getViewModel().uiState.getValue()).displaySize;
					final ActionSheetManager manager = radarCtrl.actionSheetManager;
					// A full-size sheet is closed with dismissFull and any other size with
					// dismiss. A missing actionSheetManager throws an uninitialised-property
					// exception in either case.
					if (size == DisplaySize.FULL) {
						if (manager == null) {
							Intrinsics.throwUninitializedPropertyAccessException("actionSheetManager");
							throw null;
						}
						manager.dismissFull();
					} else {
						if (manager == null) {
							Intrinsics.throwUninitializedPropertyAccessException("actionSheetManager");
							throw null;
						}
						manager.dismiss();
					}
				} else {
					final ActionSheetManager manager = radarCtrl.actionSheetManager;
					if (manager == null) {
						Intrinsics.throwUninitializedPropertyAccessException("actionSheetManager");
						throw null;
					}
					// The entry list must not be empty, since the first entry is read without a
					// null check. If that entry is full size, the entry before the last is shown:
					// with three entries, index 1. With one entry getOrNull gives null and nothing
					// is shown.
					SheetEntry sheetEntry = (SheetEntry) CollectionUtils.firstOrNull(manager.entries);
					if (sheetEntry.size == DisplaySize.FULL) {
						final int lastIndex = CollectionUtils2.lastIndex(manager.entries);
						sheetEntry = (SheetEntry) CollectionUtils.getOrNull(manager.entries, lastIndex - 1);
						if (sheetEntry != null) {
							manager.show(sheetEntry);
						}
					}
				}
				return;
		}
	}

	@Override
	public void onCancel(final BackEvent lifecycleOwner) {
		final byte kind = this.kind;
		final Object target = this.target;
		switch (kind) {
			case 1:
				final FragmentManager fm = (FragmentManager) target;
				if (FragmentManager.isLoggingEnabled(2)) {
					Objects.toString(fm);
				}
				// Events are forwarded only while a transitioning record exists.
				if (fm.transitioningRecord != null) {
					for (EffectsController controller : (HashSet<EffectsController>) fm.collectControllers(new ArrayList<>(Collections.singletonList(fm.transitioningRecord)), 0, 1)) {
						controller.processProgress(lifecycleOwner);
					}
					for (BackStackListener listener : (ArrayList<BackStackListener>) fm.backStackListeners) {
					}
				}
			default:
		}
	}

	@Override
	public void onStart(final BackEvent lifecycleOwner) {
		final byte kind = this.kind;
		final Object target = this.target;
		switch (kind) {
			case 1:
				final FragmentManager fm = (FragmentManager) target;
				if (FragmentManager.isLoggingEnabled(3)) {
					Objects.toString(fm);
				}
				// Running fragment animations are finished before the TransitionApplier is queued,
				// with false passed to enqueueAction.
				fm.finishAnimatingFragments();
				fm.enqueueAction(new TransitionApplier(fm), false);
			default:
		}
	}
}
