/*
 * Produces a default value for the kind code given at construction. Depending on the kind, this is
 * Unit, a serializer singleton wrapped in ProvidedValueWrapper, a zero PackedSize, a 48-unit
 * DimensionValue, the current System.nanoTime reading, a ComposeRuntime built with 3,
 * FallbackValue, or null. Kinds 16 and 19 have no default and throw IllegalStateException instead.
 */
package unnamed;

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView;
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView;

public final class DefaultProvider implements Invokable0 {
   public final byte kind;

   public DefaultProvider(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      UnitValue unit = UnitValue.instance;

      int state;
      switch(kind) {
      case 0:
      case 1:
         return unit;
      case 2:
         return new ProvidedValueWrapper(SerializerRegistry2.INSTANCE);
      case 3:
         return new ProvidedValueWrapper(EntrySerializer.INSTANCE);
      case 4:
         return new ProvidedValueWrapper(ItemSerializer.INSTANCE);
      case 5:
         return new ProvidedValueWrapper(RecordSerializer.INSTANCE);
      case 6:
         return new ProvidedValueWrapper(ImageSerializer.INSTANCE);
      case 7:
         return new ProvidedValueWrapper(DataSerializer.INSTANCE);
      case 8:
         return new ProvidedValueWrapper(RadarPrefSerializer.INSTANCE);
      case 9:
         return new ProvidedValueWrapper(ContentSerializer.INSTANCE);
      case 10:
         return new ProvidedValueWrapper(PayloadSerializer.INSTANCE);
      case 11:
         return new ProvidedValueWrapper(ObservationPointSerializer.INSTANCE);
      case 12:
         return new ProvidedValueWrapper(EarthquakeSerializer.INSTANCE);
      case 13:
         return new ProvidedValueWrapper(ElementSerializer.INSTANCE);
      case 14:
         return new ProvidedValueWrapper(ValueSerializer.INSTANCE);
      case 15:
         // Kind 15 yields a packed size of 0.
         return new PackedSize(0L);
      case 16:
         // Kinds 16 and 19 signal a missing value by throwing instead of returning.
         throw new IllegalStateException("No default size");
      case 17:
         return unit;

      case 18:
         return new ProvidedValueWrapper(StateSerializer.INSTANCE);
      case 19:
         throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
      case 20:
         // Kinds 20 and 21 read the view's DEFAULT_STATE into a local and still return Unit.
         state = ImageEditorView.DEFAULT_STATE;
         return unit;
      case 21:
         state = ImageViewerView.DEFAULT_STATE;
         return unit;
      case 22:
         LocalScopeType provider = HostLocals.provider;
         return FallbackValue.INSTANCE;
      case 23:
         // Kind 23 and any unlisted code return null.
         return null;
      case 24:
         return new ProvidedValueWrapper(IntSerializer.INSTANCE);
      case 25:
         return new DimensionValue(48.0F);
      case 26:
         // Each call returns a fresh timestamp boxed as a Long, so this default differs from call
         // to call.
         return System.nanoTime();
      case 27:
         return new ComposeRuntime(3);
      case 28:
         return unit;
      default:
         return null;
      }
   }
}
