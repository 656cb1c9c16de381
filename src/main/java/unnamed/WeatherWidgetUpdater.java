/*
 * Renders a two-day weather forecast into an app widget's RemoteViews, or a setup view for an
 * unconfigured widget. updateSuspending runs a state-machine block on the IO dispatcher with this
 * updater, the area and the request. renderWidget picks a layout and colours by widget size, fills
 * both day slots from the forecast list with "---" placeholders when a day is missing, sets the
 * area name and a click intent, and pushes the views to AppWidgetManager. renderSetupView shows a
 * layout whose click opens the configuration screen.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Iterator;
import java.util.Map;

import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher;
import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetConfigurationActivity;

public final class WeatherWidgetUpdater implements WidgetRenderer {
   /**
    * Passed as the cutoff time when choosing the first day's icon.
    */
   public static final TimeOfDay DEFAULT_DATE = new TimeOfDay(17, 0, 0, 0);
   public final AppWidgetManager appWidgetManager;
   public final int appWidgetId;
   public final WeatherApiClient dataSource;
   public final DisplayPolicy precipitationChecker;
   public final Context context;
   public final TaskDispatcher dispatcher;

   public WeatherWidgetUpdater(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WeatherApiClient dataSource, DisplayPolicy precipitationChecker) {
      super();
      DefaultTaskDispatcher defaultDispatcher = TaskDispatchers.DEFAULT;
      IoTaskDispatcher ioDispatcher = IoTaskDispatcher.INSTANCE;
      this.context = context;
      this.appWidgetManager = appWidgetManager;
      this.appWidgetId = appWidgetId;
      this.dataSource = dataSource;
      this.precipitationChecker = precipitationChecker;
      // Work started by updateSuspending switches to this IO dispatcher.
      this.dispatcher = ioDispatcher;
   }

   /**
    * Monochrome layouts resolve through the extended icon table; others resolve through the
    * default table with a fallback argument.
    */
   public static int getWeatherIconResource(int weatherCode, boolean afterCutoff, boolean monochrome) {
      if (monochrome) {
         Map icons = IconResourceTable.ICONS;
         return IconResourceTable.resolveExtendedIcon(weatherCode, afterCutoff);
      } else {
         Map icons = IconResourceTable.ICONS;
         return IconResourceTable.resolveIconOrDefault(weatherCode, 4, afterCutoff);
      }
   }

   @Override
   public final Object updateSuspending(WidgetRequest request, Area area, ContinuationImpl continuation) {
      // A COROUTINE_SUSPENDED result is passed through so the caller suspends; otherwise the call
      // finished and Unit is returned.
      Object result = CoroutineBuilders.withContext(this.dispatcher, new SuspendStateMachine2(this, area, request, null, (byte)14), continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public final void renderWidget(WidgetRequest request, Area area, HourlyForecast hourlyForecast) {
      WidgetSize widgetSize = request.widgetSize;
      WidgetLayout layout;
      // The layout and its three colours depend on the size ordinal. Cases 0, 2 and 3 use one
      // colour id for all three, so weekend days look like weekdays there. An unknown ordinal is
      // reported and the widget is left unchanged.
      switch (widgetSize.ordinal()) {
         case 0:
            layout = new WidgetLayout(false, 2131494234, this.context.getColor(2131100741), this.context.getColor(2131100741), this.context.getColor(2131100741));
            break;
         case 1:
            Context context1 = this.context;
            layout = new WidgetLayout(false, 2131494239, context1.getColor(2131100745), context1.getColor(2131100693), context1.getColor(2131100699));
            break;
         case 2:
            layout = new WidgetLayout(true, 2131494237, this.context.getColor(2131100738), this.context.getColor(2131100738), this.context.getColor(2131100738));
            break;
         case 3:
            Context context3 = this.context;
            layout = new WidgetLayout(true, 2131494238, context3.getColor(2131100746), context3.getColor(2131100746), context3.getColor(2131100746));
            break;
         case 4:
            Context context4 = this.context;
            layout = new WidgetLayout(false, 2131494235, context4.getColor(2131100738), context4.getColor(2131100692), context4.getColor(2131100698));
            break;
         case 5:
            Context context5 = this.context;
            layout = new WidgetLayout(false, 2131494236, context5.getColor(2131100746), context5.getColor(2131100693), context5.getColor(2131100699));
            break;
         default:
            ErrorHandler.onUnexpectedValue();
            return;
      }

      boolean monochrome = layout.monochrome;
      int textColor = layout.textColor;
      RemoteViews views = new RemoteViews(this.context.getPackageName(), layout.layoutId);
      // Two view-id sets, one per day slot, so at most the first two forecasts are shown.
      Iterator iterator = CollectionUtils2.listOf(new DayViewIds[]{new DayViewIds(2131298284, 2131298370, 2131298349, 2131298299, 2131298309, 2131298322), new DayViewIds(2131298285, 2131298371, 2131298350, 2131298300, 2131298310, 2131298323)}).iterator();
      int index = 0;

      while (iterator.hasNext()) {
         Object item = iterator.next();
         int position = index++;
         // The index wraps negative only on int overflow, which is reported as an error.
         if (position < 0) {
            CollectionUtils2.throwIndexOverflow();
            throw null;
         }

         DayViewIds ids = (DayViewIds)item;
         // Yields null when the forecast list has fewer entries than slots, which selects the
         // placeholder branch.
         DailyForecast forecast = (DailyForecast)CollectionUtils.getOrNull(hourlyForecast.forecasts, position);
         boolean isFirstDay;
         if (position == 0) {
            isFirstDay = true;
         } else {
            isFirstDay = false;
         }

         int precipViewId = ids.precipViewId;
         int minTempViewId = ids.minTempViewId;
         int maxTempViewId = ids.maxTempViewId;
         int iconViewId = ids.iconViewId;
         int dayOfWeekViewId = ids.dayOfWeekViewId;
         int dateViewId = ids.dateViewId;
         if (forecast != null) {
            DayForecast date = forecast.date;
            views.setTextViewText(dateViewId, DateUtil.formatDate(date, "M/d"));
            Weekday weekday = date.getDayOfWeek();
            views.setTextViewText(dayOfWeekViewId, DateUtil.dayOfWeekLabel(weekday));
            boolean holiday = this.precipitationChecker.isHoliday(date);
            // The holiday colour is checked first, so a Saturday that is also a holiday gets the
            // holiday colour.
            if (weekday == Weekday.SUNDAY || holiday) {
               views.setTextColor(dayOfWeekViewId, layout.holidayColor);
            } else if (weekday == Weekday.SATURDAY) {
               views.setTextColor(dayOfWeekViewId, layout.saturdayColor);
            } else {
               views.setTextColor(dayOfWeekViewId, textColor);
            }

            boolean afterCutoff;
            // Only the first slot compares today's date and the current time with the cutoff;
            // later days never use the after-cutoff icon.
            if (isFirstDay) {
               TimeOfDay cutoff = ScoreRules.cutoffTime;
               afterCutoff = ScoreRules.isAfterCutoff(DateUtil.today(DateSource.Companion), DateUtil.currentTime(TimeOfDay.Companion), DEFAULT_DATE);
            } else {
               afterCutoff = false;
            }

            views.setImageViewResource(iconViewId, getWeatherIconResource(forecast.weatherCode, afterCutoff, monochrome));
            String maxTemperature = forecast.temperatureMax.toString();
            views.setTextViewText(maxTempViewId, maxTemperature);
            String minTemperature = forecast.temperatureMin.toString();
            views.setTextViewText(minTempViewId, minTemperature);
            String precipitation = forecast.probPrecip.toString();
            views.setTextViewText(precipViewId, precipitation);
         } else {
            // Missing days show "---" in every text view, the default text colour and the
            // placeholder icon code without a cutoff.
            views.setTextViewText(dateViewId, "---");
            views.setTextViewText(dayOfWeekViewId, "---");
            views.setTextColor(dayOfWeekViewId, textColor);
            views.setImageViewResource(iconViewId, getWeatherIconResource(999, false, monochrome));
            views.setTextViewText(maxTempViewId, "---");
            views.setTextViewText(minTempViewId, "---");
            views.setTextViewText(precipViewId, "---");
         }
      }

      String displayName = area.displayName;
      views.setTextViewText(2131298320, displayName);
      int dispatcherId = WidgetIntentDispatcher.DEFAULT_ID;
      Intent intent = VideoAdHelper.createDispatchIntent(this.context, request, area, WidgetDestination.DETAIL);
      // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
      PendingIntent pendingIntent = PendingIntent.getActivity(this.context, request.widgetId, intent, 201326592);
      views.setOnClickPendingIntent(2131296266, pendingIntent);
      // Pushes to the id this updater was built with, not the id in the request.
      this.appWidgetManager.updateAppWidget(this.appWidgetId, views);
   }

   /**
    * Shows the setup layout whose click launches the configuration PendingIntent for this widget
    * id, then pushes it to the widget.
    */
   @Override
   public final void renderSetupView() {
      Context context = this.context;
      RemoteViews views = new RemoteViews(context.getPackageName(), 2131494248);
      int configurationId = OldWidgetConfigurationActivity.DEFAULT_ID;
      int appId = this.appWidgetId;
      PendingIntent pendingIntent = AppHelpers.createConfigurePendingIntent(context, appId);
      views.setOnClickPendingIntent(2131297889, pendingIntent);
      this.appWidgetManager.updateAppWidget(appId, views);
   }
}
