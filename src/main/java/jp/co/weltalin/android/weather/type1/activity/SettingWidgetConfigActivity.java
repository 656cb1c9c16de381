/*
 * Hosts the widget settings list. The layout supplies a settings fragment that holds one bean per
 * widget, and this activity answers that fragment's callbacks. Picking a row opens the design
 * screen for a result, with the row index as the request code. A returned bean replaces that row,
 * redraws the list and updates settings. Back updates settings and then calls the fragment
 * listener's onCancel, and onCancel refreshes each listed widget and closes the screen.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsUtil;

import viewmodel.WidgetConfigViewModel;

import tracking.WidgetConfigStore;
import tracking.WidgetDesignType;

import java.util.Arrays;
import java.util.Map;

import jp.co.weltalin.android.ads.R;
import jp.co.weltalin.android.weather.type1.fragment.setting.SettingWidgetConfigFragment;

import configaction.ConfirmClickListener;

import clicklistener.ConfigNavClickListener;

import widgetupdate.WidgetRefresher;

public class SettingWidgetConfigActivity extends AppCompatActivity implements SettingWidgetConfigFragment.WidgetDesignConfigFragmentListener {

    public static final int DEFAULT_INDEX = 0;

    public SettingWidgetConfigFragment fragment;
    public WidgetConfigViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492902);
        TextView title = findViewById(R.id.header_title);
        title.setText("ウィジェット設定");
        findViewById(2131296832).setOnClickListener(new ConfigNavClickListener(this, 1));
        findViewById(2131296833).setOnClickListener(new ConfirmClickListener(this, 0));

        FragmentManager fm = getSupportFragmentManager();
        // The fragment comes from the layout inflated just above, so this lookup has to follow
        // setContentView.
        fragment = (SettingWidgetConfigFragment) fm.findFragmentById(2131296800);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(WidgetConfigViewModel.class);
        AnalyticsUtil.trackScreen("setting-widget");
        WidgetConfigStore configStore = viewModel.configStore;
        Map map = viewModel.pageParams.toMap();
        WidgetDesignType[] designTypes = WidgetConfigViewModel.designType.getDesigns(new ti.e_2(1, 5));
        // Arrays.copyOf hands the store a copy of the design array rather than the array that
        // getDesigns returned.
        configStore.register(map, Arrays.copyOf(designTypes, designTypes.length));

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Settings are updated before onCancel runs, because onCancel refreshes widgets
                // from the fragment's list and then finishes.
                SettingWidgetConfigFragment configFragment = fragment;
                configFragment.updateSettings();
                configFragment.listener.onCancel();
            }
        };
        dispatcher.addCallback(callback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled result or one without data leaves the list
        // unchanged.
        if (resultCode == -1 && data != null) {
            Bundle extras = data.getExtras();
            if (!extras.isEmpty()) {
                SettingWidgetConfigFragment configFragment = fragment;
                // requestCode is the row index sent by onDesignSelected, so the returned bean
                // replaces the row that was opened. For example, a result for request 2 overwrites
                // widgetItems index 2.
                SettingWidgetAreaActivity.WidgetSettingBean widgetSettingBean = (SettingWidgetAreaActivity.WidgetSettingBean) extras.getSerializable("EXTRA_KEY_WIDGET_BEAN");
                configFragment.widgetItems.set(requestCode, widgetSettingBean);
                ((ListView) configFragment.rootView.findViewById(2131297242)).invalidateViews();
                configFragment.updateSettings();
            }

        }
    }

    @Override
    public final void onDesignSelected(int widgetId) {
        // The parameter serves as both the index into widgetItems and the request code, which is
        // how onActivityResult finds the same row again.
        SettingWidgetAreaActivity.WidgetSettingBean widgetSettingBean = fragment.widgetItems.get(widgetId);
        Intent intent = new Intent(getApplicationContext(), SettingWidgetDesignActivity.class);
        intent.putExtra("EXTRA_KEY_WIDGET_BEAN", widgetSettingBean);
        startActivityForResult(intent, widgetId);
        // The tracked design is the index plus one, capped at 5: index 0 gives 1, index 2 gives 3,
        // and index 7 gives 5.
        viewModel.configStore.setDesign(WidgetConfigViewModel.designType.getDesign(Math.min(widgetId + 1, 5)));
    }

    @Override
    public final void onCancel() {
        // Each widget in the list is refreshed with its own type and id before the screen closes.
        for (SettingWidgetAreaActivity.WidgetSettingBean widgetSettingBean : fragment.widgetItems) {
            WidgetRefresher.refresh(this, widgetSettingBean.widgetType, widgetSettingBean.widgetId);
        }
        finish();
    }
}
