/*
 * Builds the Mapbox style pieces for tsunami area lines from a list of pairs, each a level and a
 * code list. Mode 1 receives a LineLayer and derives its filter and line color from two further
 * writers over the same list. The other modes receive a match expression builder, and each starts
 * with get("code") as the value being matched.
 */
package unnamed;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One function type whose behaviour is chosen by mode. Mode 1 builds modes 2 and 3 over the same
 * items. Modes 0, 2 and 3 write the arguments of a match expression; each item pairs a level with
 * the codes it covers.
 */
public final class TsunamiLayerWriter implements Function1 {
    /**
     * Modes 0, 1 and 2 have their own cases; any other value runs the color case.
     */
    public final byte mode;
    /**
     * Shared unchanged with the writers that mode 1 creates; mode 0 reads SeverityLevel firsts,
     * the other modes Level2 firsts, and every second must be a List of codes.
     */
    public final List<Pair> items;

    public TsunamiLayerWriter(List<Pair> items, byte mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        List<Pair> list = this.items;
        switch (b) {
            case 0: {
                Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) obj;
                builder.getClass();
                builder.get("code");
                // Each item's code list is written, followed by its severity ordinal. 0.0 is
                // added last, after all pairs.
                for (Pair item : list) {
                    SeverityLevel severityLevel = (SeverityLevel) item.getFirst();
                    List codes = (List) item.getSecond();
                    builder.literal(new ArrayList<Object>(codes));
                    double ordinal = severityLevel.ordinal();
                    builder.literal(ordinal);
                }
                // For example, one pair of a level with ordinal 2 and codes [101, 102] gives
                // match(get code, [101, 102], 2.0, 0.0), so any code that is not listed maps to 0.
                builder.literal(0.0);
                return unit;
            }
            case 1: {
                LineLayer lineLayer = (LineLayer) obj;
                lineLayer.getClass();
                lineLayer.sourceLayer("tsunami_area_linestring");
                lineLayer.filter(match(new TsunamiLayerWriter(list, (byte) 2)));
                Expression lineColor = match(new TsunamiLayerWriter(list, (byte) 3));
                lineLayer.lineColor(lineColor);
                // Lines are 8 pixels wide with round joins, and only features that pass the mode-2
                // filter are drawn.
                lineLayer.lineWidth(8.0);
                lineLayer.lineJoin(LineJoin.ROUND);
                return unit;
            }
            case 2: {
                Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) obj;
                builder.getClass();
                builder.get("code");
                ArrayList arrayList = new ArrayList();
                for (Pair item : list) {
                    arrayList.addAll((List) item.getSecond());
                }
                // The codes of every pair are merged into one list, so the filter is true for any
                // listed code and false otherwise.
                builder.literal(arrayList);
                builder.literal(true);
                builder.literal(false);
                return unit;
            }
            default: {
                Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) obj;
                builder.getClass();
                builder.get("code");
                Iterator<Pair> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Pair item = iterator.next();
                    Level2 level2 = (Level2) item.getFirst();
                    List codes = (List) item.getSecond();
                    String color = (String) TsunamiMapOverlay.levelColors.get(level2);
                    // A level with no entry in TsunamiMapOverlay.levelColors drops its codes,
                    // which then fall through to the "#000000" default.
                    if (color != null) {
                        builder.literal(new ArrayList<Object>(codes));
                        builder.literal(color);
                    }
                }
                builder.literal("#000000");
                return unit;
            }
        }
    }

    /** The match expression [writer] writes the arguments of. */
    private static Expression match(TsunamiLayerWriter writer) {
        Expression.ExpressionBuilder builder = new Expression.ExpressionBuilder("match");
        // The writer fills a fresh builder before build(), so its calls become the arguments of
        // the expression in order.
        writer.invoke(builder);
        return builder.build();
    }
}
