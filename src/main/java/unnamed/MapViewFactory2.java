/*
 * A single Function1 class whose type byte picks one of fifteen behaviours. It can build a map
 * control view from a Context (an image button, a compass or a logo), or give a ValueAnimator a
 * 300 ms eased setup. It can also build a single-entry preference map, create a TextLayoutFactory,
 * or just null-check a ConfigBuilder or ActionTarget and return Unit. The shared TYPE_n instances
 * are the only ones created here, each with arity 1. invoke casts its argument to whatever its
 * case expects, so passing the wrong kind of object throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class MapViewFactory2 extends Lambda implements Function1 {

    /**
     * Each constant's number matches its type byte; types 1 to 7 behave identically, and 14 falls
     * to the default branch.
     */
    public static final MapViewFactory2 TYPE_0 = new MapViewFactory2(1, (byte) 0);
    public static final MapViewFactory2 TYPE_1 = new MapViewFactory2(1, (byte) 1);
    public static final MapViewFactory2 TYPE_2 = new MapViewFactory2(1, (byte) 2);
    public static final MapViewFactory2 TYPE_3 = new MapViewFactory2(1, (byte) 3);
    public static final MapViewFactory2 TYPE_4 = new MapViewFactory2(1, (byte) 4);
    public static final MapViewFactory2 TYPE_5 = new MapViewFactory2(1, (byte) 5);
    public static final MapViewFactory2 TYPE_6 = new MapViewFactory2(1, (byte) 6);
    public static final MapViewFactory2 TYPE_7 = new MapViewFactory2(1, (byte) 7);
    public static final MapViewFactory2 TYPE_8 = new MapViewFactory2(1, (byte) 8);
    public static final MapViewFactory2 TYPE_9 = new MapViewFactory2(1, (byte) 9);
    public static final MapViewFactory2 TYPE_10 = new MapViewFactory2(1, (byte) 10);
    public static final MapViewFactory2 TYPE_11 = new MapViewFactory2(1, (byte) 11);
    public static final MapViewFactory2 TYPE_12 = new MapViewFactory2(1, (byte) 12);
    public static final MapViewFactory2 TYPE_13 = new MapViewFactory2(1, (byte) 13);
    public static final MapViewFactory2 TYPE_14 = new MapViewFactory2(1, (byte) 14);

    /**
     * Fixed at construction and read on every invoke to choose the switch case.
     */
    public final byte type;

    public MapViewFactory2(int arity, byte type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1) {
        byte type = this.type;
        switch (type) {
            case 0: {
                Context context = (Context) p1;
                context.getClass();

                // The button is built with no attribute set and default style 0, and its icon and
                // description then come from app resources.
                ImageButtonView view = new ImageButtonView(context, null, 0);

                Resources resources = view.getResources();
                ThreadLocal cache = ThreadLocalHolder.local;
                Drawable drawable = resources.getDrawable(2131231041, null);

                // A missing drawable leaves the view without an image instead of failing.
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                }

                // -2 is WRAP_CONTENT for both width and height, so the button takes the size of
                // its image.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);

                view.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
                view.setContentDescription((CharSequence) context.getString(2131886448));

                return view;
            }
            // Cases 1 to 7 all give the animator a 300 ms duration and the shared DEFAULT_EASING
            // interpolator; the Unit result only satisfies Function1.
            case 1: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 2: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 3: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 4: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 5: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 6: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 7: {
                ValueAnimator invoke = (ValueAnimator) p1;
                invoke.getClass();
                Unit unit = Unit.INSTANCE;

                invoke.setDuration(300L);
                invoke.setInterpolator(CameraAnimationConfig.DEFAULT_EASING);
                return unit;
            }
            case 8: {
                Context context = (Context) p1;
                context.getClass();

                CompassView compassView = new CompassView(context, null, 0);

                Resources resources = compassView.getResources();
                ThreadLocal cache = ThreadLocalHolder.local;
                Drawable drawable = resources.getDrawable(2131231042, null);

                if (drawable != null) {
                    compassView.setCompassImage(drawable);
                }

                // Width and height both use this one pixel size, so the compass is always square.
                int size = compassView.getResources().getDimensionPixelSize(2131165272);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);

                compassView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
                compassView.setOnClickListener(new CompassClickListener(compassView, (byte) 2));
                compassView.setContentDescription((CharSequence) context.getString(2131886449));

                return compassView;
            }
            case 9: {
                Context context = (Context) p1;
                context.getClass();

                LogoView logoView = new LogoView(context);

                Resources resources = logoView.getResources();
                ThreadLocal cache = ThreadLocalHolder.local;
                Drawable drawable = resources.getDrawable(2131231050, null);

                if (drawable != null) {
                    logoView.setImageDrawable(drawable);
                }

                // Screen density turns the 4 dp margin into pixels: at density 2.0 the margin is 8
                // px, and at 2.625 it is 10.5, which the int cast truncates to 10.
                float density = logoView.getContext().getResources().getDisplayMetrics().density;

                FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(-2, -2);

                // These params must be set before the cast further down, which relies on them
                // being FrameLayout params.
                logoView.setLayoutParams((ViewGroup.LayoutParams) wrapParams);

                logoView.setLogoGravity(8388691);

                int margin = (int) (density * 4.0F);

                ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();

                // A null check, then a cast that holds because the params set a few lines above
                // are FrameLayout.LayoutParams.
                layoutParams.getClass();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;

                params.setMargins(margin, margin, margin, margin);
                // Start and end margins are set as well, so the 4 dp inset also holds under
                // right-to-left layout resolution.
                params.setMarginStart(margin);
                params.setMarginEnd(margin);

                return logoView;
            }
            // Type 10 uses the exception only for a null check. It returns a map built from one
            // PreferenceEntry wrapping the key from ComposeUtils2.invoke(), and a null key throws
            // NullPointerException.
            case 10: {
                AbortException exception = (AbortException) p1;
                exception.getClass();

                PreferenceKey defaultKey = PreferenceDefaults.defaultKey;

                PreferenceKey key = ComposeUtils2.invoke();
                key.getClass();

                return SharedUtils.createMapOf(new PreferenceEntry[] { new PreferenceEntry(key) });
            }
            // Types 11 and 13 only reject a null ConfigBuilder and return Unit, leaving the
            // builder unchanged.
            case 11: {
                ((ConfigBuilder) p1).getClass();
                return Unit.INSTANCE;
            }
            // Type 12 returns a fresh TextLayoutFactory for the non-null context.
            case 12: {
                Context context = (Context) p1;
                context.getClass();

                return new TextLayoutFactory(context);
            }
            case 13: {
                ConfigBuilder builder = (ConfigBuilder) p1;
                builder.getClass();

                Unit unit = Unit.INSTANCE;

                return unit;
            }
            // Among the shared instances only type 14 reaches here; it null-checks an ActionTarget
            // and returns Unit.
            default: {
                ActionTarget target = (ActionTarget) p1;
                target.getClass();

                return Unit.INSTANCE;
            }
        }
    }
}
