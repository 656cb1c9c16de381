/*
 * Loads a value under a category-prefixed key, either by calling an AreaSelectModel directly or,
 * when caching applies, through PushAreaRepositoryFactory. composeWithCallCache keeps one
 * SingleSubject per key in a process-wide synchronized map and chains the model's Single through
 * dispose, finally, success and error handlers, so that the subject is fed from the outermost
 * layers.
 */
package jp.co.weltalin.android.weather.domain.cache

import cachesupport.AreaSelectModel
import cachesupport.LiveUpdater
import cachesupport.LiveWidget
import cachesupport.PushAreaRepositoryFactory
import cachesupport.VoiceScreen

import android.annotation.SuppressLint

import consumeradapter.ConsumerAdapter

import converter.CacheConverter

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnDispose
import io.reactivex.internal.operators.single.a_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.subjects.SingleSubject

import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.Callable

import jp.co.weltalin.android.weather.infrastructure.cache.StorageCache

import rxadapter.FunctionAdapter

import stale.StaleContentProvider

class CacheConvertStrategy(
    val converter: CacheConverter<Any>,
    val storage: StorageCache,
) {

    /**
     * Carries an arbitrary value inside a Throwable, and is cheap to build because no stack trace
     * is recorded.
     */
    class FallbackThrowable(val value: Any) : Throwable() {
        // Skips capturing the stack trace
        override fun fillInStackTrace(): Throwable {
            return this
        }
    }

    object KeyFormatter {
        /**
         * Both keys in load pass through this, so the lookup key and the storage key share the
         * same prefix.
         */
        fun keyFor(category: CacheCategory) = "${category.prefix}_"
    }

    fun load(
        iType: Type,
        itemClazz: Class<*>,
        api: Callable<out Single<out Any>>,
        staleContent: StaleContentProvider<out Any>,
        cacheCategory: CacheCategory,
        key: String,
        storageKey: String,
        maxAgeMilli: Long,
        sMaxAgeMilli: Long,
        rqStalerMilli: Long,
        useCache: Boolean,
    ): Single<Any> {
        // The caller's keys after the category's prefix: prefix "wx" with key "13101" gives "wx_13101".
        val type = KeyFormatter.keyFor(cacheCategory) + key
        // Built like type but from storageKey, so the in-memory key and the storage key can
        // differ.
        val encodeKey = KeyFormatter.keyFor(cacheCategory) + storageKey
        val single: AreaSelectModel =
            AreaSelectModel(this, iType, itemClazz, api, staleContent, type, encodeKey, maxAgeMilli, sMaxAgeMilli, rqStalerMilli, useCache)

        // For example, maxAgeMilli 60000 with useCache true goes through
        // PushAreaRepositoryFactory, while maxAgeMilli 0 or useCache false calls the model
        // directly.
        return if (maxAgeMilli > 0 && useCache) {
            a_2<Any>(PushAreaRepositoryFactory(this, type, single))
        } else {
            single.call()
        }
    }

    class Entry(val subject: SingleSubject<Any>) {
        /**
         * Set once, when the entry is built, in milliseconds since the epoch.
         */
        val timestamp: Long = System.currentTimeMillis()
    }

    companion object {
        // key -> subject
        val subjectsByKey: MutableMap<String, Entry> =
            Collections.synchronizedMap(mutableMapOf())

        // Registers a subject for the key and forwards the call's result and error to it.
        @SuppressLint("CheckResult")
        fun composeWithCallCache(
            key: String,
            singleObservable: AreaSelectModel,
        ): c_2<Any> {
            val subject: SingleSubject<Any> = SingleSubject.create()
            // A later call with the same key overwrites this entry.
            subjectsByKey[key] = Entry(subject)

            // call() runs now, while the chain is assembled, not when the returned Single is
            // subscribed.
            val single = singleObservable.call()
            val mapped = d_2(single, FunctionAdapter(VoiceScreen(key, 0), 7))
            val disposeHandled = SingleDoOnDispose(mapped, SubjectDisposeAction(key, subject, singleObservable))
            // Runs LiveUpdater(key) once after success, error or dispose.
            val finallyHandled = SingleDoFinally(disposeHandled, LiveUpdater(key))
            val successHandled = e_2(finallyHandled, LiveWidget(subject::onSuccess, 0))
            // Each wrapper takes the previous one as its source, so the subject's callbacks sit
            // outside the dispose and finally handlers.
            return c_2(successHandled, ConsumerAdapter(subject::onError, 4))
        }
    }
}
