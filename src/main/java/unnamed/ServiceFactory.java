/*
 * Builds application services on demand. Each instance carries an index, and get() switches on it
 * to construct one object per call, taking arguments from providers on the shared AppComponent and
 * from its application context. Many cases fetch every dependency first and then null-check the
 * results with getClass(), so a null dependency fails with NullPointerException before anything is
 * constructed. Eight indices return a ProviderProxy around this factory with a sub-index from 0 to
 * 7, and the database cases configure a builder before build(). Any index outside 0 to 58 throws
 * AssertionError.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.weather.data.database.app.area.JisGeoCoordinateDatabase;
import jp.co.weltalin.android.weather.data.database.app.area.RegisteredAreaDatabase;
import jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase;
import jp.co.weltalin.android.weather.data.database.app.holiday.HolidayDatabase;
import jp.co.weltalin.android.weather.data.database.app.oldwidget.OldWidgetDatabase;
import jp.co.weltalin.android.weather.data.database.radar.weugc.block.WeugcBlockDatabase;
import jp.co.weltalin.android.weather.data.database.radar.weugc.post.WeugcPostTimeDatabase;

public final class ServiceFactory implements Provider2 {
   public final AppComponent component;
   public final byte providerIndex;

   /**
    * The index is narrowed to a byte, so it must fit that range; every handled index, 0 to 58,
    * does.
    */
   public ServiceFactory(AppComponent component, int providerIndex) {
      this.component = component;
      this.providerIndex = (byte)providerIndex;
   }

   public final Object get() {
      byte index = this.providerIndex;
      // Seconds unit used by the timeouts of both HTTP client cases.
      TimeUnit unit = TimeUnit.SECONDS;
      switch (index) {
         case 0: {
            AppComponent component = this.component;
            // The area list, location preferences and display policy come from providers, and the
            // three APIs come from component methods. The deferred service is wrapped with
            // LazyProviders.lazy instead of being fetched with get().
            return new AreaWeatherRepository(component.appModule.context, (AreaListRepository)component.areaListRepositoryProvider.get(), this.component.weatherApi(), (LocationPreferences)this.component.locationPreferencesProvider.get(), this.component.areaApi(), this.component.pointApi(), (DisplayPolicy)this.component.displayPolicyProvider.get(), LazyProviders.lazy(this.component.deferredServiceProvider));
         }
         case 1: {
            ClientHolder clientHolder = (ClientHolder)this.component.clientHolderProvider.get();
            RegisteredAreaDatabase database = (RegisteredAreaDatabase)this.component.registeredAreaDatabaseProvider.get();
            // These checks throw NullPointerException if a provider returned null, so the
            // repository is not built without its dependencies.
            clientHolder.getClass();
            database.getClass();
            // The repository gets the client holder's cache field, not the holder itself.
            return new AreaListRepository(clientHolder.cache, database);
         }
         // Builds the base HTTP client; the map config is fetched and null-checked before the
         // client is assembled.
         case 2: {
            ((MapConfig)this.component.mapConfigProvider.get()).getClass();
            InterceptorBinding firstBinding = new InterceptorBinding(new SwitchInterceptor((byte)4));
            int sizeLimit = ImmutableSetBase.sizeLimit;
            // Each interceptor sits alone in a single-element set: the first set feeds
            // builder.interceptors and the second feeds builder.networkInterceptors.
            SingletonSet firstBindings = new SingletonSet(firstBinding);
            this.component.getClass();
            InterceptorBinding secondBinding = new InterceptorBinding(new RequestInterceptor());
            SingletonSet secondBindings = new SingletonSet(secondBinding);
            this.component.getClass();
            // Set built from NoBindings.INSTANCE; whether it has a first element decides below if
            // the client is built.
            ImmutableSetBase optionalBindings = ImmutableSetBase.of(NoBindings.INSTANCE);
            optionalBindings.getClass();
            HttpClientBuilder builder = new HttpClientBuilder();
            ReadOnlyIterator firstIterator = firstBindings.unmodifiableIterator();
            // Reads the singleton iterator until its done flag is set, adding each interceptor in
            // iteration order.
            while (true) {
               SingletonIterator iterator = (SingletonIterator)firstIterator;
               if (iterator.done) {
                  break;
               }
               HttpInterceptor interceptor = ((InterceptorBinding)iterator.next()).interceptor;
               builder.interceptors.add(interceptor);
            }
            ReadOnlyIterator secondIterator = secondBindings.unmodifiableIterator();
            while (true) {
               SingletonIterator iterator = (SingletonIterator)secondIterator;
               if (iterator.done) {
                  break;
               }
               HttpInterceptor interceptor = ((InterceptorBinding)iterator.next()).interceptor;
               builder.networkInterceptors.add(interceptor);
            }
            // Only when the optional set has no first element are 10-second connect and read
            // timeouts applied and the client wrapped. Otherwise FailureHelper.fail() runs, and if
            // it returns, null is returned.
            if (CollectionUtils.firstOrNull(optionalBindings) == null) {
               builder.connectTimeout(10L, unit);
               builder.readTimeout(10L, unit);
               HttpClient client = new HttpClient(builder);
               return new ClientHolder(client);
            }
            FailureHelper.fail();
            return null;
         }
         case 3:
            return new MapConfig(this.component.appModule.context);
         case 4: {
            DatabaseBuilder builder = FlowBuilder.databaseBuilder(this.component.appModule.context, RegisteredAreaDatabase.class, "registered_area.db");
            builder.allowDestructiveMigration();
            // Registers only the first two entries of RegisteredAreaDatabase.versions as
            // migrations.
            builder.addMigrations(Arrays.copyOf(RegisteredAreaDatabase.versions, 2));
            return (RegisteredAreaDatabase)builder.build();
         }
         case 5:
            return new LocationPreferences(this.component.appModule.context);
         case 6: {
            Cache primaryCache = (Cache)this.component.primaryCacheProvider.get();
            Cache secondaryCache = (Cache)this.component.secondaryCacheProvider.get();
            primaryCache.getClass();
            secondaryCache.getClass();
            // Both handlers get the primary and secondary caches in the same order.
            return new UpdateService(new SwitchingRequestHandler(primaryCache, secondaryCache), new CacheSyncHandler(primaryCache, secondaryCache));
         }
         case 7:
            return new ExpiringCache();
         case 8: {
            Context context = this.component.appModule.context;
            // Files are kept in the api-cache1 directory under the application's cache directory.
            DiskStorageCache diskCache = new DiskStorageCache(new File(context.getCacheDir(), "api-cache1"));
            // Starts the cache's loading coroutine on its own scope as soon as it is built and
            // keeps the job in loadJob, so get() itself starts background work.
            diskCache.loadJob = Coroutines.launch(diskCache.scope, null, null, new DiskCacheTask((byte)14, null, diskCache), 3);
            return diskCache;
         }
         case 9: {
            ClientHolder clientHolder = (ClientHolder)this.component.clientHolderProvider.get();
            MapConfig mapConfig = (MapConfig)this.component.mapConfigProvider.get();
            LocalDataStore localDataStore = (LocalDataStore)this.component.localDataStoreProvider.get();
            HolidayDatabase database = (HolidayDatabase)this.component.holidayDatabaseProvider.get();
            clientHolder.getClass();
            mapConfig.getClass();
            localDataStore.getClass();
            database.getClass();
            // Like the area list repository, the policy takes the client holder's cache field.
            return new DisplayPolicy(clientHolder.cache, mapConfig, localDataStore, database);
         }
         case 10:
            return new LocalDataStore(this.component.appModule.context);
         case 11: {
            DatabaseBuilder builder = FlowBuilder.databaseBuilder(this.component.appModule.context, HolidayDatabase.class, "holiday.db");
            builder.allowDestructiveMigration();
            // No migrations are registered here, only destructive migration and a query callback.
            builder.queryCallback = SettingsCache.HOLIDAY_CALLBACK;
            return (HolidayDatabase)builder.build();
         }
         case 12:
            return new ResultFetcher((GoogleServicesHelper)this.component.googleServicesHelperProvider.get(), this.component.createDispatcher(), (LocationPreferences)this.component.locationPreferencesProvider.get());
         case 13:
            return new GoogleServicesHelper(this.component.appModule.context);
         case 14: {
            ClientHolder clientHolder = (ClientHolder)this.component.clientHolderProvider.get();
            clientHolder.getClass();
            // Starts from the existing client's builder and sets 5-second connect and read
            // timeouts, half of the 10 seconds used at index 2, then returns a separate holder.
            HttpClientBuilder builder = clientHolder.cache.newBuilder();
            builder.connectTimeout(5L, unit);
            builder.readTimeout(5L, unit);
            HttpClient client = new HttpClient(builder);
            return new ClientHolder(client);
         }
         case 15: {
            AppComponent component = this.component;
            Context context = component.appModule.context;
            ConfigStore configStore = (ConfigStore)component.configStoreProvider.get();
            AppComponent sameComponent = this.component;
            // The wrapper gets the context and the analytics tracker from the same component as
            // the other arguments.
            MultiRoleWrapper wrapper = new MultiRoleWrapper(sameComponent.appModule.context, (AnalyticsTracker2)sameComponent.analyticsTrackerProvider.get());
            configStore.getClass();
            return new LoginSessionManager(context, configStore, wrapper);
         }
         case 16:
            return new ConfigStore(this.component.appModule.context);
         case 17:
            return new AnalyticsTracker2(this.component.appModule.context);
         case 18: {
            AppComponent component = this.component;
            component.getClass();
            // The capacity 8, checked here and given to the map builder, matches the eight worker
            // entries put below.
            WeatherTimeFactory.checkCapacity(8, "expectedSize");
            JsonObj builder = new JsonObj(8);
            // Keys are worker class names held as strings, and each maps to the component's
            // provider for that worker rather than to an instance.
            builder.put("jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker", component.currentAreaPushWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastWorker", component.forecastWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphWorker", component.graphWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.feature.widget.impl.live.LiveWorker", component.liveWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarWorker", component.radarWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker", component.weugcWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker", component.widgetAndQuickToolWorkerProvider);
            builder.put("jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker", component.widgetUpdateWorkerProvider);
            // The resulting provider map is the only argument to the worker factory.
            ProviderMap workers = builder.build();
            return new WorkerFactory(workers);
         }
         case 19:
            // ProviderProxy indices 19, 25 to 29, 35 and 37 use sub-indices 0 to 7 in that order,
            // each wrapping this factory.
            return new ProviderProxy(this, (byte)0);
         case 20: {
            AppComponent component = this.component;
            Context context = component.appModule.context;
            AlertTagger alertTagger = (AlertTagger)component.alertTaggerProvider.get();
            PushSubscriptionRepositoryImpl pushSubscriptions = (PushSubscriptionRepositoryImpl)this.component.pushSubscriptionProvider.get();
            LoginSessionManager loginSessionManager = (LoginSessionManager)this.component.loginSessionManagerProvider.get();
            alertTagger.getClass();
            pushSubscriptions.getClass();
            loginSessionManager.getClass();
            // All three dependencies are fetched before any null check, so each provider's get()
            // runs even if an earlier one returned null.
            return new StyleSyncController(context, alertTagger, pushSubscriptions, loginSessionManager);
         }
         case 21: {
            AppComponent component = this.component;
            Context context = component.appModule.context;
            WeatherDataStore weatherDataStore = (WeatherDataStore)component.weatherDataStoreProvider.get();
            LocationPreferences locationPreferences = (LocationPreferences)this.component.locationPreferencesProvider.get();
            AreaListRepository areaListRepository = (AreaListRepository)this.component.areaListRepositoryProvider.get();
            weatherDataStore.getClass();
            locationPreferences.getClass();
            areaListRepository.getClass();
            return new AlertTagger(context, weatherDataStore, locationPreferences, areaListRepository);
         }
         case 22:
            return new WeatherDataStore(this.component.appModule.context);
         case 23: {
            ClientHolder clientHolder = (ClientHolder)this.component.clientHolderProvider.get();
            MapConfig mapConfig = (MapConfig)this.component.mapConfigProvider.get();
            SettingsStore2 settingsStore = (SettingsStore2)this.component.settingsStore2Provider.get();
            clientHolder.getClass();
            mapConfig.getClass();
            settingsStore.getClass();
            return new PushSubscriptionRepositoryImpl(clientHolder.cache, mapConfig, settingsStore);
         }
         case 24:
            return new SettingsStore2(this.component.appModule.context);
         case 25:
            return new ProviderProxy(this, (byte)1);
         case 26:
            return new ProviderProxy(this, (byte)2);
         case 27:
            return new ProviderProxy(this, (byte)3);
         case 28:
            return new ProviderProxy(this, (byte)4);
         case 29:
            return new ProviderProxy(this, (byte)5);
         case 30: {
            // The post-time database uses destructive migration and its own query callback, with
            // no migrations registered.
            DatabaseBuilder builder = FlowBuilder.databaseBuilder(this.component.appModule.context, WeugcPostTimeDatabase.class, "jp.co.weltalin.android.weather.database_weugc_post.db");
            builder.allowDestructiveMigration();
            builder.queryCallback = NullSupport.WEUGC_POST_CALLBACK;
            return (WeugcPostTimeDatabase)builder.build();
         }
         case 31: {
            WeugcBlockDatabase database = (WeugcBlockDatabase)this.component.weugcBlockDatabaseProvider.get();
            database.getClass();
            WeugcBlockSync blockSync = new WeugcBlockSync(database);
            // The started flag is checked and set before the two jobs are launched, so one sync
            // object launches them only once.
            if (blockSync.started) {
               return blockSync;
            }
            blockSync.started = true;
            Coroutines.launch(blockSync.scope, null, null, new BlockSyncJob((byte)0, null, blockSync), 3);
            Coroutines.launch(blockSync.scope, null, null, new ByteSwitchCoroutine((byte)7, null, blockSync), 3);
            return blockSync;
         }
         case 32: {
            Context context = this.component.appModule.context;
            DatabaseBuilder builder = FlowBuilder.databaseBuilder(context, WeugcBlockDatabase.class, "jp.co.weltalin.android.weather.database_weugc_block.db");
            builder.allowDestructiveMigration();
            builder.queryCallback = ServiceLocatorProvider.WEUGC_BLOCK_CALLBACK;
            WeugcBlockDatabase database = (WeugcBlockDatabase)builder.build();
            CoroutineScope scope = database.scope;
            scope.getClass();
            // The overlay loader is launched on the database's own scope right after build() and
            // before the database is returned.
            Coroutines.launch(scope, null, null, new RadarOverlayLoader(context, database, null, (byte)7), 3);
            return database;
         }
         case 33: {
            JisGeoCoordinateDatabase database = (JisGeoCoordinateDatabase)this.component.jisGeoCoordinateDatabaseProvider.get();
            database.getClass();
            return new ForecastRepository2(database);
         }
         case 34: {
            DatabaseBuilder builder = FlowBuilder.databaseBuilder(this.component.appModule.context, JisGeoCoordinateDatabase.class, "jis_geo_coordinate.db");
            builder.allowDestructiveMigration();
            builder.queryCallback = GeoHash.JIS_CALLBACK;
            return (JisGeoCoordinateDatabase)builder.build();
         }
         case 35:
            return new ProviderProxy(this, (byte)6);
         case 36:
            return new AreaDataRepository(this.component.appModule.context);
         case 37:
            return new ProviderProxy(this, (byte)7);
         case 38:
            return new AppPreferences2(this.component.appModule.context);
         case 39:
            return new SettingsStore3(this.component.appModule.context);
         case 40: {
            AppComponent component = this.component;
            // The migrator takes the context plus log preferences and the push controller, fetched
            // through their providers in that order.
            return new NotificationChannelMigrator(component.appModule.context, (AppLogPrefs)component.appLogPrefsProvider.get(), (PushController)this.component.pushControllerProvider.get());
         }
         case 41:
            return new AppLogPrefs(this.component.appModule.context);
         case 42:
            return new DataRepository(this.component.appModule.context);
         case 43:
            return new AppSettingsRepository(this.component.appModule.context);
         case 44:
            return new DelegateHolder2((ClientHolder)this.component.clientHolderProvider.get());
         case 45:
            return new NonNullWrapper((ClientHolder)this.component.clientHolderProvider.get());
         case 46:
            return new AppPreferences(this.component.appModule.context);
         case 47:
            return new SettingsRepository2(this.component.appModule.context);
         case 48: {
            DatabaseBuilder builder = FlowBuilder.databaseBuilder(this.component.appModule.context, OldWidgetDatabase.class, "widget.db");
            builder.allowDestructiveMigration();
            // Registers only the first entry of OldWidgetDatabase.versionNumbers, alongside
            // destructive migration and a query callback.
            builder.addMigrations(Arrays.copyOf(OldWidgetDatabase.versionNumbers, 1));
            builder.queryCallback = ServiceLocatorProvider.OLD_WIDGET_CALLBACK;
            return (OldWidgetDatabase)builder.build();
         }
         case 49:
            return new RadarPreferences(this.component.appModule.context);
         case 50:
            return new PrivacyPreferences(this.component.appModule.context);
         case 51:
            return new LaunchHistoryStore(this.component.appModule.context);
         case 52:
            return new SettingsRepository(this.component.appModule.context);
         case 53:
            // DAO creation goes through DatabaseModule using the database from
            // searchHistoryDatabaseProvider; index 54 also builds that database through
            // DatabaseModule.
            return DatabaseModule.provideSearchHistoryDao((SearchHistoryDatabase)this.component.searchHistoryDatabaseProvider.get());
         case 54:
            return DatabaseModule.provideSearchHistoryDatabase(this.component.appModule.context);
         case 55:
            return new AutoPlaySettings(this.component.appModule.context);
         case 56:
            return new AppDataStore(this.component.appModule.context);
         case 57:
            return new EventReporter(this.component.appModule.context);
         case 58:
            return new SettingsStore(this.component.appModule.context);
         default:
            // An unknown index fails with the index as the error's detail.
            throw new AssertionError(index);
      }
   }
}
