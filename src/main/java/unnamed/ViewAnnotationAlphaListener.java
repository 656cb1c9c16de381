/*
 * Hides an annotation view by setting its alpha to 0 whenever its screen Y is less than or equal
 * to host.thresholdY, and shows it fully otherwise. The anchor, anchor-coordinate and visibility
 * callbacks forward to the interface's default implementations.
 */
package unnamed;

import android.view.View;

import com.mapbox.geojson.Point;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.ViewAnnotationAnchorConfig;
import com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener;

public final class ViewAnnotationAlphaListener
 implements OnViewAnnotationUpdatedListener {

    public final AnnotationOverlay host;

    public ViewAnnotationAlphaListener(AnnotationOverlay id) {
        host = id;
    }

    @Override
    public void onViewAnnotationAnchorCoordinateUpdated(View id, Point coordinate) {
        OnViewAnnotationUpdatedListener.DefaultImpls.onViewAnnotationAnchorCoordinateUpdated(this, id, coordinate);
    }

    @Override
    public void onViewAnnotationAnchorUpdated(View id, ViewAnnotationAnchorConfig config) {
        OnViewAnnotationUpdatedListener.DefaultImpls.onViewAnnotationAnchorUpdated(this, id, config);
    }

    @Override
    public void onViewAnnotationPositionUpdated(View id, ScreenCoordinate coord, double width, double height) {
        id.getClass();
        coord.getClass();
        // Example: with thresholdY 200, a view at y = 200 gets alpha 0 and one at y = 201 gets
        // alpha 1; width and height are not used.
        id.setAlpha(coord.getY() <= host.thresholdY ? 0.0f : 1.0f);
    }

    @Override
    public void onViewAnnotationVisibilityUpdated(View view, boolean isVisible) {
        OnViewAnnotationUpdatedListener.DefaultImpls.onViewAnnotationVisibilityUpdated(this, view, isVisible);
    }
}
