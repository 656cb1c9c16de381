/*
 * Supplier that builds a different default value for the kind byte fixed at construction. Every
 * invoke call runs the matching branch again, so branches that allocate return a new object each
 * time. Kinds cover Unit placeholders, state holders, serializers, log message strings, an icon
 * table keyed by widget type and a channel. Any kind not listed, including negative bytes, falls
 * to the last branch.
 */
package unnamed;

import android.graphics.PathMeasure;

import java.lang.annotation.Annotation;
import java.util.List;

public final class DefaultValueProvider implements Supplier {
    /**
     * Selects the branch invoke takes; it never changes after construction.
     */
    public final byte kind;

    public DefaultValueProvider(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return unit;
            case 1: {
                // Creates a scope and cancels it at once, so callers get a scope that is already
                // cancelled.
                ScopeHandle scope = Scopes.create(ContextElements.DEFAULT);
                Scopes.cancel(scope, null);
                return scope;
            }
            case 2:
                return unit;
            case 3:
                // Each call wraps EmptyValue in a fresh state holder.
                return ComposeUtilsKt.createState(EmptyValue.INSTANCE);
            case 4:
                // Descriptor built with an empty annotation array.
                return new NamedSerialDescriptor("androidx.savedstate.serialization.serializers.NullValue", ObjectKind.INSTANCE,
                        new Annotation[0]);
            case 5: {
                IconStyle flatWhite = IconStyle.FLAT_WHITE;
                IconStyle flatBlack = IconStyle.FLAT_BLACK;
                IconStyle transparentWhite = IconStyle.TRANSPARENT_WHITE;
                IconStyle transparentBlack = IconStyle.TRANSPARENT_BLACK;
                IconStyle white = IconStyle.WHITE;
                IconStyle black = IconStyle.BLACK;
                // Each list pairs an icon style with a drawable resource id. The three forecast
                // widget types carry all six styles, while the radar and graph types below carry
                // only black and white.
                List forecast1Day = ParcelUtils.listOf(new IconEntry[]{new IconEntry(flatWhite, 2131230977), new IconEntry(flatBlack, 2131230976), new IconEntry(transparentWhite, 2131230979), new IconEntry(transparentBlack, 2131230978), new IconEntry(white, 2131230980), new IconEntry(black, 2131230975)});
                List forecast2Days = ParcelUtils.listOf(new IconEntry[]{new IconEntry(flatWhite, 2131230983), new IconEntry(flatBlack, 2131230982), new IconEntry(transparentWhite, 2131230985), new IconEntry(transparentBlack, 2131230984), new IconEntry(white, 2131230986), new IconEntry(black, 2131230981)});
                List forecast4Days = ParcelUtils.listOf(new IconEntry[]{new IconEntry(flatWhite, 2131230989), new IconEntry(flatBlack, 2131230988), new IconEntry(transparentWhite, 2131230991), new IconEntry(transparentBlack, 2131230990), new IconEntry(white, 2131230992), new IconEntry(black, 2131230987)});
                List rainRadar = ParcelUtils.listOf(new IconEntry[]{new IconEntry(black, 2131230993), new IconEntry(white, 2131230994)});
                List temperatureGraph = ParcelUtils.listOf(new IconEntry[]{new IconEntry(black, 2131230995), new IconEntry(white, 2131230996)});
                // Keys the icon lists by widget provider type, one entry per type.
                return BundleMapUtils.linkedMapOrEmpty(new AnalyticsParam[]{
                        new AnalyticsParam(WidgetProviderType.FORECAST_1DAY, forecast1Day),
                        new AnalyticsParam(WidgetProviderType.FORECAST_2DAYS, forecast2Days),
                        new AnalyticsParam(WidgetProviderType.FORECAST_4DAYS, forecast4Days),
                        new AnalyticsParam(WidgetProviderType.RAIN_RADAR, rainRadar),
                        new AnalyticsParam(WidgetProviderType.TEMPERATURE_GRAPH, temperatureGraph)
                });
            }
            case 6:
                // Kinds 6, 18 and 20 produce the same list serializer over ints, and kinds 14, 19,
                // 21 and 22 the same over strings, each as a new instance.
                return new ListSerializer(IntSerializer.INSTANCE);
            case 7:
                // Kinds 7 to 9 return fixed log messages for the three outcomes of a single
                // on-demand log send.
                return "OnDemandLogSender: sent 1 log (success)";
            case 8:
                return "OnDemandLogSender: send failed -> dropped";
            case 9:
                return "OnDemandLogSender: exception during send -> dropped";
            case 10:
                return ComposeUtilsKt.createState(Boolean.FALSE);
            case 11:
                return new PlaceholderState();
            case 12:
                return new PathMeasureWrapper(new PathMeasure());
            case 13:
                // The only kind that yields null, so callers using this kind must accept a null
                // result.
                return null;
            case 14:
                return new ListSerializer(StringSerializer.INSTANCE);
            case 15:
            case 16:
            case 17:
                return unit;
            case 18:
                return new ListSerializer(IntSerializer.INSTANCE);
            case 19:
                return new ListSerializer(StringSerializer.INSTANCE);
            case 20:
                return new ListSerializer(IntSerializer.INSTANCE);
            case 21:
                return new ListSerializer(StringSerializer.INSTANCE);
            case 22:
                return new ListSerializer(StringSerializer.INSTANCE);
            case 23: {
                Symbol symbol = ChannelSymbols.NONE;
                // Builds the channel from a ChannelSpec with the three fixed arguments shown.
                return MapParser.create(new ChannelSpec(Integer.MIN_VALUE, -2, 1));
            }
            case 24:
                return new ListSerializer(ElementSerializer.INSTANCE);
            case 25:
                return new ListSerializer(NestedElementSerializer.INSTANCE);
            case 26:
            case 27:
            case 28:
                return unit;
            default:
                // Reached by every kind not matched above; holds Dimension.defaultValue with null
                // as the second argument.
                return new InitialValueState(Dimension.defaultValue, null);
        }
    }
}
