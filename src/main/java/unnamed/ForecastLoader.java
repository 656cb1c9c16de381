/*
 * Takes the DAO from the given database once, at construction; the getClass() call makes a null
 * database fail at once with NullPointerException.
 */
package unnamed;

import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase;

public final class ForecastLoader {
    public final ForecastRequest forecastRequest;

    public ForecastLoader(SearchHistoryDatabase database) {
        database.getClass();
        forecastRequest = database.searchHistoryDao();
    }
}
