/*
 * Supplier of a fixed value whose kind byte picks what invoke returns. It covers SDK defaults,
 * device build fields, Unit, a one-pixel bitmap, polymorphic event serializers, colour schemes, an
 * int progression and a year-month formatter. Kind 19 always throws, and every kind above 19, as
 * well as any negative byte, falls through to the formatter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.work.Worker;

import java.lang.annotation.Annotation;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;

public final class ValueSupplier3 implements Function0 {
    public final byte kind;

    public ValueSupplier3(byte b) {
        this.kind = b;
    }

    public ValueSupplier3(Worker worker) {
        // The Worker argument is not stored, and only kind 19 is fixed, so every invoke on this
        // instance throws.
        this.kind = (byte) 19;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return new SdkConfig(null, null, 32767);
            case 1:
                return "7.0.3";
            case 2:
                // The int is boxed to Integer, because invoke returns Object.
                return Build.VERSION.SDK_INT;
            case 3:
                return Build.VERSION.RELEASE;
            case 4:
                return Build.MODEL;
            case 5:
                return unit;
            case 6:
                return SharedDefaults.c;
            case 7:
                LocalScopeType scopeType = ScopeRegistry.a;
                return ScopeDefaults.b;
            case 8:
                return unit;
            case 9:
                // Builds a 1×1 ARGB_8888 bitmap from one pixel value of 0.
                return Bitmap.createBitmap(new int[]{0}, 1, 1, Bitmap.Config.ARGB_8888);
            case 10:
                // Cases 10 to 13 differ only in the event base class given to the polymorphic
                // serializer.
                return new PolymorphicSerializer(Reflection2.a.b(ContentEventBase.class), new Annotation[0]);
            case 11:
                return new PolymorphicSerializer(Reflection2.a.b(ServerEvent.class), new Annotation[0]);
            case 12:
                return new PolymorphicSerializer(Reflection2.a.b(SampleEvent.class), new Annotation[0]);
            case 13:
                return new PolymorphicSerializer(Reflection2.a.b(ProfileEvent.class), new Annotation[0]);
            case 14:
                return unit;
            case 15:
                return ThemeColors.createColorScheme();
            case 16:
                return new ColorSchemeWrapper(ThemeColors.createColorScheme());
            case 17:
                ValueTag type = TagRegistry.a;
                // The progression runs from Integer.MIN_VALUE up to -2 with step 1, which covers
                // every negative int except -1.
                return MapParser.R(new IntProgression(Integer.MIN_VALUE, -2, 1));
            case 18:
                return unit;
            case 19:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            default:
                // Parses text case-insensitively as a year of 4 to 10 digits, a hyphen and a
                // two-digit month. With EXCEEDS_PAD, a sign is used only when the year needs more
                // than four digits.
                return new DateTimeFormatterBuilder().parseCaseInsensitive().appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-').appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter();
        }
    }
}
