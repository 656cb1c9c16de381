/*
 * Once a snapshot's style has finished loading, adds a raster rain overlay to it. The overlay is a
 * source pointing at the frame's tile set and a raster layer that draws it, placed below a fixed
 * anchor layer. The other style callbacks keep the interface's default behaviour.
 */
package unnamed;

import com.mapbox.maps.SnapshotStyleListener;
import com.mapbox.maps.Style;

import java.util.HashMap;

public final class RainSourceStyleListener implements SnapshotStyleListener {
   public final Frame frame;

   public RainSourceStyleListener(Frame frame) {
      this.frame = frame;
   }

   @Override
   public void onDidFailLoadingStyle(String error) {
      SnapshotStyleListener.DefaultImpls.onDidFailLoadingStyle(this, error);
   }

   @Override
   public void onDidFinishLoadingStyle(Style style) {
      HashMap properties = new HashMap<>();
      HashMap options = new HashMap<>();
      StringBuilder urlBuilder = new StringBuilder("mapbox://");
      urlBuilder.append(this.frame.tileSet);
      String url = urlBuilder.toString();
      properties.put("url", new StyleProperty("url", StyleValues.toValue(url)));
      // Only the url property is set; the options map stays empty.
      SourceHolder2 source = new NamedSource("RAIN_SOURCE");
      source.getProperties().putAll(properties);
      source.getOptions().putAll(options);
      source.addTo(style);
      // The layer names the same RAIN_SOURCE id, which ties it to the source added just above.
      LayerUtils.addLayerBelow(style, RasterLayers.createLayer("RAIN_LAYER", this.frame.layer, "RAIN_SOURCE"), "yj_weather_rainradar_anchor");
   }

   @Override
   public void onDidFullyLoadStyle(Style style) {
      SnapshotStyleListener.DefaultImpls.onDidFullyLoadStyle(this, style);
   }

   @Override
   public void onStyleImageMissing(String imageId) {
      SnapshotStyleListener.DefaultImpls.onStyleImageMissing(this, imageId);
   }
}
