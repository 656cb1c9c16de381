/*
 * Runs while a newly placed widget is being configured. It reads the widget id, finds that
 * widget's provider class, maps the class to a type number and saves a new point bean for the
 * widget. It then reports success to the widget host, opens the design screen with the id, type
 * and an initial-setup flag, and finishes. A missing id or an unknown widget ends the activity
 * before any result is set, so the host gets the default cancelled result.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.o_2;

import java.util.ArrayList;

import jp.co.weltalin.android.weather.type1.YahooWeatherWidget;
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_2;
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_4;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.widget.YahooWeatherWidget2x4Graph;
import jp.co.weltalin.android.weather.type1.widget.YahooWeatherWidget2x4Radar;

import pointstore.RegisteredPointStore;

public class WidgetConfigLauncherActivity extends AppCompatActivity {

    /**
     * Stays 0, the platform's invalid widget id, unless the intent carries an appWidgetId extra.
     */
    public int appWidgetId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public final void init() {
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            appWidgetId = bundle.getInt("appWidgetId", 0);
        }
        if (appWidgetId == 0) {
            // no valid widget id was passed
            finish();
            return;
        }
        String classname;
        // getAppWidgetInfo gives null for an id with no bound widget, so the chained access throws
        // and the catch closes the screen.
        try {
            classname = AppWidgetManager.getInstance(getApplicationContext())
                    .getAppWidgetInfo(appWidgetId).provider.getClassName();
        } catch (NullPointerException e) {
            finish();
            return;
        }
        // The type number follows the provider class. The base widget class and any unmatched
        // class give 1, the 1_2 and 1_4 classes give 2 and 3, and the 2x4 radar and graph classes
        // give 6 and 7.
        int type = 1;
        if (!YahooWeatherWidget.class.getName().equals(classname)) {
            if (YahooWeatherWidget1_2.class.getName().equals(classname)) {
                type = 2;
            } else if (YahooWeatherWidget1_4.class.getName().equals(classname)) {
                type = 3;
            } else if (YahooWeatherWidget2x4Radar.class.getName().equals(classname)) {
                type = 6;
            } else if (YahooWeatherWidget2x4Graph.class.getName().equals(classname)) {
                type = 7;
            }
        }
        final int widgetType = type;

        ArrayList<WeatherRegisteredPointBean> registeredPointBeans = RegisteredPointStore.loadAll();

        WeatherRegisteredPointBean wrpb = new WeatherRegisteredPointBean();
        wrpb.setWidgetId(appWidgetId);
        wrpb.setWidgetType(widgetType);
        // New widgets start on design index 0.
        wrpb.setWidgetDesign(SettingWidgetAreaActivity.DEFAULT_INDEX);
        // The point id is the literal "current" when o_2.c(this) is true or no points are saved;
        // otherwise it is the first saved point's id.
        if (o_2.c(this) || registeredPointBeans.size() == 0) {
            wrpb.setRegisteredPointId("current");
        } else {
            wrpb.setRegisteredPointId(registeredPointBeans.get(SettingWidgetAreaActivity.DEFAULT_INDEX).getRegisteredPointId());
        }
        RegisteredPointStore.save(wrpb);

        Intent data = new Intent();
        data.putExtra("appWidgetId", appWidgetId);
        // The platform keeps a newly placed widget only when its configuration activity returns
        // RESULT_OK with that widget id, so the result is set before the activity finishes.
        setResult(RESULT_OK, data);

        Intent configureIntent = new Intent(WidgetConfigLauncherActivity.this, SettingWidgetDesignActivity.class);
        configureIntent.putExtra("appWidgetId", appWidgetId);
        configureIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", widgetType);
        configureIntent.putExtra("EXTRA_KEY_WIDGET_REGISTERED_POINT_ID", SettingWidgetAreaActivity.DEFAULT_INDEX);
        configureIntent.putExtra("EXTRA_KEY_INIT_WIDGET", true);
        // CLEAR_TOP closes any activities above an existing design screen in the task, so that
        // screen ends up on top.
        configureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(configureIntent);
        finish();
    }
}
