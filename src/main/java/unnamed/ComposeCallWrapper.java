/*
 * Restartable composable callback that captures every argument of a card call so the Compose
 * runtime can run it again. When invoked with a composer, it picks one of three composable
 * functions by variant and calls it with the same captured values, the given composer and freshly
 * updated changed flags, then returns Unit.
 */
package unnamed;

public final class ComposeCallWrapper implements SuspendFunction2 {
    /**
     * Chooses the target: 0 calls AppUtilsKt.showNotificationAddButton, 1 calls
     * TimelineCardKt.show, and any other value calls TimelineCardKt.ShowTimelineCard.
     */
    public final byte variant;
    public final PlayerDetail playerDetail;
    public final PlayerState playerState;
    public final OfflineChecker offlineChecker;
    public final MapView2 mapView;
    public final TimelineConfig timelineConfig;
    public final boolean enabled;
    public final Function1 firstHandler;
    public final Supplier action;
    public final Function1 secondHandler;
    public final Modifier2 modifier;
    /**
     * Changed flags captured from the original call; every re-run reuses them instead of computing
     * new ones.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // ORs in bit 0 before updateChangedFlags, so captured flags of 6 reach it as 7; all three
        // branches share the result.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch(this.variant){
            case 0:
                AppUtilsKt.showNotificationAddButton(this.playerDetail, this.playerState, this.offlineChecker, this.mapView, this.timelineConfig, this.enabled, this.firstHandler, this.action, this.secondHandler, this.modifier, composer, updateChangedFlags);
                break;
            case 1:
                TimelineCardKt.show(this.playerDetail, this.playerState, this.offlineChecker, this.mapView, this.timelineConfig, this.enabled, this.firstHandler, this.action, this.secondHandler, this.modifier, composer, updateChangedFlags);
                break;
            default:
                TimelineCardKt.ShowTimelineCard(this.playerDetail, this.playerState, this.offlineChecker, this.mapView, this.timelineConfig, this.enabled, this.firstHandler, this.action, this.secondHandler, this.modifier, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposeCallWrapper(PlayerDetail playerDetail, PlayerState playerState, OfflineChecker offlineChecker, MapView2 mapView, TimelineConfig timelineConfig, boolean enabled, Function1 firstHandler, Supplier action, Function1 secondHandler, Modifier2 modifier, int changed, byte variant){
        this.variant = variant;
        this.playerDetail = playerDetail;
        this.playerState = playerState;
        this.offlineChecker = offlineChecker;
        this.mapView = mapView;
        this.timelineConfig = timelineConfig;
        this.enabled = enabled;
        this.firstHandler = firstHandler;
        this.action = action;
        this.secondHandler = secondHandler;
        this.modifier = modifier;
        this.changed = changed;
    }
}
