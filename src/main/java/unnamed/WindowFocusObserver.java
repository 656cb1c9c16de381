/*
 * Window focus listener that drives an ad overlay's refresh. Unless the overlay's current state is
 * paused, gaining focus launches its refresh job. Losing focus calls h on any existing job, clears
 * the job field and pauses all video ads.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class WindowFocusObserver implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final AdCallback callback;

    public WindowFocusObserver(AdCallback viewState) {
        this.callback = viewState;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        AdCallback vm = callback;

        RetrofitClient stateFlow = (RetrofitClient) vm.state;
        // State is read fresh from the flow on every focus change.
        AdOverlayViewModel viewState = (AdOverlayViewModel) stateFlow.getValue();

        if (viewState.paused) {
            return;
        }

        if (hasFocus) {
            viewState.launchRefreshJob();
            return;
        }

        Job refreshJob = viewState.refreshJob;
        if (refreshJob != null) {
            refreshJob.h(null);
        }
        // Cleared whether or not a job existed, so the state never keeps a job from before the
        // focus loss.
        viewState.refreshJob = null;

        VideoAdManager videoAdManager = VideoAdManager.INSTANCE;
        VideoAdManager.pauseAllAds();
    }
}
