/*
 * Lists the widgets that pass a filter, each with its weather point, and saves each widget's
 * chosen point back to the store. onResume builds WeatherRegisteredPointBean objects from the
 * stored widget records and marks which points also take notifications. It then turns them into
 * WidgetSettingBean rows in widgetItems and shows them in a ListView whose click listener receives
 * this fragment. registerWidgets later reads widgetItems and saves one entry per widget, so it
 * sees whatever the rows hold at that moment. The host activity must implement
 * WidgetDesignConfigFragmentListener, which onAttach checks.
 */
package jp.co.weltalin.android.weather.type1.fragment.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import collection.CollectionSizes;

import widgettype.WidgetTypeCodes;

import widgetdesign.WidgetDesignCodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import jp.co.weltalin.android.weather.type1.activity.SettingWidgetAreaActivity;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import model.WidgetArea;
import model.WidgetRecord;

import adapter.WidgetAreaAdapter;

import repository.NotificationPointRepository;
import repository.WidgetRepository;

import store.WidgetRecordFilter;
import store.RegisteredPointStore;

import text.IntParsing;

import listener.WidgetAreaItemClickListener;

public class SettingWidgetConfigFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    public WidgetDesignConfigFragmentListener listener;
    /**
     * Holds WidgetSettingBean rows; onResume replaces it only when there are points, and the
     * adapter and registerWidgets both use this same list.
     */
    public LinkedList widgetItems = new LinkedList();
    /**
     * Points built on the latest onResume; their count decides which views show and how tall the
     * list is.
     */
    public ArrayList registeredPoints;
    public View rootView;

    /**
     * Callbacks the host activity must provide; onAttach casts the context to this type.
     */
    public interface WidgetDesignConfigFragmentListener {
        void onCancel();

        void onDesignSelected(int widgetId);
    }

    // Saves the chosen point of each widget; items with an empty point id are skipped.
    public final void registerWidgets() {
        Iterator it = this.widgetItems.iterator();
        while (it.hasNext()) {
            SettingWidgetAreaActivity.WidgetSettingBean widgetSettingBean = (SettingWidgetAreaActivity.WidgetSettingBean) it.next();
            int widgetId = widgetSettingBean.widgetId;
            int widgetType = widgetSettingBean.widgetType;
            int widgetDesign = widgetSettingBean.widgetDesign;
            WeatherRegisteredPointBean weatherRegisteredPointBean = new WeatherRegisteredPointBean();
            // The id "current" is saved as a geolocation entry that keeps "current" as its point
            // id, and any other non-empty id is saved as it is.
            if (TextUtils.equals(widgetSettingBean.registeredPointId, "current") || TextUtils.equals(widgetSettingBean.registeredPointId, "")) {
                if (TextUtils.equals(widgetSettingBean.registeredPointId, "current")) {
                    WeatherRegisteredPointBean weatherRegisteredPointBean2 = new WeatherRegisteredPointBean();
                    weatherRegisteredPointBean2.setWidgetId(widgetId);
                    weatherRegisteredPointBean2.setWidgetDesign(widgetDesign);
                    weatherRegisteredPointBean2.setWidgetType(widgetType);
                    weatherRegisteredPointBean2.setRegisteredPointId("current");
                    weatherRegisteredPointBean2.setIsGeoLocation(true);
                    RegisteredPointStore.saveWidget(weatherRegisteredPointBean2);
                }
            } else {
                weatherRegisteredPointBean.setWidgetId(widgetId);
                weatherRegisteredPointBean.setWidgetType(widgetType);
                weatherRegisteredPointBean.setWidgetDesign(widgetDesign);
                weatherRegisteredPointBean.setRegisteredPointId(widgetSettingBean.registeredPointId);
                // This branch never sees "current", so the geolocation flag here is always false.
                weatherRegisteredPointBean.setIsGeoLocation(TextUtils.equals(widgetSettingBean.registeredPointId, "current"));
                RegisteredPointStore.saveWidget(weatherRegisteredPointBean);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement the interface fails here, and the error is thrown
            // again with a message naming the context.
            this.listener = (WidgetDesignConfigFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement WidgetDesignConfigFragmentListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493002, container, false);
        // Kept because onResume looks up its views through rootView, and the fragment lifecycle
        // runs onCreateView before onResume.
        this.rootView = view;
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it detaches.
        this.listener = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        WidgetRecordFilter filter = WidgetRecordFilter.INSTANCE;
        Set<String> notificationRegisteredPointIds = ((NotificationPointRepository) RegisteredPointStore.notificationRepository.getValue()).getPointIds();
        ArrayList filteredRecords = new ArrayList();
        // Only records for which the filter returns true are kept.
        for (Object obj : ((WidgetRepository) RegisteredPointStore.widgetRepository.getValue()).getAll()) {
            if (((Boolean) filter.invoke(obj)).booleanValue()) {
                filteredRecords.add(obj);
            }
        }
        // The filtered count is passed only as the initial capacity of the list.
        ArrayList points = new ArrayList(CollectionSizes.collectionSizeOrDefault(filteredRecords, 10));
        Iterator it = filteredRecords.iterator();
        while (it.hasNext()) {
            WidgetRecord widgetRecord = (WidgetRecord) it.next();
            WeatherRegisteredPointBean weatherRegisteredPointBean = new WeatherRegisteredPointBean();
            weatherRegisteredPointBean.setRegisteredPointId(widgetRecord.getRegisteredPointId());
            weatherRegisteredPointBean.setWidgetId(widgetRecord.widgetId);
            // Widget type and design are stored on the bean as int codes.
            weatherRegisteredPointBean.setWidgetType(WidgetTypeCodes.toCode(widgetRecord.widgetType));
            weatherRegisteredPointBean.setWidgetDesign(WidgetDesignCodes.toCode(widgetRecord.widgetDesign));
            WidgetArea area = widgetRecord.area;
            String jisCodeText;
            Integer jisCode;
            // The JIS code is 0 when there is no area, no code text, or text that does not parse;
            // "123" gives 123.
            weatherRegisteredPointBean.setJisCode((area == null || (jisCodeText = area.jisCode) == null || (jisCode = IntParsing.toIntOrNull(jisCodeText)) == null) ? 0 : jisCode.intValue());
            WidgetArea areaForName = widgetRecord.area;
            weatherRegisteredPointBean.setAreaName(areaForName != null ? areaForName.name : null);
            WidgetArea areaForLatitude = widgetRecord.area;
            weatherRegisteredPointBean.setLatitude(areaForLatitude != null ? areaForLatitude.latitude : null);
            WidgetArea areaForLongitude = widgetRecord.area;
            weatherRegisteredPointBean.setLongitude(areaForLongitude != null ? areaForLongitude.longitude : null);
            // A record with no area is treated as a geolocation widget, and its name, latitude and
            // longitude stay null.
            weatherRegisteredPointBean.setIsGeoLocation(widgetRecord.area == null);
            WidgetArea areaForSearch = widgetRecord.area;
            weatherRegisteredPointBean.setIsSearchArea(areaForSearch != null ? areaForSearch.searchArea : false);
            points.add(weatherRegisteredPointBean);
        }
        Iterator it2 = points.iterator();
        while (it2.hasNext()) {
            WeatherRegisteredPointBean point = (WeatherRegisteredPointBean) it2.next();
            // A point is flagged for notification when its id is also among the notification
            // repository's point ids.
            point.setIsNotification(notificationRegisteredPointIds.contains(point.getRegisteredPointId()));
        }
        this.registeredPoints = points;
        // The first two views show only when there is at least one point, and the third only when
        // there is none.
        this.rootView.findViewById(2131297241).setVisibility(this.registeredPoints.size() > 0 ? View.VISIBLE : View.GONE);
        this.rootView.findViewById(2131297242).setVisibility(this.registeredPoints.size() > 0 ? View.VISIBLE : View.GONE);
        this.rootView.findViewById(2131297618).setVisibility(this.registeredPoints.size() <= 0 ? View.VISIBLE : View.GONE);
        boolean hasPoints = this.registeredPoints.size() > 0;
        ListView listView = (ListView) this.rootView.findViewById(2131297242);
        // With no points the method returns here, so widgetItems and the list keep their earlier
        // contents.
        if (!hasPoints) {
            return;
        }
        // A new list is built on each resume so the rows do not pile up across repeated resumes.
        this.widgetItems = new LinkedList();
        Iterator it3 = this.registeredPoints.iterator();
        while (it3.hasNext()) {
            WeatherRegisteredPointBean weatherRegisteredPointBean2 = (WeatherRegisteredPointBean) it3.next();
            SettingWidgetAreaActivity.WidgetSettingBean widgetSettingBean = new SettingWidgetAreaActivity.WidgetSettingBean();
            widgetSettingBean.registeredPointId = weatherRegisteredPointBean2.getRegisteredPointId();
            weatherRegisteredPointBean2.getJisCode();
            String areaName = weatherRegisteredPointBean2.getAreaName();
            if (TextUtils.isEmpty(areaName)) {
                // An empty or null area name, as on geolocation records, is shown with the fixed
                // current-location label.
                areaName = "現在地";
            }
            widgetSettingBean.pointName = areaName;
            widgetSettingBean.widgetId = weatherRegisteredPointBean2.getWidgetId();
            widgetSettingBean.widgetType = weatherRegisteredPointBean2.getWidgetType();
            widgetSettingBean.widgetDesign = weatherRegisteredPointBean2.getWidgetDesign();
            this.widgetItems.add(widgetSettingBean);
        }
        Activity activity = getActivity();
        float scaledDensity = 0.0f;
        // Without an activity scaledDensity stays 0, so every row, and so the whole list, gets 0
        // height.
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            scaledDensity = displayMetrics.scaledDensity;
        }
        // Each row is 66sp high.
        int rowHeight = (int) Math.ceil(66.0f * scaledDensity);
        FragmentActivity fragmentActivity = getActivity();
        LinkedList linkedList = this.widgetItems;
        WidgetAreaAdapter adapter = new WidgetAreaAdapter(linkedList, fragmentActivity);
        // The list is made tall enough for every row, so it does not scroll inside the page: 3
        // points at scaledDensity 2.0 give 3 × ceil(132.0) = 396 px.
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, this.registeredPoints.size() * rowHeight));
        listView.setAdapter(adapter);
        // The click listener gets this fragment, so it can reach widgetItems and registerWidgets.
        listView.setOnItemClickListener(new WidgetAreaItemClickListener(this));
    }
}
