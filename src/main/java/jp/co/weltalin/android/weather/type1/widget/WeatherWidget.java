/*
 * Shared app-widget provider whose subclasses supply a widget kind and a size name. onUpdate sets
 * an updated flag, broadcasts the kind's update action to CommonReceiver, then asks WidgetUpdater
 * to redraw each id. onReceive handles custom broadcasts after the base dispatch: it turns resize
 * extras into size options, then routes a redraw or a delete for the widget id. It does so only
 * when the kind stored for that id in RegisteredPointDao (or, with no row, the intent's type
 * extra) matches this subclass. onDeleted removes each widget's row from the database.
 */
package jp.co.weltalin.android.weather.type1.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;

import internal.AppPrefs;
import internal.RegisteredPointDao;
import internal.Tracker;
import internal.WidgetUpdater;

public abstract class WeatherWidget extends AppWidgetProvider {

	private static final String TAG = WeatherWidget.class.getSimpleName();
	/**
	 * widgetId and widgetType are overwritten by each onReceive that carries extras, so they hold
	 * only the values of the latest broadcast.
	 */
	protected int widgetId;
	protected int widgetType;
	protected String widgetClassName;
	/**
	 * Multiplier applied to grid spans during resize handling to build the minimum size options.
	 */
	private final int WIDGET_SIZE_HIGH = 74;

	// 初めてウィジェットが配置されたとき
	@Override
	public void onEnabled(Context context) {
		AppPrefs.trace();
		super.onEnabled(context);

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// ログ送信
		Tracker.trackUpdate(getSizeName(), appWidgetIds);
		
		AppPrefs.putBoolean(context, "SHARED_KEY_WIDGET_UPDATED", true);

		Intent cIntent = new Intent(context, CommonReceiver.class);
		cIntent.setAction(AppPrefs.getUpdateAction(context, this.getWidgetKind()));
		cIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", this.getWidgetKind());
		context.sendBroadcast(cIntent);

		// Each id gets its own intent with the delete flag false, so WidgetUpdater is asked to
		// redraw rather than remove.
		for (int artWidgetId : appWidgetIds) {
			Intent intent = new Intent();
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, artWidgetId);
			intent.putExtra("EXTRA_KEY_WIDGET_TYPE", this.getWidgetKind());
			intent.putExtra("EXTRA_KEY_WIDGET_DELETE", false);
			WidgetUpdater.update(context, intent, this.getWidgetKind());
			AppPrefs.trace();
		}
	}

	/**
	 * ウィジェットの widgetType を識別して更新する。
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The base call dispatches the standard widget actions to onUpdate, onDeleted and the
		// others before the custom handling below.
		super.onReceive(context, intent);
		final Bundle bundle = intent.getExtras();
		String action = intent.getAction();
		AppPrefs.trace();
		// Update broadcasts were already handled by onUpdate through the base call, so they end
		// here.
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			return;
		}
		widgetClassName = this.getClass().getSimpleName();
		// リサイズ対応
		if (action.contains("APPWIDGET_RESIZE") && Build.VERSION.SDK_INT >= 16) {
			final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
			// This local widgetId is separate from the field assigned further down.
			int widgetId = intent.getIntExtra("widgetId", 0);
			int widgetspanx = intent.getIntExtra("widgetspanx", 0);
			int widgetspany = intent.getIntExtra("widgetspany", 0);
			if (widgetId > 0 && widgetspanx > 0 && widgetspany > 0) {
				Bundle newOptions = new Bundle();
				// Update the widget size range
				newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, widgetspany * WIDGET_SIZE_HIGH);
				newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widgetspanx * WIDGET_SIZE_HIGH);
				onAppWidgetOptionsChanged(context, mgr, widgetId, newOptions);
			}
		}
		if (bundle != null) {
			widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			widgetType = bundle.getInt("EXTRA_KEY_WIDGET_TYPE", 0);
			AppPrefs.trace();
			// Broadcasts without a widget id stop here.
			if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				return;
			}
			// DBのwidgetTypeを使って分岐する。
			Map<String, String> where = new HashMap<String, String>();
			where.put("widget_id", String.valueOf(widgetId));
			List<WeatherBean> pointBeans = new RegisteredPointDao(context).query(where);
			// A stored row overrides the type extra; only the first row is read.
			if (pointBeans != null && pointBeans.size() > 0) {
				widgetType = ((WeatherRegisteredPointBean) pointBeans.get(0)).getWidgetType();
			}

			// 自分のウィジェットの widgetType しか受け付けない
			if (this.getWidgetKind() == widgetType) {
				if (!intent.getBooleanExtra("EXTRA_KEY_WIDGET_DELETE", false)) {
					AppPrefs.trace();
					Intent intentUpdate = new Intent();
					intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
					intentUpdate.putExtra("EXTRA_KEY_WIDGET_TYPE", widgetType);
					intentUpdate.putExtra("EXTRA_KEY_WIDGET_DELETE", false);
					WidgetUpdater.update(context, intentUpdate, widgetType);
				}
				else if (intent.getBooleanExtra("EXTRA_KEY_WIDGET_DELETE", false)) {
					// Delete requests send the flag true together with the subclass kind, which
					// equals widgetType inside this branch.
					Intent intentUpdate = new Intent();
					intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
					intentUpdate.putExtra("EXTRA_KEY_WIDGET_TYPE", this.getWidgetKind());
					intentUpdate.putExtra("EXTRA_KEY_WIDGET_DELETE", true);
					WidgetUpdater.update(context, intentUpdate, this.getWidgetKind());
				}
			}
		}
	}

	/**
	 * サブクラスで定義する widgetType を取得
	 */
	protected abstract int getWidgetKind();

	/**
	 * サイズ名の取得
	 */
	protected abstract String getSizeName();

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Each widget's row is removed by id, so later broadcasts for it find no stored type.
		AppPrefs.putBoolean(context, "SHARED_KEY_WIDGET_DELETED", true);
		for (int artWidgetId : appWidgetIds) {
			AppPrefs.trace();
			// DBからも消す
			new RegisteredPointDao(context).delete(artWidgetId);
		}
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * 最後のウィジェットが消されたときに呼ばれる onDeleted はウィジェット個数分呼ばれる
	 */
	@Override
	public void onDisabled(Context context) {
		AppPrefs.trace();
	}

	/**
	 * 配置やリサイズしたときも呼ばれるっぽい
	 */
	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
		int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
		AppPrefs.trace();
	}
}
