/*
 * Client side of a Messenger link to a bound Android service, with two channels that callers
 * suspend on: connectionEvents for the connection and responses for replies. After
 * onServiceConnected stores the service's Messenger, it sends message code 1. sendSettings (code
 * 2) and requestStatus (code 3) each send one message and then wait for the next item on
 * responses. Every outgoing message carries the replyTo Messenger so the service can answer, and
 * reset closes both channels with no cause.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.util.Arrays;

public final class MessengerServiceConnection implements ServiceConnection {
    public final DelayCounter connectionEvents = ChannelFactory.create(-1, 6, null);
    public final DelayCounter responses = ChannelFactory.create(-1, 6, null);
    public final Codec replyTo = new Codec(new IndexedFactory(this, (byte) 11));
    public ComponentName componentName;
    public Messenger messenger;

    public final void reset() {
        this.connectionEvents.close(null);
        this.responses.close(null);
    }

    public final Object awaitConnection(final ConnectionContinuation continuation) {
        return this.connectionEvents.receive(continuation);
    }

    public final String getServicePackageName() {
        final ComponentName componentName = this.componentName;
        // Null until onServiceConnected has run.
        return (componentName != null) ? componentName.getPackageName() : null;
    }

    /**
     * Does nothing before onServiceConnected has set messenger. A send failure closes both
     * channels, so a caller waiting for a connection or a reply is told the send failed.
     */
    public final void sendMessage(final int n, final Bundle data) {
        final Messenger messenger = this.messenger;
        if (messenger == null) {
            return;
        }
        // Message.obtain takes a pooled Message whose what field is the code n.
        final Message obtain = Message.obtain(null, n);
        try {
            obtain.replyTo = (Messenger) this.replyTo.getValue();
            obtain.setData(data);
            messenger.send(obtain);
        }
        catch (Throwable t) {
            String.format("{HAAS}%s[%s]", Arrays.copyOf(new Object[]{"", "xma"}, 2));
            this.connectionEvents.close(t);
            this.responses.close(t);
        }
    }

    public final Object sendSettings(final ServiceSettings settings, final ReplyContinuation continuation) {
        final Bundle data = new Bundle();
        data.putInt("haas_enabled", settings.haasEnabled);
        data.putInt("sv_enabled", settings.svEnabled);
        BundleMapUtils.putSendOptions(data, settings.sendOptions);
        // If this runs before the service connects, nothing is sent but the receive below still
        // waits, so callers should first wait on awaitConnection.
        this.sendMessage(2, data);
        return this.responses.receive(continuation);
    }

    public final Object requestStatus(final ReplyContinuation continuation) {
        // The empty bundle means code 3 carries no data, only the reply address.
        this.sendMessage(3, new Bundle());
        return this.responses.receive(continuation);
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        componentName.getPackageName();
        this.componentName = componentName;
        // Set before the sendMessage call below, because sendMessage returns silently while
        // messenger is null.
        this.messenger = new Messenger(binder);
        this.sendMessage(1, new Bundle());
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        new StringBuilder("onServiceDisconnected. ").append(componentName);
    }
}
