/*
 * Shows a panel with a rainfall graph for the latitude and longitude passed in the launching
 * intent, and lets the user open that spot's forecast. After the first layout pass, the panel is
 * resized to a 3:4 box, animated open, and given a radar request. A radar success draws the graph
 * and then sends a reverse-geocoder request, which fills in the area name and enables the forecast
 * button. Pressing that button looks the area up by JIS code, matches it against registered
 * points, and returns the choice to the caller through setResult before finishing. The callbacks
 * share the latitude, longitude and reverseGeoCoderBean fields, so the button does nothing until
 * the geocoder has succeeded.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaSearchBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.core.bean.YolpReverseGeoCoderBean;
import jp.co.weltalin.android.weather.type1.core.bean.YolpWeatherRadarBean;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AppPrefs;
import common.AreaByJisLoader;
import common.AreaSearchListener;
import common.BeaconBuilder;
import common.RadarRainFallLoader;
import common.RainFallGraphView;
import common.RegisteredPointLoader;
import common.ReverseGeoCoderLoader;

public class RainFallActivity extends BaseActivity {

    private static final String TAG = RainFallActivity.class.getSimpleName();

    /**
     * Raw coordinate strings from the intent. They feed both the radar query and the
     * reverse-geocoder query, and are copied into the area handed back to the caller.
     */
    String latitude;
    String longitude;
    /**
     * Screen point from the LOCATION extra. The open animation reads indices 0 and 1 as its
     * starting offset.
     */
    float[] location;

    /**
     * Set only by a non-empty reverse-geocoder result. The forecast button reads its JIS code and
     * names, and ignores taps while it is still null.
     */
    YolpReverseGeoCoderBean reverseGeoCoderBean;
    View contentsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rain_fall);

        // When rainfall may not be shown, the user gets a long toast, AppPrefs is reset and the
        // activity closes before any view wiring or network request happens.
        if (!AppPrefs.canShowRainFall(getApplicationContext())) {
            Toast toast = Toast.makeText(this, getString(R.string.rain_fall_error_message), Toast.LENGTH_LONG);
            // Bottom gravity with a 350 px y-offset lifts the toast above the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 350);
            toast.show();
            AppPrefs.reset();
            finish();
            // Returning here matters, because everything below assumes contentsLayout and the
            // intent extras have been read.
            return;
        }

        contentsLayout = findViewById(R.id.contents_layout);

        Intent intent = getIntent();
        latitude = intent.getStringExtra("EXTRA_LATITUDE");
        longitude = intent.getStringExtra("EXTRA_LONGITUDE");
        location = getIntent().getFloatArrayExtra("LOCATION");

        // Sizing must wait for the first layout pass, since getWidth and getHeight return 0 before
        // the view has been measured.
        contentsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The activity may already be closing when layout completes, and then no animation
                // or request should start.
                if (isFinishing()) {
                    return;
                }

                // Removing the listener makes this body run once. Without that, the
                // setLayoutParams call below would trigger another layout, re-running the body and
                // sending duplicate requests. Before API 16 only the older method name exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    contentsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    contentsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int width = contentsLayout.getWidth();
                int height = contentsLayout.getHeight();

                // The shorter side is kept and the longer side becomes 4/3 of it, with integer
                // division first. For example, 1000 wide by 1800 high gives height 1000/3*4 =
                // 333*4 = 1332, and 1800 wide by 900 high gives width 300*4 = 1200.
                if (height > width) {
                    height = width / 3 * 4;
                } else {
                    width = height / 3 * 4;
                }

                // The resized box is centred in its RelativeLayout parent.
                RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(width, height);
                parm.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentsLayout.setLayoutParams(parm);

                // With false, each child keeps its own interpolator. The 200 ms duration set on
                // the group applies to both children.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.setDuration(200);
                // Grows from 10% to 102% of full size about the view's top-left corner. Together
                // with the translate, the panel appears to open out from the tapped point.
                animationSet.addAnimation(new ScaleAnimation(0.1f, 1.02f, 0.1f, 1.02f));
                // Arguments are fromX, toX, fromY, toY. The panel starts at the LOCATION point,
                // shifted by 10% of the width (left in x, down in y), and ends 1% of the height up
                // and to the left.
                animationSet.addAnimation(new TranslateAnimation(
                        (float) (location[0] - width * 0.1),
                        height * -0.01f,
                        (float) (location[1] + width * 0.1),
                        height * -0.01f));

                contentsLayout.setAnimation(animationSet);

                // Radar query parameters. Coordinates go longitude first, then latitude.
                Map<String, String> map = new HashMap<String, String>();
                map.put("coordinates", String.format("%s,%s", longitude, latitude));
                map.put("type", "rainfall");
                map.put("interval", "5");
                map.put("past", "1");

                RadarRainFallLoader mRestGetRadarRainFall = new RadarRainFallLoader(getApplicationContext(),
                        new AreaSearchListener() {

                            @Override
                            public final void onResult(List<WeatherBean> pResultList) {
                                // A null list, or a callback arriving after close, is ignored
                                // without touching the views.
                                if (isFinishing() || pResultList == null) {
                                    return;
                                }
                                // An empty radar result greys out and disables the forecast
                                // button, and skips the reverse-geocoder request entirely.
                                if (pResultList.size() <= 0) {
                                    findViewById(R.id.show_weather_button).setBackgroundColor(
                                            ContextCompat.getColor(getApplicationContext(), R.color.border3));
                                    findViewById(R.id.show_weather_button).setEnabled(false);
                                } else {
                                    // Only the first element is used, on the assumption that this
                                    // loader returns radar beans.
                                    YolpWeatherRadarBean rainfallWeatherRadarBean = (YolpWeatherRadarBean) pResultList.get(0);

                                    LinearLayout rainFallGraphFrame
                                            = (LinearLayout) findViewById(R.id.rain_fall_graph_frame);

                                    // Every paint the graph draws with is created and styled here
                                    // before the view is attached. Three paints use medium text,
                                    // one uses small text, and the alignments are right for the
                                    // scale, left for sub text and centre for the max value and
                                    // centre labels.
                                    RainFallGraphView rainfallGraphView = new RainFallGraphView(getApplicationContext());
                                    rainfallGraphView.setRadarBeanList(rainfallWeatherRadarBean);
                                    rainfallGraphView.scaleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.scaleTextPaint.setTextSize(
                                            rainfallGraphView.getResources().getDimension(R.dimen.text_size_medium_fixed));
                                    rainfallGraphView.scaleTextPaint.setColor(
                                            ContextCompat.getColor(rainfallGraphView.getContext(), R.color.default_text));
                                    rainfallGraphView.scaleTextPaint.setTextAlign(Paint.Align.RIGHT);
                                    rainfallGraphView.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.borderPaint = new Paint();
                                    rainfallGraphView.borderPaint.setStyle(Paint.Style.STROKE);
                                    rainfallGraphView.borderPaint.setStrokeWidth(2.0f);
                                    rainfallGraphView.borderPaint.setColor(
                                            ContextCompat.getColor(rainfallGraphView.getContext(), R.color.border1));
                                    rainfallGraphView.areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.subTextPaint.setTextSize(
                                            rainfallGraphView.getResources().getDimension(R.dimen.text_size_small_fixed));
                                    rainfallGraphView.subTextPaint.setColor(
                                            ContextCompat.getColor(rainfallGraphView.getContext(), R.color.sub_text));
                                    rainfallGraphView.subTextPaint.setTextAlign(Paint.Align.LEFT);
                                    rainfallGraphView.markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.maxValueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.maxValueTextPaint.setTextSize(
                                            rainfallGraphView.getResources().getDimension(R.dimen.text_size_medium_fixed));
                                    rainfallGraphView.maxValueTextPaint.setColor(
                                            ContextCompat.getColor(rainfallGraphView.getContext(), R.color.rain_fall_max_point));
                                    rainfallGraphView.maxValueTextPaint.setTextAlign(Paint.Align.CENTER);
                                    rainfallGraphView.maxPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.maxPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                    rainfallGraphView.maxPointPaint.setColor(
                                            ContextCompat.getColor(rainfallGraphView.getContext(), R.color.rain_fall_max_point));
                                    rainfallGraphView.centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    rainfallGraphView.centerTextPaint.setTextSize(
                                            rainfallGraphView.getResources().getDimension(R.dimen.text_size_medium_fixed));
                                    rainfallGraphView.centerTextPaint.setColor(
                                            ContextCompat.getColor(rainfallGraphView.getContext(), R.color.default_text));
                                    rainfallGraphView.centerTextPaint.setTextAlign(Paint.Align.CENTER);
                                    rainFallGraphFrame.addView(rainfallGraphView);

                                    // Reverse-geocoder parameters take latitude and longitude
                                    // under separate keys, unlike the combined radar coordinates.
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("lat", latitude);
                                    map.put("lon", longitude);
                                    ReverseGeoCoderLoader mRestGetReverseGeoCoder = new ReverseGeoCoderLoader(getApplicationContext(),
                                            new AreaSearchListener() {
                                                @Override
                                                public final void onResult(List<WeatherBean> pResultList) {
                                                    if (isFinishing() || pResultList == null) {
                                                        return;
                                                    }
                                                    // No address for this point leaves the forecast
                                                    // button disabled, because the button needs a JIS
                                                    // code.
                                                    if (pResultList.size() <= 0) {
                                                        findViewById(R.id.show_weather_button).setBackgroundColor(
                                                                ContextCompat.getColor(getApplicationContext(), R.color.border3));
                                                        findViewById(R.id.show_weather_button).setEnabled(false);
                                                    } else {

                                                        // Storing the first result is what unlocks the
                                                        // forecast button handler below.
                                                        reverseGeoCoderBean = (YolpReverseGeoCoderBean) pResultList
                                                                .get(0);

                                                        TextView areaNameTextView = (TextView) findViewById(R.id.area_name);
                                                        areaNameTextView.setText(reverseGeoCoderBean.getAddress());

                                                        // The button turns blue and becomes enabled only on
                                                        // this success path. The empty and error paths set
                                                        // the border3 grey instead.
                                                        findViewById(R.id.show_weather_button).setBackgroundColor(
                                                                ContextCompat.getColor(getApplicationContext(), R.color.default_blue));
                                                        findViewById(R.id.show_weather_button).setEnabled(true);

                                                        // The button label is the JIS name with a fixed
                                                        // Japanese suffix.
                                                        String buttonText =
                                                                reverseGeoCoderBean.getJisName() + "の天気を見る";
                                                        TextView showWeatherButtonTextView = (TextView) findViewById(R.id.show_weather_button);
                                                        showWeatherButtonTextView.setText(buttonText);
                                                    }

                                                }

                                                // A geocoder failure disables the button but leaves
                                                // the already drawn graph in place.
                                                @Override
                                                public final void onError(final int pErrorType) {
                                                    findViewById(R.id.show_weather_button).setBackgroundColor(
                                                            ContextCompat.getColor(getApplicationContext(), R.color.border3));
                                                    findViewById(R.id.show_weather_button).setEnabled(false);
                                                }

                                            });
                                    // This second request is sent only after the radar result is
                                    // known to be non-empty.
                                    mRestGetReverseGeoCoder.request(map);
                                }
                            }

                            // A radar failure also reveals the no-information text, which the
                            // empty-result path leaves hidden.
                            @Override
                            public final void onError(final int pErrorType) {
                                findViewById(R.id.no_weather_info_text).setVisibility(View.VISIBLE);
                                findViewById(R.id.show_weather_button).setBackgroundColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.border3));
                                findViewById(R.id.show_weather_button).setEnabled(false);
                            }
                        }
                );
                mRestGetRadarRainFall.request(map);

            }
        });
        // The close button sends a click beacon when a beaconer exists and then finishes. Its
        // "close" link name matches one registered in onResume.
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beaconer != null) {
                    beaconer.doClickBeacon("", "zmdetail", "close", "0");
                }
                finish();
            }
        });
        findViewById(R.id.show_weather_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before a successful geocode do nothing, since the JIS code is taken from
                // reverseGeoCoderBean.
                if (reverseGeoCoderBean == null) {
                    return;
                }

                if (beaconer != null) {
                    beaconer.doClickBeacon("", "zmdetail", "forecast", "0");
                }

                Map<String, String> searchParam = new HashMap<>();
                // The JIS code is passed as its decimal string.
                searchParam.put("jis", String.valueOf(reverseGeoCoderBean.getJisCode()));

                AreaByJisLoader areaByJisLoader =
                        new AreaByJisLoader(getApplicationContext(), new AreaSearchListener() {
                            @Override
                            public void onResult(List<WeatherBean> pResultList) {

                                // The loaded list itself is never read. A successful lookup only
                                // allows the selection to go ahead, while onError aborts.
                                if (isFinishing()) {
                                    return;
                                }
                                // The selection is built entirely from the geocoder bean and the
                                // original coordinates, with category ADDRESS.
                                WeatherAreaSearchBean selectArea = new WeatherAreaSearchBean();
                                selectArea.setJisCode(reverseGeoCoderBean.getJisCode());
                                selectArea.setSearchAreaName(reverseGeoCoderBean.getJisName());
                                selectArea.setJisName(reverseGeoCoderBean.getJisName());
                                selectArea.setLatitude(String.valueOf(latitude));
                                selectArea.setLongitude(String.valueOf(longitude));
                                selectArea.setAddress(reverseGeoCoderBean.getPrefName() + reverseGeoCoderBean.getJisName());
                                selectArea.setCategory("ADDRESS");

                                boolean registered = false;
                                int registeredPointId = 0;

                                // Registered points are loaded with an empty parameter map and
                                // scanned for the same JIS code.
                                RegisteredPointLoader registeredPointLoader
                                        = new RegisteredPointLoader(
                                        getApplicationContext());
                                HashMap<String, String> params = new HashMap<>();
                                List<WeatherBean> registeredPointBeans =
                                        registeredPointLoader.loadAll(params);
                                for (WeatherBean weatherBean : registeredPointBeans) {
                                    WeatherRegisteredPointBean registeredPointBean =
                                            (WeatherRegisteredPointBean) weatherBean;
                                    if (registeredPointBean.getJisCode() == selectArea.getJisCode()) {

                                        // A point matches either as a non-search-area entry with
                                        // the same JIS code, or as a search-area entry whose area
                                        // name equals the JIS name. The first match wins and ends
                                        // the loop.
                                        if (selectArea.getCategory().equals("ADDRESS")
                                                && selectArea.getJisCode()
                                                == registeredPointBean.getJisCode()
                                                && registeredPointBean.isSearchArea() == false) {

                                            registered = true;
                                            registeredPointId
                                                    = registeredPointBean.getRegisteredPointId();
                                            break;
                                        } else if (registeredPointBean.isSearchArea()
                                                && registeredPointBean.getAreaName().equals(selectArea.getJisName())) {

                                            registered = true;
                                            registeredPointId
                                                    = registeredPointBean.getRegisteredPointId();
                                            break;
                                        }
                                    }
                                }

                                // Unmatched areas send the full set of location extras to the
                                // caller, while matched ones send only the registered point id. In
                                // both cases the intent goes back through setResult and is not
                                // started here.
                                Intent intent = new Intent(RainFallActivity.this, DetailActivity.class);
                                if (!registered) {
                                    intent.putExtra("EXTRA_KEY_JIS_CODE", selectArea.getJisCode());
                                    intent.putExtra("EXTRA_KEY_SEARCH_NAME", selectArea.getSearchAreaName());
                                    intent.putExtra("EXTRA_LATITUDE", selectArea.getLatitude());
                                    intent.putExtra("EXTRA_LONGITUDE", selectArea.getLongitude());
                                    intent.putExtra("EXTRA_KEY_SEARCH_FLG", false);
                                    intent.putExtra("EXTRA_KEY_JIS_NAME", selectArea.getJisName());
                                } else {
                                    intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
                                }
                                // The caller receives RESULT_OK with this intent once finish
                                // completes.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            // If the JIS lookup fails, a short toast is shown and the panel closes
                            // without setting a result.
                            @Override
                            public void onError(int pErrorType) {
                                if (isFinishing()) {
                                    return;
                                }
                                String toastText =
                                        getString(R.string.rain_fall_weather_error_message);
                                Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                areaByJisLoader.request(searchParam);
            }
        });

        // Tapping outside the panel closes it. Taps inside are absorbed by the contentsLayout
        // listener below.
        findViewById(R.id.background_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Consumes taps on the content so they do not reach the background view
        contentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Each resume sends a page view plus a view beacon that registers the "forecast" and "close"
     * links. The click handlers later report against these same names.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendPageView();

        // Login-status parameters are extended with the page type and content type for this
        // screen.
        HashMap<String, String> custom = getLoginStatusParams();
        custom.put("pagetype", "detail");
        custom.put("conttype", "zmradar");

        BeaconBuilder builder = new BeaconBuilder("zmdetail");
        builder.addLink("forecast", "0");
        builder.addLink("close", "0");

        YSSensList list = new YSSensList();
        list.add(builder.build());

        beaconer.doViewBeacon("", list, custom);

    }

    /**
     * View release runs inside a catch-all, so super.onDestroy is still reached even if the
     * activity finished early in onCreate.
     */
    @Override
    protected void onDestroy() {
        try {
            AppPrefs.releaseView(findViewById(R.id.rain_fall_layout));
            contentsLayout = null;
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Passing 0 and 0 after finishing removes the exit transition. This applies to every close
     * path, including the background tap and the result return.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Answers BaseActivity's restart-on-recreate hook with false. Declaring it final stops
     * subclasses from changing that answer.
     */
    @Override
    protected final boolean shouldRestartOnRecreate() {
        return false;
    }
}
