/*
 * A coroutine body that updates a RadarMapController2 image view in one of two ways, chosen by
 * kind. Kind 0 takes a RouteKind and sets one of two drawable resources, and kind 1 takes a
 * ThemeCategory and loads its icon URL through an image loader. invoke builds a fresh instance
 * with create, which stores the argument in input, then runs invokeSuspend on it at once with the
 * unit value. Neither branch suspends, so each call finishes synchronously and returns unit.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ProfileIconCoroutine extends ndb implements q44 {
    public Object input;
    public final byte kind;
    public final RadarMapController2 controller;

    public ProfileIconCoroutine(RadarMapController2 controller, uw1 completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final uw1 create(Object value, uw1 completion) {
        switch (this.kind) {
            case 0:
                ProfileIconCoroutine profileIconCoroutine = new ProfileIconCoroutine(this.controller, completion, (byte) 0);
                profileIconCoroutine.input = value;
                return profileIconCoroutine;
            default:
                ProfileIconCoroutine profileIconCoroutine2 = new ProfileIconCoroutine(this.controller, completion, (byte) 1);
                profileIconCoroutine2.input = value;
                return profileIconCoroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                RouteKind routeKind = (RouteKind) obj;
                ProfileIconCoroutine profileIconCoroutine = (ProfileIconCoroutine) create(routeKind, (uw1) obj2);
                n9c unit = n9c.a;
                profileIconCoroutine.invokeSuspend(unit);
                return unit;
            default:
                ThemeCategory theme = (ThemeCategory) obj;
                ProfileIconCoroutine profileIconCoroutine2 = (ProfileIconCoroutine) create(theme, (uw1) obj2);
                n9c unit2 = n9c.a;
                profileIconCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        n9c unit = n9c.a;
        RadarMapController2 controller = this.controller;
        Object input = this.input;
        switch (this.kind) {
            case 0:
                RouteKind routeKind = (RouteKind) input;
                fm5.C(obj);
                int iconRes;
                // GSM routes get one resource, and every other RouteKind, including null, gets the
                // other.
                if (routeKind == RouteKind.GSM) {
                    iconRes = 2131231404;
                } else {
                    iconRes = 2131231405;
                }
                // placeholderRes remembers the last id set, so repeated emissions of the same
                // route kind skip setImageResource.
                if (controller.placeholderRes != iconRes) {
                    controller.placeholderRes = iconRes;
                    controller.imageView.setImageResource(iconRes);
                }
                return unit;
            default:
                ThemeCategory theme = (ThemeCategory) input;
                fm5.C(obj);
                // Builds an i05 request for theme.iconUrl aimed at this image view, with the
                // loader taken from the view's context.
                ImageView imageView = controller.imageView;
                String url = theme.iconUrl;
                yp9 imageLoader = txa.a(imageView.getContext());
                i05 request = new i05(imageView.getContext());
                request.c = url;
                i15.d(request, imageView);
                Drawable drawable = imageView.getDrawable();
                // When the view already shows a drawable, it is passed into request.n through qj4;
                // with no drawable that field stays unset.
                if (drawable != null) {
                    request.n = new qj4(wed.c(drawable), (byte) 3);
                }
                // The target size comes from controller.iconWidth and iconHeight.
                zxa size = vu9.D(controller.iconWidth, controller.iconHeight);
                request.p = new gq9(size);
                // request.o gets a fixed resource wrapped in ik, and then the request is built
                // with a() and handed to the loader.
                request.o = new ik(2131231402, (byte) 4);
                imageLoader.a(request.a());
                return unit;
        }
    }
}
