/*
 * One suspend lambda class serves three list callbacks, and id picks which one runs. Id 0 turns a
 * city list into a flat list with prefecture headers plus a menu that points at the headers. Id 1
 * finds one prefecture's entry in a response list and shows its cities. Id 2 shows an earthquake
 * history and shows or hides its empty text. create copies the captured source, target and extra
 * into a new instance that also holds the received argument. invoke calls create and then runs
 * invokeSuspend directly, returning Unit. Ids 1 and 2 also log view analytics based on how many
 * entries they show.
 */
package unnamed;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.weather.ui.search.CitySelectFragment;
import jp.co.weltalin.android.weather.ui.search.PrefectureSelectFragment;

public final class CoroutineTask4 extends SuspendLambdaBase implements SuspendFunction2 {
   public final Object source;
   /**
    * All three overrides branch on id, and any value other than 0 or 1 takes the earthquake
    * branch.
    */
   public final byte id;
   /**
    * Set by create from its first argument, and read by invokeSuspend as the list or history to
    * display.
    */
   public Object received;
   public final Object target;
   public final Object extra;

   public CoroutineTask4(Object obj, Object obj2, Object obj3, Continuation continuation, byte b) {
      super(2, continuation);
      this.id = b;
      this.source = obj;
      this.target = obj2;
      this.extra = obj3;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // Each branch casts the captured objects to the types its invokeSuspend branch needs, so an
      // id paired with the wrong constructor arguments fails here with ClassCastException.
      switch (this.id) {
         case 0:
            CoroutineTask4 task = new CoroutineTask4((CitySelectFragment) this.source, (ListItemAdapter) this.target, (MenuAdapter) this.extra, continuation, (byte) 0);
            task.received = obj;
            return task;
         case 1:
            CoroutineTask4 task2 = new CoroutineTask4((PrefectureSelectFragment) this.source, (MenuAdapter) this.target, (String) this.extra, continuation, (byte) 1);
            task2.received = obj;
            return task2;
         default:
            CoroutineTask4 task3 = new CoroutineTask4((EventTracker) this.source, (RadarHolder) this.target, (String) this.extra, continuation, (byte) 2);
            task3.received = obj;
            return task3;
      }
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.id) {
         case 0:
            CoroutineTask4 task = (CoroutineTask4) create((List) obj, (Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
         case 1:
            CoroutineTask4 task2 = (CoroutineTask4) create((List) obj, (Continuation) obj2);
            Unit unit2 = Unit.INSTANCE;
            task2.invokeSuspend(unit2);
            return unit2;
         default:
            CoroutineTask4 task3 = (CoroutineTask4) create((EarthquakeHistory) obj, (Continuation) obj2);
            Unit unit3 = Unit.INSTANCE;
            task3.invokeSuspend(unit3);
            return unit3;
      }
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      switch (this.id) {
         case 0:
            Iterable<CityEntry> iterable = (List) this.received;
            AdUtils.throwOnFailure(obj);
            CitySelectFragment cityListFragment = (CitySelectFragment) this.source;
            NavArgsLazy lazy = cityListFragment.navArgs;
            ViewModelLazy lazy2 = cityListFragment.cityViewModel;
            // A null list only resets the filter to a count of zero for the prefecture code from
            // the nav args. The progress view is left unchanged.
            if (iterable == null) {
               KProperty[] kPropertyArr = CitySelectFragment.delegatedProperties;
               ((CityListViewModel) lazy2.getValue()).updateCityFilter(0, ((CitySelectFragmentArgs) lazy.getValue()).prefCode);
               return Unit.INSTANCE;
            }
            KProperty[] kPropertyArr3 = CitySelectFragment.delegatedProperties;
            // 8 is View.GONE, so the progress indicator hides once a list arrives.
            cityListFragment.getBinding().progress.setVisibility(8);
            // group the cities by prefecture name, keeping the input order
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (CityEntry cityEntry : iterable) {
               String str = cityEntry.prefectureName;
               Object obj2 = linkedHashMap.get(str);
               if (obj2 == null) {
                  obj2 = new ArrayList();
                  linkedHashMap.put(str, obj2);
               }
               ((List) obj2).add(cityEntry);
            }
            // flatten into a header item followed by its cities
            ArrayList arrayList = new ArrayList();
            // Example: cities A (pref X), B (pref Y) and C (pref X) become [X header, A, C, Y
            // header, B], which is five items.
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
               String key = (String) entry.getKey();
               Iterable<CityEntry> iterable2 = (List) entry.getValue();
               MutableItemList group = CollectionUtils2.newBuffer();
               group.add(new NamedValue2(key, null));
               ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(iterable2, 10));
               for (CityEntry cityEntry2 : iterable2) {
                  arrayList2.add(new NamedValue2(key, cityEntry2));
               }
               group.addAll(arrayList2);
               CollectionHelper.addAll(arrayList, CollectionUtils2.markFinished(group));
            }
            ListItemAdapter itemAdapter = (ListItemAdapter) this.target;
            itemAdapter.items = arrayList;
            itemAdapter.refresh();
            ArrayList arrayList3 = new ArrayList();
            int i = 0;
            // Adds one menu item for each header row (data is null) and gives it that row's
            // position in the flat list. In the example, X gets 0 and Y gets 3.
            for (Object obj3 : arrayList) {
               int i2 = i + 1;
               // The index goes negative only after int overflow, and that case throws.
               if (i < 0) {
                  CollectionUtils2.throwIndexOverflow();
                  throw null;
               }
               NamedValue2 item = (NamedValue2) obj3;
               CityMenuItem menuItem;
               if (item.data != null) {
                  menuItem = null;
               } else {
                  menuItem = new CityMenuItem(item.name, i);
               }
               if (menuItem != null) {
                  arrayList3.add(menuItem);
               }
               i = i2;
            }
            MenuAdapter menuAdapter = (MenuAdapter) this.extra;
            menuAdapter.items = arrayList3;
            menuAdapter.refresh();
            ((CityListViewModel) lazy2.getValue()).updateCityFilter(arrayList.size(), ((CitySelectFragmentArgs) lazy.getValue()).prefCode);
            return Unit.INSTANCE;
         case 1:
            Iterable<ClimeResponse> list3 = (List) this.received;
            AdUtils.throwOnFailure(obj);
            PrefectureSelectFragment fragment = (PrefectureSelectFragment) this.source;
            KProperty[] kPropertyArr2 = PrefectureSelectFragment.delegates;
            ((PrefectureBinding) fragment.binding.getValue(fragment, PrefectureSelectFragment.delegates[0])).root.setVisibility(8);
            String str2 = (String) this.extra;
            Object found = null;
            // Takes the first entry whose prefCode equals extra, using null-safe equality. If no
            // entry matches, the method returns without further changes.
            for (ClimeResponse climeEntry : list3) {
               if (Intrinsics.areEqual(climeEntry.prefCode, str2)) {
                  found = climeEntry;
                  break;
               }
            }
            ClimeResponse climeResponse = (ClimeResponse) found;
            if (climeResponse != null) {
               ArrayList arrayList4 = climeResponse.cities;
               MenuAdapter prefMenuAdapter = (MenuAdapter) this.target;
               prefMenuAdapter.items = arrayList4;
               prefMenuAdapter.refresh();
               PrefListViewModel prefListViewModel = (PrefListViewModel) fragment.prefectureViewModel.getValue();
               int size = arrayList4.size();
               TrackingParams trackingParams = prefListViewModel.store;
               // The tracking params are given the current source config before they become the
               // parameter map with s_region set to the prefecture code.
               trackingParams.setSourceConfig(prefListViewModel.sourceConfig.current());
               Analytics analytics = prefListViewModel.stateHolder;
               LinkedHashMap map = trackingParams.toMap(new AnalyticsParam("s_region", str2));
               // The city count is passed to fillArray together with the fixed list params, so the
               // logged views depend on how many cities were shown.
               PostType[] ls = StringBuilders.fillArray(1, size, 1, PrefListViewModel.PREF_LIST_PARAMS);
               analytics.logViews(map, Arrays.copyOf(ls, ls.length));
            }
            return Unit.INSTANCE;
         default:
            EarthquakeHistory earthquakeHistory = (EarthquakeHistory) this.received;
            AdUtils.throwOnFailure(obj);
            List list4 = earthquakeHistory.entries;
            SubmittableListAdapter listAdapter = (EventTracker) this.source;
            RadarHolder radarHolder = (RadarHolder) this.target;
            String str3 = (String) this.extra;
            // The entries go to the adapter together with a TaskDispatcher4 built from the holder,
            // the list and extra, with variant 10.
            listAdapter.submitList(list4, new TaskDispatcher4(radarHolder, list4, str3, (byte) 10));
            ((TextView) ((RadarFeedbackController) radarHolder.binding).emptyText).setVisibility(list4.isEmpty() ? 0 : 8);
            PrefHolder prefHolder = radarHolder.getPrefHolderParent().prefHolder;
            boolean booleanValue = ((Boolean) radarHolder.getStateOwner().filterState.getValue()).booleanValue();
            int size2 = list4.size();
            // Throws NullPointerException if prefHolder is null, before its view model is used.
            prefHolder.getClass();
            // A true filterState selects the major event type and false the minor one. For
            // example, true with four entries logs the major type with a count of 4.
            PostType postType = booleanValue ? RadarViewModel2.earthquakeMajorEvent : RadarViewModel2.earthquakeMinorEvent;
            RadarViewModel2 radarViewModel = (RadarViewModel2) prefHolder.viewModel;
            Analytics analytics2 = radarViewModel.prefStore;
            LinkedHashMap map2 = radarViewModel.detailParams.map;
            PostType[] ls2 = StringBuilders.fillArray(1, size2, 1, postType);
            analytics2.logViews(map2, Arrays.copyOf(ls2, ls2.length));
            return Unit.INSTANCE;
      }
   }
}
