package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One function type whose behaviour is chosen by mode. Mode 1 builds modes 2 and 3 over the same
 * items.
 */
public final class TsunamiLayerWriter implements Function1 {
    public final byte mode;
    public final List<AnalyticsParam> items;

    public TsunamiLayerWriter(List<AnalyticsParam> list, byte b) {
        this.mode = b;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        List<AnalyticsParam> list = this.items;
        switch (b) {
            case 0: {
                JsonWriter2 jsonWriter2 = (JsonWriter2) obj;
                jsonWriter2.getClass();
                ArrayList list2 = jsonWriter2.stops;
                jsonWriter2.writeKey("code");
                // Each item's code list is written and its severity ordinal is added to the stops
                // in the same order. 0.0 is added last, after all pairs.
                for (AnalyticsParam analyticsParam : list) {
                    SeverityLevel severityLevel = (SeverityLevel) analyticsParam.key;
                    List list3 = (List) analyticsParam.value;
                    jsonWriter2.writeList(list3);
                    double ordinal = severityLevel.ordinal();
                    list2.add(new ColorValue(ordinal));
                }
                list2.add(new ColorValue(0.0));
                return unit;
            }
            case 1: {
                LineLayer lineLayer = (LineLayer) obj;
                lineLayer.getClass();
                // The filter comes from mode 2 and the line colour from mode 3.
                lineLayer.setSourceLayer("tsunami_area_linestring");
                lineLayer.setFilter(CollectionsKt.createValue(new TsunamiLayerWriter(list, (byte) 2)));
                ColorValue lineColor = CollectionsKt.createValue(new TsunamiLayerWriter(list, (byte) 3));
                lineLayer.addProperty(new NameValuePair("line-color", lineColor));
                lineLayer.setLineWidth(8.0);
                lineLayer.addProperty(new NameValuePair("line-join", LineStyles.DEFAULT_JOIN));
                return unit;
            }
            case 2: {
                JsonWriter2 jsonWriter22 = (JsonWriter2) obj;
                jsonWriter22.getClass();
                // Codes from all items are merged into a single list, followed by true and then
                // false.
                jsonWriter22.writeKey("code");
                ArrayList arrayList = new ArrayList();
                for (AnalyticsParam analyticsParam2 : list) {
                    CollectionHelper.addAll(arrayList, (Iterable) analyticsParam2.value);
                }
                jsonWriter22.writeList(arrayList);
                jsonWriter22.writeBoolean(true);
                jsonWriter22.writeBoolean(false);
                return unit;
            }
            // Mode 3 and any unlisted mode. Items whose level has no entry in levelColors are
            // skipped entirely, and "#000000" is written last.
            default: {
                JsonWriter2 jsonWriter23 = (JsonWriter2) obj;
                jsonWriter23.getClass();
                jsonWriter23.writeKey("code");
                Iterator<AnalyticsParam> it2 = list.iterator();
                while (it2.hasNext()) {
                    AnalyticsParam analyticsParam = it2.next();
                    Level2 level2 = (Level2) analyticsParam.key;
                    List list5 = (List) analyticsParam.value;
                    String str = (String) TsunamiMapOverlay.levelColors.get(level2);
                    if (str != null) {
                        jsonWriter23.writeList(list5);
                        jsonWriter23.writeString(str);
                    }
                }
                jsonWriter23.writeString("#000000");
                return unit;
            }
        }
    }
}
