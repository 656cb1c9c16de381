/*
 * Initializable contract that creates a view for a MapView from attributes and a width ratio, and
 * attaches views.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;

import com.mapbox.maps.MapView;

public interface MapViewFactory extends Initializable {
    public void attachView(View view);
    public View createView(MapView context, AttributeSet attrs, float widthRatio);
}
