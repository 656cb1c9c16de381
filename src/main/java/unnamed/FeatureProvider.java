/*
 * Builds a new object per call, most of them view models, chosen by the id given at construction.
 * get() switches on that id and wires each constructor from two sources: the provider's own
 * AppComponent, read through its provider fields or builder methods, and the ModuleScope, which
 * supplies a shared stateHolder, a deps provider and its own component. A few cases also draw on
 * the ScopedResolver. Ids 0 to 57 are handled; any other id throws AssertionError.
 */
package unnamed;

import android.app.Application;

public final class FeatureProvider implements Provider2 {
   /**
    * Main source of dependencies; most cases read its provider fields with get() and a cast, or
    * call its builder methods such as retrofitClient().
    */
   public final AppComponent component;
   /**
    * Supplies state used by several cases (stateHolder, deps) and a second component, used where a
    * case resolves dependencies through moduleScope.component instead of component.
    */
   public final ModuleScope moduleScope;
   /**
    * Read only by cases 54 and 55, which call resolveHolder() on it.
    */
   public final ScopedResolver scope;
   /**
    * Selects the case in get(); stored as a byte, so only the low eight bits of the int passed to
    * the constructor are kept.
    */
   public final byte id;

   public FeatureProvider(AppComponent component, ScopedResolver scope, ModuleScope moduleScope, int id) {
      this.component = component;
      this.scope = scope;
      this.moduleScope = moduleScope;
      // Narrowing cast: 300 becomes 44 (300 - 256) and so builds the case 44 object, while 200
      // becomes -56 and reaches the AssertionError in get().
      this.id = (byte)id;
   }

   /**
    * Each handled id constructs its result with new, so every call returns a fresh object; the
    * dependencies it receives are whatever the component and module providers return at that
    * moment.
    */
   @Override
   public Object get() {
      // Fields are copied into locals of the same names once; every case below reads these locals.
      ScopedResolver scope = this.scope;
      ModuleScope moduleScope = this.moduleScope;
      AppComponent component = this.component;
      byte id = this.id;
      // Each id creates a different binding of this component.
      switch(id) {
      // Case 0 passes three component dependencies to DatabaseModule.createRadarAppHelper and
      // hands the result in as the second argument; here and below, each cast throws
      // ClassCastException if a provider yields another type.
      case 0:
         return new WidgetViewModel(OmSdkHelper.findApplication(component.appModule.context), DatabaseModule.createRadarAppHelper((PreferencesCache)component.preferenceModule.get(), (RemoteRequester)component.requester.get(), (MapConfig)component.mapConfig.get()), (SettingsRepository)component.settingsRepository.get(), (AppLogPrefs)component.appLogPrefs.get());
      // Cases 1, 2, 5, 6, 7 and 8, like 21, 22, 24, 48 and 56, share one shape: the Application
      // found from the app module's context plus the LoginSessionManager.
      case 1:
         return new SearchTopViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 2:
         return new SearchViewModel2(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      // Case 3 takes the moduleScope stateHolder, the same field cases 9, 19, 49, 50 and 54 read,
      // and gets the area repository by calling areaRepository() rather than through a provider
      // field.
      case 3:
         return new SelectedAreaViewModel(OmSdkHelper.findApplication(component.appModule.context), moduleScope.stateHolder, (ResultFetcher)component.resultFetcher.get(), component.areaRepository(), (ForecastLoader)component.forecastLoader.get(), (AreaListRepository)component.areaListRepository.get());
      // Case 4 needs no Application; it is built only from the analytics tracker and auto-play
      // settings.
      case 4:
         return new AdOverlayViewModel((AnalyticsTracker2)component.analyticsTracker.get(), (AutoPlaySettings)component.autoPlaySettings.get());
      case 5:
         return new HybridNavViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 6:
         return new CityListViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 7:
         return new RegionListViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 8:
         return new TrackingViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      // Case 9 resolves its dependencies into locals in argument order, then builds a
      // NoticeRepository of its own before constructing the view model.
      case 9: {
         Application application = OmSdkHelper.findApplication(component.appModule.context);
         StateHolder4 stateHolder = moduleScope.stateHolder;
         // shared is moduleScope.component; the notice client, requester, the NoticeRepository's
         // AppDataStore and the SyncController inputs come from it, while the other arguments come
         // from component.
         AppComponent shared = moduleScope.component;
         GoogleServicesHelper googleServicesHelper = (GoogleServicesHelper)component.googleServicesHelper.get();
         // component.retrofitClient() and moduleScope.retrofitClient() are both passed to the
         // AreaViewModel, in separate argument positions.
         RetrofitClient retrofitClient = component.retrofitClient();
         LocationPreferences locationPreferences = (LocationPreferences)component.locationPreferences.get();
         LoginSessionManager loginSessionManager = (LoginSessionManager)component.loginSessionManager.get();
         AreaListRepository areaListRepository = (AreaListRepository)component.areaListRepository.get();
         OldWidgetRepository oldWidgetRepository = component.oldWidgetRepository();
         AreaDataSource areaDataSource = (AreaDataSource)component.areaDataSource.get();
         ServiceClient serviceClient = component.serviceClient();
         RetrofitClient scopedClient = moduleScope.retrofitClient();
         TopicSubscriptionManager topicSubscriptionManager = component.topicSubscriptionManager();
         AppDataStore appDataStore = (AppDataStore)component.appDataStore.get();
         PreferencesCache preferences = (PreferencesCache)shared.preferenceModule.get();
         RemoteRequester requester = (RemoteRequester)shared.requester.get();
         // The network client for the notice service is the client field of the shared preferences
         // cache.
         NetworkClient client = preferences.client;
         TaskDispatcher dispatcher = TaskDispatchers.DEFAULT;
         WorkContext workContext = WorkContext.INSTANCE;
         // The notice service is built from a fixed base URL, the default response converter and
         // that client; build() then create() yields the InfoService used below.
         WeatherSupport builder = ServiceBuilders.forBaseUrl("https://notice.forecast.example/weather/android/info/");
         builder.addConverter(ResponseConverters.DEFAULT);
         builder.client = client;
         InfoService infoService = (InfoService)builder.build().create(InfoService.class);
         // AdSessionConfig is built with argument 0 and then filled field by field with the
         // requester, work context and service before NoticeRepository receives it.
         AdSessionConfig sessionConfig = new AdSessionConfig(0);
         sessionConfig.requester = requester;
         sessionConfig.workContext = workContext;
         sessionConfig.service = infoService;
         NoticeRepository noticeRepository = new NoticeRepository(sessionConfig, (AppDataStore)shared.appDataStore.get());
         // The SyncController here is tagged 0, while case 50 builds one from the same
         // moduleScope.component inputs tagged 1.
         return new AreaViewModel(application, stateHolder, googleServicesHelper, retrofitClient, locationPreferences, loginSessionManager, areaListRepository, oldWidgetRepository, areaDataSource, serviceClient, scopedClient, topicSubscriptionManager, appDataStore, noticeRepository, new SyncController((AreaListRepository)shared.areaListRepository.get(), (LoginSessionManager)shared.loginSessionManager.get(), (SettingsStore3)shared.settingsStore3.get(), (byte)0), (AppSettingsRepository)component.appSettingsRepository.get(), (DataRepository)component.dataRepository.get(), (PushController)component.pushController.get(), (MapConfig)component.mapConfig.get());
      }
      case 10:
         return new EditableListViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get(), (AreaListRepository)component.areaListRepository.get(), component.oldWidgetRepository(), (AreaDataSource)component.areaDataSource.get(), (PushController)component.pushController.get());
      case 11:
         // Cases 11, 13, 16, 39 and 53 take a ModuleDeps from moduleScope.deps together with the
         // Application and LoginSessionManager.
         return new AppViewModel2(OmSdkHelper.findApplication(component.appModule.context), (ModuleDeps)moduleScope.deps.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 12:
         // Case 12 passes this provider itself, not one of its dependencies, into the new
         // ModuleDeps.
         return new ModuleDeps(this);
      case 13:
         return new LocationViewModel(OmSdkHelper.findApplication(component.appModule.context), (ModuleDeps)moduleScope.deps.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 14:
         // Cases 14 and 51 need no Application and take component.weatherSupport(); case 51 adds
         // the config store.
         return new SettingsViewModel(component.weatherSupport());
      case 15:
         return new InfoViewModel(OmSdkHelper.findApplication(component.appModule.context), (AreaListRepository)component.areaListRepository.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 16:
         return new MessageViewModel(OmSdkHelper.findApplication(component.appModule.context), (ModuleDeps)moduleScope.deps.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 17:
         // Case 17 uses moduleScope.retrofitClient() rather than component.retrofitClient().
         return new StreamHolder(moduleScope.retrofitClient(), (LoginSessionManager)component.loginSessionManager.get(), (AreaListRepository)component.areaListRepository.get());
      case 18:
         return new MoreViewModel(OmSdkHelper.findApplication(component.appModule.context), (GoogleServicesHelper)component.googleServicesHelper.get(), component.retrofitClient(), (LoginSessionManager)component.loginSessionManager.get(), component.weatherApiClient(), (AreaListRepository)component.areaListRepository.get(), (AppDataStore)component.appDataStore.get(), component.topicSubscriptionManager(), (AppPreferences)component.appPreferences.get(), (AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 19:
         // Case 19 also reads the shared stateHolder and gets the old widget repository through a
         // builder method, plus the widget updater provider.
         return new WidgetConfigViewModel(OmSdkHelper.findApplication(component.appModule.context), moduleScope.stateHolder, component.oldWidgetRepository(), (WidgetUpdater)component.widgetUpdater.get());
      case 20:
         return new WidgetListViewModel(OmSdkHelper.findApplication(component.appModule.context), (AreaListRepository)component.areaListRepository.get(), component.oldWidgetRepository());
      case 21:
         return new WidgetViewModel2(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 22:
         return new WeatherDetailViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 23:
         // Case 23 has the longest argument list; it builds two fresh WeatherSupport objects from
         // the same client, requester and map config that differ only in their byte tag, 6 and 16,
         // and a new AdSessionConfig from the app context, config source and condition evaluator.
         return new WeatherViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get(), component.weatherSupport(), component.retrofitClient2(), component.weatherApiClient(), component.preferenceStore(), component.configStore(), new WeatherSupport(((PreferencesCache)component.preferenceModule.get()).client, (RemoteRequester)component.requester.get(), (MapConfig)component.mapConfig.get(), (byte)6), new WeatherSupport(((PreferencesCache)component.preferenceModule.get()).client, (RemoteRequester)component.requester.get(), (MapConfig)component.mapConfig.get(), (byte)16), component.serviceClient(), (EventReporter)component.eventReporter.get(), (WidgetUpdater)component.widgetUpdater.get(), new AdSessionConfig(component.appModule.context, (ConfigSource)component.configSource.get(), component.conditionEvaluator()), (AppSettingsRepository)component.appSettingsRepository.get(), component.topicSubscriptionManager(), (AnalyticsTracker2)component.analyticsTracker.get(), (AutoPlaySettings)component.autoPlaySettings.get(), component.prefHolder());
      case 24:
         return new PrefListViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 25:
         // Cases 25 to 36 all take the alert tagger; 30 and 34 take nothing else, 35 adds only the
         // Application, and the rest add the push controller, with 25, 26 and 31 adding further
         // arguments.
         return new NotificationViewModel((AreaListRepository)component.areaListRepository.get(), (AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 26:
         return new WidgetSettingsViewModel(OmSdkHelper.findApplication(component.appModule.context), (AlertTagger)component.alertTagger.get(), (LoginSessionManager)component.loginSessionManager.get(), (PushController)component.pushController.get());
      case 27:
         return new FilterViewModel2((AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 28:
         return new AlertViewModel((AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 29:
         return new AlertDetailViewModel((AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 30:
         return new ShareViewModel((AlertTagger)component.alertTagger.get());
      case 31:
         return new WidgetConfigViewModel2(OmSdkHelper.findApplication(component.appModule.context), (AlertTagger)component.alertTagger.get(), (LoginSessionManager)component.loginSessionManager.get(), (PushController)component.pushController.get());
      case 32:
         return new AboutViewModel((AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 33:
         return new ActionViewModel((AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 34:
         return new SharedStateViewModel2((AlertTagger)component.alertTagger.get());
      case 35:
         return new MainViewModel(OmSdkHelper.findApplication(component.appModule.context), (AlertTagger)component.alertTagger.get());
      case 36:
         return new FilterViewModel((AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get());
      case 37:
         // Cases 37 and 47 call moduleScope.createStateHolder() instead of reading the stateHolder
         // field that other cases read.
         return new EarthquakeViewModel(OmSdkHelper.findApplication(component.appModule.context), component.earthquakeSource(), component.weatherSupport(), component.retrofitClient(), moduleScope.createStateHolder());
      case 38:
         return new TutorialViewModel(OmSdkHelper.findApplication(component.appModule.context), (AreaListRepository)component.areaListRepository.get(), (AreaDataSource)component.areaDataSource.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 39:
         return new QuaternaryStateHolder(OmSdkHelper.findApplication(component.appModule.context), (ModuleDeps)moduleScope.deps.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 40:
         // Case 40 builds three TopicSubscriptionManager objects from moduleScope.component,
         // tagged 1, 0 and 2; only the first also takes the map config.
         return new MainViewModel2(OmSdkHelper.findApplication(component.appModule.context), (RadarPreferences)component.radarPreferences.get(), new TopicSubscriptionManager(((PreferencesCache)moduleScope.component.preferenceModule.get()).client, (RemoteRequester)moduleScope.component.requester.get(), (MapConfig)moduleScope.component.mapConfig.get(), (byte)1), new TopicSubscriptionManager(((PreferencesCache)moduleScope.component.preferenceModule.get()).client, (RemoteRequester)moduleScope.component.requester.get(), (byte)0), new TopicSubscriptionManager(((PreferencesCache)moduleScope.component.preferenceModule.get()).client, (RemoteRequester)moduleScope.component.requester.get(), (byte)2), (GoogleServicesHelper)component.googleServicesHelper.get(), (SettingsStore)component.settingsStore.get());
      case 41:
         return new RadarViewModel3(OmSdkHelper.findApplication(component.appModule.context), component.weatherSupport(), component.retrofitClient2(), component.retrofitClient());
      case 42:
         // Case 42 mixes component.weatherSupport() with a separately built WeatherSupport tagged
         // 12 from moduleScope.component.
         return new RadarMapViewModel(OmSdkHelper.findApplication(component.appModule.context), component.weatherSupport(), component.retrofitClient2(), new WeatherSupport(((PreferencesCache)moduleScope.component.preferenceModule.get()).client, (RemoteRequester)moduleScope.component.requester.get(), (MapConfig)moduleScope.component.mapConfig.get(), (byte)12), component.retrofitClient());
      case 43:
         return new ForecastViewModel(OmSdkHelper.findApplication(component.appModule.context), (AreaListRepository)component.areaListRepository.get(), (AlertTagger)component.alertTagger.get(), (PushController)component.pushController.get(), (LoginSessionManager)component.loginSessionManager.get());
      case 44:
         return new RemoteConfigViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get(), (AreaListRepository)component.areaListRepository.get(), (AutoPlaySettings)component.autoPlaySettings.get(), (SettingsRepository2)component.settingsRepository2.get());
      case 45:
         return new SnowDepthViewModel(OmSdkHelper.findApplication(component.appModule.context), component.weatherSupport(), component.retrofitClient2(), component.retrofitClient());
      case 46:
         return new ThemePickerViewModel((SettingsRepository2)component.settingsRepository2.get());
      case 47:
         return new WarningViewModel(OmSdkHelper.findApplication(component.appModule.context), component.earthquakeSource(), component.retrofitClient(), moduleScope.createStateHolder());
      case 48:
         return new LanguageViewModel(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 49: {
         Application application = OmSdkHelper.findApplication(component.appModule.context);
         StateHolder4 stateHolder = moduleScope.stateHolder;
         LoginSessionManager loginSessionManager = (LoginSessionManager)component.loginSessionManager.get();
         return new PermissionStateViewModel(application, stateHolder, loginSessionManager);
      }
      case 50:
         // Case 50 builds two MultiRoleHolder objects: the first from the Google services helper,
         // Retrofit client and location preferences, the second wrapping another holder built the
         // same way together with the area repository and area list repository.
         return new LoginViewModel(OmSdkHelper.findApplication(component.appModule.context), moduleScope.stateHolder, (LoginSessionManager)component.loginSessionManager.get(), (AreaListRepository)component.areaListRepository.get(), new MultiRoleHolder((GoogleServicesHelper)moduleScope.component.googleServicesHelper.get(), moduleScope.component.retrofitClient(), (LocationPreferences)moduleScope.component.locationPreferences.get()), new MultiRoleHolder(new MultiRoleHolder((GoogleServicesHelper)moduleScope.component.googleServicesHelper.get(), moduleScope.component.retrofitClient(), (LocationPreferences)moduleScope.component.locationPreferences.get()), moduleScope.component.areaRepository(), (AreaListRepository)moduleScope.component.areaListRepository.get()), new RadarAppHelper(moduleScope.component.appModule.context, (AreaListRepository)moduleScope.component.areaListRepository.get(), (AreaDataSource)moduleScope.component.areaDataSource.get(), (PushController)moduleScope.component.pushController.get()), new SyncController((AreaListRepository)moduleScope.component.areaListRepository.get(), (LoginSessionManager)moduleScope.component.loginSessionManager.get(), (SettingsStore3)moduleScope.component.settingsStore3.get(), (byte)1));
      case 51:
         return new PreferenceViewModel(component.weatherSupport(), component.configStore());
      case 52:
         return new ThemeViewModel((AutoPlaySettings)component.autoPlaySettings.get());
      case 53:
         return new QuinaryStateHolder(OmSdkHelper.findApplication(component.appModule.context), (ModuleDeps)moduleScope.deps.get(), (LoginSessionManager)component.loginSessionManager.get());
      // Cases 54 and 55 resolve a holder through the ScopedResolver field and build a
      // TaggedHolder2 from moduleScope.component's Google services helper and Retrofit client.
      case 54: {
         Application application = OmSdkHelper.findApplication(component.appModule.context);
         StateHolder4 stateHolder = moduleScope.stateHolder;
         MapConfig mapConfig = (MapConfig)component.mapConfig.get();
         TaggedHolder2 taggedHolder = new TaggedHolder2((GoogleServicesHelper)moduleScope.component.googleServicesHelper.get(), moduleScope.component.retrofitClient());
         PrivacyPreferences privacyPreferences = (PrivacyPreferences)component.privacyPreferences.get();
         MultiRoleHolderTypeImpl holder = scope.resolveHolder();
         ServiceClient serviceClient = component.serviceClient();
         return new SearchViewModel(application, stateHolder, mapConfig, taggedHolder, privacyPreferences, holder, serviceClient);
      }
      case 55: {
         Application application = OmSdkHelper.findApplication(component.appModule.context);
         ServiceClient serviceClient = component.serviceClient();
         MultiRoleHolderTypeImpl holder = scope.resolveHolder();
         // Case 55 also builds a second TaggedHolder2 from moduleScope.scope, a different resolver
         // from the scope field that supplies holder, pairing its resolved holder with its layer
         // provider.
         TaggedHolder2 layerHolder = new TaggedHolder2(moduleScope.scope.resolveHolder(), (LayerProvider)moduleScope.scope.provider.get());
         SettingsStore settingsStore = (SettingsStore)component.settingsStore.get();
         TaggedHolder2 taggedHolder = new TaggedHolder2((GoogleServicesHelper)moduleScope.component.googleServicesHelper.get(), moduleScope.component.retrofitClient());
         PrivacyPreferences privacyPreferences = (PrivacyPreferences)component.privacyPreferences.get();
         return new RadarViewModel(application, serviceClient, holder, layerHolder, settingsStore, taggedHolder, privacyPreferences);
      }
      case 56:
         return new WidgetSettingsViewModel2(OmSdkHelper.findApplication(component.appModule.context), (LoginSessionManager)component.loginSessionManager.get());
      case 57:
         // Case 57 builds its WindMapRepository from moduleScope.component's client, requester and
         // map config.
         return new WeatherViewModel2(OmSdkHelper.findApplication(component.appModule.context), new WindMapRepository(((PreferencesCache)moduleScope.component.preferenceModule.get()).client, (RemoteRequester)moduleScope.component.requester.get(), (MapConfig)moduleScope.component.mapConfig.get()), component.retrofitClient());
      // Any id outside 0 to 57, including negative values produced by the byte cast, ends here
      // with the id as the error message.
      default:
         throw new AssertionError(id);
      }
   }
}
