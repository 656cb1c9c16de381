/*
 * One suspend lambda class handles four kinds of events for a RainAreaLayer, chosen by classId.
 * create() makes a copy with the same layer and classId and stores the incoming value in argument.
 * invoke() builds that copy and runs its invokeSuspend at once. Branch 0 tears down or starts the
 * layer's flow collectors as the message type leaves or enters WEUGC. Branch 1 logs a "weugc"
 * analytics event, branch 2 sets or removes theme_id, and branch 3 logs a ppid error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarSuspendLambda2 extends ndb implements q44 {
    /**
     * Picks the branch in create, invoke and invokeSuspend: 0 for PairCombiner, 1 for
     * LatLngRequest, 2 for ThemeCategory, and any other value for ThemeFilter.
     */
    public final byte classId;
    /**
     * Only create() sets this, so invokeSuspend must run on the copy that create() returned, never
     * on the original.
     */
    public Object argument;
    public final RainAreaLayer layer;

    public RadarSuspendLambda2(RainAreaLayer rainAreaLayer, uw1 continuation, byte b) {
        super(2, continuation);
        this.classId = b;
        this.layer = rainAreaLayer;
    }

    @Override
    public final uw1 create(Object obj, uw1 continuation) {
        switch (this.classId) {
            case 0:
                RadarSuspendLambda2 radarSuspendLambda2 = new RadarSuspendLambda2(this.layer, continuation, (byte) 0);
                radarSuspendLambda2.argument = obj;
                return radarSuspendLambda2;
            case 1:
                RadarSuspendLambda2 radarSuspendLambda22 = new RadarSuspendLambda2(this.layer, continuation, (byte) 1);
                radarSuspendLambda22.argument = obj;
                return radarSuspendLambda22;
            case 2:
                RadarSuspendLambda2 radarSuspendLambda23 = new RadarSuspendLambda2(this.layer, continuation, (byte) 2);
                radarSuspendLambda23.argument = obj;
                return radarSuspendLambda23;
            default:
                RadarSuspendLambda2 radarSuspendLambda24 = new RadarSuspendLambda2(this.layer, continuation, (byte) 3);
                radarSuspendLambda24.argument = obj;
                return radarSuspendLambda24;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((RadarSuspendLambda2) create((PairCombiner) obj, (uw1) obj2)).invokeSuspend(n9c.a);
                return n9c.a;
            case 1:
                ((RadarSuspendLambda2) create((LatLngRequest) obj, (uw1) obj2)).invokeSuspend(n9c.a);
                return n9c.a;
            case 2:
                ((RadarSuspendLambda2) create((ThemeCategory) obj, (uw1) obj2)).invokeSuspend(n9c.a);
                return n9c.a;
            default:
                ((RadarSuspendLambda2) create((ThemeFilter) obj, (uw1) obj2)).invokeSuspend(n9c.a);
                return n9c.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        n9c unit = n9c.a;
        RainAreaLayer rainAreaLayer = this.layer;
        Object obj5 = this.argument;
        switch (this.classId) {
            case 0:
                PairCombiner pairCombiner = (PairCombiner) obj5;
                // Every branch passes the resume value through fm5.C before doing any work.
                fm5.C(obj);
                // Leaving WEUGC: each stored job gets h(null), the list is emptied and the search
                // query is set to "". This runs before the entering check, so a WEUGC-to-WEUGC
                // change clears the old jobs before starting a new set.
                if (pairCombiner.previous == MessageType.WEUGC) {
                    ArrayList arrayList = rainAreaLayer.jobs;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((yf5) it.next()).h(null);
                    }
                    arrayList.clear();
                    RadarViewModel.setSearchQuery(rainAreaLayer.ugcViewModel(), "");
                }
                // Entering WEUGC: eight collectors are launched against the activity, and each is
                // added to jobs so the leaving branch can reach it later.
                if (pairCombiner.current == MessageType.WEUGC) {
                    RadarActivity radarActivity = rainAreaLayer.activity;
                    ArrayList arrayList2 = rainAreaLayer.jobs;
                    // Camera state and UGC display state are combined through CombineTransform and
                    // passed through rg5.p before they reach handler 0.
                    arrayList2.add(CornerTreatment.launchCollect(rg5.p(new FlowOperator(rainAreaLayer.mapViewModel().cameraState, rainAreaLayer.ugcViewModel().displayState, new CombineTransform((byte) 0), (byte) 1)), radarActivity, new BaseAdapter4(rainAreaLayer, null, (byte) 0)));
                    arrayList2.add(CornerTreatment.launchCollect(rg5.p(rainAreaLayer.ugcViewModel().filterState), radarActivity, new BaseAdapter4(rainAreaLayer, null, (byte) 1)));
                    arrayList2.add(CornerTreatment.launchCollect(rainAreaLayer.ugcViewModel().postsFlow, radarActivity, new BaseAdapter4(rainAreaLayer, null, (byte) 2)));
                    arrayList2.add(CornerTreatment.launchCollect(rg5.p(rainAreaLayer.ugcViewModel().repository.itemsFlow), radarActivity, new BaseAdapter4(rainAreaLayer, null, (byte) 3)));
                    arrayList2.add(CornerTreatment.launchCollect(rainAreaLayer.ugcViewModel().eventsFlow, radarActivity, new BaseAdapter4(rainAreaLayer, null, (byte) 4)));
                    arrayList2.add(CornerTreatment.launchCollect(rainAreaLayer.ugcViewModel().uiState(), radarActivity, new SettingsSuspendLambda((byte) 9, null, rainAreaLayer)));
                    arrayList2.add(CornerTreatment.launchCollect(rainAreaLayer.mapViewModel().mapEvents, radarActivity, new BaseAdapter4(rainAreaLayer, null, (byte) 5)));
                    // Map events are paired through PairTransform with a mapped form of the camera
                    // state, so the handler gets each event together with camera data.
                    arrayList2.add(CornerTreatment.launchCollect(new FlowOperator(rainAreaLayer.mapViewModel().mapEvents, rg5.p(new MappedFlow(new FlowCollectorDispatcher(rainAreaLayer.mapViewModel().cameraState, (byte) 3), (byte) 4)), PairTransform.INSTANCE, (byte) 1), radarActivity, new SuspendTaskLambda((byte) 1, null, rainAreaLayer)));
                }
                return unit;
            case 1:
                // Two one-slot arrays hold the latitude and longitude as format arguments.
                Object[] objArr2 = new Object[1];
                Object[] objArr3 = new Object[1];
                LatLngRequest latLngRequest = (LatLngRequest) obj5;
                fm5.C(obj);
                // The view model is read from the layer's viewModel holder each time an event
                // arrives.
                WeugcViewModel weugcViewModel = (WeugcViewModel) rainAreaLayer.viewModel.getValue();
                String category = latLngRequest.category();
                String themeId = latLngRequest.themeId();
                LatLng location = latLngRequest.location();
                int distance = latLngRequest.distance();
                int elements = latLngRequest.elements();
                int images = latLngRequest.images();
                boolean hasPurpose = latLngRequest.hasPurpose();
                Analytics analytics = weugcViewModel.settingsStore;
                v78 categoryParam = new v78("category", category);
                v78 themeParam = new v78("theme_id", themeId);
                objArr3[0] = location.latitude;
                // Three decimals under Locale.JAPAN, which uses a dot as the decimal separator on
                // any device; for example, a latitude of 35.68123 becomes "35.681".
                String format = String.format(Locale.JAPAN, "%.3f", Arrays.copyOf(objArr3, 1));
                objArr2[0] = location.longitude;
                // purpose is "2" when hasPurpose is true and "1" otherwise; distance, elements and
                // images are sent as decimal strings.
                analytics.logEvent("weugc", cu6.u(new v78[]{categoryParam, themeParam, new v78("lat", format), new v78("lon", String.format(Locale.JAPAN, "%.3f", Arrays.copyOf(objArr2, 1))), new v78("distance", String.valueOf(distance)), new v78("elements", String.valueOf(elements)), new v78("images", String.valueOf(images)), new v78("purpose", true != hasPurpose ? "1" : "2")}));
                return unit;
            case 2:
                ThemeCategory themeCategory = (ThemeCategory) obj5;
                fm5.C(obj);
                WeugcViewModel weugcViewModel2 = (WeugcViewModel) rainAreaLayer.viewModel.getValue();
                String str = themeCategory.themeId;
                // A non-empty theme id is stored under theme_id; an empty one removes the key
                // instead of storing "".
                if (str.length() > 0) {
                    MenuKey menuKey = weugcViewModel2.analytics;
                    menuKey.params.put("theme_id", str);
                } else {
                    MenuKey menuKey2 = weugcViewModel2.analytics;
                    menuKey2.params.remove("theme_id");
                }
                return unit;
            default:
                ThemeFilter themeFilter = (ThemeFilter) obj5;
                fm5.C(obj);
                // Returns early unless the filter is enabled and its ppid is empty; only that case
                // logs ppid_error, with q53.a as its parameters.
                if (!themeFilter.enabled || themeFilter.ppid.length() != 0) {
                    return unit;
                }
                WeugcViewModel weugcViewModel3 = (WeugcViewModel) rainAreaLayer.viewModel.getValue();
                weugcViewModel3.settingsStore.logEvent("ppid_error", q53.a);
                return unit;
        }
    }
}
