/*
 * Builds an Android ColorStateList from a selector XML document. createFromXml skips to the first
 * start tag and hands off to createFromXmlInner. That method reads each item child's color,
 * applies any alpha multiplier and the optional f2 adjustment, and pairs the result with a state
 * set built from the item's boolean attributes. An item whose color attribute names another
 * resource may re-enter createFromXml to take that resource's default color, and one TypedValue
 * per thread is reused for these lookups.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Holds one TypedValue per thread, so resource lookups reuse it instead of allocating one per
     * item; each thread creates its own on first use.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static ColorStateList createFromXml(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        AttributeSet attributeSetAsAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT, so this skips leading events and
        // stops at the first element or at the end of input.
        do {
            next = xmlResourceParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            return createFromXmlInner(resources, xmlResourceParser, attributeSetAsAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    public static ColorStateList createFromXmlInner(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray typedArrayObtainAttributes;
        String name = xmlPullParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are accepted only one level below the selector, and deeper elements are skipped.
        // An end tag above that level closes the selector and ends the loop.
        int depth = xmlPullParser.getDepth() + 1;
        // State sets and colors are kept in parallel arrays with a starting capacity of 20,
        // indexed by i, the number of items read so far.
        int[][] iArr = new int[20][];
        int[] iArr2 = new int[iArr.length];
        int i = 0;
        while (true) {
            int next = xmlPullParser.next();
            if (next == 1) {
                break;
            }
            int depth2 = xmlPullParser.getDepth();
            if (depth2 < depth && next == 3) {
                break;
            }
            if (next == 2 && depth2 <= depth && xmlPullParser.getName().equals("item")) {
                int[] iArr3 = Styleable.COLOR_STATE_LIST_ITEM;
                // Without a theme, attributes are resolved from resources alone; with one, theme
                // attributes can also resolve.
                if (theme == null) {
                    typedArrayObtainAttributes = resources.obtainAttributes(attributeSet, iArr3);
                } else {
                    typedArrayObtainAttributes = theme.obtainStyledAttributes(attributeSet, iArr3, 0, 0);
                }
                int resourceId = typedArrayObtainAttributes.getResourceId(0, -1);
                int color = -65281;
                // When index 0 refers to a resource, the value's type decides the path. Types 28
                // to 31 are read directly with getColor. Any other type is parsed as a nested
                // color state list and its default color is used, falling back to getColor if that
                // parse throws. Without a resource id, getColor reads the inline value, with
                // -65281 as the default.
                if (resourceId != -1) {
                    ThreadLocal threadLocal = typedValueCache;
                    TypedValue typedValue = (TypedValue) threadLocal.get();
                    if (typedValue == null) {
                        TypedValue typedValue2 = new TypedValue();
                        threadLocal.set(typedValue2);
                        typedValue = typedValue2;
                    }
                    resources.getValue(resourceId, typedValue, true);
                    int i2 = typedValue.type;
                    if (i2 < 28 || i2 > 31) {
                        try {
                            color = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = typedArrayObtainAttributes.getColor(0, -65281);
                        }
                    } else {
                        color = typedArrayObtainAttributes.getColor(0, -65281);
                    }
                } else {
                    color = typedArrayObtainAttributes.getColor(0, -65281);
                }
                float f = 1.0f;
                // The alpha multiplier f comes from index 1 if present, otherwise from index 3,
                // otherwise it is 1.0, which leaves alpha untouched.
                if (typedArrayObtainAttributes.hasValue(1)) {
                    f = typedArrayObtainAttributes.getFloat(1, 1.0f);
                } else if (typedArrayObtainAttributes.hasValue(3)) {
                    f = typedArrayObtainAttributes.getFloat(3, 1.0f);
                }
                // f2 comes from index 2 only on SDK 31 and above when that index is set, and from
                // index 4 otherwise; -1 means absent.
                float f2 = (Build.VERSION.SDK_INT < 31 || !typedArrayObtainAttributes.hasValue(2)) ? typedArrayObtainAttributes.getFloat(4, -1.0f) : typedArrayObtainAttributes.getFloat(2, -1.0f);
                // The typed array is recycled before the state loop, which reads from attributeSet
                // directly.
                typedArrayObtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] iArr4 = new int[attributeCount];
                int i3 = 0;
                // Each attribute except the four excluded ids becomes a state entry: its id when
                // its boolean value is true, its negated id when false. For example, an attribute
                // with id 100 and value false gives -100. trimStateSet then cuts the array to the
                // i3 entries filled.
                for (int i4 = 0; i4 < attributeCount; i4++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(i4);
                    if (attributeNameResource != 16843173 && attributeNameResource != 16843551 && attributeNameResource != 2130968626 && attributeNameResource != 2130969367) {
                        boolean attributeBooleanValue = attributeSet.getAttributeBooleanValue(i4, false);
                        int i5 = i3 + 1;
                        if (!attributeBooleanValue) {
                            attributeNameResource = -attributeNameResource;
                        }
                        iArr4[i3] = attributeNameResource;
                        i3 = i5;
                    }
                }
                int[] iArrTrimStateSet = StateSet.trimStateSet(iArr4, i3);
                // f2 applies only within 0 to 100; any other value, including the -1 default,
                // skips the hue and chroma rebuild.
                boolean z = f2 >= 0.0f && f2 <= 100.0f;
                if (f != 1.0f || z) {
                    // The new alpha is the old one scaled by f and rounded. For example, alpha 255
                    // with f 0.5 gives (int)(127.5 + 0.5) = 128, which is then clamped to 0..255.
                    int iH = MathUtils.clamp((int) ((Color.alpha(color) * f) + 0.5f), 0, 255);
                    if (z) {
                        CamColor camColor = CamColor.fromColor(color);
                        // The color is rebuilt from its own hue and chroma with f2 as the third
                        // argument, and its alpha is then replaced by iH below.
                        color = CamColor.toColor(camColor.getHue(), camColor.getChroma(), f2);
                    }
                    // Keeps the low 24 bits of color and puts iH in the top byte.
                    color = (color & 16777215) | (iH << 24);
                }
                int i6 = i + 1;
                int length = iArr2.length;
                // Growth happens only when i reaches capacity: to 8 slots if i is at most 4,
                // otherwise to double, so the first growth here goes from 20 to 40. Both arrays
                // grow by the same rule so they stay parallel.
                if (i6 > length) {
                    int[] iArr5 = new int[i <= 4 ? 8 : i * 2];
                    System.arraycopy(iArr2, 0, iArr5, 0, i);
                    iArr2 = iArr5;
                }
                iArr2[i] = color;
                if (i6 > iArr.length) {
                    int[][] iArr6 = (int[][]) Array.newInstance(iArr.getClass().getComponentType(), i <= 4 ? 8 : i * 2);
                    System.arraycopy(iArr, 0, iArr6, 0, i);
                    iArr = iArr6;
                }
                iArr[i] = iArrTrimStateSet;
                i = i6;
            }
        }
        // The copies trim both arrays to exactly i entries, so a selector with no items yields a
        // list with no entries.
        int[] iArr7 = new int[i];
        int[][] iArr8 = new int[i][];
        System.arraycopy(iArr2, 0, iArr7, 0, i);
        System.arraycopy(iArr, 0, iArr8, 0, i);
        ColorStateList colorStateList = new ColorStateList(iArr8, iArr7);
        return colorStateList;
    }
}
