/*
 * Applies one of many single-argument functions selected by the kind code. These include
 * predicates on state entries, appeals and style ranges, layout constraint blocks, context and
 * resource lookups, UI node refresh and release calls, and the conversion of an appeal into a
 * two-button dialog model. The argument is cast to the type the kind expects, and kinds that only
 * run side effects return Unit. Kinds 16 to 18 test an appeal, and kind 19 builds the model from
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.yconnect.sso.deeplink.AccountSelectionScreenActivity;

public final class MultiCaseFunction implements Invokable1 {

   public final byte kind;


   public MultiCaseFunction(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p) {

      byte kind = this.kind;
      Object result = null;
      boolean found = true;
      boolean res = false;
      UnitValue unit = UnitValue.instance;

      switch(kind) {
      case 0: {
         StateEntry entry = (StateEntry) p;
         // Returns false only for a non-null entry whose state is 2; a null entry gives true.
         if (entry != null && entry.state == 2) {
            res = true;
         }

         return !res;
      }
      case 1: {
         Resources resources = (Resources) p;
         int marker = AccountSelectionScreenActivity.O;
         resources.getClass();
         // Kind 1 always answers false after the null check.
         return Boolean.FALSE;
      }
      case 2: {
         LayoutScope scope = (LayoutScope) p;
         scope.getClass();
         // Uses a wrap-preferred size. The start is pinned 73 units from the parent's start, and
         // top, bottom and end sit 8 units from the parent's edges; case 3 applies the same
         // constraints.
         scope.setSize(new SizeSpec((String) null, "preferWrap"));
         Anchor startAnchor = scope.startAnchor;
         AnchorSet parent = scope.parent;
         Anchor.linkHorizontal(startAnchor, parent.start, 73.0F, 4);
         Anchor.linkVertical(scope.topAnchor, parent.top, 8.0F, 4);
         Anchor.linkVertical(scope.bottomAnchor, parent.bottom, 8.0F, 4);
         Anchor.linkHorizontal(scope.endAnchor, parent.end, 8.0F, 4);
         scope.finish();
         return unit;
      }
      case 3: {
         LayoutScope scope = (LayoutScope) p;
         scope.getClass();
         scope.setSize(new SizeSpec((String) null, "preferWrap"));
         Anchor startAnchor = scope.startAnchor;
         AnchorSet parent = scope.parent;
         Anchor.linkHorizontal(startAnchor, parent.start, 73.0F, 4);
         Anchor.linkVertical(scope.topAnchor, parent.top, 8.0F, 4);
         Anchor.linkVertical(scope.bottomAnchor, parent.bottom, 8.0F, 4);
         Anchor.linkHorizontal(scope.endAnchor, parent.end, 8.0F, 4);
         scope.finish();
         return unit;
      }
      case 4: {
         Context context = (Context) p;
         context.getClass();
         // Returns the base context of a ContextWrapper, and null for any other context.
         if (context instanceof ContextWrapper) {
            result = ((ContextWrapper) context).getBaseContext();
         }

         return result;
      }
      case 5: {
         ScopeEntry entry = (ScopeEntry) p;
         return Boolean.TRUE;
      }
      case 6:
         return UiUtils.hasFlag2ReorderingLastLineFix((StateHolder3) p);
      case 7:
         return (CursorAnchorTracker) p;
      case 8: {
         LocalLookup lookup = (LocalLookup) p;
         LocalScopeType config = LocalProviders.config;
         lookup.getClass();
         AppUtils2.resolveLocal(lookup, config);
         // Returns the resources of the context resolved from the composition locals.
         return ((Context) AppUtils2.resolveLocal(lookup, LocalProviders.context)).getResources();
      }
      case 9:
         return UiUtils.hasFlag2ReorderingLastLineFix((StateHolder3) p);
      case 10: {
         PropertyReceiver receiver = (PropertyReceiver) p;
         PropertyRef[] properties = PropertyHelpers.properties;
         receiver.set(PropertyKeys.marker, unit);
         return unit;
      }
      case 11: {
         HostView view = (HostView) p;
         Handler handler = view.getHandler();
         ViewCallbacks callbacks = view.callbacks;
         // Posts a HostTask built with the view's callbacks and kind 3 to the view's handler, so
         // it runs later on that handler's thread rather than during this call.
         handler.post(new HostTask(callbacks, (byte) 3));
         return unit;
      }
      case 12: {
         PropertyReceiver receiver = (PropertyReceiver) p;
         return unit;
      }
      case 13: {
         RenderScope scope = (RenderScope) p;
         return unit;
      }
      case 14: {
         View view = (View) p;
         return unit;
      }
      case 15:
         // True for any style range that is not a BlockStyle.
         return !((StyleRange) p instanceof BlockStyle);
      case 16: {
         // True when 113800 lies in one of the included version ranges and is not listed as excluded.
         Appeal appeal = (Appeal) p;
         appeal.getClass();
         List included = appeal.versionsIncluded;
         included.getClass();
         // The included list is read in chunks. A chunk of two values is the half-open range
         // [start/100, end/100), and any other chunk is read by its first value as an open lower
         // bound. For example, [11300000, 11400000] gives 113000 to 114000, which holds 113800.
         Iterator ranges = CollectionUtils2.chunk(included, 2, 2).iterator();

         while (true) {
            if (ranges.hasNext()) {
               List range = (List) ranges.next();
               if (range.size() == 2) {
                  int start = ((Number) range.get(0)).intValue();
                  int end = ((Number) range.get(1)).intValue();
                  int from = start / 100;
                  int until = end / 100;
                  if (from > 113800 || 113800 >= until) {
                     continue;
                  }
               } else if (113800 < ((Number) range.get(0)).intValue() / 100) {
                  continue;
               }

               // The first matching range decides: the result is true if 113800 is absent from the
               // excluded values divided by 100, and false otherwise, without checking further
               // ranges. A null excluded list excludes nothing.
               Iterable excluded = appeal.versionsExcluded;
               boolean notExcluded;
               if (excluded == null) {
                  notExcluded = true;
               } else {
                  int capacity = CollectionSizes.sizeOrDefault(excluded, 10);
                  ArrayList versions = new ArrayList<>(capacity);
                  for (Number number : (Iterable<Number>) excluded) {
                     versions.add(Integer.valueOf(number.intValue() / 100));
                  }

                  notExcluded = !versions.contains(113800);
               }

               if (notExcluded) {
                  break;
               }
            }

            // Reached when no range matches or when the matching range is excluded.
            found = false;
            break;
         }

         return found;
      }
      case 17: {
         Appeal appeal = (Appeal) p;
         appeal.getClass();
         Integer minOsVersion = appeal.minOsVersion;
         // True when there is no minimum or the minimum does not exceed BuildInfo.sdkVersion. For
         // example, a minimum of 30 on SDK 29 gives false.
         if (minOsVersion != null && minOsVersion.intValue() > BuildInfo.sdkVersion) {
            res = false;
         } else {
            res = true;
         }

         return res;
      }
      case 18: {
         Appeal appeal = (Appeal) p;
         appeal.getClass();
         int size = appeal.buttons.size();
         // Accepts one or two buttons; zero, or three or more, give false.
         if (1 <= size && size < 3) {
            res = true;
         }

         return res;
      }
      case 19: {
         Appeal appeal = (Appeal) p;
         appeal.getClass();
         Iterable buttons = appeal.buttons;
         List actions = new ArrayList();
         Iterator iterator = buttons.iterator();

         // After the loop this holds the cancel action, used to order the two buttons.
         AppUtils2 action;
         while (true) {
            boolean hasNext = iterator.hasNext();
            // Each pass starts from the cancel action, so a "cancel" link keeps it.
            action = CancelAction.INSTANCE;
            if (!hasNext) {
               break;
            }

            AppealButton button = (AppealButton) iterator.next();
            button.getClass();
            String link = button.link;
            link.getClass();
            // Links map to actions: "store" to StoreAction, an https URL to WebAction, and a URI
            // with the custom scheme checked below to DeepLinkAction. Any other link gives null,
            // and that button is dropped.
            if (!link.equals("cancel")) {
               if (link.equals("store")) {
                  action = StoreAction.INSTANCE;
               } else if (URLUtil.isHttpsUrl(link)) {
                  action = new WebAction(link);
               } else {
                  Uri uri = Uri.parse(link);
                  uri.getClass();
                  if (ObjectChecks.areEqual(uri.getScheme(), "yjweather")) {
                     action = new DeepLinkAction(uri);
                  } else {
                     action = null;
                  }
               }
            }

            ButtonAction entry;
            if (action == null) {
               entry = null;
            } else {
               String label = button.label;
               entry = new ButtonAction(label, action);
            }

            if (entry != null) {
               actions.add(entry);
            }
         }

         // When no button yields an action, the result stays null.
         if (!actions.isEmpty()) {
            HttpHeader pair;

            // With two or more actions only the first two are used. If the first is the cancel
            // action, it becomes the secondary and the second action becomes the primary. For
            // example, links [cancel, store] give primary StoreAction and secondary cancel.
            if (actions.size() != 1) {
               Iterator entries = actions.iterator();
               int index = 0;
               while (true) {
                  if (!entries.hasNext()) {
                     index = -1;
                     break;
                  }

                  if (((ButtonAction) entries.next()).action.equals(action)) {
                     break;
                  }

                  index++;
               }

               if (index == 0) {
                  pair = new HttpHeader(actions.get(1), actions.get(0));
               } else {
                  pair = new HttpHeader(actions.get(0), actions.get(1));
               }
            } else {
               ButtonAction only = (ButtonAction) actions.get(0);
               // A lone cancel button goes into the secondary slot and leaves the primary empty;
               // any other lone button becomes the primary.
               if (only.action.equals(action)) {
                  pair = new HttpHeader((Object) null, only);
               } else {
                  pair = new HttpHeader(only, (Object) null);
               }
            }

            ButtonAction primary = (ButtonAction) pair.first;
            ButtonAction secondary = (ButtonAction) pair.second;
            int appealId = appeal.appealId;
            String imageText = appeal.image;
            // The image string is parsed as a Uri. Further down, the condition's type is passed
            // on, or null when there is no condition.
            Uri image = Uri.parse(imageText);

            image.getClass();
            String message = appeal.message;
            String subMessage = appeal.subMessage;
            boolean updateUser = appeal.updateUser;
            boolean newUser = appeal.newUser;
            AppealCondition condition = appeal.condition;
            String conditionType;
            if (condition == null) {
               conditionType = null;
            } else {
               conditionType = condition.type;
            }

            result = new LocationRepository2(appealId, image, message, subMessage, primary, secondary, updateUser, newUser, conditionType);
         }

         return result;
      }
      case 20:
         return (ItemState) p;
      case 21:
         return (ResultSource) p;
      case 22: {
         NodeEntry node = (NodeEntry) p;
         node.getClass();
         WeatherUiUtilKt.refresh(node);
         return unit;
      }
      case 23:
         ((NodeEntry) p).release();
         return unit;
      case 24:
         ((DelegatingDrawScope) p).drawContentNode();
         return unit;
      case 25: {
         RenderScope scope = (RenderScope) p;
         return unit;
      }
      case 26: {
         RenderScope scope = (RenderScope) p;
         return unit;
      }
      case 27: {
         LocalLookup lookup = (LocalLookup) p;
         LocalScopeType key = LocalProviders.context;
         lookup.getClass();
         Object mode;
         // Contexts whose package manager reports the leanback feature get TvMode; all others get
         // TouchMode.
         if (!((Context) AppUtils2.resolveLocal(lookup, key)).getPackageManager().hasSystemFeature("android.software.leanback")) {
            InputModes.companion.getClass();
            mode = TouchMode.value;
         } else {
            mode = TvMode.value;
         }

         return mode;
      }
      case 28:
         PropertyHelpers.apply((PropertyReceiver) p, 0);
         return unit;
      default: {
         PropertyReceiver receiver = (PropertyReceiver) p;
         return unit;
      }
    }
  }
}
