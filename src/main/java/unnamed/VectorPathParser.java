/*
 * Reads a vector path's name, path data and fill type from XML attributes into the fields
 * inherited from BasePath. It does nothing when the element lacks an android pathData attribute.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

public final class VectorPathParser extends BasePath {
    public VectorPathParser() {
    }

    public VectorPathParser(BasePath copy) {
        super(copy);
    }

    public final void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") != null) {
            // The styled array is read at index 0 for the name, 1 for the path string and 2 for
            // the fill type.
            TypedArray a = ToastUtils.obtainStyledAttributes(r, theme, attrs, ExperimentStore.styleable);
            String pathName = a.getString(0);
            if (pathName != null) {
                this.name = pathName;
            }
            String pathString = a.getString(1);
            if (pathString != null) {
                // The name and nodes are replaced only when their attributes are present.
                // fillType, in contrast, is reset to 0 when its attribute is absent.
                this.nodes = PathDataParser.parsePathData(pathString);
            }
            this.fillType = ToastUtils.hasAttribute(parser, "fillType") ? a.getInt(2, 0) : 0;
            // The array is recycled after its last read, so no get call may follow this line.
            a.recycle();
        }
    }
}
