/*
 * Broadcast receiver that reacts to the system's audio-becoming-noisy broadcast by posting a
 * TaskDispatcher task, built from this receiver with kind 7, to the held MessageQueueHolder rather
 * than acting inline.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AudioNoisyReceiver extends BroadcastReceiver {
    public final AudioState audioState;
    public final MessageQueueHolder dispatcher;
    public final AudioSpatializerHolder noisyHandler;

    public AudioNoisyReceiver(AudioSpatializerHolder noisyHandler, MessageQueueHolder dispatcher, AudioState audioState) {
        this.noisyHandler = noisyHandler;
        this.dispatcher = dispatcher;
        this.audioState = audioState;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored; putting the constant first means an intent with a null
        // action simply fails the test.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.dispatcher.post(new TaskDispatcher(this, (byte) 7));
        }
    }
}
