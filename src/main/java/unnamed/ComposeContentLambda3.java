/*
 * Captures everything needed to render one content item. When the composer calls it, it either
 * skips the group or passes every captured value to DurationFormatter.renderContent with the
 * default modifier. The fields are set once in the constructor and passed unchanged on every call,
 * so each call renders the same item with the same callbacks.
 */
package unnamed;

public final class ComposeContentLambda3 implements SuspendFunction2 {
   public final ContentConfig config;
   public final PlayerState playerState;
   public final OfflineChecker offlineChecker;
   public final PlayerModel playerModel;
   public final int index;
   public final MapView2 mapView;
   public final ContentHolder holder;
   public final Callback onPlay;
   public final Callback onPause;
   public final Callback onStop;
   public final ArgCallback onClick;
   public final ArgCallback onSwipe;
   public final ArgCallback onLongClick;

   public ComposeContentLambda3(
      ContentConfig config,
      PlayerState playerState,
      OfflineChecker offlineChecker,
      PlayerModel playerModel,
      int index,
      MapView2 mapView,
      ContentHolder holder,
      Callback onPlay,
      Callback onPause,
      Callback onStop,
      ArgCallback onClick,
      ArgCallback onSwipe,
      ArgCallback onLongClick
   ) {
      super();
      this.config = config;
      this.playerState = playerState;
      this.offlineChecker = offlineChecker;
      this.playerModel = playerModel;
      this.index = index;
      this.mapView = mapView;
      this.holder = holder;
      this.onPlay = onPlay;
      this.onPause = onPause;
      this.onStop = onStop;
      this.onClick = onClick;
      this.onSwipe = onSwipe;
      this.onLongClick = onLongClick;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ComposerHandle composer = (ComposerHandle)p1;
      // p2 carries change flags. When its low two bits equal 2 (for example p2 = 2 or 6) and the
      // composer reports that it may skip, the previous output is kept and nothing is rendered.
      // Any other value, such as 3, goes on to a full render.
      if ((((Number)p2).intValue() & 3) == 2 && composer.isSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ModifierBase modifier = ModifierBase.DEFAULT;
         DurationFormatter.renderContent(
            this.config,
            this.playerState,
            this.offlineChecker,
            this.playerModel,
            this.index,
            this.mapView,
            this.holder,
            this.onPlay,
            this.onPause,
            this.onStop,
            this.onClick,
            this.onSwipe,
            this.onLongClick,
            modifier,
            composer,
            0
         );
      }

      return UnitResult.INSTANCE;
   }
}
