/*
 * RxJava 2 helpers tied to coroutines and lifecycles. awaitResult and mapResult turn a Single's
 * success or error into a Result. disposeOnDestroy disposes a subscription when its owner is
 * destroyed: at once if the owner is already destroyed, otherwise through a DestroyObserver that
 * removes itself afterwards.
 */
package jp.co.weltalin.android.weather.util.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.rx2.await

/**
 * IO スケジューラで購読して結果を Result で返す。キャンセルはそのまま投げ直す。
 */
suspend fun <T : Any> Single<T>.awaitResult(): Result<T> {
    return try {
        val result = this.subscribeOn(Schedulers.io()).await()
        Result.success(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}

fun disposeOnDestroy(owner: LifecycleOwner, disposable: Disposable) {
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        disposable.dispose()
        return
    }

    owner.lifecycle.addObserver(DestroyObserver(owner, disposable))
}

fun <T : Any> Single<T>.mapResult(): Single<Result<T>> {
    // Upstream errors arrive downstream as Result.failure values instead of onError.
    return this.map { Result.success(it) }.onErrorReturn { Result.failure(it) }
}

private class DestroyObserver(
    private val owner: LifecycleOwner,
    private val disposable: Disposable,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
            owner.lifecycle.removeObserver(this)
        }
    }
}
