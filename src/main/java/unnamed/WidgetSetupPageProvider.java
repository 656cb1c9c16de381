/*
 * No-argument function that returns one of three things from the activity, chosen by action: 0
 * gives the view model store, 1 the view model factory, and any other value the creation extras.
 */
package unnamed;

import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity;

public final class WidgetSetupPageProvider implements NoArgFunction {
    public final /* synthetic */ byte action;
    public final /* synthetic */ WidgetSetupActivity activity;

    public /* synthetic */ WidgetSetupPageProvider(WidgetSetupActivity widgetSetupActivity, byte b) {
        this.action = b;
        this.activity = widgetSetupActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action){
            case 0: {
                return this.activity.provideViewModelStore();
            }
            case 1: {
                return this.activity.provideViewModelFactory();
            }
            default:
                return this.activity.provideCreationExtras();
        }
    }
}
