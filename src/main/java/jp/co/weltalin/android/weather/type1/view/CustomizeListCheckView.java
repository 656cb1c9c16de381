/*
 * List cell that inflates a layout holding a checkbox and exposes that box's checked state through
 * Checkable, so a list using choice modes can mark the row by calling setChecked on the cell
 * itself.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;

import jp.co.weltalin.android.weather.type1.R;

/**
 * リスト選択用チェックボックス
 */
public class CustomizeListCheckView extends FrameLayout implements Checkable {

    /**
     * Holds the only checked state; this frame stores none of its own.
     */
    private CheckBox checkBox;

    public CustomizeListCheckView(final Context context) {
        super(context);
        // Each constructor inflates the cell layout into this frame first, because the checkbox
        // can be found only after the layout has been added.
        addView(inflate(getContext(), R.layout.cell_list_check, null));
        checkBox = (CheckBox) this.findViewById(R.id.list_check);
    }

    public CustomizeListCheckView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addView(inflate(getContext(), R.layout.cell_list_check, null));
        checkBox = (CheckBox) this.findViewById(R.id.list_check);
    }

    public CustomizeListCheckView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        addView(inflate(getContext(), R.layout.cell_list_check, null));
        checkBox = (CheckBox) this.findViewById(R.id.list_check);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(final boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {

    }
}
