/*
 * Bundles many unrelated one-argument callbacks in one class, with invoke choosing its branch by a
 * byte kind fixed at construction. Most kinds from 20 up, the default among them, style map layers
 * with CLASSID filters, colours and visibility. Lower kinds write preferences, build session
 * dependencies, test night mode, split text style entries, update a loader's tracking, register
 * dependency edges or render type projections. Branches that only cause side effects return Unit;
 * the rest return the value they compute.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MapLayerStyler implements Function1 {
   /**
    * Selects the branch taken by invoke and never changes after construction.
    */
   public final byte kind;

   /**
    * Always builds a kind 19 styler, the type projection renderer; the renderer argument is not
    * stored.
    */
   public MapLayerStyler(TypeRenderer renderer) {
      this.kind = (byte)19;
   }

   @Override
   public Object invoke(Object arg) {
      byte kind = this.kind;
      // Shared by every layer-styling branch, so each one leaves its layer visible.
      Visibility visible = Visibility.VISIBLE;
      Unit unit = Unit.INSTANCE;
      Object result;
      switch(kind) {
      // Kinds 0, 2, 5, 8, 9, 10 and 11 only cast the argument and return Unit, so a wrong argument
      // type still fails with ClassCastException.
      case 0: {
         Source source = (Source)arg;
         result = unit;
         break;
      }
      case 1: {
         // Builds a colour ramp keyed on the DN property; reading each addStop call as colour,
         // key, colour, the writer gets keys 1 to 12, each followed by a colour, and then one more
         // colour, #000000, after the last pair.
         JsonWriter2 writer = (JsonWriter2) arg;
         writer.property("DN");
         writer.integerValue(1L);
         writer.value("#87FDFF");
         writer.integerValue(2L);
         StringFormat.addStop(writer, "#4FE5FF", 3L, "#12C3F9");
         writer.integerValue(4L);
         StringFormat.addStop(writer, "#2886F6", 5L, "#216EF3");
         writer.integerValue(6L);
         StringFormat.addStop(writer, "#0659F3", 7L, "#1938FF");
         writer.integerValue(8L);
         StringFormat.addStop(writer, "#1822ED", 9L, "#5100B5");
         writer.integerValue(10L);
         StringFormat.addStop(writer, "#75007E", 11L, "#D4006A");
         writer.integerValue(12L);
         writer.value("#FD080C");
         writer.value("#000000");
         result = unit;
         break;
      }
      case 2: {
         Painter painter = (Painter)arg;
         result = unit;
         break;
      }
      case 3: {
         // Returns the string unchanged.
         String text = (String)arg;
         result = text;
         break;
      }
      case 4: {
         // Turns on the KEY_ENABLED preference by writing Boolean.TRUE into the given writer.
         PreferenceWriter writer = (PreferenceWriter)arg;
         PropertyRef property = PreferenceProperties.PROPERTIES[5];
         PreferenceKey key = PreferenceKeys.KEY_ENABLED;
         writer.put(key, Boolean.TRUE);
         result = unit;
         break;
      }
      case 5: {
         ReceiptHolder holder = (ReceiptHolder)arg;
         result = unit;
         break;
      }
      case 6: {
         // Builds SessionDeps from three entries of the creation extras; each cast throws
         // ClassCastException if its entry holds another type.
         CreationExtras extras = (CreationExtras)arg;
         Object useCaseValue = extras.get(SessionDeps.LOGIN_USE_CASE);
         jp.co.weltalin.yconnect.domain.usecase.a useCase = (jp.co.weltalin.yconnect.domain.usecase.a)useCaseValue;
         Object repositoryValue = extras.get(SessionDeps.SESSION_REPOSITORY);
         jp.co.weltalin.yconnect.infrastructure.nativesession.a repository = (jp.co.weltalin.yconnect.infrastructure.nativesession.a)repositoryValue;
         Object configValue = extras.get(SessionDeps.SESSION_CONFIG);
         SessionConfig config = (SessionConfig)configValue;
         result = new SessionDeps(useCase, repository, config);
         break;
      }
      case 7: {
         // Example: a uiMode of 0x21 masked with 48 (0x30) gives 0x20, which equals 32, so the
         // result is true; 0x11 gives 0x10 and false.
         Resources resources = (Resources)arg;
         // night mode check on the configuration's ui mode
         result = (resources.getConfiguration().uiMode & 48) == 32;
         break;
      }
      case 8: {
         Float value = (Float) arg;
         result = unit;
         break;
      }
      case 9: {
         List list = (List)arg;
         result = unit;
         break;
      }
      case 10: {
         ActionRule rule = (ActionRule)arg;
         result = unit;
         break;
      }
      case 11: {
         ItemHolder holder = (ItemHolder)arg;
         result = unit;
         break;
      }
      case 12: {
         // Returns a list of layer entries: either the entry alone, or the entry plus a second one
         // over the same start and end that carries a span style.
         LayerEntry entry = (LayerEntry)arg;
         Object item = entry.item;
         if(item instanceof StyleProvider) {
            TextStyleHolder styles = ((StyleProvider)item).getStyle();
            // The second entry is added only when the item supplies a style with at least one of
            // its four parts set.
            if(styles != null && (styles.spanStyle != null || styles.paragraphStyle != null || styles.textStyle != null || styles.styleRef != null)) {
               Object sameItem = entry.item;
               TextStyleHolder sameStyles = ((StyleProvider)sameItem).getStyle();
               SpanStyle spanStyle;
               // When only the paragraph, text or reference style is set, the span style is null,
               // so a default SpanStyle with zero and null fields is used.
               if(sameStyles == null || (spanStyle = sameStyles.spanStyle) == null) {
                  spanStyle = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                          65535);
               }
               LayerEntry[] entries = new LayerEntry[2];
               int start = entry.start;
               int end = entry.end;
               entries[0] = entry;
               // Example: an entry over 3 to 8 whose style has a span style yields [entry,
               // LayerEntry(3, 8, thatSpanStyle)].
               entries[1] = new LayerEntry(start, end, spanStyle);
               result = ParcelUtils.arrayListOfVarargs(entries);
               break;
            }
         }

         // Reached when the item is not a StyleProvider or its style is null or has no part set.
         result = ParcelUtils.arrayListOfVarargs(new LayerEntry[]{entry});
         break;
      }
      case 13:
         ((PreferenceWriter)arg).put(PreferenceKeys.KEY_RESET, unit);
         // Writes Unit under KEY_RESET in the given preference writer.
         result = unit;
         break;
      case 14: {
         String key = (String)arg;
         // Ignores the key and returns a new, empty concurrent key set on every call.
         result = ConcurrentHashMap.newKeySet();
         break;
      }
      case 15: {
         ValueHolder holder = (ValueHolder)arg;
         // Returns the holder's value field as it is.
         result = holder.value;
         break;
      }
      case 16: {
         LoaderConfig config = (LoaderConfig)arg;
         // Saved before the listener runs so that a change it makes to lastUpdate can be detected
         // afterwards.
         long previousUpdate = config.lastUpdate;
         Listener listener = config.listener;
         if(listener != null) {
            listener.notify(config, Experiment.KEY, config.interval);
         }

         long lastUpdate = config.lastUpdate;
         // Tracking is touched only when the listener moved lastUpdate; with no change nothing
         // more happens.
         if(previousUpdate != lastUpdate) {
            Tracker tracker = config.tracker;
            if(tracker != null) {
               // A tracker that starts after the new update time is finished; otherwise it
               // advances to lastUpdate.
               if(tracker.start > lastUpdate) {
                  config.finishTracking();
               } else {
                  tracker.current = lastUpdate;
                  if(tracker.end == null) {
                     // Example: if the curve gives 0.25 at 0 and lastUpdate is 1000, result
                     // becomes (1 - 0.25) * 1000 = 750.
                     tracker.result = ClassTypes.toLong((1.0 - tracker.curve.evaluate(0)) * config.lastUpdate);
                  }
               }
            } else if(lastUpdate != 0L) {
               // With no tracker, tracking starts only when the new lastUpdate is non-zero.
               config.startTracking();
            }
         }

         result = unit;
         break;
      }
      case 17: {
         HeaderData header = (HeaderData)arg;
         // Returns the header's label field.
         result = header.label;
         break;
      }
      case 18: {
         DependencyGraph graph = (DependencyGraph)arg;
         ReflectionFactory factory = Reflection2.factory;
         // Adds the edges TutorialNavKeyEntrance to SetUpStep and SetUpStep to TakeOver, both as
         // Kotlin class references from the reflection factory.
         graph.addEdge(factory.kotlinClass(TutorialNavKeyEntrance.class), factory.kotlinClass(SetUpStep.class));
         graph.addEdge(factory.kotlinClass(SetUpStep.class), factory.kotlinClass(TakeOver.class));
         result = unit;
         break;
      }
      case 19: {
         Variance variance = (Variance)arg;
         // Renders a projection as text: a null projection gives the star "*", otherwise the
         // type's text with a prefix chosen by ordinal.
         VarianceKind projection = variance.projection;
         String text;
         if(projection == null) {
            text = "*";
         } else {
            TypeRef type = variance.fetcher;
            TypeRenderer renderer;
            if(type instanceof TypeRenderer) {
               renderer = (TypeRenderer)type;
            } else {
               renderer = null;
            }

            // A TypeRenderer renders itself with the true flag; any other type falls back to
            // String.valueOf, so a null type gives "null".
            if(renderer != null) {
               text = renderer.render(true);
            } else {
               text = String.valueOf(type);
            }

            // Ordinal 0 leaves the text bare, 1 prefixes "in " and 2 prefixes "out ", so ordinal 2
            // with text "String" gives "out String".
            int ordinal = projection.ordinal();
            if(ordinal != 0) {
               if(ordinal != 1) {
                  if(ordinal == 2) {
                     text = "out ".concat(text);
                  } else {
                     // Any other ordinal calls ErrorHandler.fail and yields null if that call
                     // returns.
                     ErrorHandler.fail();
                     text = null;
                  }
               } else {
                  text = "in ".concat(text);
               }
            }
         }
         result = text;
         break;
      }
      case 20: {
         // Fill layer for CLASSID 30 on the typhoon source layer, coloured #F2FA00 at 25 percent
         // opacity.
         FillLayer fillLayer = (FillLayer)arg;
         fillLayer.setSourceLayer("typhoon");
         JsonWriter2 filter = new JsonWriter2("==");
         filter.property("CLASSID");
         filter.integerValue(30L);
         fillLayer.setFilter(filter.build());
         fillLayer.addProperty(new NameValuePair("fill-color", "#F2FA00"));
         fillLayer.setFillOpacity(0.25);
         fillLayer.setVisibilityProperty(visible);
         result = unit;
         break;
      }
      case 21: {
         FillExtrusionLayer extrusionLayer = (FillExtrusionLayer)arg;
         // Unlike the other layer branches, this one calls reset and sets no source layer; its
         // filter is an any over three CLASSID equality tests, 50, 55 and 20.
         extrusionLayer.reset();
         JsonWriter2 anyFilter = new JsonWriter2("any");
         JsonWriter2 firstClass = new JsonWriter2("==");
         firstClass.property("CLASSID");
         firstClass.integerValue(50L);
         JsonValue firstValue = firstClass.build();
         // Each equality test goes straight into the any writer's items list, so the built filter
         // holds all three.
         ArrayList items = anyFilter.items;
         items.add(firstValue);
         JsonWriter2 secondClass = new JsonWriter2("==");
         secondClass.property("CLASSID");
         secondClass.integerValue(55L);
         items.add(secondClass.build());
         JsonWriter2 thirdClass = new JsonWriter2("==");
         thirdClass.property("CLASSID");
         thirdClass.integerValue(20L);
         items.add(thirdClass.build());
         extrusionLayer.setFilter(anyFilter.build());
         extrusionLayer.setFillColor("#FF0000");
         extrusionLayer.setFillAntialias();
         extrusionLayer.setVisibility(visible);
         result = unit;
         break;
      }
      case 22: {
         LineLayer lineLayer = (LineLayer)arg;
         lineLayer.setSourceLayer("typhoon");
         JsonWriter2 anyFilter = new JsonWriter2("any");
         JsonWriter2 firstClass = new JsonWriter2("==");
         firstClass.property("CLASSID");
         firstClass.integerValue(80L);
         JsonValue firstValue = firstClass.build();
         ArrayList items = anyFilter.items;
         items.add(firstValue);
         JsonWriter2 secondClass = new JsonWriter2("==");
         secondClass.property("CLASSID");
         secondClass.integerValue(32L);
         items.add(secondClass.build());
         JsonWriter2 thirdClass = new JsonWriter2("==");
         thirdClass.property("CLASSID");
         thirdClass.integerValue(22L);
         items.add(thirdClass.build());
         lineLayer.setFilter(anyFilter.build());
         // Colours lines by CLASSID with a match over the same three ids as the filter; with
         // addStop writing colour, key, colour, ids 80, 32 and 22 each map to a colour and #F5F5F5
         // comes last.
         JsonWriter2 colorMatch = new JsonWriter2("match");
         colorMatch.property("CLASSID");
         colorMatch.integerValue(80L);
         StringFormat.addStop(colorMatch, "#1E26B9", 32L, "#F2FA00");
         colorMatch.integerValue(22L);
         colorMatch.value("#F4352B");
         colorMatch.value("#F5F5F5");
         JsonValue lineColor = colorMatch.build();
         lineLayer.addProperty(new NameValuePair("line-color", lineColor));
         lineLayer.setLineWidth(1.5);
         lineLayer.putVisibility(visible);
         result = unit;
         break;
      }
      case 23: {
         LineLayer lineLayer = (LineLayer)arg;
         lineLayer.setSourceLayer("typhoon");
         // Keeps CLASSID 42 features whose DTTYPE differs from the given string; under all, both
         // tests must hold.
         JsonWriter2 allFilter = new JsonWriter2("all");
         JsonWriter2 typeFilter = new JsonWriter2("!=");
         typeFilter.property("DTTYPE");
         typeFilter.value("\u5b9f\u6cc1");
         JsonValue typeValue = typeFilter.build();
         ArrayList items = allFilter.items;
         items.add(typeValue);
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(42L);
         items.add(classFilter.build());
         lineLayer.setFilter(allFilter.build());
         // Uses the same filter as kind 24, but draws a wider, half-opaque, blurred line in
         // #1E26B9, where kind 24 draws a 1.5 wide white one.
         lineLayer.setLineColor("#1E26B9");
         lineLayer.setLineWidth(2.5);
         Double opacity = 0.5;
         lineLayer.addProperty(new NameValuePair("line-opacity", opacity));
         Double blur = 1.0;
         lineLayer.addProperty(new NameValuePair("line-blur", blur));
         lineLayer.putVisibility(visible);
         result = unit;
         break;
      }
      case 24: {
         LineLayer lineLayer = (LineLayer)arg;
         lineLayer.setSourceLayer("typhoon");
         JsonWriter2 allFilter = new JsonWriter2("all");
         JsonWriter2 typeFilter = new JsonWriter2("!=");
         typeFilter.property("DTTYPE");
         typeFilter.value("\u5b9f\u6cc1");
         JsonValue typeValue = typeFilter.build();
         ArrayList items = allFilter.items;
         items.add(typeValue);
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(42L);
         items.add(classFilter.build());
         lineLayer.setFilter(allFilter.build());
         lineLayer.setLineColor("#FFFFFF");
         lineLayer.setLineWidth(1.5);
         lineLayer.putVisibility(visible);
         result = unit;
         break;
      }
      case 25: {
         CircleLayer circleLayer = (CircleLayer)arg;
         // Sets source-layer and filter through addProperty directly instead of setSourceLayer and
         // setFilter, and draws CLASSID 10 features as circles of radius 4.
         circleLayer.addProperty(new NameValuePair("source-layer", "typhoon"));
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(10L);
         JsonValue filterValue = classFilter.build();
         circleLayer.addProperty(new NameValuePair("filter", filterValue));
         circleLayer.addProperty(new NameValuePair("circle-color", "#1E26B9"));
         Double radius = 4.0;
         circleLayer.addProperty(new NameValuePair("circle-radius", radius));
         circleLayer.setVisibilityProperty(visible);
         result = unit;
         break;
      }
      case 26: {
         SymbolLayer symbolLayer = (SymbolLayer)arg;
         // Labels CLASSID 60 features with their DISPNAME field at size 14 and lets the anchor
         // vary among three right-side positions.
         symbolLayer.setSourceLayer("typhoon");
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(60L);
         JsonValue filterValue = classFilter.build();
         symbolLayer.addProperty(new NameValuePair("filter", filterValue));
         JsonValue textField = CollectionsKt.fieldOf("DISPNAME");
         symbolLayer.addProperty(new NameValuePair("text-field", textField));
         Double textSize = 14.0;
         symbolLayer.addProperty(new NameValuePair("text-size", textSize));
         List offset = ParcelUtils.listOf(new Double[]{-0.5, 0.0});
         symbolLayer.addProperty(new NameValuePair("text-offset", offset));
         List anchors = ParcelUtils.listOf(new String[]{"top-right", "right", "bottom-right"});
         symbolLayer.addProperty(new NameValuePair("text-variable-anchor", anchors));
         symbolLayer.addProperty(new NameValuePair("text-color", "#1E26B9"));
         symbolLayer.addProperty(new NameValuePair("text-halo-color", "#FFFFFF"));
         Double haloWidth = 1.0;
         symbolLayer.addProperty(new NameValuePair("text-halo-width", haloWidth));
         symbolLayer.setVisibilityProperty(visible);
         result = unit;
         break;
      }
      case 27: {
         FillLayer fillLayer = (FillLayer)arg;
         // Fills CLASSID 20 features red at 20 percent opacity.
         fillLayer.setSourceLayer("typhoon");
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(20L);
         fillLayer.setFilter(classFilter.build());
         fillLayer.addProperty(new NameValuePair("fill-color", "#FF0000"));
         fillLayer.setFillOpacity(0.2);
         fillLayer.setVisibilityProperty(visible);
         result = unit;
         break;
      }
      case 28: {
         LineLayer lineLayer = (LineLayer)arg;
         // Keeps only CLASSID 45 features whose OBJTYPE is polyline, drawn as 1.5 wide white
         // lines.
         lineLayer.setSourceLayer("typhoon");
         JsonWriter2 allFilter = new JsonWriter2("all");
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(45L);
         JsonValue classValue = classFilter.build();
         ArrayList items = allFilter.items;
         items.add(classValue);
         JsonWriter2 objectTypeFilter = new JsonWriter2("==");
         objectTypeFilter.property("OBJTYPE");
         objectTypeFilter.value("polyline");
         items.add(objectTypeFilter.build());
         lineLayer.setFilter(allFilter.build());
         lineLayer.setLineColor("#FFFFFF");
         lineLayer.setLineWidth(1.5);
         lineLayer.putVisibility(visible);
         result = unit;
         break;
      }
      default: {
         // Every kind outside 0 to 28 lands here; it labels CLASSID 10 features with DISPNAME at
         // size 18, centred and offset by 0.5, 0.
         SymbolLayer symbolLayer = (SymbolLayer)arg;
         symbolLayer.setSourceLayer("typhoon");
         JsonWriter2 classFilter = new JsonWriter2("==");
         classFilter.property("CLASSID");
         classFilter.integerValue(10L);
         JsonValue filterValue = classFilter.build();
         symbolLayer.addProperty(new NameValuePair("filter", filterValue));
         JsonValue textField = CollectionsKt.fieldOf("DISPNAME");
         symbolLayer.addProperty(new NameValuePair("text-field", textField));
         TextAnchorValue anchor = TextAnchorValue.CENTER;
         symbolLayer.addProperty(new NameValuePair("text-anchor", anchor));
         Double textSize = 18.0;
         symbolLayer.addProperty(new NameValuePair("text-size", textSize));
         Double[] offsets = new Double[2];
         offsets[0] = 0.5;
         Double zero = offsets[1] = 0.0;
         List offsetList = ParcelUtils.listOf(offsets);
         symbolLayer.addProperty(new NameValuePair("text-offset", offsetList));
         IconTextFitValue fit = IconTextFitValue.DEFAULT;
         symbolLayer.addProperty(new NameValuePair("icon-text-fit", fit));
         Double four = 4.0;
         // The icon fitted to the text gets padding 0, 4, 3 and 4, built from the shared zero and
         // four values.
         List padding = ParcelUtils.listOf(new Double[]{zero, four, 3.0, four});
         symbolLayer.addProperty(new NameValuePair("icon-text-fit-padding", padding));
         symbolLayer.addProperty(new NameValuePair("text-color", "#E00000"));
         symbolLayer.addProperty(new NameValuePair("text-halo-color", "#FFFFFF"));
         Double haloWidth = 1.0;
         symbolLayer.addProperty(new NameValuePair("text-halo-width", haloWidth));
         symbolLayer.setVisibilityProperty(visible);
         result = unit;
      }
      }

      return result;
   }

   /**
    * Accepts any kind; values outside 0 to 28 select the default symbol layer branch.
    */
   public MapLayerStyler(byte kind) {
      this.kind = kind;
   }
}
