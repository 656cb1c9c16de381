// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package mediaevents;

import com.iab.omid.library.yahoocorpjp.adsession.media.InteractionType;
import com.iab.omid.library.yahoocorpjp.adsession.media.PlayerState;
import omsession.AdSession;

public final class MediaEvents {
    private MediaEvents() {}

    public static MediaEvents createMediaEvents(AdSession session) {
        if (session == null) throw new IllegalArgumentException("AdSession is null");
        if (session.started) throw new IllegalStateException("AdSession is started");
        return new MediaEvents();
    }

    public void sendInteraction(InteractionType type) {}

    public void sendPlayerStateChange(PlayerState state) {}

    public void sendVolumeChange(float volume) {
        if (volume < 0f || volume > 1f) throw new IllegalArgumentException("Invalid Video volume");
    }
}
