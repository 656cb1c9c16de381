/*
 * Reads a cookie value by calling a method, chosen by a byte type, on a class that
 * ReflectiveMethodInvoker loads by name. The Context constructor builds the invoker through
 * createCookieLoader. The no-argument constructor binds getValue with InstanceFactories.NONE and
 * fixes the type at 2. Both fetch methods run a suspend lambda on the IO dispatcher with
 * withContext, and pass this provider so the lambda can reach type and cookieLoader.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * リフレクション経由で外部ライブラリから Cookie 値を取得するクラス
 *
 * ## 取得元
 * - type=0: CustomLogEICookieManager#getEICookie
 * - type=1: CustomLogPvRequest#getEICookie
 * - type=2: YJACookieLibrary#getValue
 *
 * ## 注意事項
 * - Cookie取得はコルーチンで [dispatcher] 上で実行される
 *
 * @property type 取得元の種別
 * @property cookieLoader 呼び出し対象のクラスとメソッド
 */
class CookieProvider private constructor(
    val type: Byte,
    val cookieLoader: ReflectiveMethodInvoker
) {
    // Cookie取得処理に使う coroutine dispatcher
    val dispatcher: CoroutineDispatcher = AppDispatchers.IO

    /**
     * コンストラクタ
     *
     * 指定された種別に応じて呼び出し対象を初期化する。
     */
    constructor(
        context: Context,
        type: Byte
    ) : this(
        type,
        createCookieLoader(
            context,
            type
        )
    )

    /**
     * YJACookieLibrary 用のコンストラクタ（コンテキスト不要、type=2）
     */
    constructor() : this(
        2,
        ReflectiveMethodInvoker(
            InstanceFactories.NONE,
            "jp.co.weltalin.android.ads.acookie.YJACookieLibrary"
        ).bindMethod("getValue")
    )

    /**
     * Cookie値を取得する
     *
     * type=0 とそれ以外で実行する処理が異なる。
     *
     * @return 取得結果
     */
    suspend fun fetchCookieValue(): Result<Any?> {
        // Only type 0 takes this branch; types 1, 2 and any other value run HaasWorkLambda with
        // tag 3 instead.
        when (type) {
            0.toByte() -> {
                return withContext(
                    dispatcher,
                    TaggedSuspendLambda(
                        1,
                        null,
                        this
                    )
                )
            }

            else -> {
                return withContext(
                    dispatcher,
                    HaasWorkLambda(
                        3,
                        null,
                        this
                    )
                )
            }
        }
    }

    /**
     * Unlike fetchCookieValue, this runs TaggedSuspendLambda with tag 17 for every type, so the
     * result does not depend on type here.
     */
    suspend fun fetchEiCookie(): Result<Any?> {
        return withContext(
            dispatcher,
            TaggedSuspendLambda(
                17,
                null,
                this
            )
        )
    }


    companion object {
        /**
         * Cookie取得に使うクラスとメソッドを生成する
         *
         * 指定されたtypeに応じて異なるクラスを返す。
         *
         * @param context Androidコンテキスト
         * @param type 取得元の種別
         * @return 呼び出し対象のクラスとメソッド
         */
        private fun createCookieLoader(
            context: Context,
            type: Byte
        ): ReflectiveMethodInvoker {
            // Both branches build the target with one Context argument, so this type array and the
            // argument array must keep the same length and order.
            val contextTypes: Array<Class<*>> =
                arrayOf<Class<*>>(Context::class.java)
            val contextParameter: Array<Any> =
                arrayOf<Any>(context)
            // Only type 1 maps to CustomLogPvRequest; every other value, including 0 and 2, falls
            // through to CustomLogEICookieManager, so YJACookieLibrary is reached only through the
            // no-argument constructor.
            return when (type) {
                1.toByte() -> ReflectiveMethodInvoker(
                    InstanceFactory(
                        contextTypes,
                        contextParameter,
                        12
                    ),
                    "jp.co.weltalin.android.customlog.CustomLogPvRequest"
                ).bindMethod("getEICookie")
                else -> ReflectiveMethodInvoker(
                    InstanceFactory(
                        contextTypes,
                        contextParameter,
                        12
                    ),
                    "jp.co.weltalin.android.customlog.CustomLogEICookieManager"
                ).bindMethod("getEICookie")
            }
        }
    }
}
