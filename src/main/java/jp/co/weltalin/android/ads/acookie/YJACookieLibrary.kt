/*
 * Provides static entry points that read and refresh an account cookie kept in the store's
 * preferences. init must run first: it loads the store, removes a leftover COOKIES entry, records
 * the Application in the initializer's holder, starts a task on the UI dispatcher and installs
 * three application callbacks. update and updateForcibly return early when their holder has no
 * Application; otherwise they launch their task on the work scope. getValue and getValueWithName
 * load the store and then read ACOOKIE_NAME and ACOOKIE_VALUE, returning null when no context is
 * set.
 */
package jp.co.weltalin.android.ads.acookie

import android.app.Application
import android.content.Context
import unnamed.ApplicationCallback
import unnamed.CallbackTriple
import unnamed.ContinuationTask
import unnamed.CookieHolders
import unnamed.CookieResult
import unnamed.CookieStore
import unnamed.CookieValue
import unnamed.CoroutineLauncher
import unnamed.DispatcherSet
import unnamed.MultiRoleWrapper
import unnamed.ScopeFactory
import unnamed.ScopeHolder
import unnamed.StringBuilders
import unnamed.SuspendLambdaTask
import unnamed.TaskSuspendLambda
import unnamed.TypedHolder
import unnamed.UiDispatcher
import unnamed.UiDispatcherHolder
import unnamed.WorkScope

object YJACookieLibrary {
    const val DEFAULT_STATE: Int = 0

    /**
     * アカウントCookie情報を更新します。 <p>
     */
    @JvmStatic
    fun update() {
        val updater = CookieHolders.updater
        // A null delegate means no Application has been stored in this holder yet, so the call
        // does nothing and launches no task.
        val context = (updater.holder as TypedHolder).delegate as Application? ?: return // 初期化済か確認する
        CoroutineLauncher.launch(
            (updater.scopeHolder as ScopeHolder).scope as WorkScope,
            null,
            null,
            TaskSuspendLambda(updater, context, null, 28.toByte()),
            3,
        )
    }

    /**
     * 内部保持のアカウントCookie情報を強制更新します。 <p>
     */
    @JvmStatic
    fun updateForcibly() {
        val forceUpdater = CookieHolders.forceUpdater
        // This is the same guard as in update: without an Application, no forced refresh is
        // launched.
        val context = (forceUpdater.holder as TypedHolder).delegate as Application? ?: return // 初期化済か確認する
        CoroutineLauncher.launch(
            (forceUpdater.scopeHolder as ScopeHolder).scope as WorkScope,
            null,
            null,
            ContinuationTask(forceUpdater, context, null, 4.toByte()),
            3,
        )
    }

    /**
     * アカウントCookieの値を取得します。 <p>
     *
     * @return アカウントCookieの値
     */
    @JvmStatic
    fun getValue(): String? {
        val reader = CookieHolders.valueReader
        val store = reader.store
        val context = reader.holder.delegate as Application?
        val result = if (context == null) {
            CookieValue(null)
        } else {
            // The store is loaded from the context before reading, so prefs is read after loading.
            // If prefs is still null, the resulting value is null.
            store.load(context)
            CookieValue(store.prefs?.getString("ACOOKIE_VALUE", null))
        }
        return result.value
    }

    /**
     * アカウントCookieの名前と値を「名前=値」の形式で取得します。 <p>
     *
     * @return アカウントCookieの名前と値
     */
    @JvmStatic
    fun getValueWithName(): String? {
        val reader = CookieHolders.nameValueReader
        val store = reader.store
        val context = reader.holder.delegate as Application?
        val result = if (context == null) {
            CookieResult(null, 2.toByte())
        } else {
            store.load(context)
            val name = store.prefs?.getString("ACOOKIE_NAME", null)
            // Both parts must be non-empty to build a result. For example, name A with value x
            // yields A=x, while an empty or missing value gives null.
            if (!name.isNullOrEmpty()) {
                val value = store.prefs?.getString("ACOOKIE_VALUE", null)
                if (!value.isNullOrEmpty()) {
                    CookieResult(StringBuilders.concat(name, "=", value), 2.toByte())
                } else {
                    CookieResult(null, 2.toByte())
                }
            } else {
                CookieResult(null, 2.toByte())
            }
        }
        return result.toText()
    }

    /**
     * 初期化します。 <p>
     *
     * @param applicationContext ApplicationのContextを設定します。
     */
    @JvmStatic
    fun init(applicationContext: Context) {
        val storeHolder = CookieHolders.storeHolder
        val store = storeHolder.delegate as CookieStore
        store.load(applicationContext)
        // COOKIES キーの値が残っていれば削除する
        if (store.prefs?.getString("COOKIES", null) != null) {
            store.setString("COOKIES", null)
        }

        val initializer = CookieHolders.initializer
        // For a non-Application context, the holder, the UI task and the callbacks are never set
        // up.
        if (applicationContext !is Application) {
            return
        }
        val holder = initializer.holder as TypedHolder
        val newContext: Application = applicationContext
        holder.delegate = newContext
        val defaultDispatcher = DispatcherSet.defaultDispatcher
        CoroutineLauncher.launch(
            ScopeFactory.create((UiDispatcherHolder.dispatcher as UiDispatcher).dispatcher),
            null,
            null,
            SuspendLambdaTask(initializer, newContext, null, 5.toByte()),
            3,
        )
        // The three callbacks share the initializer and the Application, and differ only by their
        // index 0, 1 and 2.
        val roles = initializer.roles as MultiRoleWrapper
        val first = ApplicationCallback(initializer, newContext, 0.toByte())
        val second = ApplicationCallback(initializer, newContext, 1.toByte())
        val third = ApplicationCallback(initializer, newContext, 2.toByte())
        roles.callback = CallbackTriple(first, second, third)
    }
}
