package jp.co.weltalin.android.weather.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.internal.GeneratedComponent
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The app's object graph. It stands where Hilt's generated components would: no annotation
 * processing runs in this build, so `@Inject` constructors and fields are honoured at run time.
 * An interface X is bound to XImpl in its package, or to what [provides] gives for it.
 */
object AppGraph {

    /** The app. Setting it (a new process, or a new test's app) forgets the objects made for the one before. */
    var application: Application
        get() = app ?: error("AppGraph: no application yet")
        set(value) {
            app = value
            singletons.clear()
        }
    private var app: Application? = null

    /** Objects that no `@Inject` constructor makes (libraries, databases, bindings to other names): made once. */
    val provides: Map<Class<*>, () -> Any> = mapOf(
        account.AccountRepository::class.java to { jp.co.weltalin.android.weather.data.account.AccountRepositoryImpl(application) },
        admodel.AdRepository::class.java to { jp.co.weltalin.android.weather.data.ad.AdRepositoryImpl(application) },
        cache.CacheStore::class.java to {
            jp.co.weltalin.android.weather.data.cache.impl.CacheStrategyConvertAfterMemory(
                jp.co.weltalin.android.weather.data.cache.impl.MemoryCache(),
                jp.co.weltalin.android.weather.data.cache.impl.StorageCache(java.io.File(application.cacheDir, "api-cache1")).apply { setUp() },
            )
        },
        domain.DetailUiRecordRepository::class.java to { get(jp.co.weltalin.android.weather.data.datastore.repository.DetailUiRecordRepositoryImpl::class.java) },
        domain.DetailUiStateRepository::class.java to { get(jp.co.weltalin.android.weather.data.datastore.repository.DetailUiStateRepositoryImpl::class.java) },
        domain.MapPointRepository::class.java to { get(jp.co.weltalin.android.weather.data.radar.map.point.MapPointRepositoryImpl::class.java) },
        domain.PushSubscriptionStateRepository::class.java to { jp.co.weltalin.android.weather.data.datastore.repository.PushSubscriptionStateRepositoryImpl(application) },
        domain.RadarNoticeRepository::class.java to { get(jp.co.weltalin.android.weather.data.radar.notice.RadarNoticeRepositoryImpl::class.java) },
        domain.RadarSettingsRepository::class.java to { jp.co.weltalin.android.weather.data.datastore.repository.RadarSettingsRepositoryImpl(application) },
        domain.TyphoonRepository::class.java to { get(jp.co.weltalin.android.weather.data.weather.weather.TyphoonRepositoryImpl::class.java) },
        forecastdomain.ForecastRepository::class.java to { get(jp.co.weltalin.android.weather.data.weather.forecast.ForecastRepositoryImpl::class.java) },
        geolocation.GeolocationRepository::class.java to { get(jp.co.weltalin.android.weather.data.geolocation.GeolocationRepositoryImpl::class.java) },
        holiday.HolidayRepository::class.java to { get(jp.co.weltalin.android.weather.data.holiday.HolidayRepositoryImpl::class.java) },
        jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository::class.java to { get(jp.co.weltalin.android.weather.data.geocoder.GeocoderRepositoryImpl::class.java) },
        jp.co.weltalin.android.weather.data.config.ConfigRepository::class.java to { get(jp.co.weltalin.android.weather.data.config.RemoteConfigRepositoryImpl::class.java) },
        jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase::class.java to {
            androidx.room.Room.databaseBuilder(application, jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase::class.java, "search_history.db")
                .fallbackToDestructiveMigrationFrom(*jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase.versions).build()
        },
        jp.co.weltalin.android.weather.data.database.area.RegisteredAreaDatabase::class.java to {
            androidx.room.Room.databaseBuilder(application, jp.co.weltalin.android.weather.data.database.area.RegisteredAreaDatabase::class.java, "registered_area.db")
                .addMigrations(jp.co.weltalin.android.weather.data.database.area.RegisteredAreaDatabase.MIGRATION_1_2).build()
        },
        jp.co.weltalin.android.weather.data.database.widget.WidgetDatabase::class.java to {
            androidx.room.Room.databaseBuilder(application, jp.co.weltalin.android.weather.data.database.widget.WidgetDatabase::class.java, "widget.db")
                .addMigrations(jp.co.weltalin.android.weather.data.database.widget.WidgetDatabase.MIGRATION_1_2).build()
        },
        jp.co.weltalin.android.weather.data.radar.map.point.PointRadarRepository::class.java to { get(jp.co.weltalin.android.weather.data.radar.map.point.MapPointRepositoryImpl::class.java) },
        n8.AppInstallStatusRepository::class.java to { jp.co.weltalin.android.weather.data.datastore.repository.AppInstallStatusRepositoryImpl(application) },
        okhttp3.OkHttpClient::class.java to { network.HttpClients.create() },
        pushrepository.PushSubscriptionRepository::class.java to { get(jp.co.weltalin.android.weather.data.push.PushSubscriptionRepositoryImpl::class.java) },
        radar.RadarStatusRepository::class.java to {
            jp.co.weltalin.android.weather.data.radar.status.RadarStatusRepositoryImpl(get(okhttp3.OkHttpClient::class.java), get(cache.CacheStore::class.java))
        },
        repository.CurrentAreaCacheRepository::class.java to { get(jp.co.weltalin.android.weather.data.datastore.repository.CurrentAreaCacheRepositoryImpl::class.java) },
        repository.DisasterRepository::class.java to { get(jp.co.weltalin.android.weather.data.weather.disaster.DisasterRepositoryImpl::class.java) },
        repository.MyAreaRepository::class.java to { get(jp.co.weltalin.android.weather.data.myarea.MyAreaRepositoryImpl::class.java) },
        repository.NoticeRepository::class.java to { get(jp.co.weltalin.android.weather.data.notice.NoticeRepositoryImpl::class.java) },
        repository.QuickToolSettingRepository::class.java to { get(jp.co.weltalin.android.weather.data.datastore.repository.QuickToolSettingRepositoryImpl::class.java) },
        repository.WeatherRepository::class.java to { get(jp.co.weltalin.android.weather.data.weather.weather.WeatherRepositoryImpl::class.java) },
        repository.WidgetParamRepository::class.java to { get(jp.co.weltalin.android.weather.data.widget.WidgetParamRepositoryImpl::class.java) },
        unnamed.PushController::class.java to { get(unnamed.StyleSyncController::class.java) },
        unnamed.SearchHistoryDao::class.java to { get(jp.co.weltalin.android.weather.data.database.app.area.SearchHistoryDatabase::class.java).searchHistoryDao() },
        unnamed.WidgetUpdateStateRepository::class.java to { get(jp.co.weltalin.android.weather.data.datastore.repository.WidgetUpdateStateRepositoryImpl::class.java) },
        windmap.MapWindRepository::class.java to { get(jp.co.weltalin.android.weather.data.radar.map.wind.MapWindRepositoryImpl::class.java) },
    )

    /** The `@EntryPoint` interfaces that the app's component answers. */
    val entryPoints: List<Class<*>> = listOf(
        jp.co.weltalin.android.weather.app.NotificationIntentDispatcher.Contract::class.java,
        jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker.PushWorkerEntryPoint::class.java,
        jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker.WidgetWorkerEntryPoint::class.java,
        jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker.WidgetUpdateEntryPoint::class.java,
        jp.co.weltalin.android.weather.ui.detail.PrivacyPolicyAgreementPresenter.AccountRepositoryComponent::class.java,
        jp.co.weltalin.android.weather.ui.radar.RadarStarter.RadarStarterEntryPoint::class.java,
        unnamed.PushEntryPoint::class.java,
    )

    private val singletons = ConcurrentHashMap<Class<*>, Any>()

    /** The app's component: every entry-point method is answered from the graph. */
    val component: Any by lazy { componentOf(emptyList()) }

    /**
     * The component of an activity, fragment, view or service: the app's, plus the members injector
     * that Hilt would have generated for [owner] (unnamed.<Owner>Injector), where there is one.
     */
    fun componentFor(owner: Any): Any {
        val injector = runCatching { Class.forName("unnamed.${owner.javaClass.simpleName}Injector") }.getOrNull()
        return if (injector == null) component else componentOf(listOf(injector))
    }

    private fun componentOf(extra: List<Class<*>>): Any {
        val interfaces = (entryPoints + extra + GeneratedComponent::class.java).distinct()
        return Proxy.newProxyInstance(AppGraph::class.java.classLoader, interfaces.toTypedArray()) { proxy, method, args ->
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "AppComponent"
                }
                method.returnType == Void.TYPE -> { args?.forEach { inject(it) }; null }
                else -> resolve(method.genericReturnType, null)
            }
        }
    }

    /** Makes ViewModels with the graph, SavedStateHandle included. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(construct(modelClass, extras))!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = resolve(type, null) as T

    /** Fills the `@Inject` fields of [target], its superclasses' included. */
    fun inject(target: Any) {
        var c: Class<*>? = target.javaClass
        while (c != null && c != Any::class.java) {
            for (f in c.declaredFields) {
                if (!f.isAnnotationPresent(Inject::class.java) || Modifier.isStatic(f.modifiers)) continue
                f.isAccessible = true
                f.set(target, resolve(f.genericType, null))
            }
            c = c.superclass
        }
    }

    private fun resolve(type: Type, extras: CreationExtras?): Any? {
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val arg = type.actualTypeArguments[0].let { if (it is java.lang.reflect.WildcardType) it.upperBounds[0] else it }
            when (raw) {
                Provider::class.java -> return Provider { resolve(arg, null) }
                dagger.Lazy::class.java -> return lazy { resolve(arg, null) }.let { l -> dagger.Lazy { l.value } }
                Lazy::class.java -> return lazy { resolve(arg, null) }
            }
            return resolve(raw, extras)
        }
        val cls = type as Class<*>
        if (cls == Context::class.java || cls.isInstance(application)) return application
        if (cls == SavedStateHandle::class.java) return extras?.createSavedStateHandle() ?: SavedStateHandle()
        singletons[cls]?.let { return it }
        provides[cls]?.let { make -> return singletons.getOrPut(cls) { make() } }
        if (cls.isInterface || Modifier.isAbstract(cls.modifiers)) {
            val impl = runCatching { Class.forName(cls.name + "Impl", true, cls.classLoader) }.getOrNull()
                ?: error("AppGraph: nothing binds ${cls.name}")
            return resolve(impl, extras).also { singletons.putIfAbsent(cls, it!!) }
        }
        val made = construct(cls, extras)
        return if (cls.isAnnotationPresent(Singleton::class.java)) singletons.putIfAbsent(cls, made) ?: made else made
    }

    private fun construct(cls: Class<*>, extras: CreationExtras?): Any {
        val ctors = cls.declaredConstructors
        val ctor: Constructor<*> = ctors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: ctors.singleOrNull { Modifier.isPublic(it.modifiers) }
            ?: ctors.firstOrNull { it.parameterCount == 0 }
            ?: error("AppGraph: no constructor to make ${cls.name}")
        ctor.isAccessible = true
        val made = ctor.newInstance(*ctor.genericParameterTypes.map { resolve(it, extras) }.toTypedArray())
        inject(made)
        return made
    }
}
