/*
 * Handles an image tap given a position, an item id, a URI and a view. It opens the image viewer,
 * passing the URI both as an extra and as the shared-element transition name, then logs the click.
 * Both branches run the same steps. Mode 0 passes false as the second logging argument, and every
 * other mode passes true.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerActivity;

public final class ImageClickHandler implements s44 {
    public final byte mode;
    public final ThemeController controller;

    public ImageClickHandler(ThemeController themeController, byte mode) {
        this.mode = mode;
        this.controller = themeController;
    }

    @Override
    public final Object r(Object rawPosition, Object rawItemId, Object rawUri, Object rawView) {
        byte mode = this.mode;
        n9c unit = n9c.a;
        ThemeController themeController = this.controller;
        int position = ((Integer) rawPosition).intValue();
        String itemId = (String) rawItemId;
        String uri = (String) rawUri;
        View view = (View) rawView;
        switch (mode) {
            case 0:
                // Each getClass call throws a NullPointerException on a null id, URI or view, so
                // nothing is navigated or logged in that case.
                itemId.getClass();
                uri.getClass();
                view.getClass();
                Activity activity = themeController.activity;
                Intent intent = new Intent(activity, (Class<?>) ImageViewerActivity.class);
                intent.putExtra("EXTRA_IMAGE_URI", uri);
                // Using the URI string both as the view's transition name and as the
                // shared-element name ties the animation to this particular image.
                view.setTransitionName(uri);
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, uri).toBundle());
                // Logging runs only after startActivity returns, so an exception from
                // startActivity means no click is logged.
                themeController.viewModel().clickLogger.logImageClick(itemId, false, position);
                return unit;
            default:
                itemId.getClass();
                uri.getClass();
                view.getClass();
                Activity activity2 = themeController.activity;
                Intent intent2 = new Intent(activity2, (Class<?>) ImageViewerActivity.class);
                intent2.putExtra("EXTRA_IMAGE_URI", uri);
                view.setTransitionName(uri);
                activity2.startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(activity2, view, uri).toBundle());
                themeController.viewModel().clickLogger.logImageClick(itemId, true, position);
                return unit;
        }
    }
}
