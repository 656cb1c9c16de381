/*
 * Restarts the post sheet's launch work whenever AppOpsManager reports an op change. The
 * fragment's view owner is initialized, then a PostSheetLaunchTask is launched in the lifecycle
 * scope of that owner's saved-state controller. The op and package arguments are not read.
 */
package unnamed;

import android.app.AppOpsManager;

import java.lang.ref.WeakReference;

public final class AppOpsChangeListener implements AppOpsManager.OnOpChangedListener {
    /**
     * The reference is weak so the registered listener does not keep the fragment alive. Once the
     * fragment is collected, later changes do nothing.
     */
    public final WeakReference fragmentRef;

    public AppOpsChangeListener(WeakReference weakReference) {
        this.fragmentRef = weakReference;
    }

    @Override
    public final void onOpChanged(String str, String str2) {
        LoginUrlHelper loginUrlHelper = PostSheetFragment.logger;
        PostSheetFragment postSheetFragment = (PostSheetFragment) this.fragmentRef.get();
        if (postSheetFragment != null) {
            FragmentViewModelOwner fragmentViewModelOwner = postSheetFragment.getViewOwner();
            fragmentViewModelOwner.initialize();
            CoroutineLauncher.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(fragmentViewModelOwner.savedStateController), null, null, new PostSheetLaunchTask(postSheetFragment, null, (byte) 1), 3);
        }
    }
}
