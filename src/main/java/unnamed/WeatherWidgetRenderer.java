/*
 * Renders a home-screen weather widget. update runs a suspendable state machine on the IO
 * dispatcher, and updateViews fills RemoteViews with up to four days of forecast and pushes them
 * to AppWidgetManager. The widget's size variant chooses the layout, whether alternate icons are
 * used, and the weekday colors. Each day cell shows date, weekday, icon, maximum and minimum
 * temperature and precipitation, or "---" placeholders when the data runs out. showSetupView
 * replaces all of this with a layout whose tap opens widget configuration.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Iterator;
import java.util.List;

public final class WeatherWidgetRenderer implements WidgetRenderer {
   /**
    * Fixed TimeOfDay passed to the range check that decides the first cell's icon.
    */
   public static final TimeOfDay referenceDate = new TimeOfDay(17, 0, 0, 0);
   public final Context context;
   /**
    * Always the IO dispatcher; it is not a constructor parameter.
    */
   public final DispatchContext dispatcher;
   public final WeatherApiClient settings;
   public final DisplayPolicy holidayChecker;
   public final AppWidgetManager widgetManager;
   public final int widgetId;

   public WeatherWidgetRenderer(Context context, AppWidgetManager widgetManager, int widgetId, WeatherApiClient settings, DisplayPolicy holidayChecker) {
      super();
      this.context = context;
      this.widgetManager = widgetManager;
      this.widgetId = widgetId;
      this.settings = settings;
      this.holidayChecker = holidayChecker;
      this.dispatcher = IoDispatch.INSTANCE;
   }

   /**
    * Alternate variants use the extended icon lookup; the others use the default lookup, which is
    * passed 4 as its extra argument.
    */
   public static int iconResource(int weatherCode, boolean isForecastDay, boolean useAlternate) {
      if (useAlternate) {
         return IconResourceTable.resolveExtendedIcon(weatherCode, isForecastDay);
      } else {
         return IconResourceTable.resolveIconOrDefault(weatherCode, 4, isForecastDay);
      }
   }

   /**
    * Returns the suspension marker unchanged when the work suspends, so the caller is resumed
    * later; otherwise it reports Unit, whatever the state machine returned.
    */
   @Override
   public final Object update(WidgetRequest request, Area area, SuspendContinuation continuation) {
      SuspendStateMachine2 stateMachine = new SuspendStateMachine2(this, area, request, null, (byte) 15);
      Object result = CoroutineRunner.runWithContext(this.dispatcher, stateMachine, continuation);
      return result == SuspendState.COROUTINE_SUSPENDED ? result : UnitResult.INSTANCE;
   }

   public final void updateViews(WidgetRequest widgetRequest, Area area, HourlyForecast hourlyForecast) {
      WidgetSize sizeVariant = widgetRequest.size;
      WidgetTheme theme;
      // Six size variants each map to a layout, the alternate-icon flag and three colors. Any
      // other ordinal reports an error and returns before any view is built or pushed.
      switch (sizeVariant.ordinal()) {
         case 0:
            // Variants 0, 2 and 3 pass the same color for all three color arguments.
            theme = new WidgetTheme(false, 2131494240, this.context.getColor(2131100741), this.context.getColor(2131100741), this.context.getColor(2131100741));
            break;
         case 1:
            theme = new WidgetTheme(false, 2131494245, this.context.getColor(2131100745), this.context.getColor(2131100693), this.context.getColor(2131100699));
            break;
         case 2:
            theme = new WidgetTheme(true, 2131494243, this.context.getColor(2131100738), this.context.getColor(2131100738), this.context.getColor(2131100738));
            break;
         case 3:
            theme = new WidgetTheme(true, 2131494244, this.context.getColor(2131100746), this.context.getColor(2131100746), this.context.getColor(2131100746));
            break;
         case 4:
            theme = new WidgetTheme(false, 2131494241, this.context.getColor(2131100738), this.context.getColor(2131100692), this.context.getColor(2131100698));
            break;
         case 5:
            theme = new WidgetTheme(false, 2131494242, this.context.getColor(2131100746), this.context.getColor(2131100693), this.context.getColor(2131100699));
            break;
         default:
            ErrorHandler.handleError();
            return;
      }

      boolean useAlternateColors = theme.useAlternate;
      int defaultColor = theme.defaultColor;
      RemoteViews views = new RemoteViews(this.context.getPackageName(), theme.layoutId);
      // Four cells with six view ids each; a cell's position is also its index into
      // dailyForecasts.
      List cellDefinitions = ParcelUtils.listOf(new CellViewIds[]{new CellViewIds(2131298284, 2131298370, 2131298349, 2131298299, 2131298309, 2131298322), new CellViewIds(2131298285, 2131298371, 2131298350, 2131298300, 2131298310, 2131298323), new CellViewIds(2131298287, 2131298372, 2131298351, 2131298301, 2131298311, 2131298324), new CellViewIds(2131298289, 2131298373, 2131298352, 2131298302, 2131298312, 2131298325)});
      Iterator cellIterator = cellDefinitions.iterator();
      int cellIndex = 0;

      while(cellIterator.hasNext()) {
         Object element = cellIterator.next();
         int dayIndex = cellIndex;
         ++cellIndex;
         // Guards against the running index overflowing past the largest int.
         if (dayIndex < 0) {
            ParcelUtils.throwIndexOverflow();
            throw null;
         }

         CellViewIds cellIds = (CellViewIds)element;
         // getOrNull returns null past the end, so a forecast with two days fills two cells and
         // leaves the other two as placeholders.
         DailyForecast dayData = (DailyForecast)CollectionUtils2.getOrNull(hourlyForecast.dailyForecasts, dayIndex);
         boolean isFirstDay = dayIndex == 0;
         int precipViewId = cellIds.precipViewId;
         int minTempViewId = cellIds.minTempViewId;
         int maxTempViewId = cellIds.maxTempViewId;
         int iconViewId = cellIds.iconViewId;
         int weekDayViewId = cellIds.weekDayViewId;
         int dateViewId = cellIds.dateViewId;
         if (dayData == null) {
            views.setTextViewText(dateViewId, "---");
            views.setTextViewText(weekDayViewId, "---");
            views.setTextColor(weekDayViewId, defaultColor);
            // A missing day shows the icon for code 999 with isForecastDay false; 999 is the same
            // default code WeatherEntity uses for an absent code.
            views.setImageViewResource(iconViewId, WeatherWidgetRenderer.iconResource(999, false, useAlternateColors));
            views.setTextViewText(maxTempViewId, "---");
            views.setTextViewText(minTempViewId, "---");
            views.setTextViewText(precipViewId, "---");
         } else {
            DayForecast date = dayData.date;
            String formattedDate = DateUtil.formatDate(date, "M/d");
            views.setTextViewText(dateViewId, formattedDate);
            WeekDay weekDay = date.getWeekDay();
            String weekLabel = DateUtil.formatWeekDay(weekDay);
            views.setTextViewText(weekDayViewId, weekLabel);
            boolean isHoliday = this.holidayChecker.isHoliday(date);
            // Sunday or any holiday takes sundayColor, a non-holiday Saturday takes saturdayColor,
            // and every other day the default color.
            if (weekDay != WeekDay.SUNDAY && !isHoliday) {
               if (weekDay == WeekDay.SATURDAY) {
                  views.setTextColor(weekDayViewId, theme.saturdayColor);
               } else {
                  views.setTextColor(weekDayViewId, defaultColor);
               }
            } else {
               views.setTextColor(weekDayViewId, theme.sundayColor);
            }

            boolean isForecastDay;
            // Only the first cell can get the forecast-day icon, decided by isWithinRange over the
            // announce time, the current time of day and referenceDate; later days always use
            // false.
            if (isFirstDay) {
               isForecastDay = ScoreRules.isWithinRange(DateUtil.getAnnounceTime(EmptyStateHolder.Companion), DateUtil.getTimeOfDay(TimeOfDay.Companion), referenceDate);
            } else {
               isForecastDay = false;
            }

            int iconRes = WeatherWidgetRenderer.iconResource(dayData.weatherCode, isForecastDay, useAlternateColors);
            views.setImageViewResource(iconViewId, iconRes);
            String maxTemp = dayData.temperatureMax.toString();
            // getClass null-checks each string before it is set on a view.
            maxTemp.getClass();
            views.setTextViewText(maxTempViewId, maxTemp);
            String minTemp = dayData.temperatureMin.toString();
            minTemp.getClass();
            views.setTextViewText(minTempViewId, minTemp);
            String precip = dayData.probPrecip.toString();
            precip.getClass();
            views.setTextViewText(precipViewId, precip);
         }
      }

      String displayName = area.displayName;
      displayName.getClass();
      views.setTextViewText(2131298320, displayName);
      Intent intent = VideoAdHelper.createDispatchIntent(this.context, widgetRequest, area, IntentTarget.DETAIL);
      // Using the request's widget id as the request code keeps PendingIntents for different
      // widgets apart, since intents that differ only in extras would otherwise match one shared
      // PendingIntent.
      PendingIntent pendingIntent = PendingIntent.getActivity(this.context, widgetRequest.appWidgetId, intent, 201326592);
      pendingIntent.getClass();
      views.setOnClickPendingIntent(2131296266, pendingIntent);
      // Pushes the complete view set for this renderer's widgetId, replacing whatever the widget
      // showed before.
      this.widgetManager.updateAppWidget(this.widgetId, views);
   }

   @Override
   public final void showSetupView() {
      // Setup layout with one clickable view that opens configuration for this widget id.
      RemoteViews views = new RemoteViews(this.context.getPackageName(), 2131494248);
      views.setOnClickPendingIntent(2131297889, AppHelpers.createConfigurePendingIntent(this.context, this.widgetId));
      this.widgetManager.updateAppWidget(this.widgetId, views);
   }
}
