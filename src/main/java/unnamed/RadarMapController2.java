/*
 * Sets up the radar screen's collaborators for one RadarActivity and ImageView: four view model
 * handles, two overlay handlers, a renderer, a placeholder resource and icon dimensions. The
 * constructor only wires the handles and reads the fixed values; the overlay, renderer and
 * placeholder fields are left open to change afterwards.
 */
package unnamed;

import android.widget.ImageView;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarMapController2 {
    public final RetrofitClient mapViewModel;
    public final RetrofitClient radarViewModel;
    public final RetrofitClient settingsViewModel;
    public final RetrofitClient timeViewModel;
    public LoggingExceptionHandler overlayTop;
    public LoggingExceptionHandler overlayBottom;
    public int placeholderRes;
    public WeatherOverlayController renderer;
    public final int iconWidth;
    public final int iconHeight;
    public final RadarActivity activity;
    public final ImageView imageView;

    public RadarMapController2(RadarActivity radarActivity, ImageView imageView) {
        this.activity = radarActivity;
        this.imageView = imageView;
        // Each handle pairs a Kotlin class with three ViewModelProviderFactory kinds, passed in
        // middle, lowest, highest order; here that is 10, 9 and 11 for MainViewModel2.
        ViewModelProviderFactory viewModelProviderFactory = new ViewModelProviderFactory(radarActivity, (byte)9);
        this.radarViewModel = new RetrofitClient(Reflection2.INSTANCE.kotlinClass(MainViewModel2.class), new ViewModelProviderFactory(radarActivity, (byte)10), viewModelProviderFactory, new ViewModelProviderFactory(radarActivity, (byte)11));
        ViewModelProviderFactory viewModelProviderFactory2 = new ViewModelProviderFactory(radarActivity, (byte)12);
        // The field names do not follow the classes: mapViewModel holds WeatherViewModel2,
        // timeViewModel RadarViewModel and settingsViewModel RadarViewModel2.
        this.mapViewModel = new RetrofitClient(Reflection2.INSTANCE.kotlinClass(WeatherViewModel2.class), new ViewModelProviderFactory(radarActivity, (byte)13), viewModelProviderFactory2, new ViewModelProviderFactory(radarActivity, (byte)14));
        viewModelProviderFactory2 = new ViewModelProviderFactory(radarActivity, (byte)15);
        this.timeViewModel = new RetrofitClient(Reflection2.INSTANCE.kotlinClass(RadarViewModel.class), new ViewModelProviderFactory(radarActivity, (byte)16), viewModelProviderFactory2, new ViewModelProviderFactory(radarActivity, (byte)17));
        viewModelProviderFactory2 = new ViewModelProviderFactory(radarActivity, (byte)6);
        this.settingsViewModel = new RetrofitClient(Reflection2.INSTANCE.kotlinClass(RadarViewModel2.class), new ViewModelProviderFactory(radarActivity, (byte)7), viewModelProviderFactory2, new ViewModelProviderFactory(radarActivity, (byte)8));
        this.placeholderRes = 2131231392;
        // Pixel sizes come from the activity's resources, so the activity must already have
        // resources when this constructor runs.
        this.iconWidth = this.activity.getResources().getDimensionPixelSize(2131166503);
        this.iconHeight = this.activity.getResources().getDimensionPixelSize(2131166501);
    }
}
