/*
 * Logs a view event through the holder's settingsStore, built from the given int and
 * WeugcViewModel.zmRainCloudTiles, together with the holder's analytics params.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class TileLoader3 {
    public final WeugcViewModel holder;

    public TileLoader3(WeugcViewModel weugcViewModel) {
        this.holder = weugcViewModel;
    }

    public void loadTiles(int i) {
        WeugcViewModel weugcViewModel = this.holder;
        ViewLogger settingsStore = weugcViewModel.settingsStore;
        LinkedHashMap params = weugcViewModel.analytics.params;
        LogParam[] logParams = MiscUtils.createViewParams(1, i, 1, WeugcViewModel.zmRainCloudTiles);
        // copyOf passes a fresh array as the varargs, so logViews cannot alter the array built
        // above.
        settingsStore.logViews(params, Arrays.copyOf(logParams, logParams.length));
    }
}
