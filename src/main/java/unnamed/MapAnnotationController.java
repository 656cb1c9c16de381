/*
 * Tracks pin and bubble annotation views added to a MapView. It builds shared placement options
 * for them, removes them all at once, and stacks them by latitude. createOptions gives every
 * annotation the same bottom anchor and permissive overlap. clearAnnotations detaches each tracked
 * view from the map's view-annotation manager and empties both lists. updateZOrder restacks
 * whatever the lists currently hold.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ViewAnnotationAnchor;
import com.mapbox.maps.ViewAnnotationAnchorConfig;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.viewannotation.ViewAnnotationOptionsKtxKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

/**
 * The tsunami overlay's view annotations: pins and balloons over map points, cleared with the
 * overlay's layers.
 */
public final class MapAnnotationController {
    public final MapView mapView;
    public final LayoutInflater inflater;
    /**
     * Starts as TsunamiDetail.EMPTY.
     */
    public TsunamiDetail tsunamiDetail;
    /**
     * A single anchor config is built once and shared by every annotation through createOptions.
     */
    public final List anchorConfigs;
    public final ArrayList pinViews;
    public final ArrayList bubbleViews;
    public boolean enabled;

    public MapAnnotationController(MapView mapView) {
        this.mapView = mapView;
        Context context = mapView.getContext();
        context.getClass();
        this.inflater = LayoutInflater.from(context);
        this.tsunamiDetail = TsunamiDetail.EMPTY;
        // The config anchors at the bottom, with a Y offset read in pixels from a dimension
        // resource.
        this.anchorConfigs = Collections.singletonList(new ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.BOTTOM).offsetY(((double)context.getResources().getDimensionPixelSize(2131166566))).build());
        this.pinViews = new ArrayList();
        this.bubbleViews = new ArrayList();
        this.enabled = true;
    }

    public final void clearAnnotations() {
        // Each root is removed from the map before its list is cleared. Clearing first would drop
        // the references needed for removal and leave the views on the map.
        for(Object pin: this.pinViews) {
            ConstraintLayout pinRoot = ((PinAnnotation)pin).getBinding().getRoot();
            pinRoot.getClass();
            this.removeAnnotation(pinRoot);
        }

        this.pinViews.clear();
        for(Object bubble: this.bubbleViews) {
            ConstraintLayout bubbleRoot = ((BubbleAnnotation)bubble).getBinding().getRoot();
            bubbleRoot.getClass();
            this.removeAnnotation(bubbleRoot);
        }

        this.bubbleViews.clear();
    }

    public final ViewAnnotationOptions createOptions(Point point) {
        ViewAnnotationOptions.Builder builder = new ViewAnnotationOptions.Builder();
        ViewAnnotationOptionsKtxKt.geometry(builder, point);
        builder.variableAnchors(this.anchorConfigs);
        Boolean yes = Boolean.TRUE;
        // Overlap with other annotations and with the location puck is allowed, so collision never
        // hides one. visible is set so each annotation shows as soon as it is added.
        builder.allowOverlap(yes);
        builder.allowOverlapWithPuck(yes);
        builder.visible(yes);
        ViewAnnotationOptions options = builder.build();
        options.getClass();
        return options;
    }

    public final void removeAnnotation(ConstraintLayout constraintLayout) {
        this.mapView.getViewAnnotationManager().removeViewAnnotation(constraintLayout);
    }

    // Sorts all annotation views by latitude and raises each one a step above the previous
    public final void updateZOrder() {
        ArrayList pins = this.pinViews;
        ArrayList pinEntries = new ArrayList(pins.size());
        for(Object pin: pins) {
            Double latitude = ((PinAnnotation)pin).getPoint().latitude();
            ConstraintLayout pinRoot = ((PinAnnotation)pin).getBinding().getRoot();
            pinEntries.add(new Pair(latitude, pinRoot));
        }

        ArrayList bubbles = this.bubbleViews;
        ArrayList bubbleEntries = new ArrayList(bubbles.size());
        for(Object bubble: bubbles) {
            Double latitude = ((BubbleAnnotation)bubble).getPoint().latitude();
            ConstraintLayout bubbleRoot = ((BubbleAnnotation)bubble).getBinding().getRoot();
            bubbleEntries.add(new Pair(latitude, bubbleRoot));
        }

        // Pins and bubbles are merged into one list, so they share a single stacking order rather
        // than forming two layers.
        ArrayList<Pair> entries = new ArrayList<>(pinEntries);
        entries.addAll(bubbleEntries);
        // The northern views go first, so a southern view stands above the one north of it.
        entries.sort(Comparator.comparing((Pair entry) -> (Double) entry.getFirst()).reversed());
        // For example, latitudes 35.0, 34.0 and 36.0 sort to 36.0, 35.0, 34.0, which get
        // translationZ 0.0, 0.1 and 0.2.
        Iterator iterator = entries.iterator();
        int index = 0;
        while(iterator.hasNext()) {
            Object entry = iterator.next();
            int next = index + 1;
            // The index check throws instead of letting a wrapped counter produce negative Z
            // values.
            if(index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            Object view = ((Pair)entry).getSecond();
            view.getClass();
            ((ConstraintLayout)view).setTranslationZ(((float)index) / 10.0f);
            index = next;
        }
    }
}
