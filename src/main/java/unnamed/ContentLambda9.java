/*
 * Composable body with two parameters that keeps fifteen values taken at construction: a modifier,
 * player and offline state objects, layout values, a colour, an alpha and six callbacks. Each
 * invoke passes all of them, in constructor order, to WeatherUiUtilKt.RouteDetailSection along
 * with the composer. The constructor's flags argument is not stored.
 */
package unnamed;

public final class ContentLambda9 implements Function2 {

    public final ContentModifier modifier;
    public final PlayerState textStyle;
    public final OfflineChecker state;
    public final PlayerModel density;
    public final Syncer scroll;
    public final MapView2 layout;
    public final ColorSpec color;
    public final float alpha;
    /**
     * onPlay, onPause, onStop and onSeek each take one argument, while onNext and onPrevious take
     * none.
     */
    public final Function1 onPlay;
    public final Function1 onPause;
    public final Function1 onStop;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function1 onSeek;
    public final ModifierNode2 containerModifier;

    public ContentLambda9(ContentModifier modifier, PlayerState textStyle, OfflineChecker state, PlayerModel density, Syncer scroll, MapView2 layout, ColorSpec color, float alpha, Function1 onPlay, Function1 onPause, Function1 onStop, Function0 onNext, Function0 onPrevious, Function1 onSeek, ModifierNode2 containerModifier, int flags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.state = state;
        this.density = density;
        this.scroll = scroll;
        this.layout = layout;
        this.color = color;
        this.alpha = alpha;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onStop = onStop;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onSeek = onSeek;
        this.containerModifier = containerModifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The changed flags passed on are always Boxing.M(1), whatever integer came in.
        int changed = Boxing.M(1);
        WeatherUiUtilKt.RouteDetailSection(modifier, textStyle, this.state, density, scroll, layout, color, alpha, this.onPlay, onPause, onStop, onNext, onPrevious, onSeek, this.containerModifier, composer, changed);
        return Unit.INSTANCE;
    }
}
