/*
 * Makes a set of radio buttons behave as one group and pushes the chosen weather element into the
 * fragment's view model state.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.List;

public final class WeatherItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ List radioButtons;
    public final /* synthetic */ WeatherItemSelectFragment fragment;

    public /* synthetic */ WeatherItemCheckListener(List list, WeatherItemSelectFragment weatherItemSelectFragment) {
        this.radioButtons = list;
        this.fragment = weatherItemSelectFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        VastParserHelper vastParserHelper = WeatherItemSelectFragment.COMPANION;
        // getClass() throws on a null button before anything else runs.
        compoundButton.getClass();
        // Unchecked events are ignored, including those raised by the setChecked(false) calls
        // below when this listener is attached to those buttons.
        if (z) {
            for (RadioButton radioButton : (List<RadioButton>) this.radioButtons) {
                radioButton.setChecked(radioButton.getId() == compoundButton.getId());
            }
            int id = compoundButton.getId();
            // Each listed id picks one element; any other id falls back to TEMPERATURE.
            WeatherElement weatherElement = id == 2131297609 ? WeatherElement.HUMIDITY : id == 2131297615 ? WeatherElement.WIND : id == 2131297610 ? WeatherElement.PRECIPITATION : id == 2131297611 ? WeatherElement.PRESSURE : id == 2131297612 ? WeatherElement.SUNSHINE : WeatherElement.TEMPERATURE;
            FlowSource2 flowSource2 = this.fragment.getViewModel().uiState;
            while (true) {
                Object value = flowSource2.getValue();
                UiStateThree uiStateThree = (UiStateThree) value;
                // Compare-and-set retries with a fresh value until no other update slipped in
                // between, so concurrent changes to uiState are not overwritten.
                if (flowSource2.compareAndSet(value, UiStateThree.copy(uiStateThree, null, null, 0.0f, weatherElement, 7))) {
                    return;
                }
            }
        }
    }
}
