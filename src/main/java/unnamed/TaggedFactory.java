/*
 * One class implementing several unrelated callback interfaces, where the type byte picks the
 * behavior in each method that switches on it. It creates a single audio extractor, maps an
 * extractor to its simple class name, picks a Gson default constructor, applies a transfer curve
 * to a double, logs a failed geofencing consent and applies window insets as view padding. Static
 * helpers build a message and throw; the remaining callbacks do nothing. DEFAULT_INSTANCE uses
 * type 0, which falls to the default branch of every switch.
 */
package unnamed;

import android.view.View;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.geofencing.GeofencingError;
import com.mapbox.common.geofencing.GeofencingUtilsUserConsentResponseCallback;
import com.mapbox.maps.MapboxLogger;

import jp.co.weltalin.android.weather.ui.search.AreaSearchActivity;

public final class TaggedFactory implements ExtractorsFactory, ValueMapper, GeofencingUtilsUserConsentResponseCallback,
        Cancellable, InsetsListener, DoubleOperator, ObjectConstructor {
   public static final TaggedFactory DEFAULT_INSTANCE;
   public final byte type;

   public TaggedFactory(byte type) {
      this.type = type;
   }

   static {
      DEFAULT_INSTANCE = new TaggedFactory((byte)0);
   }
   @Override
   public Extractor[] createExtractorsDefault() {
      // Types 1 and 2 give a WAV or ADTS extractor; any other value, including 0, gives an AC-3
      // extractor.
      switch(this.type) {
         case 1:
            return new Extractor[]{new WavExtractor()};
         case 2:
            return new Extractor[]{new AdtsExtractor()};
         default:
            return new Extractor[]{new Ac3Extractor()};
      }
   }

   /**
    * Although it returns void, this method always throws; for example, arguments 2 and 3 give
    * "Callable expects 2 arguments, but 3 were provided."
    */
   public static void throwArgumentCountError(int expected, int provided) {
      throw new IllegalArgumentException(new StringBuilder(69).append("Callable expects ").append(expected).append(" arguments, but ").append(provided).append(" were provided.").toString());
   }
   /**
    * capacity only sets the initial size of the StringBuilder; the message is the given text
    * followed by the index.
    */
   public static void throwIndexError(int capacity, int index, Object message) {
      throw new IndexOutOfBoundsException((new StringBuilder(capacity)).append(message).append(index).toString());
   }

   /**
    * value is dereferenced by toString, so a null value throws NullPointerException and not
    * JsonIOException.
    */
   public static void throwJsonIoError(String message, Object value) {
      throw new JsonIOException((new StringBuilder(message)).append(value.toString()).toString());
   }

   public static void throwFormattedError(String message, Object first, Object second, Object third) {
      // A closing parenthesis follows the three parts, and 0 is passed as the code.
      throw new CodedException((new StringBuilder(message)).append(first).append(second).append(third).append(')').toString(), 0);
   }

   public static void throwConcatError(String message, Object first, Object second, Object third, Object fourth) {
      throw new IllegalArgumentException((new StringBuilder(message)).append(first).append(second).append(third).append(fourth).toString());
   }

   @Override
   public Object apply(Object value) {
      Extractor extractor = (Extractor) value;
      // A null argument fails at this dereference; otherwise the result is the simple class name,
      // such as "WavExtractor".
      extractor.getClass();
      return extractor.getClass().getSimpleName();
   }
   @Override
   public void cancel() {
   }
   @Override
   public Object construct() {
      // Types 19 to 26 each call a different static ConstructorConstructor method, and any other
      // type uses t().
      switch(this.type) {
         case 19:
            return ConstructorConstructor.p();
         case 20:
            return ConstructorConstructor.c();
         case 21:
            return ConstructorConstructor.j();
         case 22:
            return ConstructorConstructor.a();
         case 23:
            return ConstructorConstructor.h();
         case 24:
            return ConstructorConstructor.b();
         case 25:
            return ConstructorConstructor.l();
         case 26:
            return ConstructorConstructor.r();
         default:
            return ConstructorConstructor.t();
      }
   }

   @Override
   public double applyTransfer(double value) {
      double d;
      switch(this.type) {
         case 12:
            // Cases 12 and 13 apply mirrored piecewise curves to the absolute value, a power
            // segment at or above a threshold and a linear one below it, and copySign restores the
            // input sign. For example, case 13 maps -0.02 to -0.02 × 0.0773994 ≈ -0.0015480.
            d = value < 0.0D ? -value : value;
            return Math.copySign(d >= 0.0031308049535603718D ? (Math.pow(d, 0.4166666666666667D) - 0.05213270142180095D) / 0.9478672985781991D : d / 0.07739938080495357D, value);
         case 13:
            d = value < 0.0D ? -value : value;
            return Math.copySign(d >= 0.04045D ? Math.pow(0.9478672985781991D * d + 0.05213270142180095D, 2.4D) : d * 0.07739938080495357D, value);
         case 14: {
            // Cases 14 and 15 apply a curve and its inverse with CURVE_PARAMS; case 16 and the
            // default branch do the same with EXTENDED_CURVE_PARAMS.
            float[] coefficients = ColorSpaces.COEFFICIENTS;
            return ColorSpaces.applyCurve(ColorSpaces.CURVE_PARAMS, value);
         }
         case 15: {
            float[] coefficients = ColorSpaces.COEFFICIENTS;
            return ColorSpaces.applyInverseCurve(ColorSpaces.CURVE_PARAMS, value);
         }
         case 16: {
            float[] coefficients = ColorSpaces.COEFFICIENTS;
            return ColorSpaces.applyExtendedCurve(ColorSpaces.EXTENDED_CURVE_PARAMS, value);
         }
         default: {
            float[] coefficients = ColorSpaces.COEFFICIENTS;
            return ColorSpaces.applyInverseExtendedCurve(ColorSpaces.EXTENDED_CURVE_PARAMS, value);
         }
      }
   }

   public void onReset() {
   }

   @Override
   public void run(Expected expected) {
      expected.getClass();
      // Only the error side of the result is inspected, so a result without an error logs nothing,
      // and an error is logged as a warning naming its type.
      GeofencingError error = (GeofencingError)expected.getError();
      if (error != null) {
         MapboxLogger.logW("GeofencingConsent", (new StringBuilder("Unable to set user consent: ")).append(error.getType()).toString());
      }
   }

   @Override
   public WindowInsets2 onApplyWindowInsets(View view, WindowInsets2 insets) {
      int initialValue = AreaSearchActivity.INITIAL_VALUE;
      view.getClass();
      WindowInsetsImpl2 impl = insets.impl;
      // Left and right padding come from the insets of mask 519, and bottom padding is the larger
      // of the bottoms for masks 519 and 8, so bottoms of 24 and 300 give 300. Top padding is set
      // to 0.
      InsetsCompat mainInsets = impl.getInsetsOf(519);
      mainInsets.getClass();
      InsetsCompat bottomInsets = impl.getInsetsOf(8);
      bottomInsets.getClass();
      view.setPadding(mainInsets.left, 0, mainInsets.right, Math.max(mainInsets.bottom, bottomInsets.bottom));
      // The insets are returned unchanged, so they stay available to other consumers.
      return insets;
   }
}
