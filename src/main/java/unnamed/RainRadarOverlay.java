/*
 * Keeps rain radar frame layers and a rainband line layer in a Mapbox Style, but only in the style
 * whose URI matches styleUri. Style loads and weather-type changes call updateRainbandLayer and
 * then updateRadarLayers. These add sources and layers only while it rains and remove everything
 * otherwise. Every id this class adds is recorded in sourceIds, layerIds or the rainband fields,
 * so removeAllLayers removes exactly those.
 */
package unnamed;

import android.os.HandlerThread;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RainRadarOverlay implements MapLayerManager {
   public RainLayerSet frames;
   public Style style;
   /**
    * GeoJSON text for the rainband source; while it is null, the rainband layer is switched off
    * through ht0.T.
    */
   public String radarJson;
   /**
    * Ids of the radar layers and sources this class added; the rainband ids are kept apart in
    * their own fields.
    */
   public final ArrayList layerIds;
   public final ArrayList sourceIds;
   public final String styleUri;
   public int counter;
   /**
    * Index into frames.frameList of the shown frame; -1, set by the constructor and onDestroy,
    * makes the rainy branch of updateRadarLayers change nothing.
    */
   public int selectedIndex;
   public boolean rainy;
   public String rainbandSourceId;
   public String rainbandLayerId;

   public RainRadarOverlay(String styleUri) {
      this.styleUri = styleUri;
      this.selectedIndex = -1;
      this.sourceIds = new ArrayList();
      this.layerIds = new ArrayList();
      this.frames = RainLayerSet.EMPTY;
   }

   @Override
   public final void onStyleLoaded(Style style) {
      // Runs while this.style still holds the previous style, so the old layers come off it and
      // the id lists start empty for the new one.
      this.removeAllLayers();
      // A style with another or missing URI is not adopted; style becomes null and every update
      // then does nothing until a matching style loads.
      if(fb5.d(style != null?style.getStyleURI():null, this.styleUri)) {
         this.style = style;
         this.updateRainbandLayer();
         this.updateRadarLayers();
      } else {
         this.style = null;
      }
   }

   @Override
   public final void onWeatherTypeChanged(MessageType type) {
      boolean isRain;
      if(type == MessageType.RAIN) {
         isRain = true;
      } else {
         isRain = false;
      }

      // Only a switch between rain and non-rain rebuilds anything; repeated messages of the same
      // kind are ignored.
      if(isRain != this.rainy) {
         this.rainy = isRain;
         this.updateRainbandLayer();
         this.updateRadarLayers();
      }

   }

   @Override
   public final void onDestroy() {
      this.removeAllLayers();
      this.selectedIndex = -1;
   }

   public final void removeAllLayers() {
      Style style = this.style;
      ArrayList sources = this.sourceIds;
      ArrayList layers = this.layerIds;
      // Layers are removed before sources, since the layers draw from these sources.
      if(style != null) {
         Iterator iterator = layers.iterator();

         while(iterator.hasNext()) {
            style.removeStyleLayer((String)iterator.next());
         }

         iterator = sources.iterator();

         while(iterator.hasNext()) {
            style.removeStyleSource((String)iterator.next());
         }

         String id = this.rainbandLayerId;
         if(id != null) {
            style.removeStyleLayer(id);
         }

         id = this.rainbandSourceId;
         if(id != null) {
            style.removeStyleSource(id);
         }
      }

      // The lists and rainband ids are cleared even without a style, so the next update starts
      // from nothing.
      layers.clear();
      sources.clear();
      this.rainbandLayerId = null;
      this.rainbandSourceId = null;
   }

   public final void updateRadarLayers() {
      // Leaving rain also removes the rainband, and clearing its ids lets updateRainbandLayer add
      // it again later.
      if(!this.rainy) {
         this.removeAllLayers();
      } else {
         int frameCount = this.frames.frameList.size();
         int selected = this.selectedIndex;
         // A selectedIndex out of range, including any index into an empty list, leaves the
         // existing layers as they are.
         if(selected >= 0 && selected < frameCount) {
            Style style = this.style;
            if(style != null) {
               Set sourcesInUse = new LinkedHashSet();
               Set layersInUse = new LinkedHashSet();
               int current = this.selectedIndex;
               // Frames next to the selected one are kept loaded as well.
               b95 range = new d95(current - 1, current + 1, 1);
               // For selectedIndex 3 the candidates run from 2 to 4; only the indices that
               // vg1.v(frameList).a accepts are kept.
               ArrayList frameIndices = new ArrayList();
               Iterator rangeIterator = range.iterator();

               while(((c95)rangeIterator).c) {
                  Object element = ((s85)rangeIterator).next();
                  int index = ((Number)element).intValue();
                  if(vg1.v(this.frames.frameList).a(index)) {
                     frameIndices.add(element);
                  }
               }

               Iterator indexIterator = frameIndices.iterator();
               ArrayList layers;
               ArrayList sources;

               while(true) {
                  boolean hasNext = indexIterator.hasNext();
                  layers = this.layerIds;
                  sources = this.sourceIds;
                  if(!hasNext) {
                     break;
                  }

                  int index = ((Number)indexIterator.next()).intValue();
                  Frame frame = (Frame)this.frames.frameList.get(index);
                  String timeString = frame.timeString;
                  String tileSet = frame.tileSet;
                  String layer = frame.layer;
                  String layerId = StringConcat.concat("RAIN_LAYER_", timeString, "_", layer);
                  // Sources are keyed by tileset, so frames that share a tileset share one source.
                  // It is created and tracked only when the style lacks it, so rerunning this
                  // method adds nothing twice.
                  String sourceId = "RAIN_SOURCE_" + tileSet;
                  if(mcc.p(style, sourceId) == null) {
                     HashMap properties = new HashMap();
                     HashMap volatileProperties = new HashMap();
                     String url = "mapbox://".concat(tileSet);
                     properties.put("url", new uq8("url", ex0.J(url)));
                     t2b source = new phc(sourceId);
                     source.d().putAll(properties);
                     source.f().putAll(volatileProperties);
                     source.b(style);
                     sources.add(sourceId);
                  }

                  // Only the selected frame gets 0.5 through k. Its neighbours get 0.0 but stay in
                  // the style.
                  boolean isSelected = index == this.selectedIndex;
                  ru5 radarLayer = h4c.u(style, layerId);
                  if(radarLayer == null) {
                     radarLayer = RadarLayers.create(layerId, layer, sourceId);
                     // New layers go in through ht0.f with a named anchor layer id. Each is
                     // tracked so a later pass can remove it.
                     ht0.f(style, radarLayer, "yj_weather_rainradar_anchor");
                     layers.add(layerId);
                  }

                  ((ej3)radarLayer).k(isSelected ? 0.5D : 0.0D);
                  sourcesInUse.add(sourceId);
                  layersInUse.add(layerId);
               }

               // Stale ids are gathered first and removed afterwards, so no list changes while it
               // is iterated. For example, when the selection moves from 3 to 4, frame 2's layer
               // is stale, and so is its source unless another kept frame shares it.
               ArrayList staleSources = new ArrayList();

               for(Object id : sources) {
                  if(!sourcesInUse.contains((String)id)) {
                     staleSources.add(id);
                  }
               }

               ArrayList staleLayers = new ArrayList();

               for(Object id : layers) {
                  if(!layersInUse.contains((String)id)) {
                     staleLayers.add(id);
                  }
               }

               for(String id : (ArrayList<String>)staleLayers) {
                  style.removeStyleLayer(id);
                  layers.remove(id);
               }

               for(String id : (ArrayList<String>)staleSources) {
                  style.removeStyleSource(id);
                  sources.remove(id);
               }
            }
         }
      }

   }

   public final void updateRainbandLayer() {
      Style style = this.style;
      if(style != null) {
         if(this.rainy) {
            // Adds the rainband at most once, until removeAllLayers resets rainbandSourceId. When
            // it is not raining, this method does nothing.
            if(this.rainbandSourceId != null) {
               return;
            }

            // The source is added before the layer that reads RAINBAND_SOURCE; the ids are then
            // recorded and the current radarJson is loaded.
            ht0.j(style, new mp4("RAINBAND_SOURCE").e());
            w46 lineLayer = new w46("RAINBAND_LAYER", "RAINBAND_SOURCE");
            lineLayer.j("#F30216");
            lineLayer.k(4.0D);
            lineLayer.m(grc.b);
            ht0.f(style, lineLayer, "yj_weather_linearrainbelt_anchor");
            this.rainbandSourceId = "RAINBAND_SOURCE";
            this.rainbandLayerId = "RAINBAND_LAYER";
            this.updateRainbandData();
         }

      }
   }

   public final void updateRainbandData() {
      Style style = this.style;
      if(style != null) {
         String json = this.radarJson;
         if(json == null) {
            ht0.T(style, "RAINBAND_LAYER", false);
            return;
         }

         try {
            t2b source = mcc.p(style, "RAINBAND_SOURCE");
            // A source with this id but of another type is logged and treated as absent, so no
            // data is written.
            if(!(source instanceof v74)) {
               MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = RAINBAND_SOURCE is not requested type in getSourceAs.");
               source = null;
            }

            v74 geoJsonSource = (v74)source;
            if(geoJsonSource != null) {
               FeatureCollection collection = FeatureCollection.fromJson(json);
               HandlerThread workerThread = v74.i;
               geoJsonSource.h(collection, "");
            }

            // ht0.T gets true after a successful parse, even when the source was absent, and false
            // on any exception, such as JSON that fails to parse.
            ht0.T(style, "RAINBAND_LAYER", true);
         } catch (Exception exception) {
            ht0.T(style, "RAINBAND_LAYER", false);
         }
      }

   }
}
