/*
 * Reads a layout reference and four margins from an XML tag's attributes through
 * obtainStyledAttributes. When the referenced resource's type name is layout, its id is passed to
 * ChartConstants.loadLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

public final class ResourceLayoutAttributes {
    public float bottomMargin;
    public float leftMargin;
    public int layoutId;
    public float rightMargin;
    public float topMargin;

    public ResourceLayoutAttributes(Context context, XmlResourceParser parser) {
        // NaN marks an unset margin and -1 an unset id, so 0 stays a valid explicit value; each
        // getDimension call falls back to these defaults.
        this.bottomMargin = Float.NaN;
        this.topMargin = Float.NaN;
        this.rightMargin = Float.NaN;
        this.leftMargin = Float.NaN;
        this.layoutId = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), AttributeIds.LAYOUT_ATTRS);
        int indexCount = a.getIndexCount();
        // Only attributes present on the tag are visited, and getIndex gives each one's position
        // in LAYOUT_ATTRS: 0 is the layout reference, and 1 to 4 are left, top, right and bottom.
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                this.layoutId = a.getResourceId(attr, this.layoutId);
                String type = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                if ("layout".equals(type)) {
                    new ChartConstants().loadLayout(context, this.layoutId);
                }
            } else if (attr == 1) {
                this.leftMargin = a.getDimension(attr, this.leftMargin);
            } else if (attr == 2) {
                this.topMargin = a.getDimension(attr, this.topMargin);
            } else if (attr == 3) {
                this.rightMargin = a.getDimension(attr, this.rightMargin);
            } else if (attr == 4) {
                this.bottomMargin = a.getDimension(attr, this.bottomMargin);
            }
        }
        a.recycle();
    }
}
