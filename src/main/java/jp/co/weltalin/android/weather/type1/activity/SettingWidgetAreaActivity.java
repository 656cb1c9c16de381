/*
 * Lets the user pick the area for one widget. It reads the widget's settings bean from the
 * launching intent and hosts an area-setting fragment that receives that bean. On back navigation
 * it hands the fragment's bean on to the design screen. The fragment is created only on first
 * creation and is found again by its class-name tag after recreation.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.WidgetAreaViewModel;

import java.io.Serializable;

import jp.co.weltalin.android.ads.R;

import areasetting.AreaSettingFragment;

import clicklistener.AreaNavClickListener;

public class SettingWidgetAreaActivity extends AppCompatActivity  {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Filled from the incoming bean; it stays 0 when no bean was passed, and that ends the screen
     * below.
     */
    public int widgetId;
    public AreaSettingFragment areaFragment;

    @Deprecated
    public static final class WidgetSettingBean implements Serializable {
        public int widgetId;
        public int widgetType;
        public int widgetDesign;
        /**
         * Defaults to the literal "current", the same value the widget launcher stores as the
         * point id in its fallback case.
         */
        public String registeredPointId = "current";
        public String pointName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);
        TextView title = findViewById(R.id.header_title);
        title.setText("地点設定");
        findViewById(2131296832).setOnClickListener(new AreaNavClickListener(this, 1));

        Bundle arguments = getIntent().getExtras();
        // Without extras there is no bean to edit, so the screen closes at once.
        if (arguments == null) {
            finish();
            return;
        }
        // The bean arrives under EXTRA_KEY_WIDGET_BEAN but is passed to the fragment under
        // EXTRA_WIDGET_BEAN, so each key must stay matched with its reader.
        WidgetSettingBean data = (WidgetSettingBean) arguments.getSerializable("EXTRA_KEY_WIDGET_BEAN");
        if (data != null) widgetId = data.widgetId;
        if (widgetId == 0) finish();

        // After recreation the fragment manager has already restored the fragment, and adding it
        // again would stack a second copy, so it is looked up by the same tag instead.
        if (savedInstanceState == null) {
            AreaSettingFragment fragment = new AreaSettingFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_WIDGET_BEAN", data);
            fragment.setArguments(bundle);
            areaFragment = fragment;
            FragmentManager f = getSupportFragmentManager();
            FragmentTransaction transaction = f.beginTransaction();
            transaction.add(2131296802, areaFragment, AreaSettingFragment.class.getName());
            transaction.commit();

        } else {
            areaFragment = (AreaSettingFragment) getSupportFragmentManager().findFragmentByTag(AreaSettingFragment.class.getName());
        }

        new ViewModelProvider(this).get(WidgetAreaViewModel.class);

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startDesignActivity();
            }
        };
        dispatcher.addCallback(callback);
    }

    /**
     * Forwards the fragment's current bean, marked as initial widget setup, then finishes so this
     * screen is not left under the design screen.
     */
    public final void startDesignActivity() {
        Intent intent = new Intent(SettingWidgetAreaActivity.this, SettingWidgetDesignActivity.class);
        intent.putExtra("EXTRA_KEY_WIDGET_BEAN", areaFragment.widgetBean);
        intent.putExtra("EXTRA_KEY_INIT_WIDGET", true);
        startActivity(intent);
        finish();
    }
}
