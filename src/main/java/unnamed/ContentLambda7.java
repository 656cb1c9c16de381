/*
 * A two-argument composable lambda whose behaviour is chosen by the byte stored in memoizedHash.
 * Kinds 0 and 2 hand the content to ContentHost.host and Helpers.render with fixed flags. Kind 1
 * invokes the content in ScopeInstance. Every other kind registers a view side effect and then
 * draws the content inside a SurfaceBox. The second argument is read as an int of flag bits.
 */
package unnamed;

import android.view.View;

public final class ContentLambda7 implements SuspendFunction2 {

    public final byte memoizedHash;
    public final ComposableLambda content;

    /**
     * The int parameter is not stored; only the content and the kind byte are kept.
     */
    public ContentLambda7(ComposableLambda content, int flags, byte kind) {
        this.memoizedHash = kind;
        this.content = content;
    }

    public ContentLambda7(ComposableLambda content, byte kind) {
        this.memoizedHash = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.memoizedHash) {

            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                ContentHost.host(content, composer, Boxing.boxInt(439));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                int intValue = (Integer) o2;
                // The low bit and whether the two low bits equal 2 are passed to shouldExecute.
                // For example, flags 6 give (0, false). When it declines, the group is skipped
                // instead of running the content.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    this.content.invoke(ScopeInstance.INSTANCE, composer, Integer.valueOf(6));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                Helpers.render(this.content, composer, Boxing.boxInt(7));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    View view = (View) composer.consume(LocalProviders.LocalView);
                    boolean changed = composer.changedInstance(view);
                    Object effect = composer.rememberedValue();
                    // The effect is rebuilt when the view instance changes or nothing has been
                    // remembered yet, so the remembered effect always belongs to the current view.
                    if (changed || effect == EmptyMarker.EMPTY) {
                        effect = new ViewEffect(view, null, (byte) 0);
                        composer.updateRememberedValue(effect);
                    }
                    Preconditions.sideEffect((SuspendFunction2) effect, composer, view);
                    Modifier modifier = Modifiers.fill(ModifierBase.EMPTY);
                    float f1 = 4.0f;
                    Shape shape = Shapes.rounded(f1);
                    LocalScopeType themeColors = ThemeColors.defaultTheme;
                    Theme2 theme2 = (Theme2) composer.consume(themeColors);
                    long j = theme2.primaryColor;
                    long j2 = ((Theme2) composer.consume(themeColors)).secondaryColor;
                    float f2 = 0.0f;
                    // Fills the available space with a 4-unit rounded shape, using the theme's
                    // primary and secondary colors, with 6 and 112 passed as the flag arguments.
                    SurfaceBox.draw(modifier, shape, j, j2, f2, this.content, composer, 6, 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
