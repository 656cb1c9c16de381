/*
 * Click listener for the radar screen's earthquake controls. The kind byte picks one of four
 * actions, and each action records its own event through the radar view model's prefStore after
 * acting. Kinds 0, 1 and 2 have their own branches, and every other kind shares the last one.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarClickListener implements View.OnClickListener {
    public final byte kind;
    public final RadarHost host;

    public RadarClickListener(RadarHost host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        RadarHost host = this.host;
        switch (kind) {
            case 0:
                // Kind 0 calls host.b() and then logs the close event.
                host.b();
                ((RadarViewModel2) host.c().g.a).prefStore.a(RadarViewModel2.earthquakeClsEvent);
                return;
            case 1:
                // Kind 1 needs host.c to be a HiltHelper and host.b to be a RadarActivity, or the
                // casts throw, and it then opens the earthquake list page.
                HiltHelper helper = (HiltHelper) host.c;
                RadarActivity activity = (RadarActivity) host.b;
                helper.getClass();
                ToastUtil.openUrl(activity, "https://quake-info.example/weather/jp/earthquake/list/");
                ((RadarViewModel2) host.c().g.a).prefStore.a(RadarViewModel2.earthquakeWebEvent);
                return;
            case 2:
                // Kind 2 passes FALSE and the default branch passes TRUE to the same o call, and
                // each logs a different tab event.
                host.d().g.o(null, Boolean.FALSE);
                ((RadarViewModel2) host.c().g.a).prefStore.a(RadarViewModel2.earthquakeTabEvent);
                return;
            default:
                host.d().g.o(null, Boolean.TRUE);
                ((RadarViewModel2) host.c().g.a).prefStore.a(RadarViewModel2.earthquakeTabTwoEvent);
                return;
        }
    }
}
