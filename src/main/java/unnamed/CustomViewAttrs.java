/*
 * Copies styled attribute values from an AttributeSet into four fields. An attribute that is
 * absent keeps the field's current value, because that value is passed as the read default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class CustomViewAttrs {

    public float level;

    public int state;

    public int mode;

    public float amount;

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // The indexes returned below are positions in the ab9.g styleable array. Indexes other
        // than 0, 1, 3 and 4 are ignored.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ab9.g);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 1) {
                this.level = obtainStyledAttributes.getFloat(index, this.level);
            } else {
                if (index == 0) {
                    int[] mapping = hu1.c;
                    // The raw enum value is used as an index into hu1.c, so a raw value outside
                    // that array throws ArrayIndexOutOfBoundsException.
                    int raw = obtainStyledAttributes.getInt(index, this.state);
                    this.state = raw;
                    this.state = mapping[raw];
                } else if (index == 4) {
                    this.mode = obtainStyledAttributes.getInt(index, this.mode);
                } else if (index == 3) {
                    this.amount = obtainStyledAttributes.getFloat(index, this.amount);
                }
            }
        }
        // The TypedArray must not be read after recycle, so every read happens in the loop above.
        obtainStyledAttributes.recycle();
    }
}
