/*
 * Loads a value for an article under a category-prefixed key, going through CacheStrategyLoader
 * when caching applies and otherwise calling a RecognizeEventOwner directly. composeWithCallCache
 * keeps one SingleSubject per key, with its creation time, in a process-wide synchronized map. It
 * chains the owner's Single through dispose and finally handlers, then through two wrappers that
 * receive the subject's onSuccess and onError.
 */
package jp.co.weltalin.android.weather.domain.cache

import cachesupport.RecognizeEventOwner
import cachesupport.CacheKeyFunction
import cachesupport.CacheErrorFunction
import cachesupport.CacheSuccessHandler
import cachesupport.CacheStrategyLoader

import android.annotation.SuppressLint

import converter.CacheConverter
import converter.CacheFinallyAction

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnDispose
import io.reactivex.internal.operators.single.a_2
import io.reactivex.internal.operators.single.c_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.subjects.SingleSubject

import java.util.Collections
import java.util.concurrent.Callable

import jp.co.weltalin.android.weather.infrastructure.cache.StorageCache

import rxadapter.FunctionWrapper

class CacheStrategy(
    val converter: CacheConverter<Any>,
    val storage: StorageCache,
) {
    /**
     * Carries an arbitrary value inside a Throwable, and is cheap to build because the stack trace
     * is skipped.
     */
    class FallbackThrowable(val value: Any) : Throwable() {
        // Skips capturing the stack trace
        override fun fillInStackTrace(): Throwable {
            return this
        }
    }

    fun load(
        clazz: Class<*>,
        api: Callable<out Single<out Any>>,
        cacheCategory: CacheCategory,
        articleId: String,
        maxAgeMilli: Long,
        sMaxAgeMilli: Long,
        rqStalerMilli: Long,
        useCache: Boolean,
    ): Single<Any> {
        // A single key serves both the owner and the loader: prefix "news" with articleId "42"
        // gives "news_42".
        val key = "${cacheCategory.prefix}_$articleId"
        val single: RecognizeEventOwner =
            RecognizeEventOwner(this, clazz, api, key, maxAgeMilli, sMaxAgeMilli, rqStalerMilli, useCache)

        // Only a positive maxAgeMilli with useCache true takes the loader path, so a max age of 0
        // calls the owner directly.
        return if (maxAgeMilli > 0 && useCache) {
            a_2<Any>(CacheStrategyLoader(this, key, single))
        } else {
            single.call()
        }
    }

    class Entry(val subject: SingleSubject<Any>) {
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
            singleObservable: RecognizeEventOwner,
        ): c_2<Any> {
            val subject: SingleSubject<Any> = SingleSubject.create()
            // Replaces any earlier entry under the same key and stamps it with the current time.
            subjectsByKey[key] = Entry(subject)

            val single = singleObservable.call()
            val mapped = d_2(single, FunctionWrapper(CacheKeyFunction(key, 0), 6))
            // Gets the key, the subject and the owner, and runs only if the downstream disposes.
            val disposeHandled = SingleDoOnDispose(mapped, RadarArguments(key, subject, singleObservable))
            // SingleDoFinally runs this once, after success, error or dispose.
            val finallyHandled = SingleDoFinally(disposeHandled, CacheFinallyAction(key, 1))
            val successHandled = e_2(finallyHandled, CacheSuccessHandler(subject::onSuccess, 1))
            return c_2(successHandled, CacheErrorFunction(subject::onError, 0))
        }
    }
}
