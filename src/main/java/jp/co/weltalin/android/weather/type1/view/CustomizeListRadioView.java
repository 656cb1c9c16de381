/*
 * Puts an inflated layout holding a radio button into a checkable list row. The radio button alone
 * holds the checked state, and isChecked and setChecked pass straight through to it.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

public class CustomizeListRadioView extends FrameLayout implements Checkable {
    public RadioButton radioButton;

    public CustomizeListRadioView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addView(View.inflate(getContext(), 2131492928, null));
        // The lookup works only after addView, because findViewById searches the views already
        // added.
        this.radioButton = (RadioButton) findViewById(2131296932);
    }

    @Override // android.widget.Checkable
    public final boolean isChecked() {
        return this.radioButton.isChecked();
    }

    @Override // android.widget.Checkable
    public void setChecked(boolean checked) {
        this.radioButton.setChecked(checked);
    }

    @Override // android.widget.Checkable
    public final void toggle() {
    }
}
