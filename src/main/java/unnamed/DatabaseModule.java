/*
 * Static factories for dependency wiring. They build the search-history database stored in the
 * file search_history.db, wrap that database in a ForecastLoader, build a RadarAppHelper from the
 * holder's context, the requester and the map config, and return a new Assertions.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase;

public abstract class DatabaseModule implements Provider2 {
   public static SearchHistoryDatabase provideSearchHistoryDatabase(Context context) {
      v7a builder = FlowBuilder.databaseBuilder(context, SearchHistoryDatabase.class, "search_history.db");
      builder.d();
      // Only a one-element copy, starting at the first entry of SearchHistoryDatabase.versions, is
      // passed to the builder.
      builder.c(Arrays.copyOf(SearchHistoryDatabase.versions, 1));
      builder.i = DatabaseProvider2.RAW_TYPE;
      return (SearchHistoryDatabase)builder.b();
   }

   public static ForecastLoader provideSearchHistoryDao(SearchHistoryDatabase database) {
      return new ForecastLoader(database);
   }

   public static RadarAppHelper createRadarAppHelper(AppContextHolder holder, RemoteRequester requester, MapConfig config) {
      return new RadarAppHelper(holder.context, requester, config);
   }

   public static Assertions provideAssertions() {
      return new Assertions((byte)7);
   }
}
