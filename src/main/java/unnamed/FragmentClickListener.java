/*
 * One click listener serves several post-sheet buttons, and the kind byte fixed at construction
 * picks the action. Kind 0 closes the sheet, 1 sends a copy event to the main view model, 2
 * submits the post, 3 runs the close handler, and any other value shows the pre-post caution
 * dialog. Kinds 0, 1 and the default record a tracking event after their action.
 */
package unnamed;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final byte kind;
    public final PostSheetFragment fragment;

    public FragmentClickListener(PostSheetFragment postSheetFragment, byte kind) {
        this.kind = kind;
        fragment = postSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LoginUrlHelper logger = PostSheetFragment.Companion;
                PostSheetFragment postSheetFragment = fragment;
                postSheetFragment.onCloseRequested();
                // Tracking runs after onCloseRequested, so the event is recorded once the close
                // has been requested.
                postSheetFragment.getChoiceViewModel().trackerHolder.tracker.track(PostTracker.POST_CLS);
                return;
            }
            case 1: {
                LoginUrlHelper logger2 = PostSheetFragment.Companion;
                PostSheetFragment postSheetFragment2 = fragment;
                MainViewModel2 mainViewModel = (MainViewModel2) postSheetFragment2.mainViewModelLazy.getValue();
                mainViewModel.events.send(new PostCopyEvent(null, false));
                postSheetFragment2.getChoiceViewModel().trackerHolder.tracker.track(PostTracker.POST_COPY);
                return;
            }
            case 2: {
                LoginUrlHelper logger3 = PostSheetFragment.Companion;
                PostSheetFragment postSheetFragment3 = fragment;
                // Submits with false; this branch records no tracking event here.
                postSheetFragment3.submitPost(false);
                return;
            }
            case 3:
                fragment.closeHandler.handle();
                return;
            default: {
                LoginUrlHelper logger4 = PostSheetFragment.Companion;
                PostSheetFragment postSheetFragment4 = fragment;
                e14 fm = postSheetFragment4.o();
                fm.getClass();
                // The dialog is shown only when fm.R() is false and no fragment is already tagged
                // "PrePostCautionDialog", so repeated taps don't stack duplicate dialogs; the info
                // event is tracked either way.
                if (!fm.R() && fm.G("PrePostCautionDialog") == null) {
                    ConfirmDialogFragment2 dialog = new ConfirmDialogFragment2();
                    dialog.k0(fm, "PrePostCautionDialog");
                }
                postSheetFragment4.getChoiceViewModel().trackerHolder.tracker.track(PostTracker.POST_INFO);
                return;
            }
        }
    }
}
