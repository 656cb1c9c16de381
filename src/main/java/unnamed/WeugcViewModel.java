/*
 * Holds one area's report pins as a state flow, plus the fixed analytics post types of the radar
 * screens. load fetches reports on the RxJava io scheduler and switches to the main thread. It
 * turns the response into a WeugcReports with parsed from and to times plus markers; on error it
 * puts DEFAULT back. Each subscription goes into one CompositeDisposable that onCleared clears, so
 * no result reaches the flow after the view model is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import datetime.DateParser;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange;
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse;
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The radar's users' reports (WEUGC) mode: the analytics post types of its screens, and the reports of the area
 * from the kizashi server as pins.
 */
public final class WeugcViewModel extends AndroidViewModel {
    /**
     * Each post type pairs a category ("zmradar", "asheet", "timeline", ...) with an action name.
     */
    public static final Pair<String, String> zmradarReport = new Pair<>("zmradar", "report");
    public static final Pair<String, String> asheetTheme = new Pair<>("asheet", "theme");
    public static final Pair<String, String> asheetGood = new Pair<>("asheet", "good");
    public static final Pair<String, String> asheetViolation = new Pair<>("asheet", "violation");
    public static final Pair<String, String> asheetBlockUser = new Pair<>("asheet", "block_u");
    public static final Pair<String, String> asheetBlockRadar = new Pair<>("asheet", "block_r");
    public static final Pair<String, String> asheetDelete = new Pair<>("asheet", "delete");
    public static final Pair<String, String> asheetImage = new Pair<>("asheet", "image");
    public static final Pair<String, String> asheetSwitch = new Pair<>("asheet", "switch");
    public static final Pair<String, String> asheetInfo = new Pair<>("asheet", "info");
    public static final Pair<String, String> asheetPost = new Pair<>("asheet", "post");
    public static final Pair<String, String> timelineGood = new Pair<>("timeline", "good");
    public static final Pair<String, String> timelineViolation = new Pair<>("timeline", "violation");
    public static final Pair<String, String> timelineBlockUser = new Pair<>("timeline", "block_u");
    public static final Pair<String, String> timelineBlockRadar = new Pair<>("timeline", "block_r");
    public static final Pair<String, String> timelineDelete = new Pair<>("timeline", "delete");
    public static final Pair<String, String> timelineImage = new Pair<>("timeline", "image");
    public static final Pair<String, String> timelineSwitch = new Pair<>("timeline", "switch");
    public static final Pair<String, String> ugcTtrlNext = new Pair<>("ugc_ttrl", "next");
    public static final Pair<String, String> ugcImgTtrlNext = new Pair<>("ugc_img_ttrl", "next");
    public static final Pair<String, String> ugcImgTtrlInfo = new Pair<>("ugc_img_ttrl", "info");
    public static final Pair<String, String> settingLogin = new Pair<>("setting", "login");
    public static final Pair<String, String> settingLocation = new Pair<>("setting", "location");
    public static final Pair<String, String> settingMap = new Pair<>("setting", "map");
    /** The most reports the map shows. */
    public static final int REPORT_LIMIT = 100;

    /**
     * Injected source of kizashi reports; load is its only user here.
     */
    public final KizashiDataSource dataSource;

    /** The area's reports as pins; DEFAULT until loaded or when the load failed. */
    public final MutableStateFlow<WeugcReports> reports = StateFlowKt.MutableStateFlow(WeugcReports.DEFAULT);

    /**
     * One container for every load subscription, so onCleared can cancel them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public WeugcViewModel(Application application, KizashiDataSource dataSource) {
        super(application);
        // Throws NullPointerException for a null application.
        application.getClass();
        this.dataSource = dataSource;
    }

    /**
     * Loads the reports of the last three hours of the area of [jisCode]; a report without a place has no pin, and
     * a report's icon is its weather choice.
     */
    public final void load(String jisCode) {
        // Each call adds a new subscription without cancelling earlier ones, so with overlapping
        // loads whichever finishes last sets reports. An error replaces any pins shown before with
        // DEFAULT. An empty list is passed as the second argument to fetchFirstReports.
        disposables.add(dataSource.fetchFirstReports(jisCode, Collections.emptyList(), KizashiRequestRange.THREE_HOURS, REPORT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reports.setValue(new WeugcReports(DateParser.Companion.parse(response.getFrom()), DateParser.Companion.parse(response.getTo()), toMarkers(response))),
                        error -> reports.setValue(WeugcReports.DEFAULT)));
    }

    /**
     * Builds one marker per result, in response order. A null comment becomes "", the weather
     * value's id is turned into a string, and the fixed "1" and "" are passed as they are.
     */
    private static List<MarkerItem> toMarkers(KizashiReportsResponse response) {
        ArrayList<MarkerItem> markers = new ArrayList<>();
        for (KizashiReportsResponse.Result result : response.getResult()) {
            KizashiReportsResponse.LatLon latLon = result.getLatLon();
            if (latLon.getLat() == null || latLon.getLon() == null) {
                continue;
            }
            String comment = result.getComment() == null ? "" : result.getComment();
            // Point.fromLngLat takes longitude first, so a result at lat 35.6, lon 139.7 becomes a
            // point with coordinates (139.7, 35.6).
            markers.add(new MarkerItem(result.getId(), result.getUser().getId(), comment, String.valueOf(result.getValue().getId()), "1", "",
                    DateParser.Companion.parse(result.getCreated()), Point.fromLngLat(latLon.getLon(), latLon.getLat())));
        }
        return markers;
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending load, so a response that arrives later is dropped instead
        // of setting reports.
        disposables.clear();
    }
}
