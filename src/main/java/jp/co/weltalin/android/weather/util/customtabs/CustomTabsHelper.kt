/*
 * Picks one installed package offering a Custom Tabs service and binds to it while an observed
 * lifecycle is started, keeping the result in shared mutable fields. On ON_START it intersects
 * packages handling a browsable web intent with those exposing the Custom Tabs service action and
 * chooses one; ON_STOP unbinds and clears the session. Once bound, onCustomTabsServiceConnected
 * warms the service and opens a session, and onServiceDisconnected drops it.
 */
package jp.co.weltalin.android.weather.util.customtabs

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import browser.CallbackWrapper
import browser.TabsClient
import browser.TabsServiceConnection
import jp.co.weltalin.android.weather.util.extension.queryIntentActivitiesCompat
import jp.co.weltalin.android.weather.util.extension.resolveActivityCompat
import tabcallback.TabsCallback
import tabsession.TabsSession

@SuppressLint("StaticFieldLeak")
internal object CustomTabsHelper : TabsServiceConnection(), LifecycleEventObserver {
    private const val packageYJTop = "jp.co.weltalin.android.yjtop"
    private const val packageYBrowser = "jp.co.weltalin.android.ybrowser"
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"

    @JvmField
    val yahooPackages = setOf(packageYJTop, packageYBrowser)

    // Packages the Custom Tabs client should connect to.
    @JvmField
    val preferredPackages = listOf(
        "com.android.chrome",
        "org.mozilla.firefox",
        "com.microsoft.emmx"
    )
    /**
     * Must be assigned before the first ON_START; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @JvmField
    var session: TabsSession? = null

    /**
     * Chosen package, or null when none qualifies; it may instead hold a default browser from
     * yahooPackages that is never bound.
     */
    @JvmField
    var customTabsPackage: String? = null

    /**
     * Set only from the bind result and cleared on ON_STOP; while true, repeated ON_START events
     * do nothing.
     */
    @JvmField
    var isBound = false

    @JvmField
    var isYahooBrowserDefault = false

    // A fresh web intent used to look up the installed browsers.
    private val sampleWebIntent: Intent
        get() = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com/")).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

    /**
     * A warmUp failure is ignored; session becomes null if newSession returns false or throws.
     */
    override fun onCustomTabsServiceConnected(name: ComponentName, client: TabsServiceConnection.ConnectedClient) {
        val service = client.service
        try {
            service.warmUp()
        } catch (e: RemoteException) {
            // Do nothing
        }
        val callback = TabsCallback()
        val call = CallbackWrapper(callback)
        this.session = try {
            if (service.newSession(call)) TabsSession(service, call, client.componentName) else null
        } catch (e: RemoteException) {
            null
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (isBound) return
                val defaultBrowser = context
                    .packageManager
                    .resolveActivityCompat(sampleWebIntent)
                    ?.activityInfo
                    ?.packageName
                val packageNames = context
                    .packageManager
                    .queryIntentActivitiesCompat(
                        sampleWebIntent,
                        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL
                    )
                    .mapNotNull { info -> info.activityInfo?.packageName }
                    .toSet()
                val packageManager = context.packageManager
                val serviceIntent = Intent(ACTION_CUSTOM_TABS_CONNECTION)
                // API 33 and later use the ResolveInfoFlags overload; older versions use the
                // int-flag one.
                val services = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentServices(serviceIntent, PackageManager.ResolveInfoFlags.of(0))
                } else {
                    packageManager.queryIntentServices(serviceIntent, 0)
                }
                val packagesSupportingCustomTabs = services
                    .mapNotNull { info -> info.serviceInfo?.packageName }
                    .filter { packageName -> packageName in packageNames }
                // With no candidates this is null and with one it is that one; otherwise the
                // default browser is used if it is a candidate, then the first present
                // preferredPackages entry, then the first candidate. For example, candidates
                // org.mozilla.firefox and com.microsoft.emmx with some other default browser give
                // org.mozilla.firefox.
                customTabsPackage = when {
                    packagesSupportingCustomTabs.isEmpty() -> null
                    packagesSupportingCustomTabs.size == 1 -> packagesSupportingCustomTabs[0]
                    defaultBrowser != null && defaultBrowser in packagesSupportingCustomTabs -> {
                        defaultBrowser
                    }
                    else -> {
                        preferredPackages.firstOrNull(packagesSupportingCustomTabs::contains)
                            ?: packagesSupportingCustomTabs[0]
                    }
                }
                // If the default browser is in yahooPackages but was not chosen, it replaces
                // customTabsPackage and nothing is bound; a chosen default from yahooPackages is
                // bound normally.
                val packageToBind = if (defaultBrowser != customTabsPackage &&
                    defaultBrowser in yahooPackages
                ) {
                    isYahooBrowserDefault = true
                    customTabsPackage = defaultBrowser
                    null
                } else {
                    isYahooBrowserDefault = false
                    customTabsPackage
                }
                packageToBind?.let {
                    // An exception thrown by the bind call counts as not bound.
                    isBound = runCatching {
                        TabsClient.bindTabsService(context, it, this)
                    }.getOrDefault(false)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (!isBound) return
                // Exceptions from unbinding are dropped; isBound and session are reset either way.
                runCatching { context.unbindService(this) }
                isBound = false
                session = null
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * isBound is left unchanged here, so only ON_STOP resets it.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        session = null
    }
}
