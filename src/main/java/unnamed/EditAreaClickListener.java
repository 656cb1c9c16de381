/*
 * Handles a click on an area's edit action by opening the menu at the EDIT_AREA destination for
 * the area's JIS code, then posting WeatherDetailViewModel.regstBtnKey on the events channel of
 * the fragment's main view model.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;

public final class EditAreaClickListener implements View.OnClickListener {
    public final HostActivity navigator;
    public final Area area;
    public final OneAreaFragment fragment;

    public EditAreaClickListener(HostActivity navigator, Area area, OneAreaFragment oneAreaFragment) {
        this.navigator = navigator;
        this.area = area;
        this.fragment = oneAreaFragment;
    }

    @Override
    public final void onClick(View view) {
        ServiceLocatorProvider companion = OneAreaFragment.Companion;
        int noFlag = MenuRootActivity.NO_FLAG;
        String jisCode = this.area.jisCode;
        MenuDestination menuDestination = MenuDestination.EDIT_AREA;
        // The menu start is requested before the event is posted, so listeners on the channel
        // receive the event only after navigation has been started.
        MenuNavigator.startMenuWithTarget(navigator, jisCode, menuDestination);
        MainViewModel mainViewModel = fragment.getMainViewModel();
        EventChannel eventBus = mainViewModel.events;
        eventBus.post(WeatherDetailViewModel.regstBtnKey);
    }
}
