// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package omsession;

import android.view.View;
import com.iab.omid.library.yahoocorpjp.adsession.ErrorType;
import com.iab.omid.library.yahoocorpjp.adsession.FriendlyObstructionPurpose;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    public boolean started;
    public boolean finished;
    public View adView;
    public final List<View> friendlyObstructions = new ArrayList<>();

    public void start() {
        if (finished) throw new IllegalStateException("AdSession is finished");
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public void registerAdView(View view) {
        if (view == null) throw new IllegalArgumentException("AdView is null");
        adView = view;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        if (view == null) throw new IllegalArgumentException("FriendlyObstruction is null");
        friendlyObstructions.add(view);
    }

    public void sendError(ErrorType type) {
        if (!started) throw new IllegalStateException("AdSession is not started");
    }
}
