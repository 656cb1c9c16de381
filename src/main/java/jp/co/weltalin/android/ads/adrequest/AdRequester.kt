/*
 * Builds an ad request on the main thread, handing the instance's cache to AdRequest.build and
 * keeping whatever map the builder passes back, then reports the URL and start to the listener.
 */
package jp.co.weltalin.android.ads.adrequest

import android.os.Handler
import android.os.Looper

internal class AdRequester {
    private var cache: HashMap<String?, Any> = HashMap()

    fun request(data: AdRequestData) {
        val context = data.context
        val requestTask = Runnable {
            // The callback swaps the cache reference, so later requests on this instance see the
            // builder's map.
            val request = AdRequest.build(data, cache) {
                cache = it
            }
            data.listener?.onUrlReceived(request.url)
            data.listener?.onStart()
        }
        // The task always runs on the main thread
        if (Thread.currentThread() == context.mainLooper.thread) {
            // Runs inline, so the callbacks fire before request returns.
            requestTask.run()
        } else {
            // Posted, so request returns before the callbacks run.
            Handler(Looper.getMainLooper()).post(requestTask)
        }
    }
}
