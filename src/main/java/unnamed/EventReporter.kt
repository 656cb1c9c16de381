/*
 * Creates named events and runs request blocks on the I/O dispatcher taken at construction.
 * createEvent returns a StreamSession that carries an optional "type" param. sendRequest and
 * sendSimpleRequest wrap their arguments in a block, run it through runWithContext on that
 * dispatcher, and return the value inside the Result2 they get back.
 */
package unnamed

import android.content.Context

class EventReporter(val context: Context) {
    val dispatcher: CoroutineDispatcher
    val store: Codec

    init {
        val defaults = Defaults5.DEFAULT_OPTIONS
        val ioDispatcher = IoDispatcher.instance
        this.dispatcher = ioDispatcher
        this.store = Codec(SwitchingTask(this, 0.toByte()))
    }

    fun createEvent(name: String, type: String): StreamSession {
        val event = StreamSession(this.context, name)
        // An empty type leaves params without a "type" entry.
        if (type.length > 0) {
            event.params.put("type", type)
        }
        return event
    }

    suspend fun sendRequest(name: String, request: ApiRequest, token: String, options: RequestOptions, retry: Boolean): Any? {
        val loader = VideoPlayUrlLoader(request, this, token, name, options, retry, null)
        val response = BuildersKt.runWithContext(this.dispatcher, loader)
        // The cast expects the block to produce a Result2; any other result throws
        // ClassCastException.
        return (response as Result2).value
    }

    suspend fun sendSimpleRequest(name: String, request: ApiRequest, token: String): Any? {
        val block = SimpleRequestBlock(request, this, token, name, null)
        val response = BuildersKt.runWithContext(this.dispatcher, block)
        return (response as Result2).value
    }
}
