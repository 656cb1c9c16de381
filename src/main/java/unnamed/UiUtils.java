/*
 * Static helpers for several UI and type-handling jobs. They pick resource ids from enum ordinals,
 * test pointer measurements, load a vector or bitmap painter from resources through shared caches,
 * walk annotations into visitor callbacks, copy type objects, build JVM-style descriptors, bind an
 * inflated item view and parse size strings. The composable methods share one pattern. Each opens
 * a restart group and packs per-parameter change bits, then skips its body when those bits show
 * nothing changed. Remembered values are rebuilt only when the bit for their input says it
 * changed. Each group start is paired with an endGroup, and after endRestartGroup a lambda is
 * stored on the returned scope so the call can be replayed with the same arguments.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PictureInPictureUiState;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkRequest;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.annotation.Annotation;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import jp.co.weltalin.android.ads.YJIIconInlineView;
import jp.co.weltalin.android.ads.video.VideoAdView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class UiUtils {

    public static SharedState instance;

    /**
     * Returns one of eight ids, chosen by the popup mode's ordinal (0 to 3). The flag z selects
     * between two parallel sets of four. Any other ordinal reports an unmatched branch and returns
     * 0, so callers must not pass 0 on as a real resource.
     */
    public static int getIconRes(PopupMode popupMode, boolean z) {
        if (z) {
            int ordinal = popupMode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            return 2131494350;
                        }
                        ErrorHandler.noWhenBranchMatched();
                        return 0;
                    }
                    return 2131494346;
                }
                return 2131494348;
            }
            return 2131494344;
        }
        int ordinal = popupMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        return 2131494351;
                    }
                    ErrorHandler.noWhenBranchMatched();
                    return 0;
                }
                return 2131494347;
            }
            return 2131494349;
        }
        return 2131494345;
    }

    /**
     * True only when the current config's property set holds the flag key. The config and its
     * property set must be non-null.
     */
    public static final boolean hasFlag(StateHolder3 stateHolder3) {
        return stateHolder3.getConfig().properties.contains(PreferenceKeys.flagKey);
    }

    /**
     * A channel id the manager does not know returns null and counts as disabled. A known channel
     * also counts as disabled when its importance is 0 (none), so only importance 1 or higher
     * yields true.
     */
    public static final boolean isChannelEnabled(NotificationSink sink, String str) {
        NotificationChannel channel = sink.manager.getNotificationChannel(str);
        return channel != null && channel.getImportance() > 0;
    }

    /**
     * Tests a 4x4 matrix stored as 16 floats for identity: entries 0, 5, 10 and 15 must equal 1
     * and the other twelve must equal 0. Arrays shorter than 16 return false, and entries past
     * index 15 are ignored. Because float == is used, -0.0f passes as 0 and any NaN fails.
     */
    public static final boolean isIdentityMatrix(float[] fArr) {
        return fArr.length >= 16
                && fArr[0] == 1.0f && fArr[1] == 0.0f && fArr[2] == 0.0f && fArr[3] == 0.0f
                && fArr[4] == 0.0f && fArr[5] == 1.0f && fArr[6] == 0.0f && fArr[7] == 0.0f
                && fArr[8] == 0.0f && fArr[9] == 0.0f && fArr[10] == 1.0f && fArr[11] == 0.0f
                && fArr[12] == 0.0f && fArr[13] == 0.0f && fArr[14] == 0.0f && fArr[15] == 1.0f;
    }

    // Positions are packed as two float bits (x high, y low); the extra margin only applies for type 1.
    public static final boolean isOutOfBounds(Measurement measurement, long j, long j2) {
        // The margin from j2 is multiplied by this 0 or 1 factor, so every measurement type other
        // than 1 is checked against the bare bounds.
        int i = measurement.type == 1 ? 1 : 0;
        long position = measurement.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        float f = i;
        float extraX = Float.intBitsToFloat((int) (j2 >> 32)) * f;
        float extraY = Float.intBitsToFloat((int) (j2 & 0xffffffffL)) * f;
        // Unlike the position and margin, the bounds j are read as plain ints, width in the high
        // half and height in the low half. For example, with position (5, -3) and bounds 100x50: a
        // type 1 measurement with margin 10 stays inside, but any other type is out because -3 <
        // -0. The non-short-circuit | evaluates all four tests.
        return x > (int) (j >> 32) + extraX | x < -extraX | y < -extraY
                | y > (int) (j & 0xffffffffL) + extraY;
    }

    /**
     * Works in two passes. It first copies, in map iteration order, the entries whose ToggleState
     * has selected exactly FALSE and is not hidden, then keeps the keys the predicate accepts.
     * Null states and a null selected fail the FALSE check before hidden is read, so they are
     * skipped. Keys must be Strings or the cast in the second pass throws.
     */
    public static final ArrayList filterKeys(Map map, Function1 function1) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ToggleState toggleState = (ToggleState) entry.getValue();
            Boolean selected = toggleState != null ? toggleState.selected : null;
            // Boolean.FALSE.equals runs first and is false for null, so the && short-circuits and
            // toggleState.hidden is never read on a null state.
            if (Boolean.FALSE.equals(selected) && !toggleState.hidden) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : linkedHashMap.keySet()) {
            if ((Boolean) function1.invoke((String) obj)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * NaN and factors of 1 or more return j untouched. A smaller factor scales only the alpha
     * channel of the packed color, so alpha 0.8 with f = 0.5 becomes 0.4 with the same color
     * channels.
     */
    public static final long scaleSize(float f, long j) {
        return Float.isNaN(f) || f >= 1.0f ? j : Color2.copyWithAlpha(Color2.alpha(j) * f, j);
    }

    /**
     * Runs the caller's block against a fresh ListBuilder and then freezes the result. Each
     * entry's collected values become a set, so duplicates collapse, while the LinkedHashMap keeps
     * the key insertion order.
     */
    public static final Snapshot buildMap(Function1 function1) {
        ListBuilder builder = new ListBuilder();
        function1.invoke(builder);
        LinkedHashMap linkedHashMap = builder.entries;
        // The copy is pre-sized from the entry count so filling it does not trigger rehashing.
        int capacity = BundleMapUtils.mapCapacity(linkedHashMap.size());
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity);
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            linkedHashMap2.put(entry.getKey(), CollectionUtils.toSet((Iterable) entry.getValue()));
        }
        return new Snapshot(linkedHashMap2);
    }

    // Loads a vector resource (cached per theme) or falls back to a bitmap drawable.
    public static final Painter loadVectorPainter(int i, Composer c, int i1) {
        try {
            // Context, Resources and the TypedValue cache all come from composition locals, so the
            // painter follows whatever the current composition provides.
            Context context = (Context) c.consume(LocalProviders.context);
            Resources resources = (Resources) c.consume(LocalProviders.resources);
            ResourceCache resourceCache = (ResourceCache) c.consume(LocalProviders.resourceCache);
            TypedValue value;
            // The TypedValue for an id is resolved once, with references followed, and then
            // reused. The lock on the cache object keeps two compositions from resolving the same
            // id at once.
            synchronized (resourceCache) {
                value = (TypedValue) resourceCache.cache.get(i);
                if (value == null) {
                    value = new TypedValue();
                    resources.getValue(i, value, true);
                    resourceCache.cache.put(i, value);
                }
            }
            CharSequence string = value.string;
            // A resolved file name ending in .xml takes the vector path; anything else, including
            // a null string, takes the bitmap path.
            if (string != null && StringUtils.endsWith(string, ".xml")) {
                // Each branch uses its own replace-group key, so switching an id between vector
                // and bitmap content replaces the group instead of reusing the other branch's
                // slots. Each key is closed by the matching endGroup before its return.
                c.startReplaceGroup(-1771798434);
                Resources.Theme theme = context.getTheme();
                int changingConfigurations = value.changingConfigurations;
                VectorCache vectorCache = (VectorCache) c.consume(LocalProviders.vectorCache);
                // Cache entries are keyed by both theme and id because themed attributes can
                // resolve differently. They are held through a WeakReference, so a collected entry
                // reads as null and is simply parsed again.
                VectorCacheKey cacheKey = new VectorCacheKey(theme, i);
                Reference reference = (WeakReference) vectorCache.cache.get(cacheKey);
                VectorCacheEntry entry = reference != null ? (VectorCacheEntry) reference.get() : null;
                if (entry == null) {
                    XmlResourceParser xml = resources.getXml(i);
                    try {
                    int next;
                    // Skips prolog events until the first start tag (2) or the end of the document
                    // (1). Reaching the end first means the file has no root element.
                    for (next = xml.next(); next != 2 && next != 1; next = xml.next()) {
                    }
                    if (next != 2) {
                        throw new XmlPullParserException("No start tag found");
                    }
                    // Only a vector root is supported. Any other root is reported as a warning and
                    // yields null, and the finally block still closes the parser.
                    if (!Intrinsics.areEqual(xml.getName(), "vector")) {
                        ThrowHelper.reportWarning("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP");
                        return null;
                    }
                    AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                    VectorParseState parseState = new VectorParseState();
                    parseState.parser = xml;
                    parseState.configChanges = 0;
                    // The path parser is given a 64-float scratch buffer, and every pathData
                    // string in this file is parsed through this one instance.
                    PolymorphicWrapper pathParser = new PolymorphicWrapper((byte) 0);
                    pathParser.target = new float[64];
                    parseState.pathData = pathParser;
                    TypedArray attrs = ToastUtils.obtainAttributes(resources, theme, asAttributeSet, ApiClient.VECTOR_ATTRS);
                    // Every attribute read is followed by recordConfig, which ORs the array's
                    // changing configurations into parseState.configChanges. The total is stored
                    // with the cache entry later.
                    parseState.recordConfig(attrs.getChangingConfigurations());
                    boolean autoMirrored = ToastUtils.getNamedBoolean(attrs, xml, false);
                    parseState.recordConfig(attrs.getChangingConfigurations());
                    float viewportWidth = parseState.getNamedFloat(attrs, "viewportWidth", 7, 0.0f);
                    float viewportHeight = parseState.getNamedFloat(attrs, "viewportHeight", 8, 0.0f);
                    // Both viewport sizes default to 0 when absent, so a vector without positive
                    // viewport dimensions fails here with a parse error that carries the attribute
                    // position.
                    if (viewportWidth <= 0.0f) {
                        throw new XmlPullParserException(StringBuilders.join(attrs.getPositionDescription(), "<VectorGraphic> tag requires viewportWidth > 0"));
                    }
                    if (viewportHeight <= 0.0f) {
                        throw new XmlPullParserException(StringBuilders.join(attrs.getPositionDescription(), "<VectorGraphic> tag requires viewportHeight > 0"));
                    }
                    // Attribute indices 3 and 2 are read in pixels and later divided by the
                    // display density. For example, 72 px at density 3 becomes 24.
                    float dimension = attrs.getDimension(3, 0.0f);
                    parseState.recordConfig(attrs.getChangingConfigurations());
                    float dimension2 = attrs.getDimension(2, 0.0f);
                    parseState.recordConfig(attrs.getChangingConfigurations());
                    long tint;
                    // A tint that is still an unresolved theme attribute (TypedValue type 2)
                    // cannot be read as a color, so it falls back to the unspecified tint.
                    // Otherwise the color state list's default color is used, or unspecified when
                    // that list is null.
                    if (attrs.hasValue(1)) {
                        TypedValue typedValue = new TypedValue();
                        attrs.getValue(1, typedValue);
                        if (typedValue.type == 2) {
                            tint = Color2.UNSPECIFIED;
                        } else {
                            ColorStateList colorStateList = ToastUtils.getColorStateList(attrs, xml, theme);
                            parseState.recordConfig(attrs.getChangingConfigurations());
                            tint = colorStateList != null ? PanelConstants.colorOf(colorStateList.getDefaultColor()) : Color2.UNSPECIFIED;
                        }
                    } else {
                        tint = Color2.UNSPECIFIED;
                    }
                    // Maps the raw tint-mode attribute to the builder's mode: absent (-1) gives 5,
                    // and 3, 5 and 9 pass through unchanged. 14 maps to 13, 15 to 14 and 16 to 12,
                    // and any other value falls back to 5.
                    int tintModeValue = attrs.getInt(6, -1);
                    parseState.recordConfig(attrs.getChangingConfigurations());
                    int tintMode;
                    if (tintModeValue != -1) {
                        if (tintModeValue == 3) {
                            tintMode = 3;
                        } else if (tintModeValue != 5) {
                            if (tintModeValue == 9) {
                                tintMode = 9;
                            } else {
                                switch (tintModeValue) {
                                    case 14:
                                        tintMode = 13;
                                        break;
                                    case 15:
                                        tintMode = 14;
                                        break;
                                    case 16:
                                        tintMode = 12;
                                        break;
                                    default:
                                        tintMode = 5;
                                        break;
                                }
                            }
                        } else {
                            tintMode = 5;
                        }
                    } else {
                        tintMode = 5;
                    }
                    float f2 = dimension / resources.getDisplayMetrics().density;
                    float f3 = dimension2 / resources.getDisplayMetrics().density;
                    // The attribute array is recycled only after every root attribute has been
                    // read; reading from it afterwards is not allowed.
                    attrs.recycle();
                    VectorBuilder builder = new VectorBuilder(f2, f3, viewportWidth, viewportHeight, tint, tintMode, autoMirrored, 1);
                    int depth = 0;
                    // Walks the remaining events one at a time and advances at the bottom of the
                    // loop. It stops at the end of the document or at an end tag reported with
                    // depth below 1.
                    while (xml.getEventType() != 1 && (xml.getDepth() >= 1 || xml.getEventType() != 3)) {
                        // Reset on every event, so a clip-path or path without pathData, and every
                        // group, gets the shared empty path.
                        List pathNodes = StateHolder.emptyPath;
                        XmlPullParser parser = (XmlPullParser) parseState.parser;
                        PolymorphicWrapper pathDataParser = (PolymorphicWrapper) parseState.pathData;
                        int eventType = parser.getEventType();
                        if (eventType != 2) {
                            // Here depth counts the clip-path groups opened directly inside the
                            // closing group. Adding one for the group itself, each round pops the
                            // top group and attaches it as a child of the group beneath. Example:
                            // <group><clip-path/><path/></group> pushes the group with saved depth
                            // 0 and raises depth to 1 for the clip group. At </group> depth
                            // becomes 2, so the clip group folds into the group and the group into
                            // its parent. Depth then goes back to the saved 0.
                            if (eventType == 3 && "group".equals(parser.getName())) {
                                depth++;
                                for (int k = 0; k < depth; k++) {
                                    ArrayList groups = builder.groups;
                                    if (builder.isBuilt) {
                                        Logger3.warn("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                    }
                                    TransformOptions group = (TransformOptions) groups.remove(groups.size() - 1);
                                    ArrayList children = ((TransformOptions) groups.get(groups.size() - 1)).children;
                                    children.add(new ShapeParams(group.label, group.rotation, group.pivotX, group.pivotY, group.scaleX,
                                            group.scaleY, group.translationX, group.translationY, group.clipPathData, group.children));
                                }
                                int[] stack = parseState.stack;
                                int stackSize;
                                // Restores the clip count saved when this group opened. An empty
                                // stack falls back to 0.
                                if (stack != null && (stackSize = parseState.stackSize) != 0) {
                                    stackSize--;
                                    parseState.stackSize = stackSize;
                                    depth = stack[stackSize];
                                } else {
                                    depth = 0;
                                }
                            }
                        } else {
                            String name = parser.getName();
                            if (name != null) {
                                int hashCode = name.hashCode();
                                // The name's hash code only preselects a branch; each branch still
                                // checks the name with equals, so an unrelated tag with a
                                // colliding hash is ignored.
                                if (hashCode == -1649314686) {
                                    if (name.equals("clip-path")) {
                                        TypedArray clipAttrs = ToastUtils.obtainAttributes(resources, theme, asAttributeSet, ApiClient.CLIP_PATH_ATTRS);
                                        parseState.recordConfig(clipAttrs.getChangingConfigurations());
                                        String clipName = clipAttrs.getString(0);
                                        parseState.recordConfig(clipAttrs.getChangingConfigurations());
                                        String label = clipName == null ? "" : clipName;
                                        String pathString = clipAttrs.getString(1);
                                        parseState.recordConfig(clipAttrs.getChangingConfigurations());
                                        // Without pathData the clip group keeps the empty path
                                        // from the top of the loop.
                                        if (pathString == null) {
                                            int defaultClip = ClipDefaults.DEFAULT;
                                        } else {
                                            pathNodes = PolymorphicWrapper.parsePathData(pathDataParser, pathString);
                                        }
                                        clipAttrs.recycle();
                                        if (builder.isBuilt) {
                                            Logger3.warn("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                        }
                                        // A clip-path becomes a group of its own, with identity
                                        // transform values (scale 1, all else 0) and the parsed
                                        // path as its clip. It is pushed on the builder's group
                                        // stack, and depth records that the enclosing </group>
                                        // must close it too.
                                        TransformOptions clipGroup = new TransformOptions(label, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes, 512);
                                        builder.groups.add(clipGroup);
                                        depth++;
                                    }
                                } else if (hashCode == 3433509) {
                                    if (name.equals("path")) {
                                        TypedArray pathAttrs = ToastUtils.obtainAttributes(resources, theme, asAttributeSet, ApiClient.PATH_ATTRS);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        // A path element without an android:pathData attribute
                                        // aborts the whole load with a warning and null, instead
                                        // of skipping just that path.
                                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                            ThrowHelper.reportWarning("No path data available");
                                            return null;
                                        }
                                        String pathName = pathAttrs.getString(0);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        String label = pathName == null ? "" : pathName;
                                        String pathString = pathAttrs.getString(2);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        if (pathString == null) {
                                            int defaultClip = ClipDefaults.DEFAULT;
                                        } else {
                                            pathNodes = PolymorphicWrapper.parsePathData(pathDataParser, pathString);
                                        }
                                        PrefStore fillColor = ToastUtils.getComplexColor(pathAttrs, (XmlPullParser) parseState.parser, theme, "fillColor", 1);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        float fillAlpha = parseState.getNamedFloat(pathAttrs, "fillAlpha", 12, 1.0f);
                                        int lineCapValue = ToastUtils.getNamedInt(pathAttrs, (XmlPullParser) parseState.parser, "strokeLineCap", 8, -1);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        int strokeLineCap;
                                        // Only cap values 1 and 2 are kept; 0, the -1 default and
                                        // any other value give 0. The join below follows the same
                                        // rule.
                                        if (lineCapValue != 0) {
                                            if (lineCapValue == 1) {
                                                strokeLineCap = 1;
                                            } else if (lineCapValue == 2) {
                                                strokeLineCap = 2;
                                            } else {
                                                strokeLineCap = 0;
                                            }
                                        } else {
                                            strokeLineCap = 0;
                                        }
                                        int lineJoinValue = ToastUtils.getNamedInt(pathAttrs, (XmlPullParser) parseState.parser, "strokeLineJoin", 9, -1);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        int strokeLineJoin;
                                        if (lineJoinValue != 0) {
                                            if (lineJoinValue == 1) {
                                                strokeLineJoin = 1;
                                            } else if (lineJoinValue == 2) {
                                                strokeLineJoin = 2;
                                            } else {
                                                strokeLineJoin = 0;
                                            }
                                        } else {
                                            strokeLineJoin = 0;
                                        }
                                        float miterLimit = parseState.getNamedFloat(pathAttrs, "strokeMiterLimit", 10, 4.0f);
                                        PrefStore strokeColor = ToastUtils.getComplexColor(pathAttrs, (XmlPullParser) parseState.parser, theme, "strokeColor", 3);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        float strokeAlpha = parseState.getNamedFloat(pathAttrs, "strokeAlpha", 11, 1.0f);
                                        float strokeWidth = parseState.getNamedFloat(pathAttrs, "strokeWidth", 4, 1.0f);
                                        float trimPathEnd = parseState.getNamedFloat(pathAttrs, "trimPathEnd", 6, 1.0f);
                                        float trimPathOffset = parseState.getNamedFloat(pathAttrs, "trimPathOffset", 7, 0.0f);
                                        float trimPathStart = parseState.getNamedFloat(pathAttrs, "trimPathStart", 5, 0.0f);
                                        int fillTypeValue = ToastUtils.getNamedInt(pathAttrs, (XmlPullParser) parseState.parser, "fillType", 13, 0);
                                        parseState.recordConfig(pathAttrs.getChangingConfigurations());
                                        pathAttrs.recycle();
                                        Shader fillShader = (Shader) fillColor.shader;
                                        ModifierFactory fillBrush;
                                        // A shader takes priority over a color. A color value of 0
                                        // with no shader means no fill brush, so a fully
                                        // transparent black fill is never painted.
                                        if (fillShader != null || fillColor.color != 0) {
                                            if (fillShader != null) {
                                                fillBrush = new ShaderBrush(fillShader);
                                            } else {
                                                fillBrush = new SolidColor(PanelConstants.colorOf(fillColor.color));
                                            }
                                        } else {
                                            fillBrush = null;
                                        }
                                        Shader strokeShader = (Shader) strokeColor.shader;
                                        ModifierFactory strokeBrush = strokeShader != null || strokeColor.color != 0
                                                ? strokeShader != null ? new ShaderBrush(strokeShader) : new SolidColor(PanelConstants.colorOf(strokeColor.color))
                                                : null;
                                        // Any non-zero fillType value selects fill type 1.
                                        int pathFillType = fillTypeValue == 0 ? 0 : 1;
                                        if (builder.isBuilt) {
                                            Logger3.warn("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                        }
                                        ArrayList groups = builder.groups;
                                        ((TransformOptions) groups.get(groups.size() - 1)).children.add(new PathNode(label, pathNodes, pathFillType,
                                                fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeWidth, strokeLineCap, strokeLineJoin,
                                                miterLimit, trimPathStart, trimPathEnd, trimPathOffset));
                                    }
                                } else if (hashCode == 98629247 && name.equals("group")) {
                                    TypedArray groupAttrs = ToastUtils.obtainAttributes(resources, theme, asAttributeSet, ApiClient.GROUP_ATTRS);
                                    parseState.recordConfig(groupAttrs.getChangingConfigurations());
                                    float rotation = parseState.getNamedFloat(groupAttrs, "rotation", 5, 0.0f);
                                    // Pivots are read by index alone, without the named lookup the
                                    // other group attributes use.
                                    float pivotX = groupAttrs.getFloat(1, 0.0f);
                                    parseState.recordConfig(groupAttrs.getChangingConfigurations());
                                    float pivotY = groupAttrs.getFloat(2, 0.0f);
                                    parseState.recordConfig(groupAttrs.getChangingConfigurations());
                                    float scaleX = parseState.getNamedFloat(groupAttrs, "scaleX", 3, 1.0f);
                                    float scaleY = parseState.getNamedFloat(groupAttrs, "scaleY", 4, 1.0f);
                                    float translateX = parseState.getNamedFloat(groupAttrs, "translateX", 6, 0.0f);
                                    float translateY = parseState.getNamedFloat(groupAttrs, "translateY", 7, 0.0f);
                                    String groupName = groupAttrs.getString(0);
                                    parseState.recordConfig(groupAttrs.getChangingConfigurations());
                                    String label = groupName == null ? "" : groupName;
                                    groupAttrs.recycle();
                                    int defaultClip = ClipDefaults.DEFAULT;
                                    if (builder.isBuilt) {
                                        Logger3.warn("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                    }
                                    // The group is only pushed on the builder stack here. It is
                                    // attached to its parent when the matching </group> pops it.
                                    TransformOptions group = new TransformOptions(label, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathNodes, 512);
                                    builder.groups.add(group);
                                    // remember the current depth so the matching end tag can restore it
                                    int[] stack = parseState.stack;
                                    // The depth stack is created lazily with 4 slots and doubled
                                    // when full, so the fifth nested group grows it to 8.
                                    if (stack == null) {
                                        stack = new int[4];
                                        parseState.stack = stack;
                                    } else if (parseState.stackSize >= stack.length) {
                                        stack = Arrays.copyOf(stack, stack.length * 2);
                                        parseState.stack = stack;
                                    }
                                    // Saves how many clip groups the parent had open and starts
                                    // the new group's count at 0.
                                    stack[parseState.stackSize++] = depth;
                                    depth = 0;
                                }
                            }
                        }
                        xml.next();
                    }
                    // Combines the resource's own configuration bits with those gathered while
                    // reading attributes, so the cache entry records every configuration change
                    // that affects it.
                    int configurations = changingConfigurations | parseState.configChanges;
                    ImageVector imageVector = builder.build();
                    entry = new VectorCacheEntry(imageVector, configurations);
                    // Stored only after a successful parse. The earlier warning returns and any
                    // exceptions leave the cache unchanged.
                    vectorCache.cache.put(cacheKey, new WeakReference<>(entry));
                    } finally {
                        // Closes the parser on every exit from the parse, including exceptions and
                        // the early null returns.
                        xml.close();
                    }
                }
                VectorPainter painter = ComposeResources.rememberVectorPainter(entry.imageVector, c);
                c.endGroup(false);
                return painter;
            }
            c.startReplaceGroup(-1771643000);
            Resources.Theme theme = context.getTheme();
            // The bitmap is reloaded only when the resource string, the id or the theme changed,
            // or on the first composition. The id test reads the caller's bits in i1 and calls
            // changedInt only when those bits leave the answer open.
            boolean changed = c.changed(string) | ((i1 & 0xe ^ 6) > 4 && c.changedInt(i) || (i1 & 6) == 4);
            boolean themeChanged = c.changed(theme) | changed;
            Object rememberedValue = c.rememberedValue();
            if (themeChanged || rememberedValue == ComposerMarkers.EMPTY) {
                try {
                    Drawable drawable = resources.getDrawable(i, null);
                    // The drawable must be a BitmapDrawable. Any failure, including a cast error
                    // for other drawable kinds, is rethrown as DataException naming the resource
                    // string.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    rememberedValue = new BitmapImage(bitmap);
                } catch (Exception e) {
                    throw new DataException("Error attempting to load resource: " + string, (Throwable) e);
                }
                c.updateRememberedValue(rememberedValue);
            }
            BitmapImage image = (BitmapImage) rememberedValue;
            int width = image.bitmap.getWidth();
            // Packs the intrinsic size as width in the high 32 bits and height in the low 32, so a
            // 100x50 bitmap becomes (100 << 32) | 50.
            long size = image.bitmap.getHeight() & 0xffffffffL | (long) width << 32;
            BitmapPainter2 bitmapPainter = new BitmapPainter2(image, size);
            c.endGroup(false);
            return bitmapPainter;
        } catch (Throwable throwable) {
            // Any checked or unchecked throwable from the steps above passes to the caller
            // unchanged, without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the packed difference between the current and previous positions. A consumed
     * measurement reports 0 unless z asks for the difference anyway.
     */
    public static final long getSizeOrZero(Measurement measurement, boolean z) {
        long d = PlaceholderCard.minus(measurement.position, measurement.previousPosition);
        return (!measurement.isConsumed() || z) ? d : 0L;
    }

    /**
     * Resolves the annotation's Java class and asks the loader for a visitor keyed by that class
     * id. A null visitor means the loader is not interested, and the values are not read.
     */
    public static void visitAnnotation(LoaderHolder loader, Annotation annotation) {
        Class c = Intrinsics.getJavaClass(Intrinsics.getAnnotationClass(annotation));
        AnnotationVisitor visitor = loader.visitAnnotation(ClassIdHelper.classIdOf(c), new AnnotationKey(annotation));
        if (visitor != null) {
            visitAnnotationValues(visitor, annotation, c);
        }
    }

    /**
     * Reads each element of an annotation by invoking the annotation type's declared methods on
     * the instance and reports each value to the visitor by its runtime class. The order of tests
     * is Class literal, then a supported plain value type, enum, nested annotation, and array;
     * anything else throws. visitEnd is called once, after all elements.
     */
    public static void visitAnnotationValues(AnnotationVisitor visitor, Annotation annotation, Class cls) {
        try {
            Method[] declaredMethods = cls.getDeclaredMethods();
            for (Method method : declaredMethods) {
                Object invoke;
                try {
                    invoke = method.invoke(annotation, new Object[0]);
                } catch (IllegalAccessException e) {
                    // An element whose method cannot be accessed is skipped, and the remaining
                    // elements are still visited.
                    continue;
                }
                ClassName name = ClassName.identifier(method.getName());
                Class cls2 = invoke.getClass();
                if (cls2.equals(Class.class)) {
                    visitor.visitClassLiteral(name, toClassId((Class) invoke));
                } else if (AnnotationArgs.supportedTypes.contains(cls2)) {
                    visitor.visit(name, invoke);
                } else {
                    List knownTypes = ClassIdHelper.knownTypes;
                    if (Enum.class.isAssignableFrom(cls2)) {
                        // An enum constant with its own body has an anonymous subclass that is not
                        // itself an enum, so the enclosing class gives the real enum type.
                        Class enumClass = cls2.isEnum() ? cls2 : cls2.getEnclosingClass();
                        visitor.visitEnum(name, ClassIdHelper.classIdOf(enumClass), ClassName.identifier(((Enum) invoke).name()));
                    } else if (Annotation.class.isAssignableFrom(cls2)) {
                        // The runtime class of an annotation instance is not the annotation type,
                        // so the single interface it implements is used to name and recurse into
                        // the nested annotation.
                        Class annotationClass = (Class) ArrayUtils.single(cls2.getInterfaces());
                        AnnotationVisitor nested = visitor.visitAnnotation(ClassIdHelper.classIdOf(annotationClass), name);
                        if (nested != null) {
                            visitAnnotationValues(nested, (Annotation) invoke, annotationClass);
                        }
                    } else {
                        if (!cls2.isArray()) {
                            throw new UnsupportedOperationException("Unsupported annotation argument value (" + cls2 + "): " + invoke);
                        }
                        // A null array visitor skips the whole array, including its visitEnd.
                        ArrayVisitor arrayVisitor = visitor.visitArray(name);
                        if (arrayVisitor != null) {
                            Class componentType = cls2.getComponentType();
                            // Array elements are dispatched by the declared component type rather
                            // than by each element's class: enums, Class literals, nested
                            // annotations, or plain values.
                            if (componentType.isEnum()) {
                                ClassId classId = ClassIdHelper.classIdOf(componentType);
                                for (Object obj : (Object[]) invoke) {
                                    arrayVisitor.visitEnum(classId, ClassName.identifier(((Enum) obj).name()));
                                }
                            } else if (componentType.equals(Class.class)) {
                                for (Object obj2 : (Object[]) invoke) {
                                    arrayVisitor.visitClassLiteral(toClassId((Class) obj2));
                                }
                            } else if (Annotation.class.isAssignableFrom(componentType)) {
                                for (Object obj3 : (Object[]) invoke) {
                                    AnnotationVisitor element = arrayVisitor.visitAnnotation(ClassIdHelper.classIdOf(componentType));
                                    if (element != null) {
                                        visitAnnotationValues(element, (Annotation) obj3, componentType);
                                    }
                                }
                            } else {
                                for (Object obj4 : (Object[]) invoke) {
                                    arrayVisitor.visit(obj4);
                                }
                            }
                            arrayVisitor.visitEnd();
                        }
                    }
                }
            }
            visitor.visitEnd();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Hands the entries over in batches of at most 999.
    public static final void forEachBatch(SetBuilder source, Function1 function1) {
        // One batch object is reused: it is cleared after each callback, so the callback must copy
        // anything it wants to keep. For 2000 entries the callback sees 999, 999 and then 2
        // entries. An empty source produces no callback at all.
        SetBuilder batch = new SetBuilder(999);
        int k = source.size();
        int i = 0;
        int i2 = 0;
        while (i < k) {
            batch.put(source.keyAt(i), source.valueAt(i));
            i++;
            if (++i2 == 999) {
                function1.invoke(batch);
                batch.clear();
                i2 = 0;
            }
        }
        if (i2 > 0) {
            function1.invoke(batch);
        }
    }

    /**
     * An empty argument list means keep the current arguments. With the attributes also unchanged
     * (compared by identity) the same instance is returned; otherwise only the attributes are
     * replaced.
     */
    public static final SimpleType withArgumentsAndAnnotations(SimpleType type, List list, TypeAttributes attributes) {
        if (list.isEmpty() && attributes == type.getAttributes()) {
            return type;
        }
        if (list.isEmpty()) {
            return type.replaceAttributes(attributes);
        }
        // Error types are rebuilt with the new arguments while keeping their constructor, scope,
        // kind, nullability and a copy of their format parameters. Note that the new attributes
        // are not passed to that constructor.
        if (type instanceof ErrorType) {
            ErrorType errorType = (ErrorType) type;
            String[] strArr = errorType.formatParams;
            return new ErrorType(errorType.constructor, errorType.memberScope, errorType.kind, list, errorType.nullable, Arrays.copyOf(strArr, strArr.length));
        }
        return TypeFactory.simpleType(attributes, type.getConstructor(), list, type.isMarkedNullable());
    }

    /**
     * Bit 2 of i means no annotations were given, so the type's own are used. Identity comparisons
     * decide whether anything changed: a non-empty argument list that is not the type's current
     * list, or a different annotations object.
     */
    public static KotlinType copyWithAnnotations(KotlinType type, List list, Annotations annotations, int i) {
        if ((i & 2) != 0) {
            annotations = type.getAnnotations();
        }
        if (!list.isEmpty() && list != type.getArguments() || annotations != type.getAnnotations()) {
            // An empty annotation list is normalized to the shared empty instance before being
            // turned into attributes.
            TypeAttributes attributes = ComposeHelpers.toTypeAttributes(type.getAttributes(),
                    annotations instanceof AnnotationList && ((AnnotationList) annotations).isEmpty() ? SharedConstants.emptyAnnotations : annotations);
            UnwrappedType unwrapped = type.unwrap();
            // For a flexible type the change is applied to both the lower and the upper bound, and
            // a new flexible type is built from the results.
            if (unwrapped instanceof FlexibleType) {
                FlexibleType flexible = (FlexibleType) unwrapped;
                return TypeFactory.flexibleType(withArgumentsAndAnnotations(flexible.lowerBound, list, attributes),
                        withArgumentsAndAnnotations(flexible.upperBound, list, attributes));
            }
            if (unwrapped instanceof SimpleType) {
                return withArgumentsAndAnnotations((SimpleType) unwrapped, list, attributes);
            }
            ErrorHandler.noWhenBranchMatched();
            return null;
        }
        return type;
    }

    /**
     * Bit 1 of i fills in the type's current arguments and bit 2 its current attributes; then the
     * same copy as above runs.
     */
    public static SimpleType copyWithDefaults(SimpleType type, List list, TypeAttributes attributes, int i) {
        if ((i & 1) != 0) {
            list = type.getArguments();
        }
        if ((i & 2) != 0) {
            attributes = type.getAttributes();
        }

        return withArgumentsAndAnnotations(type, list, attributes);
    }

    /**
     * Slot i is counted from the base of the topmost frame, which is top minus that frame's size.
     * For example, top 10 and frame size 4 give base 6, so i = 2 writes slot 8. At least one frame
     * must exist, or frames[-1] throws.
     */
    public static final void setOneLocal(SlotStack p, int i, Object obj) {
        p.slots[((p.top - p.frames[p.frameCount - 1].size) + i)] = obj;
    }

    /**
     * Same frame-relative addressing as above, with the base computed once for both writes.
     */
    public static final void setTwoLocals(SlotStack p, int i, Object obj, int i2, Object obj2) {
        int i3 = p.top - p.frames[p.frameCount - 1].size;
        Object[] slots = p.slots;
        slots[i3 + i] = obj;
        slots[i3 + i2] = obj2;
    }

    /**
     * Fills the first three slots of the topmost frame in order.
     */
    public static final void setThreeLocals(SlotStack p, Object obj, Object obj2, Object obj3) {
        int i = p.top - p.frames[p.frameCount - 1].size;
        Object[] slots = p.slots;
        slots[i] = obj;
        slots[i + 1] = obj2;
        slots[i + 2] = obj3;
    }

    public static final void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    /**
     * Maps the kind's ordinals 0 to 5, in order, onto the typography's extraSmall, small, medium,
     * large, extraLarge and largest styles from the composition local. Any other ordinal reports
     * an unmatched branch and returns null.
     */
    public static final Measure getTextStyle(TextStyleKind kind, Composer c) {
        Measure measure;
        ColumnDefaults defaults = (ColumnDefaults) c.consume(TypographyLocals.localTypography);
        int ordinal = kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal == 5) {
                                measure = defaults.largest;
                            } else {
                                ErrorHandler.noWhenBranchMatched();
                                return null;
                            }
                        } else {
                            measure = defaults.extraLarge;
                        }
                    } else {
                        measure = defaults.large;
                    }
                } else {
                    measure = defaults.medium;
                }
            } else {
                measure = defaults.small;
            }
        } else {
            measure = defaults.extraSmall;
        }
        return measure;
    }

    /**
     * Builds the list of packed sizes to render and composes one Tile for each. A range size mode
     * renders only j. For an exact size mode, the sizes are read from the options bundle: on SDK
     * 31 and up from the bundle's size list with j as fallback, and below that from the legacy
     * min/max keys.
     */
    public static final void ResponsiveWidget(int i, long j, Function2 function2, Composer composer, SizeMode3 sizeMode3) {
        composer.startRestartGroup(361732211);
        // Packs one changed or unchanged bit per argument (4/2 for the size mode, 32/16 for j,
        // 256/128 for the content). The masked value 146 is 128+16+2, every argument unchanged
        // with bit 0 clear, and only then may the body be skipped.
        int i1 = (composer.changed(sizeMode3) ? 4 : 2) | i | (composer.changedLong(j) ? 32 : 16) | (composer.changedInstance(function2) ? 256 : 128);
        if ((i1 & 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List list;
            if (sizeMode3 instanceof SizeModeRange) {
                list = ParcelUtils.listOf(new PackedSize(j));
            } else {
                if (!(sizeMode3 instanceof ExactSizeMode)) {
                    ErrorHandler.noWhenBranchMatched();
                    return;
                }
                if (Build.VERSION.SDK_INT >= 31) {
                    composer.startReplaceGroup(291633998);
                    Bundle bundle = (Bundle) composer.consume(PopupHelper.localOptions);
                    // The fallback supplier captures j, so it is recreated only when j's bits say
                    // it changed, or on the first composition.
                    int sizeChanged = (i1 & 0x70) == 32 ? 1 : 0;
                    Object rememberedValue = composer.rememberedValue();
                    if (sizeChanged != 0 || rememberedValue == ComposerMarkers.EMPTY) {
                        rememberedValue = (Supplier) () -> new PackedSize(j);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    list = KeyUtils.sizesFromBundle(bundle, (Supplier) rememberedValue);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(291738344);
                    BaseBundle bundle = (Bundle) composer.consume(PopupHelper.localOptions);
                    int minHeight = bundle.getInt("appWidgetMinHeight", 0);
                    int maxWidth = bundle.getInt("appWidgetMaxWidth", 0);
                    PackedSize portrait = null;
                    PackedSize landscape;
                    // The landscape size pairs maxWidth with minHeight, and the portrait size
                    // below pairs minWidth with maxHeight. Each pair is kept only when both of its
                    // values are non-zero. With minW 100, maxW 200, minH 80 and maxH 150 the two
                    // sizes are (200, 80) and (100, 150).
                    if (minHeight != 0 && maxWidth != 0) {
                        landscape = new PackedSize(SizeUtils.pack(maxWidth, minHeight));
                    } else {
                        landscape = null;
                    }
                    int maxHeight = bundle.getInt("appWidgetMaxHeight", 0);
                    int minWidth = bundle.getInt("appWidgetMinWidth", 0);
                    if (maxHeight != 0 && minWidth != 0) {
                        portrait = new PackedSize(SizeUtils.pack(minWidth, maxHeight));
                    }
                    ArrayList sizes = ArrayUtils.filterNotNull(new PackedSize[]{landscape, portrait});
                    list = sizes;
                    // When the bundle gives neither pair, j alone is rendered so at least one Tile
                    // is composed.
                    if (sizes.isEmpty()) {
                        list = ParcelUtils.listOf(new PackedSize(j));
                    }
                    composer.endGroup(false);
                }
            }
            // Duplicates are dropped before sorting, so sizes that are equal are composed only
            // once.
            Iterable sortedCopy = CollectionUtils.sortedCopy(CollectionUtils.distinctCopy(list));
            ArrayList arrayList = new ArrayList(ParcelUtils.collectionSizeOrDefault(sortedCopy, 10));
            for (PackedSize size : (Iterable<PackedSize>) sortedCopy) {
                long packed = size.value;
                Tile(i1 & 0x380 | i1 << 3 & 0x70, packed, function2, composer, sizeMode3);
                arrayList.add(Unit.INSTANCE);
            }
        }
        ScopeUpdater hr = composer.endRestartGroup();
        if (hr != null) {
            // Lets the runtime rerun this call with the original arguments when the scope is
            // invalidated.
            hr.updateBlock = new ComposeLambda2(i, j, function2, sizeMode3);
        }
    }

    /**
     * Composes a full-width column with a horizontal divider inset 73 at the start, followed by a
     * clickable row. The row has a height from a dimension resource, an inset of 65, padding of 8
     * by 4, and a single text label. Clicking calls function1 through a remembered wrapper.
     */
    public static final void PlaceholderLayout(int i, Function1 function1, Composer composer, Modifier2 t) {
        composer.startRestartGroup(-818183431);
        int i1 = i | (composer.changedInstance(function1) ? 4 : 2) | (composer.changed(t) ? 32 : 16);
        // shouldExecute receives bit 0 and whether the masked bits differ from 18 (16+2, both
        // arguments unchanged). When it returns false, the body is skipped.
        if (composer.shouldExecute(i1 & 1, (i1 & 0x13) != 18)) {
            Modifier2 fullWidth = ModifierSize.fillFraction(t, 1.0f);
            DefaultValues columnPolicy = PrefStore2.measurePolicy(Arrangements.columnDefault, AlignmentValues.alignStart, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionContext locals = composer.currentLocals();
            Modifier2 columnModifier = Alignment.applyAlignment(composer, fullWidth);
            ComposeLambda.companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor constructor = NodeConstructors.layoutNode;
            // A layout node is created while inserting and otherwise the existing one is reused;
            // the setters below then update only properties whose values changed.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = SharedConstants.setMeasurePolicy;
            ComposeHelpers.updateIfChanged(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = SharedConstants.setResolvedCompositionLocals;
            ComposeHelpers.updateIfChanged(setLocals, composer, locals);
            Integer num = hashCode;
            NodeSetter setKeyHash = SharedConstants.setCompositeKeyHash;
            ComposeHelpers.updateIfChanged(setKeyHash, composer, num);
            ComposeHelpers.applyNodeDefaults(composer);
            NodeSetter setModifier = SharedConstants.setModifier;
            ComposeHelpers.updateIfChanged(setModifier, composer, columnModifier);
            ModifierBase companion = ModifierBase.companion;
            Dividers.horizontal(CardConstants.paddingWithMask(companion, 73.0f, 0.0f, 0.0f, 0.0f, 14), 0.0f, 0L, composer, 6, 6);
            Modifier2 rowBase = CardConstants.paddingWithMask(ModifierSize.sizeOf(ModifierSize.fillFraction(companion, 1.0f), Float.NaN,
                    ComposeRuntimeHelper.dimen(2131166430, composer)), 65.0f, 0.0f, 0.0f, 0.0f, 14);
            // The click wrapper is recreated only when function1's bits say it changed, so
            // unchanged recompositions keep the same clickable modifier.
            int clickChanged = (i1 & 0xe) == 4 ? 1 : 0;
            Object rememberedValue = composer.rememberedValue();
            if (clickChanged != 0 || rememberedValue == ComposerMarkers.EMPTY) {
                rememberedValue = new ComposerLambda(function1, (byte) 18);
                composer.updateRememberedValue(rememberedValue);
            }
            Modifier2 clickable = CardConstants.paddingSymmetric(KeyUtils.clickable(rowBase, false, (Supplier) rememberedValue, 15), 8.0f, 4.0f);
            VerticalAlignment centerVertically = AlignmentValues.alignCenterVertically;
            RowPolicy rowPolicy = ComposeStateHelper.measurePolicy(Arrangements.rowDefault, centerVertically, composer, 48);
            int hashCode2 = Long.hashCode(composer.compositeKeyHash);
            CompositionContext locals2 = composer.currentLocals();
            Modifier2 rowModifier = Alignment.applyAlignment(composer, clickable);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeHelpers.updateIfChanged(setMeasurePolicy, composer, rowPolicy);
            ComposeHelpers.updateIfChanged(setLocals, composer, locals2);
            NodeHelper.setCompositeKeyHash(hashCode2, composer, setKeyHash, composer);
            ComposeHelpers.updateIfChanged(setModifier, composer, rowModifier);
            TextComponents.text(GraphicsHelper.getString(2131886510, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0,
                    ((ButtonDefaults) composer.consume(TypographyLocal.local)).labelStyle, true, composer, 0, 12585984, 319486);
            // Closes the row node and then the column node, in the reverse order of their starts.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater hr = composer.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new ClickLambda(function1, t, i, (byte) 1);
        }
    }

    /**
     * Composes a full-width surface-colored background that is clickable and runs a. It is padded
     * 16 on each axis and lays out s and s2 in a flow row with 8 spacing, centered vertically.
     */
    public static final void TitledSection(String s, String s2, Supplier a, Composer c, int i) {
        c.startRestartGroup(-279357785);
        int changed = i | (c.changed(s) ? 4 : 2) | (c.changed(s2) ? 32 : 16) | (c.changedInstance(a) ? 256 : 128);
        int i2 = 1;
        if (c.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
            Modifier2 background = PanelConstants.background(ModifierSize.fillFraction(ModifierBase.companion, 1.0f),
                    ((ZeroTypes) c.consume(ColorLocals.localColors)).surface, ModifierFactory.defaultShape);
            // The click wrapper is rebuilt only when a's bits equal 256 (changed) or nothing is
            // remembered yet; i2 simply holds 1 for that case.
            int clickChanged = (changed & 0x380) != 256 ? 0 : i2;
            Object rememberedValue = c.rememberedValue();
            if (clickChanged != 0 || rememberedValue == ComposerMarkers.EMPTY) {
                rememberedValue = new SupplierLambda(a, (byte) 22);
                c.updateRememberedValue(rememberedValue);
            }
            Layouts.flowRow(CardConstants.paddingSymmetric(KeyUtils.clickable(background, false, (Supplier) rememberedValue, 15), 16.0f, 16.0f),
                    Arrangements.stackDefault, new AxisDefaults(8.0f, new AlignmentOption((byte) 5)), AlignmentValues.alignCenterVertically, 0,
                    0, ComposableLambdas.composableLambda(-2105621982, new ComposableContentLambda(s, s2, (byte) 10), c), c, 1576368, 48);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new ScopeLambda(s, s2, a, i, (byte) 1);
        }
    }

    /**
     * The bits of i3 mark omitted arguments: 1 for the modifier (becomes the empty modifier), 2
     * for i and 4 for i1 (both become 0). An omitted argument is also marked unchanged in the
     * dirty bits before the skip check.
     */
    public static final void Container(ModifierChain modifier, int i, int i1, Function3 content, Composer c, int i2, int i3) {
        c.startRestartGroup(-1208072102);
        int noModifier = i3 & 1;
        int dirty;
        if (noModifier != 0) {
            dirty = i2 | 6;
        } else {
            dirty = (c.changed(modifier) ? 4 : 2) | i2;
        }
        int noFirst = i3 & 2;
        int dirty2;
        if (noFirst != 0) {
            dirty2 = dirty | 0x30;
        } else {
            dirty2 = dirty | (c.changedInt(i) ? 32 : 16);
        }
        int noSecond = i3 & 4;
        // 1170 is 1024+128+16+2, the unchanged pattern for all four argument slots. Only then,
        // with the composer skipping, is the node left as it is.
        if (((noSecond != 0 ? dirty2 | 0x180 : dirty2 | (c.changedInt(i1) ? 256 : 128)) & 0x493) == 1170 && c.isSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (noModifier != 0) {
                modifier = ChartDefaults2.empty;
            }
            if (noFirst != 0) {
                i = 0;
            }
            if (noSecond != 0) {
                i1 = 0;
            }
            c.startReplaceableGroup(1849434622);
            Object rememberedValue = c.rememberedValue();
            // The node factory is remembered once on first composition and reused for every later
            // composition at this position.
            if (rememberedValue == ComposerMarkers.EMPTY) {
                rememberedValue = ObjectFactory.INSTANCE;
                c.updateRememberedValue(rememberedValue);
            }
            FactoryFunction factory = (FactoryFunction) rememberedValue;
            c.endGroup(false);
            Supplier a = (Supplier) factory;
            c.startReplaceableGroup(-683746039);
            c.startReplaceableGroup(-548224868);
            // The node can only be built under a ComposeNodeApplier; under any other applier this
            // throws before a node is started.
            if (!(c.applier instanceof ComposeNodeApplier)) {
                ComposeUtils2.invalidApplier();
                throw null;
            }
            c.startNode();
            if (c.inserting) {
                c.createNode(a);
            } else {
                c.useNode();
            }
            // The modifier, i1 and i are pushed into the node through three setters, each applied
            // only when its value changed.
            ComposeHelpers.updateIfChanged(new ItemKeyFactory((byte) 27), c, modifier);
            IntHolderA holderA = new IntHolderA(i1);
            ComposeHelpers.updateIfChanged(new ItemKeyFactory((byte) 28), c, holderA);
            IntHolderB holderB = new IntHolderB(i);
            ComposeHelpers.updateIfChanged(new ItemKeyFactory((byte) 29), c, holderB);
            Integer valueOf = 54;
            // Content receives the item slot and a fixed flag value of 54.
            content.invoke(ItemSlot.INSTANCE, c, valueOf);
            c.endGroup(true);
            c.endGroup(false);
            c.endGroup(false);
        }
        ModifierChain finalModifier = modifier;
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new ParamInvoker(finalModifier, i, i1, content, i2, i3);
        }
    }

    /**
     * Composes a panel surface. Its modifier carries the window insets, and a body lambda composes
     * the header, content, overlay, action and footer at the given position. Bits of defaultFlags
     * mark omitted arguments: 1 for the modifier, 2 for the header, 0x40 for the background and
     * 0x80 for the content color. The resolved values, not the raw ones, are stored for restarts.
     */
    public static final void Panel(Modifier2 modifier, Function2 header, Function2 footer, Function2 overlay, Function2 action, int position, long background,
            long contentColor, InsetsModifier insets, Function3 content, Composer c, int changedFlags, int defaultFlags) {
        c.startRestartGroup(-1211482744);
        int noModifier = defaultFlags & 1;
        int dirty;
        Modifier2 currentModifier;
        if (noModifier != 0) {
            dirty = changedFlags | 6;
            currentModifier = modifier;
        } else if ((changedFlags & 6) == 0) {
            currentModifier = modifier;
            dirty = changedFlags | (c.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changedFlags;
        }
        int noHeader = defaultFlags & 2;
        Function2 currentHeader;
        if (noHeader != 0) {
            dirty |= 0x30;
            currentHeader = header;
        } else if ((changedFlags & 0x30) == 0) {
            currentHeader = header;
            dirty |= c.changedInstance(header) ? 32 : 16;
        } else {
            currentHeader = header;
        }
        int dirty1 = dirty | 0x36d80;
        if ((changedFlags & 0x180000) == 0) {
            int backgroundFlag;
            // The background counts as changed only when it was passed in (bit 0x40 clear) and
            // differs from the last composition. The content color below is treated the same way
            // with bit 0x80.
            if ((defaultFlags & 0x40) == 0 && c.changedLong(background)) {
                backgroundFlag = 1048576;
            } else {
                backgroundFlag = 524288;
            }
            dirty1 |= backgroundFlag;
        }
        int contentColorFlag;
        if ((defaultFlags & 0x80) == 0 && c.changedLong(contentColor)) {
            contentColorFlag = 8388608;
        } else {
            contentColorFlag = 4194304;
        }
        int dirty2 = dirty1 | contentColorFlag | 0x2000000;
        Function2 currentFooter;
        Function2 currentOverlay;
        Function2 currentAction;
        InsetsModifier currentInsets;
        // The masked pattern 306783378 is the unchanged state for every slot; only a different
        // value, or a bit-0 request from the caller, makes the body run.
        if (c.shouldExecute(dirty2 & 1, (0x12492493 & dirty2) != 306783378)) {
            c.startDefaults();
            Function2 actionValue;
            int flags;
            Function2 overlayValue;
            // When the caller supplies bit 0 and the defaults are still valid, the defaults block
            // is skipped and the passed values are used. The change bits of defaulted color
            // arguments are cleared.
            if ((changedFlags & 1) != 0 && !c.defaultsInvalid()) {
                c.skipToGroupEnd();
                if ((defaultFlags & 0x40) != 0) {
                    dirty2 &= ~0x380000;
                }
                currentFooter = footer;
                actionValue = action;
                currentInsets = insets;
                flags = ((defaultFlags & 0x80) != 0 ? dirty2 & 0xfe3fffff : dirty2) & 0xf1ffffff;
                overlayValue = overlay;
            } else {
                if (noModifier != 0) {
                    currentModifier = ModifierBase.companion;
                }
                currentHeader = noHeader != 0 ? LambdaHolder.header : currentHeader;
                currentFooter = LambdaHolder.footer;
                overlayValue = LambdaHolder.overlay;
                actionValue = LambdaHolder.action;
                if ((defaultFlags & 0x40) != 0) {
                    // The background is resolved before the content color, because an omitted
                    // content color is derived from the resolved background.
                    background = ((StyleHolder) c.consume(ThemeDefaults.LocalStyle)).background;
                    dirty2 &= ~0x380000;
                }
                if ((defaultFlags & 0x80) != 0) {
                    contentColor = ThemeDefaults.contentColorFor(background, c);
                    dirty2 &= 0xfe3fffff;
                }
                WeakHashMap cache = CacheHolder.sharedCache;
                InsetsValue top = ComposeResources.insetsHolder(c).topInsets;
                InsetsValue bottom = ComposeResources.insetsHolder(c).bottomInsets;
                currentInsets = new InsetsSource(top, bottom);
                flags = dirty2 & 0xf1ffffff;
                position = 2;
            }
            c.endDefaults();
            boolean insetsChanged = c.changed(currentInsets);
            Object rememberedValue = c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.EMPTY;
            // The insets holder is recreated only when the insets object changes, and the modifier
            // lambda below only when the holder or the insets change. This keeps the modifier
            // stable across recompositions.
            if (insetsChanged || rememberedValue == empty) {
                rememberedValue = new Holder(currentInsets);
                c.updateRememberedValue(rememberedValue);
            }
            Holder holder = (Holder) rememberedValue;
            boolean changed = c.changed(holder) | c.changed(currentInsets);
            Object rememberedValue2 = c.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new ScopeLambdaHolder(holder, currentInsets, (byte) 24);
                c.updateRememberedValue(rememberedValue2);
            }
            Modifier2 insetsModifier = DialogHelpers.withInsets(currentModifier, (Function1) rememberedValue2);
            currentOverlay = overlayValue;
            currentAction = actionValue;
            Function3 body = ComposableLambdas.composableLambda(848889571,
                    new ComposableLambda6(position, currentHeader, content, currentOverlay, currentAction, holder, currentFooter), c);
            // Shifts the packed bits so the background and content-color bits land where the
            // surface expects them, then adds a fixed flag.
            int shifted = flags >> 12;
            SurfaceHelper.surface(insetsModifier, null, background, contentColor, 0.0f, body, c, shifted & 0x1c00 | (shifted & 0x380 | 0xc00000), 114);
        } else {
            c.skipToGroupEnd();
            currentOverlay = overlay;
            currentAction = action;
            currentInsets = insets;
            currentFooter = footer;
        }
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new ContentWrapper(currentModifier, currentHeader, currentFooter, currentOverlay, currentAction, position, background,
                    contentColor, currentInsets, content, changedFlags, defaultFlags);
        }
    }

    /**
     * Remembers each slot lambda separately, wrapped for the dialog host, and rebuilds each one
     * only when its own change bit says changed. A state holder that combines them with the
     * insets, the position and a once-created scope is then shown through the dialog host.
     */
    public static final void Dialog(int position, Function2 header, Function3 content, Function2 overlay, Function2 action, InsetsModifier insets,
            Function2 footer, Composer c, int changedFlags) {
        c.startRestartGroup(-280287501);
        // Each argument gets its own bit pair, from position at 4/2 up to footer at
        // 1048576/524288. 599186 is the pattern in which all seven are unchanged.
        int dirty = changedFlags | (c.changedInt(position) ? 4 : 2) | (c.changedInstance(header) ? 32 : 16) | (c.changedInstance(content) ? 256 : 128)
                | (c.changedInstance(overlay) ? 2048 : 1024) | (c.changedInstance(action) ? 16384 : 8192)
                | (c.changed(insets) ? 131072 : 65536) | (c.changedInstance(footer) ? 1048576 : 524288);
        if (c.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object rememberedValue = c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.EMPTY;
            // The scope holder is created once on first composition and kept for the life of this
            // position.
            if (rememberedValue == empty) {
                rememberedValue = new ScopeHolder();
                c.updateRememberedValue(rememberedValue);
            }
            ScopeHolder scope = (ScopeHolder) rememberedValue;
            int headerChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedHeader = c.rememberedValue();
            if (headerChanged != 0 || rememberedHeader == empty) {
                DialogLambda lambda = new DialogLambda(header, (byte) 5);
                rememberedHeader = new Function3(605195056, true, lambda);
                c.updateRememberedValue(rememberedHeader);
            }
            Function2 headerContent = (Function2) rememberedHeader;
            int overlayChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object rememberedOverlay = c.rememberedValue();
            if (overlayChanged != 0 || rememberedOverlay == empty) {
                DialogLambda lambda = new DialogLambda(overlay, (byte) 4);
                rememberedOverlay = new Function3(418899191, true, lambda);
                c.updateRememberedValue(rememberedOverlay);
            }
            Function2 overlayContent = (Function2) rememberedOverlay;
            int actionChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object rememberedAction = c.rememberedValue();
            if (actionChanged != 0 || rememberedAction == empty) {
                DialogLambda lambda = new DialogLambda(action, (byte) 3);
                rememberedAction = new Function3(338600263, true, lambda);
                c.updateRememberedValue(rememberedAction);
            }
            Function2 actionContent = (Function2) rememberedAction;
            int contentChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object rememberedBody = c.rememberedValue();
            if (contentChanged != 0 || rememberedBody == empty) {
                DialogNodeLambda lambda = new DialogNodeLambda(content, scope, (byte) 4);
                rememberedBody = new Function3(-1776388365, true, lambda);
                c.updateRememberedValue(rememberedBody);
            }
            Function2 bodyContent = (Function2) rememberedBody;
            int footerChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
            Object rememberedFooter = c.rememberedValue();
            if (footerChanged != 0 || rememberedFooter == empty) {
                DialogLambda lambda = new DialogLambda(footer, (byte) 2);
                rememberedFooter = new Function3(-1731662488, true, lambda);
                c.updateRememberedValue(rememberedFooter);
            }
            Function2 footerContent = (Function2) rememberedFooter;
            // The state holder is rebuilt when the insets or the position changed, or when any
            // wrapped slot lambda is a new instance. A single changed slot therefore yields a new
            // holder.
            boolean z = (dirty & 0x70000) == 131072 | c.changed(headerContent) | c.changed(overlayContent) | c.changed(actionContent)
                    | (dirty & 0xe) == 4 | c.changed(footerContent) | c.changed(bodyContent);
            Object rememberedState = c.rememberedValue();
            if (z || rememberedState == empty) {
                DialogStateHolder stateHolder = new DialogStateHolder(insets, headerContent, overlayContent, actionContent, position, footerContent,
                        scope, bodyContent);
                c.updateRememberedValue(stateHolder);
                rememberedState = stateHolder;
            }
            DialogHost.show(null, (Function2) rememberedState, c, 0, 1);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new DialogWrapper(position, header, content, overlay, action, insets, footer, changedFlags);
        }
    }

    /**
     * Provides j as the current size to function2's content.
     */
    public static final void Tile(int i, long j, Function2 function2, Composer c, SizeMode3 sizeMode3) {
        c.startRestartGroup(-771692794);
        int i2 = (c.changedLong(j) ? 4 : 2) | i;
        // When the caller's bits leave the size mode's state open, bit 0x40 chooses between a
        // value comparison and an instance comparison.
        if (((((i & 0x30) == 0 ? i2 | (((i & 0x40) == 0 ? c.changed(sizeMode3) : c.changedInstance(sizeMode3)) ? 32 : 16) : i2)
                | (c.changedInstance(function2) ? 256 : 128)) & 0x93) == 146 && c.isSkipping()) {
            c.skipToGroupEnd();
        } else {
            AppUtilsKt.provide(GlobalState.localSize.provides(new PackedSize(j)),
                    ComposableLambdas.composableLambda(-367769018, new ComposeLambda2(function2, j, sizeMode3), c), c, 56);
        }
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new ConditionalInvoker(i, j, function2, sizeMode3);
        }
    }

    /**
     * In a fresh defaults pass z is replaced by the current dark-theme check; only a skipped
     * defaults pass keeps the given z. The label is shown in a dialog whose dismiss handler is
     * remembered once.
     */
    public static final void Label(String s, boolean z, Composer c, int i) {
        c.startRestartGroup(1313808523);
        // Bit 0x10 is always added for z, so only s can make the masked value differ from 18
        // (16+2) and force the body to run.
        if ((((c.changed(s) ? 4 : 2) | i | 0x10) & 0x13) == 18 && c.isSkipping()) {
            c.skipToGroupEnd();
        } else {
            c.startDefaults();
            if ((i & 1) != 0 && !c.defaultsInvalid()) {
                c.skipToGroupEnd();
            } else {
                z = AppUtilsKt.isDarkTheme(c);
            }
            c.endDefaults();
            c.startReplaceGroup(1134472149);
            Object rememberedValue = c.rememberedValue();
            if (rememberedValue == ComposerMarkers.EMPTY) {
                rememberedValue = new LabelLambda((byte) 24);
                c.updateRememberedValue(rememberedValue);
            }
            Supplier onDismiss = (Supplier) rememberedValue;
            c.endGroup(false);
            DialogHelpers.dialog(onDismiss, new ModifierHolder(false, false, 4), ComposableLambdas.composableLambda(727237922, new LabelContentLambda(s, z), c),
                    c, 438, 0);
        }
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new EventLambda(s, z, i);
        }
    }

    /**
     * Draws a row of three copies of the same vector icon. Icon i is tinted with the primary color
     * and the others with the outline color, so an i outside 0 to 2 leaves all three in outline.
     * The first icon has no start inset and the others are inset 15.
     */
    public static final void Loader(int i, Modifier2 t, Composer c, int i2) {
        c.startRestartGroup(-1535977717);
        int changed = (c.changed(t) ? 32 : 16) | i2;
        if (c.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            RowPolicy rowPolicy = ComposeStateHelper.measurePolicy(Arrangements.rowDefault, AlignmentValues.alignTop, c, 0);
            int hashCode = Long.hashCode(c.compositeKeyHash);
            CompositionContext locals = c.currentLocals();
            Modifier2 rowModifier = Alignment.applyAlignment(c, t);
            ComposeLambda.companion.getClass();
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(NodeConstructors.layoutNode);
            } else {
                c.useNode();
            }
            ComposeHelpers.updateIfChanged(SharedConstants.setMeasurePolicy, c, rowPolicy);
            ComposeHelpers.updateIfChanged(SharedConstants.setResolvedCompositionLocals, c, locals);
            Integer num = hashCode;
            ComposeHelpers.updateIfChanged(SharedConstants.setCompositeKeyHash, c, num);
            ComposeHelpers.applyNodeDefaults(c);
            ComposeHelpers.updateIfChanged(SharedConstants.setModifier, c, rowModifier);
            c.startReplaceGroup(163143625);
            for (int i3 = 0; i3 < 3; i3++) {
                long color;
                if (i3 == i) {
                    // Each icon color is read in its own replace group, so moving the highlighted
                    // index swaps groups instead of reusing the other branch's slots.
                    c.startReplaceGroup(-711922966);
                    color = ((ZeroTypes) c.consume(ColorLocals.localColors)).primary;
                } else {
                    c.startReplaceGroup(-711921781);
                    color = ((ZeroTypes) c.consume(ColorLocals.localColors)).outline;
                }
                c.endGroup(false);
                float f = i3 == 0 ? 0.0f : 15.0f;
                IconWithLabel.image(loadVectorPainter(2131231244, c, 0), null,
                        ModifierSize.offsetBy(CardConstants.paddingWithMask(ModifierBase.companion, f, 0.0f, 0.0f, 0.0f, 14), 8.0f), null, null, 0.0f,
                        new ColorHolder(5, color), c, 56, 56);
            }
            c.endGroup(false);
            c.endGroup(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdater hr = c.endRestartGroup();
        if (hr != null) {
            hr.updateBlock = new StateLambda(i, t, i2);
        }
    }

    /**
     * Pairs the intent with a result list that starts empty.
     */
    public static IntentRequest createTracker(Intent intent) {
        ResultList list = ExperimentStore.buildList(Arrays.copyOf(new ResultKey[0], 0));
        return new IntentRequest(intent, list);
    }

    /**
     * The type, once unwrapped, must be a simple type. For any other type an error is reported and
     * null is returned.
     */
    public static final SimpleType asSimpleType(KotlinType type) {
        UnwrappedType unwrapped = type.unwrap();
        SimpleType simpleType = unwrapped instanceof SimpleType ? (SimpleType) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        ThrowHelper.reportError("This is should be simple type: ", type);
        return null;
    }

    /**
     * True on the step where the pointer was pressed before and is no longer pressed.
     */
    public static final boolean isCollapsed(Measurement measurement) {
        return !measurement.pressed && measurement.previousPressed;
    }

    /**
     * True only on the first pressed step (not pressed before) and only when that step has not
     * been consumed.
     */
    public static final boolean isDismissible(Measurement measurement) {
        return !measurement.isConsumed() && measurement.pressed && !measurement.previousPressed;
    }

    /**
     * True on the first pressed step, whether or not it was consumed.
     */
    public static final boolean isActiveNotDefault(Measurement measurement) {
        return measurement.pressed && !measurement.previousPressed;
    }

    /**
     * Only 0 to 255 pass, because any higher bit survives the shift and a negative value shifts to
     * -1. For example 200 passes and is returned as the signed byte -56, while 300 and -1 fail the
     * check.
     */
    public static byte toByteChecked(long j) {
        Preconditions2.checkArgument(j, "out of range: %s", j >> 8 == 0L);
        return (byte) ((int) j);
    }

    /**
     * Counts and strips array dimensions first. For int[][] the count is 2 and the element class
     * is int.
     */
    public static ClassId2 toClassId(Class cls) {
        int i = 0;
        while (cls.isArray()) {
            i++;
            cls = cls.getComponentType();
        }
        if (cls.isPrimitive()) {
            // void is mapped to the unit type's class id, keeping the dimension count.
            if (cls.equals(void.class)) {
                Path2 fqName = StringUtils2.unit.toFqName();
                return new ClassId2(new ClassId(fqName.parent(), fqName.unsafeName.shortName()), i);
            }
            TypeSystemAdapter primitive = TypeBuilder.forName(cls.getName()).primitiveType();
            // A primitive array uses the primitive's own array type name, which absorbs one
            // dimension: int[][] becomes the int array name with a count of 1.
            if (i > 0) {
                Path2 arrayName = (Path2) primitive.arrayFqName.getValue();
                i--;
                return new ClassId2(new ClassId(arrayName.parent(), arrayName.unsafeName.shortName()), i);
            }
            Path2 typeName = (Path2) primitive.typeFqName.getValue();
            return new ClassId2(new ClassId(typeName.parent(), typeName.unsafeName.shortName()), i);
        }
        ClassId jc = ClassIdHelper.classIdOf(cls);
        String prefix = ZeroNames.prefix;
        // For ordinary classes, a Java class that has a Kotlin counterpart is replaced by it;
        // otherwise its own class id is kept.
        ClassId mapped = ZeroNames.mapJavaToKotlin(jc.asSingleFqName());
        if (mapped != null) {
            jc = mapped;
        }
        return new ClassId2(jc, i);
    }

    /**
     * Builds a descriptor string of the form name(params)return. Bit 2 of i adds the name, or
     * <init> for constructors, and bit 1 adds the return part. Parameter and return types are
     * written by the shared type mapper, with the receiver type, if any, placed before the value
     * parameters.
     */
    public static String getDescriptor(DescriptorHolder g, int i) {
        TypeFormatter formatter = TypeFormatter.DEFAULT;
        boolean withReturnType = (i & 1) != 0;
        boolean withName = (i & 2) != 0;
        StringBuilder sb = new StringBuilder();
        if (withName) {
            sb.append(g instanceof ConstructorDescriptor ? "<init>" : ((NamedDescriptor) g).getName().asString());
        }
        sb.append("(");
        ReceiverParameter receiver = g.getReceiver();
        if (receiver != null) {
            KotlinType type = receiver.getType();
            sb.append((RenderedType) ComposableLambdas.mapType(type, TypeMappingModes.DEFAULT, formatter));
        }
        for (ParameterDescriptor parameter : (List<ParameterDescriptor>) g.getValueParameters()) {
            KotlinType type2 = parameter.getType();
            sb.append((RenderedType) ComposableLambdas.mapType(type2, TypeMappingModes.DEFAULT, formatter));
        }
        sb.append(")");
        if (withReturnType) {
            if (!(g instanceof ConstructorDescriptor)) {
                KotlinType returnType = g.getReturnType();
                ClassName specialName = DescriptorUtils.specialName;
                // A Unit return is written as V only when it is not nullable and the callable is
                // not a VoidDescriptor; every other return type goes through the mapper.
                if (DescriptorUtils.isTypeOf(returnType, StringUtils2.unit)) {
                    KotlinType returnType2 = g.getReturnType();
                    if (!TypeChecks.isNullable(returnType2) && !(g instanceof VoidDescriptor)) {
                        sb.append("V");
                    } else {
                        sb.append((RenderedType) ComposableLambdas.mapType(g.getReturnType(), TypeMappingModes.DEFAULT, formatter));
                    }
                } else {
                    sb.append((RenderedType) ComposableLambdas.mapType(g.getReturnType(), TypeMappingModes.DEFAULT, formatter));
                }
            } else {
                sb.append("V");
            }
        }
        return sb.toString();
    }

    /**
     * Returns Owner.descriptor for a non-local function declared in a class with a non-special
     * name, using the full form (flag 3: name plus return type). The owner is the mapped Java
     * class's internal name when a Kotlin-to-Java mapping exists, otherwise a computed internal
     * name. Any other callable gives null.
     */
    public static final String getCallableJvmName(CallableHolder u) {
        if (!DescriptorChecks.isLocalDeclaration(u)) {
            Declaration container = u.getContainingDeclaration();
            ParameterizedDescriptor classDescriptor = container instanceof ParameterizedDescriptor ? (ParameterizedDescriptor) container : null;
            if (classDescriptor != null && !classDescriptor.getName().special) {
                CallableHolder original = u.getOriginal();
                FunctionDescriptor function = original instanceof FunctionDescriptor ? (FunctionDescriptor) original : null;
                if (function != null) {
                    String descriptor = getDescriptor(function, 3);
                    String prefix = ZeroNames.prefix;
                    ClassId jc = ZeroNames.mapKotlinToJava(TypeUtils.fqNameOf(classDescriptor).value);
                    String owner = jc != null ? ParentHelper.internalName(jc) : ComposableLambdas.computeInternalName(classDescriptor, ClassSetup.DEFAULT_MAPPING);
                    return new StringBuilder(owner).append('.').append(descriptor).toString();
                }
            }
        }
        return null;
    }

    public static NpbHolder inflateItem(LayoutInflater inflater, ViewGroup parent, Function2 onClick) {
        // Inflated without attaching, so the caller's adapter decides when the view joins the
        // parent.
        View view = inflater.inflate(2131493545, parent, false);
        // Before each lookup, i is set to that view's id, so when a lookup fails the error names
        // exactly the first missing child. The ima_panel lookup only checks presence and is not
        // kept in the binding.
        int i = R.id.cta;
        View cta = CoreUtils.findChildViewById(view, R.id.cta);
        if (cta != null) {
            i = R.id.ima_mute;
            YJIIconInlineView mute = (YJIIconInlineView) CoreUtils.findChildViewById(view, R.id.ima_mute);
            if (mute != null) {
                i = R.id.ima_panel;
                if (CoreUtils.findChildViewById(view, R.id.ima_panel) != null) {
                    i = R.id.label_npb;
                    TextView textView = (TextView) CoreUtils.findChildViewById(view, R.id.label_npb);
                    if (textView != null) {
                        i = R.id.summary;
                        TextView textView2 = (TextView) CoreUtils.findChildViewById(view, R.id.summary);
                        if (textView2 != null) {
                            i = R.id.title;
                            TextView textView3 = (TextView) CoreUtils.findChildViewById(view, R.id.title);
                            if (textView3 != null) {
                                i = R.id.video;
                                VideoAdView videoAdView = (VideoAdView) CoreUtils.findChildViewById(view, R.id.video);
                                if (videoAdView != null) {
                                    NpbItemBinding binding = new NpbItemBinding((ConstraintLayout) view, cta, mute, textView, textView2, textView3, videoAdView);
                                    return new NpbHolder(binding, onClick);
                                }
                            }
                        }
                    }
                }
            }
        }
        ViewBindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    // Accepts either a time value or a ratio in 0..1 (plain or as a percentage).
    public static SizeHolder parseSize(String input) {
        // The input is trimmed first. An empty result returns null.
        String text = StringUtils.trim(input).toString();
        int length = text.length();
        Percentage sizeHolder = null;
        if (length != 0) {
            // The time form is tried first, so text that matches the time pattern never reaches
            // the ratio parsing, even when it parses as neither.
            if (SizeHolder.timePattern.matches(text)) {
                Float duration = DurationParser.parseDuration(text);
                if (duration != null) {
                    float floatValue = duration;
                    return new ParsedPixels(text, floatValue);
                }
                "Failed to parse time: ".concat(text);
                return null;
            }
            Float ratio;
            // A percent value must be a whole number: "50%" becomes 0.5, while "12.5%" fails
            // toIntOrNull and yields null.
            if (StringChecks.endsWith(text, "%", false)) {
                Number number = StringChecks.toIntOrNull(StringUtils.removeSuffix(text, "%"));
                if (number != null) {
                    ratio = number.intValue() / 100.0f;
                } else {
                    ratio = null;
                }
            } else {
                ratio = NumberParsing.toFloatOrNull(text);
            }
            if (ratio != null) {
                float floatValue = ratio.floatValue();
                // Ratios outside 0 to 1 are rejected, so "150%" (1.5) returns null, and so does
                // NaN, which fails both comparisons.
                if (!(0.0f <= floatValue) || !(floatValue <= 1.0f)) {
                    ratio = null;
                }
                if (ratio == null) {
                    "Failed to parse ratio: ".concat(text);
                    ratio = null;
                }
            } else {
                "Failed to parse ratio: ".concat(text);
                ratio = null;
            }
            if (ratio != null) {
                float floatValue = ratio;
                // A zero ratio is returned as a zero-pixel value, not as a percentage. Any other
                // ratio, such as "0.25", becomes a Percentage.
                if (floatValue == 0.0f) {
                    return new ParsedPixels(text, 0.0f);
                }
                sizeHolder = new Percentage(text, floatValue);
            }
        }
        return sizeHolder;
    }

    /**
     * Reads only what the running SDK supports: on 35 and up both flags, on 31 to 34 only the
     * stashed flag, and below 31 both flags are false.
     */
    public static PipState fromPipState(PictureInPictureUiState state) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            return new PipState(PipApi31.isStashed(state), PipApi35.isTransitioningToPip(state));
        }
        if (sdk >= 31) {
            return new PipState(PipApi31.isStashed(state), false);
        }
        return new PipState(false, false);
    }

    /**
     * Maps the type's ordinals 0 to 6 to label ids, with z choosing between two parallel sets.
     * Other ordinals report an unmatched branch and return 0.
     */
    public static int getLabelRes(NotificationType type, boolean z) {
        if (z) {
            switch (type.ordinal()) {
                case 0:
                    return 2131298465;
                case 1:
                    return 2131298450;
                case 2:
                    return 2131298459;
                case 3:
                    return 2131298463;
                case 4:
                    return 2131298448;
                case 5:
                    return 2131298461;
                case 6:
                    return 2131298455;
                default:
                    ErrorHandler.noWhenBranchMatched();
                    return 0;
            }
        }
        switch (type.ordinal()) {
            case 0:
                return 2131298464;
            case 1:
                return 2131298449;
            case 2:
                return 2131298458;
            case 3:
                return 2131298462;
            case 4:
                return 2131298447;
            case 5:
                return 2131298460;
            case 6:
                return 2131298454;
            default:
                ErrorHandler.noWhenBranchMatched();
                return 0;
        }
    }

    /**
     * Maps ordinals 0 to 2 to one of three ids for each value of z. Other ordinals give 0 after
     * reporting an unmatched branch.
     */
    public static int getTintRes(TintType type, boolean z) {
        if (z) {
            int ordinal = type.ordinal();
            if (ordinal == 0) return 2131231953;
            if (ordinal == 1) return 2131231955;
            if (ordinal == 2) return 2131231951;
            ErrorHandler.noWhenBranchMatched();
            return 0;
        }
        int ordinal = type.ordinal();
        if (ordinal == 0) return 2131231954;
        if (ordinal == 1) return 2131231956;
        if (ordinal == 2) return 2131231952;
        ErrorHandler.noWhenBranchMatched();
        return 0;
    }

    /**
     * Same scheme as the label lookup: seven ordinals, two parallel sets chosen by z, and 0 for
     * anything else.
     */
    public static int getBadgeRes(BadgeType type, boolean z) {
        if (z) {
            switch (type.ordinal()) {
                case 0:
                    return 2131298484;
                case 1:
                    return 2131298478;
                case 2:
                    return 2131298473;
                case 3:
                    return 2131298482;
                case 4:
                    return 2131298469;
                case 5:
                    return 2131298480;
                case 6:
                    return 2131298476;
                default:
                    ErrorHandler.noWhenBranchMatched();
                    return 0;
            }
        }
        switch (type.ordinal()) {
            case 0:
                return 2131298483;
            case 1:
                return 2131298477;
            case 2:
                return 2131298472;
            case 3:
                return 2131298481;
            case 4:
                return 2131298468;
            case 5:
                return 2131298479;
            case 6:
                return 2131298475;
            default:
                ErrorHandler.noWhenBranchMatched();
                return 0;
        }
    }

    /**
     * Three ordinals per set, with z choosing the set and 0 returned for anything else.
     */
    public static int getIndicatorRes(IndicatorType type, boolean z) {
        if (z) {
            int ordinal = type.ordinal();
            if (ordinal == 0) return 2131298493;
            if (ordinal == 1) return 2131298488;
            if (ordinal == 2) return 2131298486;
            ErrorHandler.noWhenBranchMatched();
            return 0;
        }
        int ordinal = type.ordinal();
        if (ordinal == 0) return 2131298492;
        if (ordinal == 1) return 2131298487;
        if (ordinal == 2) return 2131298485;
        ErrorHandler.noWhenBranchMatched();
        return 0;
    }

    /**
     * Returns the first step strictly above the value, from the fixed ladder 10 to 160, so 20
     * gives 30 and 75 gives 80. Values of 160 or more give 200, as does NaN because every
     * comparison fails. Negative values give 10.
     */
    public static int roundToStep(double value) {
        if (value < 10) {
            return 10;
        } else if (value < 20) {
            return 20;
        } else if (value < 30) {
            return 30;
        } else if (value < 40) {
            return 40;
        } else if (value < 50) {
            return 50;
        } else if (value < 60) {
            return 60;
        } else if (value < 80) {
            return 80;
        } else if (value < 100) {
            return 100;
        } else if (value < 120) {
            return 120;
        } else if (value < 160) {
            return 160;
        } else {
            return 200;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes unchecked. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(t),
        // which tells the compiler the caller does not continue.
        throw (T) thrown;
    }
}
