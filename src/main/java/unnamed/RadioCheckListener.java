/*
 * Keeps one button checked across a RadioGroupState. Checking a button unchecks the one at
 * checkedIndex, stores this listener's index and fires the group callback, while unchecking does
 * nothing.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RadioGroupState group;

    public final byte index;

    public RadioCheckListener(RadioGroupState group, int index) {
        this.group = group;

        // Stored as a byte, so indices must lie within -128..127; for example, 200 would become
        // -56.
        this.index = (byte) index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        buttonView.getClass();

        if (isChecked) {
            RadioGroupState states = this.group;

            // If no button is stored at the old index, nothing is unchecked.
            CompoundButton oldState = (RadioButton) states.buttons.get(states.checkedIndex);

            if (oldState != null) {
                oldState.setChecked(false);
            }

            states.checkedIndex = index;
            states.callback.invoke();
        }
    }
}
