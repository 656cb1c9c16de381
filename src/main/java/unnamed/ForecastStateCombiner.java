/*
 * A suspend lambda that merges a forecast, a WeugcSummary, a location object and a WeugcContext
 * into one UI state. Each call to e builds a new combiner that carries over this instance's
 * dispatcher, stores the four inputs in the new combiner's fields, and runs invokeSuspend on it at
 * once. invokeSuspend reads the inputs back and returns an HttpHeader that pairs a new
 * WeugcUiState with the config.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ForecastStateCombiner extends SuspendLambdaBase implements t44 {
    public HourlyForecast2 forecast;
    public WeugcSummary weatherData;
    public WeatherIconLoader locationInfo;
    public WeugcContext config;
    public final OmAdSessionHolder dispatcher;

    public ForecastStateCombiner(OmAdSessionHolder dispatcher, Continuation3 completion) {
        super(5, completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object e(Object forecast, Object weatherData, Object locationInfo, Object config, Serializable completion) {
        ForecastStateCombiner combiner = new ForecastStateCombiner(this.dispatcher, (Continuation3) completion);
        combiner.forecast = (HourlyForecast2)forecast;
        combiner.weatherData = (WeugcSummary)weatherData;
        combiner.locationInfo = (WeatherIconLoader)locationInfo;
        combiner.config = (WeugcContext)config;
        return combiner.invokeSuspend(n9c.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HourlyForecast2 forecast = this.forecast;
        WeugcSummary summary = this.weatherData;
        WeatherIconLoader locationInfo = this.locationInfo;
        WeugcContext config = this.config;
        // Rethrows if the resumed result carries a failure, before any input is used.
        Preconditions.throwOnFailure(result);
        Iterable comments = summary.aiComments;
        // The list capacity comes from sizeOrDefault, with 10 as the fallback.
        ArrayList options = new ArrayList(CollectionUtils2.sizeOrDefault(comments, 10));
        Iterator iterator = comments.iterator();

        while(iterator.hasNext()) {
            WarningInfo2 comment = (WarningInfo2)iterator.next();
            String label = comment.label;
            String title;
            // An empty label is shown as "---". Options built from AI comments get true as their
            // first flag; the rule comment's option gets false.
            if (label.length() != 0) {
                title = label;
            } else {
                title = "---";
            }

            String primaryText = comment.primaryText;
            String secondaryText = comment.secondaryText;
            options.add(new ChoiceOption(true, title, primaryText, secondaryText));
        }

        WarningInfo2 ruleComment = summary.ruleComment;
        String ruleLabel = ruleComment.label;
        List ruleOptions;
        // An empty rule label adds no option at all, not a "---" entry.
        if (ruleLabel.length() == 0) {
            ruleOptions = DefaultValues.instance;
        } else {
            String ruleTitle;
            if (ruleLabel.length() != 0) {
                ruleTitle = ruleLabel;
            } else {
                ruleTitle = "---";
            }

            String primaryText = ruleComment.primaryText;
            String secondaryText = ruleComment.secondaryText;
            ruleOptions = CollectionUtils2.singletonListOf(new ChoiceOption(false, ruleTitle, primaryText, secondaryText));
        }

        // AI options come first and the rule option, if any, comes last. The first entry becomes
        // the selection. For example, two AI comments plus a rule give three options with the
        // first AI one selected, while no comments and an empty rule label give an empty list and
        // a default ChoiceOption.
        List allOptions = CollectionUtils.plus(options, ruleOptions);
        ChoiceOption firstOption = (ChoiceOption)CollectionUtils.firstOrNull(allOptions);
        ChoiceOption selectedOption;
        if (firstOption == null) {
            selectedOption = new ChoiceOption();
        } else {
            selectedOption = firstOption;
        }

        int countSunny = summary.countSunny;
        int countCloudy = summary.countCloudy;
        int countRainy = summary.countRainy;
        int countSnowy = summary.countSnowy;
        boolean isWinter = summary.isWinter;
        int randomIndex = RandomSource.instance.nextInt(0, 2);
        String highlightId = summary.highlightId;
        DisplayMode majorChoice = summary.majorChoice;
        String majorSubChoiceId = summary.majorSubChoiceId;
        // Sunrise and sunset both come from the first daily forecast and are both null when
        // dailies is empty.
        DailyForecast firstDaily = (DailyForecast)CollectionUtils.firstOrNull(forecast.dailies);
        TimeOfDay sunrise;
        if (firstDaily != null) {
            sunrise = firstDaily.sunrise;
        } else {
            sunrise = null;
        }

        DailyForecast firstDailyAgain = (DailyForecast)CollectionUtils.firstOrNull(forecast.dailies);
        TimeOfDay sunset;
        if (firstDailyAgain != null) {
            sunset = firstDailyAgain.sunset;
        } else {
            sunset = null;
        }

        ChoiceKind choiceKind;
        // Three or more config items select a ChoiceKindDefault; two or fewer select the shared
        // ChoiceKindConstants instance.
        if (config.items.size() > 2) {
            choiceKind = new ChoiceKindDefault(null);
        } else {
            choiceKind = ChoiceKindConstants.instance;
        }

        // The random index is drawn again on every call and goes into the state together with the
        // summary counts, the choice ids and the sun times; config is passed through beside the
        // state.
        return new HttpHeader(new WeugcUiState(selectedOption, allOptions, countSunny, countCloudy, countRainy, countSnowy, isWinter, randomIndex, highlightId, majorChoice, majorSubChoiceId, sunset, sunrise, locationInfo, choiceKind, 16384), config);
    }
}
