/*
 * Holds the state for hosting a child view inside a container. The context, owner, container and
 * display policy are fixed; the session, overlay, scheduler and child view are mutable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHostState {
    public Session session;
    public UiState3 overlay;
    public final Context context;
    public final DisplayPolicy resolver;
    public final FragmentViewModelOwner host;
    public final ViewGroup container;
    public Scheduler scheduler;
    public View childView;

    public ViewHostState(Context context, FragmentViewModelOwner host, ViewGroup viewGroup, DisplayPolicy resolver) {
        this.context = context;
        this.host = host;
        this.container = viewGroup;
        this.resolver = resolver;
        // The scheduler starts from DarkModeChecker.createScheduler but is not final, so it can be
        // replaced later.
        this.scheduler = DarkModeChecker.createScheduler();
    }
}
