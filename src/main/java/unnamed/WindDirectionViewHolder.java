/*
 * Shows one hourly forecast entry in a row of fifteen child views. The constructor finds those
 * views, resolves theme colors and the icon size, and caps text sizes. bind then fills each view
 * from the item's forecast, picks colors from the selection and bold flags, and switches the third
 * value column between snowfall and another value depending on the weather code. animateIn plays a
 * short entry animation on the icon, and the static map turns a wind direction code into the
 * arrow's rotation.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public final class WindDirectionViewHolder extends BaseViewHolder {
    public static final Map DIRECTION_ROTATIONS;
    public final View background;
    public final TextView descriptionText;
    public final TextView directionText;
    public final TextView directionUnitText;
    public final ImageView iconView;
    public final int iconTint;
    public final float iconSize;
    public final TextView gustText;
    public final TextView gustUnitText;
    public final TextView humidityText;
    public final TextView humidityUnitText;
    public final int neutralColor;
    public final int primaryColor;
    public final TextView pressureText;
    public final TextView pressureUnitText;
    public final int secondaryColor;
    public final TextView speedText;
    public final TextView speedUnitText;
    public final TextView timeText;
    public final int warningColor;
    public final Context context;
    public final ImageView arrowView;

    static {
        // Code 0 maps to 0 degrees, and codes 1 to 16 step by 22.5 degrees from 202.5, wrapping at
        // 360. Code k gives (180 + 22.5k) mod 360, so code 8 gives 0 and code 16 gives 180; codes
        // with no entry fall back to 0 in bind.
        AnalyticsParam[] rotations = new AnalyticsParam[17];
        AnalyticsParam first = new AnalyticsParam(0, 0.0f);
        Object secondKey = Integer.valueOf(1);
        Object secondValue = Float.valueOf(202.5f);
        rotations[0] = first;
        rotations[1] = new AnalyticsParam(secondKey, secondValue);
        rotations[2] = new AnalyticsParam(2, Float.valueOf(225.0f));
        rotations[3] = new AnalyticsParam(3, Float.valueOf(247.5f));
        rotations[4] = new AnalyticsParam(4, Float.valueOf(270.0f));
        rotations[5] = new AnalyticsParam(5, Float.valueOf(292.5f));
        rotations[6] = new AnalyticsParam(6, Float.valueOf(315.0f));
        rotations[7] = new AnalyticsParam(7, Float.valueOf(337.5f));
        rotations[8] = new AnalyticsParam(8, Float.valueOf(0.0f));
        rotations[9] = new AnalyticsParam(9, Float.valueOf(22.5f));
        rotations[10] = new AnalyticsParam(10, Float.valueOf(45.0f));
        rotations[11] = new AnalyticsParam(11, Float.valueOf(67.5f));
        rotations[12] = new AnalyticsParam(12, Float.valueOf(90.0f));
        rotations[13] = new AnalyticsParam(13, Float.valueOf(112.5f));
        rotations[14] = new AnalyticsParam(14, Float.valueOf(135.0f));
        rotations[15] = new AnalyticsParam(15, Float.valueOf(157.5f));
        rotations[16] = new AnalyticsParam(16, Float.valueOf(180.0f));
        DIRECTION_ROTATIONS = BundleMapUtils.linkedMapOrEmpty(rotations);
    }

    public WindDirectionViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        View findViewById = view.findViewById(R.id.wind_time);
        // getClass() makes a missing view fail here with NullPointerException instead of later in
        // bind; the same check follows every lookup.
        findViewById.getClass();
        this.timeText = (TextView)findViewById;
        View findViewById2 = view.findViewById(R.id.wind_bg);
        findViewById2.getClass();
        this.background = findViewById2;
        View findViewById3 = view.findViewById(R.id.wind_icon);
        findViewById3.getClass();
        this.iconView = (ImageView)findViewById3;
        View findViewById4 = view.findViewById(R.id.wind_speed);
        findViewById4.getClass();
        this.speedText = (TextView)findViewById4;
        View findViewById5 = view.findViewById(R.id.wind_speed_unit);
        findViewById5.getClass();
        this.speedUnitText = (TextView)findViewById5;
        View findViewById6 = view.findViewById(R.id.wind_gust);
        findViewById6.getClass();
        this.gustText = (TextView)findViewById6;
        View findViewById7 = view.findViewById(R.id.wind_gust_unit);
        findViewById7.getClass();
        this.gustUnitText = (TextView)findViewById7;
        View findViewById8 = view.findViewById(R.id.wind_direction);
        findViewById8.getClass();
        this.directionText = (TextView)findViewById8;
        View findViewById9 = view.findViewById(R.id.wind_direction_unit);
        findViewById9.getClass();
        this.directionUnitText = (TextView)findViewById9;
        View findViewById10 = view.findViewById(R.id.wind_pressure);
        findViewById10.getClass();
        this.pressureText = (TextView)findViewById10;
        View findViewById11 = view.findViewById(R.id.wind_pressure_unit);
        findViewById11.getClass();
        this.pressureUnitText = (TextView)findViewById11;
        View findViewById12 = view.findViewById(R.id.wind_arrow);
        findViewById12.getClass();
        this.arrowView = (ImageView)findViewById12;
        View findViewById13 = view.findViewById(R.id.wind_description);
        findViewById13.getClass();
        this.descriptionText = (TextView)findViewById13;
        View findViewById14 = view.findViewById(R.id.wind_humidity);
        findViewById14.getClass();
        this.humidityText = (TextView)findViewById14;
        View findViewById15 = view.findViewById(R.id.wind_humidity_unit);
        findViewById15.getClass();
        this.humidityUnitText = (TextView)findViewById15;
        // Four colors come from theme attributes of this context, while iconTint comes from a
        // fixed color resource.
        this.primaryColor = DarkModeChecker.resolveColor(this.context, R.attr.indicatorPrimaryColor);
        this.iconTint = this.context.getColor(R.color.indicatorNeutral);
        this.neutralColor = DarkModeChecker.resolveColor(this.context, R.attr.indicatorNeutralColor);
        this.secondaryColor = DarkModeChecker.resolveColor(this.context, R.attr.indicatorSecondaryColor);
        this.warningColor = DarkModeChecker.resolveColor(this.context, R.attr.indicatorWarningColor);
        this.iconSize = this.context.getResources().getDimension(R.dimen.chart_indicator_icon_size);
        // Text sizes are capped at 1.3 times their base size.
        float timeTextSize = Math.min(this.context.getResources().getDimension(R.dimen.chart_indicator_time_size),
                this.context.getResources().getDimension(R.dimen.chart_indicator_time_base_size) * 1.3f);
        for (TextView tv : new TextView[]{this.timeText, this.descriptionText}) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the already resolved pixel size is applied
            // without further scaling; for example, a 20 px size with a 12 px base becomes 15.6
            // px.
            tv.setTextSize(0, timeTextSize);
        }
        float valueTextSize = Math.min(this.context.getResources().getDimension(R.dimen.chart_indicator_value_size),
                this.context.getResources().getDimension(R.dimen.chart_indicator_value_base_size) * 1.3f);
        for (TextView tv2 : new TextView[]{this.speedText, this.gustText, this.directionText, this.pressureText, this.humidityText}) {
            tv2.setTextSize(0, valueTextSize);
        }
    }

    @Override
    public final void animateIn() {
        // The icon starts half its size lower, at 80% scale and half opacity, then animates back
        // to rest over 150 ms; a 48 px icon starts 24 px down.
        float f = this.iconSize / 2.0f;
        this.iconView.setTranslationY(f);
        this.iconView.setScaleX(0.8f);
        this.iconView.setScaleY(0.8f);
        this.iconView.setAlpha(0.5f);
        this.iconView.animate().translationY(0.0f).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
    }

    /**
     * toString is called on the forecast's temperature, precipitation, humidity and wind speed,
     * and on snowfall or precipValue depending on the branch, so each of those must be non-null.
     * Text takes the primary color when the item is selected and the secondary color otherwise.
     */
    @Override
    public final void bind(PairKey item) {
        HourlyForecast data = item.forecast;
        HumidityValue humidity = data.humidity;
        PrecipitationMeasure precipitation = data.probPrecip;
        Temperature temperature = data.temperature;
        int code = data.weatherCode;
        boolean selected = item.selected;
        int mainColor = selected ? this.primaryColor : this.secondaryColor;
        this.timeText.setText(DateUtil.format(item.date, "H"));
        // The background color and the bold time font follow the bold flag, not the selection.
        this.background.setBackgroundColor(DarkModeChecker.resolveColor(this.context, item.bold ? R.attr.indicatorActiveBackgroundColor : R.attr.indicatorInactiveBackgroundColor));
        if (item.bold) {
            this.timeText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            this.timeText.setTypeface(Typeface.DEFAULT);
        }
        int res = IconResourceTable.resolvePrimaryIcon(data.weatherCode, item.isNight, selected);
        this.iconView.setImageResource(res);
        // A null tint list clears any tint left from a previous bind, so only selected items are
        // tinted with iconTint.
        this.iconView.setImageTintList(item.selected ? ColorStateList.valueOf(this.iconTint) : null);
        // speedText shows the temperature, and its unit label appears only for a TemperatureValue.
        this.speedText.setText(temperature.toString());
        this.speedText.setTextColor(mainColor);
        NoSource1 noSource = NoSource1.INSTANCE;
        this.speedUnitText.setText(temperature instanceof TemperatureValue ? this.context.getString(R.string.temperature_unit) : "");
        this.speedUnitText.setTextColor(mainColor);
        this.gustText.setText(precipitation.toString());
        this.gustUnitText.setText(precipitation instanceof IntValue2 ? this.context.getString(R.string.precipitation_unit) : "");
        // The warning color applies only to an unselected item whose precipitation is an IntValue2
        // with value at least 50: 50 is warning-colored, while 49 keeps mainColor.
        if (!selected && precipitation instanceof IntValue2 && ((IntValue2) precipitation).value >= 50) {
            this.gustText.setTextColor(this.warningColor);
            this.gustUnitText.setTextColor(this.warningColor);
        } else {
            this.gustText.setTextColor(mainColor);
            this.gustUnitText.setTextColor(mainColor);
        }
        WindDirection wd = data.precipValue;
        Measure sf = data.snowFall;
        // When MessageUtils.isRetryableStatus accepts the weather code, the direction column shows
        // snowfall, with an icon and a unit only for an AmountMeasure. Otherwise it shows
        // precipValue, with a wind speed unit only for a NamedValue.
        if (MessageUtils.isRetryableStatus(code)) {
            this.directionText.setText(sf.toString());
            this.directionText.setTextColor(mainColor);
            TextView textView = this.directionText;
            boolean isAmount = sf instanceof AmountMeasure;
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(isAmount ? R.drawable.ic_wind_direction_snowfall : 0, 0, 0, 0);
            this.directionText.setCompoundDrawableTintList(item.selected ? ColorStateList.valueOf(this.primaryColor) : null);
            this.directionUnitText.setText(isAmount ? this.context.getString(R.string.snow_fall_unit) : "");
            this.directionUnitText.setTextColor(mainColor);
        } else {
            this.directionText.setText(wd.toString());
            this.directionText.setTextColor(mainColor);
            TextView textView = this.directionText;
            // Clears any snowfall icon that an earlier bind of this holder may have set.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            this.directionUnitText.setText((Object) wd instanceof NamedValue ? this.context.getString(R.string.wind_speed_unit) : "");
            this.directionUnitText.setTextColor(mainColor);
        }
        // pressureText shows humidity, and its unit label, the precipitation unit string, appears
        // only for HumidityUnknown.
        this.pressureText.setText(humidity.toString());
        this.pressureText.setTextColor(mainColor);
        this.pressureUnitText.setText(humidity instanceof HumidityUnknown ? this.context.getString(R.string.precipitation_unit) : "");
        this.pressureUnitText.setTextColor(mainColor);
        String windDirectionName = data.windDirectionName;
        int windDirectionCode = data.windDirectionCode;
        // descriptionText shows the wind direction name, and humidityText below shows the wind
        // speed.
        this.descriptionText.setText(windDirectionName);
        this.descriptionText.setTextColor(mainColor);
        WindSpeed windSpeed = data.windSpeedValue;
        this.humidityText.setText(windSpeed.toString());
        this.humidityText.setTextColor(mainColor);
        this.humidityUnitText.setText(windSpeed instanceof WindSpeedMissing ? this.context.getString(R.string.wind_measurement_unit) : "");
        this.humidityUnitText.setTextColor(mainColor);
        // Codes 0 and 999 select the off icon; any other code selects the direction arrow icon.
        int resolveWindDirectionIconId = 0 == windDirectionCode || 999 == windDirectionCode ? R.drawable.ic_wind_heavy_off : R.drawable.ic_wind_direction_auxiliary;
        this.arrowView.setImageResource(resolveWindDirectionIconId);
        // Selected items use iconTint; otherwise the off icon takes secondaryColor and the arrow
        // takes neutralColor.
        this.arrowView.setImageTintList(item.selected ? ColorStateList.valueOf(this.iconTint) : resolveWindDirectionIconId == R.drawable.ic_wind_heavy_off ? ColorStateList.valueOf(this.secondaryColor) : ColorStateList.valueOf(this.neutralColor));
        Object rotation = DIRECTION_ROTATIONS.get(windDirectionCode);
        // Codes missing from DIRECTION_ROTATIONS, such as 999, rotate by 0, while code 4 rotates
        // the arrow 270 degrees.
        this.arrowView.setRotation(((Number) (rotation == null ? Float.valueOf(0.0f) : rotation)).floatValue());
    }
}
