/*
 * Holds five three-argument computations, chosen by the kind byte, each combining two inputs with
 * the view model or fragment kept as source. invoke never does the work on the receiving instance.
 * It builds a new one with the same kind and source and the given continuation, puts the first two
 * arguments in input and data, and calls invokeSuspend with the unit value. invokeSuspend reads
 * those fields back, passes its argument to AdUtils.throwOnFailure, and returns each branch's
 * result directly.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoroutineLambda extends SuspendLambdaBase implements TriFunction {
    /**
     * These are set on the fresh instance just before invokeSuspend reads them.
     */
    public Object input;
    public Object data;

    public final byte kind;
    public final Object source;


    public CoroutineLambda(byte i, CoroutineContinuation continuation, Object obj) {
        super(3, continuation);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Object obj4 = this.source;
        UnitValue unit = UnitValue.INSTANCE;
        switch (b) {
            case 0:
                ItemSource itemSource = (ItemSource) obj;
                ForecastRegionInfo regionInfo = (ForecastRegionInfo) obj2;
                CoroutineContinuation continuation = (CoroutineContinuation) obj3;
                CoroutineLambda lambda = new CoroutineLambda((byte) 0, continuation, (EarthquakeViewModel) obj4);
                lambda.input = itemSource;
                lambda.data = regionInfo;
                return lambda.invokeSuspend(unit);
            case 1:
                Step step = (Step) obj;
                List regionList = (List) obj2;
                CoroutineContinuation continuation2 = (CoroutineContinuation) obj3;
                CoroutineLambda lambda2 = new CoroutineLambda((byte) 1, continuation2, (TutorialViewModel) obj4);
                lambda2.input = step;
                lambda2.data = regionList;
                return lambda2.invokeSuspend(unit);
            case 2:
                RawMessage rawMessage = (RawMessage) obj;
                List regions = (List) obj2;
                CoroutineContinuation continuation3 = (CoroutineContinuation) obj3;
                CoroutineLambda lambda3 = new CoroutineLambda((byte) 2, continuation3, (ForecastViewModel) obj4);
                lambda3.input = rawMessage;
                lambda3.data = regions;
                return lambda3.invokeSuspend(unit);
            case 3:
                TsunamiDetail tsunamiDetail = (TsunamiDetail) obj;
                List codes = (List) obj2;
                CoroutineContinuation continuation4 = (CoroutineContinuation) obj3;
                CoroutineLambda lambda4 = new CoroutineLambda((byte) 3, continuation4, (RadarController2) obj4);
                lambda4.input = tsunamiDetail;
                lambda4.data = codes;
                return lambda4.invokeSuspend(unit);
            // Every kind above 3 is handled as kind 4, the fragment branch.
            default:
                AddressInfo addressInfo = (AddressInfo) obj;
                GuideDecision guideBottomState = (GuideDecision) obj2;
                CoroutineContinuation continuation5 = (CoroutineContinuation) obj3;
                CoroutineLambda lambda5 = new CoroutineLambda((byte) 4, continuation5, (MainFragment) obj4);
                lambda5.input = addressInfo;
                lambda5.data = guideBottomState;
                return lambda5.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        Object obj2 = this.input;
        Object obj3 = this.data;
        Object obj4 = this.source;
        switch (b) {
            case 0:
                ItemSource itemSource = (ItemSource) obj2;
                ForecastRegionInfo regionInfo = (ForecastRegionInfo) obj3;
                AdUtils.throwOnFailure(obj);
                // An item whose date equals the empty value yields null instead of a level.
                if (itemSource.date.equals(DateUtil.emptyOf(EmptyStateHolder.Companion))) {
                    return null;
                }
                SeverityLevel severityLevel = regionInfo.level;
                // A known level on the region wins; only UNKNOWN goes on to the name search.
                if (severityLevel != SeverityLevel.UNKNOWN) {
                    return severityLevel;
                }
                int companionValue = EarthquakeViewModel.companionValue;
                LocationLevel locationLevel = itemSource.level;
                String str = regionInfo.areaName;
                // Items at AREA level match on the area name and all others on the local name. An
                // empty name skips the search and gives UNKNOWN.
                if (locationLevel != LocationLevel.AREA) {
                    str = regionInfo.localName;
                }
                if (str.length() != 0) {
                    // First group containing an area whose name matches.
                    AnalyticsParam match = null;
                    // Each group pairs a severity level (first) with a list of prefectures
                    // (second). Names are compared with StringUtils2.matches, passing false as the
                    // third argument, and a group with an empty list is skipped.
                    search:
                    for (Object group : itemSource.groups) {
                        AnalyticsParam analyticsParam = (AnalyticsParam) group;
                        List list = (List) analyticsParam.second;
                        if (list != null && list.isEmpty()) {
                            continue;
                        }
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ArrayList arrayList = ((Prefecture2) it.next()).areas;
                            if (!arrayList.isEmpty()) {
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    if (StringUtils2.matches(((Area2) it2.next()).name, str, false)) {
                                        match = analyticsParam;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                    // A matching group whose level is null counts as no match and gives UNKNOWN.
                    if (match != null) {
                        SeverityLevel severityLevel2 = (SeverityLevel) match.first;
                        if (severityLevel2 != null) {
                            return severityLevel2;
                        }
                    }
                }
                return SeverityLevel.UNKNOWN;
            case 1:
                Step step = (Step) obj2;
                List list2 = (List) obj3;
                AdUtils.throwOnFailure(obj);
                ApplicationComponent tutorialViewModel = (TutorialViewModel) obj4;
                Context context = tutorialViewModel.application;
                context.getClass();
                String string = context.getString(R.string.title_region_current);
                string.getClass();
                // The "current" entry always comes first, selected when its id is in selectedIds.
                // The areas follow in list order, each selected as step.isSelected reports.
                boolean contains = step.selectedIds.contains("current");
                MutableListBuilder listBuilder = CollectionUtils2.newBuffer();
                listBuilder.add(new QuickToolArea("current", string, contains));
                Iterator it3 = ((Iterable) list2).iterator();
                while (it3.hasNext()) {
                    Area area = (Area) it3.next();
                    String str2 = area.id;
                    String displayName = area.displayName;
                    listBuilder.add(new QuickToolArea(str2, displayName, step.isSelected(str2)));
                }
                // The buffer is marked finished before it is wrapped in GroupState.
                MutableListBuilder listBuilderIface = CollectionUtils2.markFinished(listBuilder);
                return new GroupState(listBuilderIface);
            case 2:
                RawMessage rawMessage = (RawMessage) obj2;
                List areas = (List) obj3;
                AdUtils.throwOnFailure(obj);
                Object found = null;
                Iterator it4 = ((Iterable) areas).iterator();
                // The first area whose id equals the message's area id supplies the label. No
                // match, or a null displayName, falls back to an empty string.
                while (it4.hasNext()) {
                    Object next = it4.next();
                    if (Checks.areEqual(((Area) next).id, rawMessage.areaId)) {
                        found = next;
                        break;
                    }
                }
                Area area2 = (Area) found;
                String displayName2 = area2 != null ? area2.displayName : null;
                if (displayName2 == null) {
                    displayName2 = "";
                }
                ApplicationComponent component = (ForecastViewModel) obj4;
                GridItem[] items = new GridItem[3];
                Context application = component.application;
                application.getClass();
                String a = application.getString(R.string.leftover_title);
                a.getClass();
                // Three tiles in fixed order: leftover, calendar and time. Only the first gets
                // true as its last argument, and only the calendar tile shows the area name.
                items[0] = new GridItem(R.drawable.bg_corner_gray, R.string.trg_leftover_ehh_tag, a, LeftoverAction.INSTANCE, true);
                items[1] = new GridItem(R.drawable.bg_corner_blue, R.string.trg_calendar_eoh_tag, displayName2, CalendarAction.INSTANCE, false);
                String a2 = application.getString(R.string.time_second);
                a2.getClass();
                items[2] = new GridItem(R.drawable.bg_corner_orange, R.string.trg_time_eogoto_tag, a2, TimeAction.INSTANCE, false);
                List gridItems = CollectionUtils2.listOf(items);
                return new GridState(gridItems);
            case 3:
                TsunamiDetail tsunamiDetail = (TsunamiDetail) obj2;
                List tsunamiAreas = (List) obj3;
                AdUtils.throwOnFailure(obj);
                ((RadarController2) obj4).getClass();
                // First detail list that has an entry for one of the given codes.
                Object matched = null;
                Iterator it5 = tsunamiDetail.areaDetails.iterator();
                search:
                while (it5.hasNext()) {
                    Object next2 = it5.next();
                    List areaDetailList = (List) next2;
                    // Empty detail lists are skipped and cannot be chosen.
                    if (areaDetailList != null && areaDetailList.isEmpty()) {
                        continue;
                    }
                    Iterator it6 = areaDetailList.iterator();
                    while (it6.hasNext()) {
                        if (tsunamiAreas.contains(((HeaderData) it6.next()).areaCode)) {
                            matched = next2;
                            break search;
                        }
                    }
                }
                List list3 = (List) matched;
                List areaDetailList2 = null;
                // The chosen list is then narrowed to its matching entries, in their order: with
                // codes [A] and entries coded [A, B, A], the result keeps the two A entries.
                if (list3 != null) {
                    areaDetailList2 = new ArrayList();
                    Iterator it7 = ((Iterable) list3).iterator();
                    while (it7.hasNext()) {
                        Object next3 = it7.next();
                        if (tsunamiAreas.contains(((HeaderData) next3).areaCode)) {
                            areaDetailList2.add(next3);
                        }
                    }
                }
                // When no list matched, the pair carries EmptyItems instead of null.
                Object details = areaDetailList2 == null ? EmptyItems.INSTANCE : areaDetailList2;
                return new AnalyticsParam(tsunamiDetail, details);
            default:
                AddressInfo addressInfo = (AddressInfo) obj2;
                GuideDecision ninjaGuideState = (GuideDecision) obj3;
                AdUtils.throwOnFailure(obj);
                // Only GuideReady can give true; any other guide state answers false at once.
                if (!Checks.areEqual(ninjaGuideState, GuideReady.INSTANCE)) {
                    return Boolean.FALSE;
                }
                MainFragment fragment = (MainFragment) obj4;
                FragmentCompanion companion = MainFragment.Companion;
                StateHolder areaBounds = fragment.getWeugcViewModel().areaBounds;
                areaBounds.getClass();
                addressInfo.getClass();
                // An empty address, or bounds equal to AreaCoordinate.ZERO, also answers false.
                // Otherwise a latitude or longitude that is not a number makes parseDouble throw
                // NumberFormatException.
                if (addressInfo.equals(AddressInfo.EMPTY) || ((AreaCoordinate) areaBounds.value).equals(AreaCoordinate.ZERO)) {
                    return Boolean.FALSE;
                }
                // True when the address lies outside the stored bounds.
                AreaCoordinate bounds = (AreaCoordinate) areaBounds.value;
                double latitude = Double.parseDouble(addressInfo.latitude);
                double longitude = Double.parseDouble(addressInfo.longitude);
                if (bounds.equals(AreaCoordinate.ZERO)) {
                    return Boolean.TRUE;
                } else {
                    // Latitude is inside when it lies from bottomRight's up to topLeft's,
                    // inclusive. When topLeft's longitude is at most bottomRight's, longitude uses
                    // that plain range. Otherwise the box wraps, and a longitude is inside unless
                    // it lies between bottomRight and topLeft: with topLeft 170 and bottomRight
                    // -170, longitude 175 is inside and 0 is not.
                    final boolean latEvent = latitude >= bounds.bottomRight.latitude && latitude <= bounds.topLeft.latitude;
                    final boolean lonEvent = bounds.topLeft.longitude <= bounds.bottomRight.longitude ? (bounds.topLeft.longitude <= longitude && longitude <= bounds.bottomRight.longitude) : !(bounds.bottomRight.longitude <= longitude && longitude <= bounds.topLeft.longitude);
                    // With latitude bounds 35 to 36, longitude bounds 139 to 140 and an address at
                    // 35.5, 141, the longitude test fails and the result is true.
                    return Boolean.valueOf(!latEvent || !lonEvent);
                }
        }
    }
}
