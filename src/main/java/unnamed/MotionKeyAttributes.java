/*
 * Loads key-position attributes from XML into fields. The static map turns each styleable index
 * into a case number, and loadAttributes walks only the attributes actually present. Every read
 * uses the field's current value as its default, so attributes that are absent leave their fields
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class MotionKeyAttributes {
    /**
     * Maps styleable index to case number. For example, index 3 goes to case 1 (percentX), index 7
     * to case 9 (percentY), and index 6 to case 10 (target).
     */
    public static final SparseIntArray attributeIndexMap = new SparseIntArray();
    public int positionType;
    public float percentX;
    public float percentY;
    public int pivotId;
    public float percentWidth;
    public int visibility;
    public String transitionName;
    public int targetId;
    public int sizeType;

    static {
        attributeIndexMap.append(3, 1);
        attributeIndexMap.append(5, 2);
        attributeIndexMap.append(9, 3);
        attributeIndexMap.append(2, 4);
        attributeIndexMap.append(1, 5);
        attributeIndexMap.append(0, 6);
        attributeIndexMap.append(4, 7);
        attributeIndexMap.append(8, 8);
        attributeIndexMap.append(7, 9);
        attributeIndexMap.append(6, 10);
    }

    public final void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttributeIds.KEY_ATTRS);
        int indexCount = typedArrayObtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArrayObtainStyledAttributes.getIndex(i);
            // SparseIntArray.get returns 0 for an index that is not in the map. Case 0 falls to
            // default, so unknown attributes are ignored.
            switch (attributeIndexMap.get(index)) {
                case 1:
                    this.percentX = typedArrayObtainStyledAttributes.getFloat(index, this.percentX);
                    break;
                case 2:
                    this.visibility = typedArrayObtainStyledAttributes.getInt(index, this.visibility);
                    break;
                case 3:
                    if (typedArrayObtainStyledAttributes.peekValue(index).type == 3) {
                        typedArrayObtainStyledAttributes.getString(index);
                    } else {
                        String str = ContextUtils.VALUE_NAMES[typedArrayObtainStyledAttributes.getInteger(index, 0)];
                    }
                    break;
                case 4:
                    typedArrayObtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    // Case 5 hands the array, index and current value to ChartConstants.lookupId,
                    // and the result becomes positionType.
                    this.positionType = ChartConstants.lookupId(typedArrayObtainStyledAttributes, index, this.positionType);
                    break;
                case 6:
                    this.pivotId = typedArrayObtainStyledAttributes.getInteger(index, this.pivotId);
                    break;
                case 7:
                    this.percentWidth = typedArrayObtainStyledAttributes.getFloat(index, this.percentWidth);
                    break;
                case 8:
                    this.sizeType = typedArrayObtainStyledAttributes.getInteger(index, this.sizeType);
                    break;
                case 9:
                    this.percentY = typedArrayObtainStyledAttributes.getFloat(index, this.percentY);
                    break;
                case 10:
                    // TypedValue type 1 is a reference, which is resolved to a resource id. Type 3
                    // is a string.
                    int type = typedArrayObtainStyledAttributes.peekValue(index).type;
                    if (type != 1) {
                        if (type != 3) {
                            typedArrayObtainStyledAttributes.getInteger(index, this.targetId);
                        } else {
                            String string = typedArrayObtainStyledAttributes.getString(index);
                            this.transitionName = string;
                            // A string with "/" after its first character, such as "@id/box", is
                            // also resolved as a resource id. A plain name is kept only as
                            // transitionName.
                            if (string.indexOf("/") > 0) {
                                this.targetId = typedArrayObtainStyledAttributes.getResourceId(index, -1);
                            }
                        }
                    } else {
                        this.targetId = typedArrayObtainStyledAttributes.getResourceId(index, -1);
                    }
                    break;
                default:
                    break;
            }
        }
        // The TypedArray goes back to the system here, so it must not be read after this call.
        typedArrayObtainStyledAttributes.recycle();
    }
}
