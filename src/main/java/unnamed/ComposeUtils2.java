/*
 * Gathers unrelated static helpers. Enum and property-accessor descriptors are built by factories
 * that report null arguments through one shared message builder. Byte-level code reads varints,
 * checks CRC32 values and works on pairs packed into a long. Reflection code picks property
 * accessors and value parameters, and type helpers recurse into one another: findSubstitutedType
 * calls getRepresentativeType and approximateSubtype. The UI functions emit layout nodes through a
 * composer, record two change bits per argument and end by giving the composer a restart object
 * holding their arguments; ProgressSection nests DialogContent, which nests TitledIconCard.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.Window;

import androidx.navigation.fragment.NavHostFragment;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * Every helper is static, so no instance is needed to call them; getLabel is the one abstract
 * member a subclass must supply.
 */
public abstract class ComposeUtils2
{
    /**
     * Builds the descriptor of the enum's one-argument lookup function. It has a single parameter
     * named "value" at index 0, typed by nm2.e(enumClass).w(), returns enumClass.Q() and has FINAL
     * modality. A null enumClass is reported as code 24, which throwNullArgumentError turns into
     * an IllegalArgumentException naming "enumClass" and "createEnumValueOfMethod".
     */
    public static qwa createEnumValueOfMethod(z97 enumClass)
    {
        if (enumClass == null)
        {
            throwNullArgumentError(24);
            // Never reached at run time, because throwNullArgumentError always throws; the
            // statement only lets Java treat the branch as ending here.
            throw null;
        }

        jt annotations = nla.d;

        qwa function =  qwa.J0(enumClass, x5b.c, 4, enumClass.d());
        pgc valueParameter = new pgc(function, null, 0, annotations, dj7.e("value"), nm2.e(enumClass).w(), false, false, false, null, enumClass.d());
        // One immutable empty list fills both list slots that come before the parameter list.
        List valueParameters = Collections.EMPTY_LIST;

        return function.L0(
                null,
                null,
                valueParameters,
                valueParameters,
                Collections.singletonList(valueParameter),
                enumClass.Q(),
                c97.FINAL,
                rm2.e
        );
    }

    /**
     * Built the same way as createEnumValueOfMethod, but with no value parameters. All three list
     * slots share one empty list, and the return type comes from nm2.e(enumClass).i applied to the
     * enum's type. A null enumClass is code 22.
     */
    public static qwa createEnumValuesMethod(z97 enumClass)
    {
        if (enumClass == null)
        {
            throwNullArgumentError(22);
            throw null;
        }

        qwa function =  qwa.J0(enumClass, x5b.a, 4, enumClass.d());
        List emptyList = Collections.EMPTY_LIST;

        return function.L0(
                null,
                null,
                emptyList,
                emptyList,
                emptyList,
                nm2.e(enumClass).i(enumClass.Q()),
                c97.FINAL,
                rm2.e
        );
    }

    /**
     * Returns null when member is null; otherwise member is paired with delegate in an he3, and je
     * is passed to the ay5 unchanged.
     */
    public static ay5 createFieldWrapper(u11 delegate, vs5 member, kt je)
    {
        return member == null
                ? null
                : new ay5(delegate, new he3(delegate, member), je);
    }

    /**
     * Only annotations (code 18) and sourceElement (code 19) are checked. propertyDescriptor is
     * dereferenced at once for h() and getVisibility(), so the getter always takes the property's
     * visibility and never one of its own.
     */
    public static oq8 createGetter(lq8 propertyDescriptor, kt annotations, boolean asPrivate, x2b sourceElement)
    {
        if (annotations == null)
        {
            throwNullArgumentError(18);
            throw null;
        }
        if (sourceElement == null)
        {
            throwNullArgumentError(19);
            throw null;
        }

        return new oq8(propertyDescriptor, annotations, propertyDescriptor.h(), propertyDescriptor.getVisibility(), asPrivate, false, false, 1, null, sourceElement);
    }

    /**
     * Unlike createGetter, the visibility here comes from the caller. The four checks map
     * annotations, parameterAnnotations, visibility and sourceElement to codes 8 to 11, in that
     * order.
     */
    public static tq8 createSetter(lq8 propertyDescriptor, kt annotations, kt parameterAnnotations, boolean isSetterGenerated, qm2 visibility, x2b sourceElement)
    {
        if (annotations == null)
        {
            throwNullArgumentError(8);
            throw null;
        }
        if (parameterAnnotations == null)
        {
            throwNullArgumentError(9);
            throw null;
        }
        if (visibility == null)
        {
            throwNullArgumentError(10);
            throw null;
        }
        if (sourceElement == null)
        {
            throwNullArgumentError(11);
            throw null;
        }

        tq8 setter = new tq8(propertyDescriptor, annotations, propertyDescriptor.h(), visibility, isSetterGenerated, false, false, 1, null, sourceElement);
        // Field m is filled only after construction, from tq8.B0 with the property's type and
        // parameterAnnotations, so callers always get a setter with m already set.
        setter.m = tq8.B0(setter, propertyDescriptor.getType(), parameterAnnotations);

        return setter;
    }

    /**
     * Always throws and never returns. Codes 12, 23 and 25 describe a method that returned null:
     * the message takes two arguments (class path, method name) and an IllegalStateException is
     * thrown. Every other code describes a null parameter: three arguments (parameter name, class
     * path, method name) and an IllegalArgumentException. Example: code 24 gives {"enumClass",
     * class path, "createEnumValueOfMethod"}.
     */
    public static void throwNullArgumentError(int i) 
    {
        String message = (i == 12 || i == 23 || i == 25)
                ? "@NotNull method %s.%s must not return null"
                : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        // The array length must match the chosen message: return-value codes get two slots, so
        // later writes must never touch args[2] for them.
        Object[] args = new Object[(i == 12 || i == 23 || i == 25) ? 2 : 3];
        switch (i)
        {
            // Codes with no case of their own (0, 3, 7, 13, 15 and 17) name "propertyDescriptor"
            // as the null parameter.
            default:
                args[0] = "propertyDescriptor";
                break;
            case 12:
            case 23:
            case 25:
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
            case 6:
            case 11:
            case 19:
                args[0] = "sourceElement";
                break;
            case 9:
            case 2:
            case 5:
                args[0] = "parameterAnnotations";
                break;
            case 14:
            case 8:
            case 4:
            case 18:
            case 1:
            case 16:
            case 31:
            case 33:
            case 35:
                args[0] = "annotations";
                break;
            case 10:
                args[0] = "visibility";
                break;
            case 20:
                args[0] = "containingClass";
                break;
            case 21:
                args[0] = "source";
                break;
            case 24:
            case 22:
            case 26:
                args[0] = "enumClass";
                break;
            case 29:
            case 28:
            case 27:
                args[0] = "descriptor";
                break;
            case 34:
            case 32:
            case 30:
                args[0] = "owner";
                break;
        }
        // For parameter codes, slot 1 is always the class path. For return-value codes it holds
        // the method name, because the two-argument message puts the class path first.
        switch (i)
        {
            default:
                args[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
            case 12:
                args[1] = "createSetter";
                break;
            case 23:
                args[1] = "createEnumValuesMethod";
                break;
            case 25:
                args[1] = "createEnumValueOfMethod";
                break;
        }
        // Slot 2 holds the method name for parameter codes. The return-value codes leave it alone,
        // since their array has no third slot and writing one would throw
        // ArrayIndexOutOfBoundsException. Codes 0, 1 and 2 reach the default and name
        // createDefaultSetter.
        switch (i)
        {
            case 8:
            case 9:
            case 10:
            case 11:
            case 6:
            case 7:
            case 5:
            case 3:
            case 4:
                args[2] = "createSetter";
                break;
            case 12:
            case 23:
            case 25:
                break;
            case 14:
            case 13:
                args[2] = "createDefaultGetter";
                break;
            case 18:
            case 16:
            case 17:
            case 19:
            case 15:
                args[2] = "createGetter";
                break;
            case 21:
            case 20:
                args[2] = "createPrimaryConstructorForObject";
                break;
            case 22:
                args[2] = "createEnumValuesMethod";
                break;
            case 24:
                args[2] = "createEnumValueOfMethod";
                break;
            case 26:
                args[2] = "createEnumEntriesProperty";
                break;
            case 27:
                args[2] = "isEnumValuesMethod";
                break;
            case 28:
                args[2] = "isEnumValueOfMethod";
                break;
            case 29:
                args[2] = "isEnumSpecialMethod";
                break;
            case 30:
            case 31:
                args[2] = "createExtensionReceiverParameterForCallable";
                break;
            case 32:
            case 33:
                args[2] = "createContextReceiverParameterForCallable";
                break;
            case 34:
            case 35:
                args[2] = "createContextReceiverParameterForClass";
                break;
            default:
                args[2] = "createDefaultSetter";
                break;
        }
        // Example: code 10 formats to "Argument for @NotNull parameter 'visibility' of <class
        // path>.createSetter must not be null".
        String formatted = String.format(message, args);
        throw (i == 12 || i == 23 || i == 25)
                ? new IllegalStateException(formatted)
                : new IllegalArgumentException(formatted);
    }

    /**
     * Accepts the pair at offset only when the first byte is 0 and the second, read unsigned, is
     * below 0x10. The result then holds -1 in a and the second byte in b. Example: {0x00, 0x0A}
     * gives b = 10, while {0x00, 0x10} and {0x01, 0x05} both throw ebc. The second byte is read
     * only when the first is 0.
     */
    public static dk0 readZeroPrefixedByte(byte[] data, int offset) throws ebc
    {
        if (data[offset] == 0 && (data[offset + 1] & 0xFF) < 0x10)
        {
            dk0 resp = new dk0();
            resp.a = -1L;
            resp.b = data[offset + 1];
            return resp;
        }
        throw new ebc();
    }

    /**
     * Decodes an unsigned little-endian base-128 number. Each byte adds its low 7 bits at shift
     * 7*i, and bit 0x80 means another byte follows. Example: bytes 0xAC 0x02 give 0x2C | (2 << 7)
     * = 44 + 256 = 300. End of stream on any byte throws EOFException.
     */
    public static long readVarLong(InputStream in) throws IOException
    {
        int b = in.read();
        if (b == -1)
        {
            throw new EOFException();
        }

        long value = b & 0x7f;
        for (int i = 1; (b & 0x80) != 0; i++)
        {
            // At most nine bytes are read, and a ninth byte that still has 0x80 set makes the next
            // pass throw dz1. Nine groups cover bits 0 to 62, so the result is never negative.
            if (i >= 9)
            {
                throw new dz1();
            }
            b = in.read();
            if (b == -1)
            {
                throw new EOFException();
            }
            // A following byte equal to 0 is rejected, so a padded form such as 0x80 0x00 throws
            // dz1 instead of being read as 0.
            if (b == 0)
            {
                throw new dz1();
            }

            value |= ((long) (b & 0x7f)) << (7 * i);
        }
        return value;
    }

    /**
     * Draws layer into the canvas of sectionData. On a canvas that is not hardware-accelerated, it
     * first saves canvas state, moves to the layer's position and applies the render node's
     * matrix. It then gets a display list if one is missing, applies elevation and outline
     * clipping, records the layer under the parent layer and draws it. Every save is matched by a
     * restore in reverse order at the end, and layer.h is put back to its value on entry.
     */
    public static final void drawNodeLayer(xx2 sectionData, yn4 layer)
    {
        d51 canvas = sectionData.c0().n();
        yn4 parentLayer = (yn4) sectionData.c0().c;
        co4 renderData = layer.a;
        co4 renderer = layer.a;
        RenderNode renderNode = renderData.c;
        // A layer with s set is skipped entirely and nothing is drawn.
        if (layer.s) {
            return;
        }
        // layer.h is replaced during software drawing and restored from this copy as the last
        // step.
        long originalPivot = layer.h;
        Canvas nativeCanvas = bk.a(canvas);
        boolean hasRenderNode = nativeCanvas.isHardwareAccelerated();
        if (!hasRenderNode) {
            // layer.t and layer.u each pack two 32-bit ints, with the high half on x and the low
            // half on y. Example: t = (10L << 32) | 20 with v = 2 and w = 3 gives left 8 and top
            // 17; right and bottom add u's halves plus x and y.
            long layerSizeInPixels = layer.t;
            float layerLeft = (int) (layerSizeInPixels >> 32) - layer.v;
            float layerTop  = (int) (layerSizeInPixels & 0xFFFFFFFFL) - layer.w;
            long scaledSize = layer.u;
            float renderRight = (float) (int) (layerSizeInPixels >> 32) + (int) (scaledSize >> 32) + layer.x;
            float renderBottom = (float) (int) (layerSizeInPixels & 0xFFFFFFFFL) + (int) (scaledSize & 0xFFFFFFFFL) + layer.y;
            float alpha = renderer.h;
            yq0 colorFilter = renderData.j;
            int renderBlendMode = renderData.i;
            // An offscreen save layer is needed when alpha is below 1, the blend mode is not 3, a
            // color filter is set or renderData.F is 1; otherwise a plain save is enough. The
            // paint is made once and cached on layer.p for later draws.
            if (alpha < 1.0f || renderBlendMode != 3 || colorFilter != null || renderData.F == 1)
            {
                pzd fillPaint = layer.p;
                if (fillPaint == null) {
                    fillPaint = t5c.i();
                    layer.p = fillPaint;
                }
                fillPaint.g(alpha);
                fillPaint.h(renderBlendMode);
                fillPaint.j(colorFilter);
                nativeCanvas.saveLayer(layerLeft, layerTop, renderRight, renderBottom, (Paint) fillPaint.b);
            } else {
                nativeCanvas.save();
            }
            // Translating to (left, top) and then pre-translating the node matrix by (v, w)
            // cancels the v and w subtracted above. With an identity matrix, a point p lands at x
            // - v + p + v = x + p, while the saved bounds still include the v/w margin.
            nativeCanvas.translate(layerLeft, layerTop);
            Matrix matrix = renderData.f;
            // The matrix object is cached on renderData.f, so later draws reuse it instead of
            // allocating one.
            if (matrix == null) {
                matrix = new Matrix();
                renderData.f = matrix;
            }
            renderNode.getMatrix(matrix);
            matrix.preTranslate(layer.v, layer.w);
            nativeCanvas.concat(matrix);
            // The (v, w) offset is packed as raw float bits, high and low, in the same way as
            // addPackedFloats, and combined with the saved value by tu7.d.
            layer.h = tu7.d(originalPivot, (long) Float.floatToRawIntBits(layer.v) << 32 | Float.floatToRawIntBits(layer.w) & 0xFFFFFFFFL);
        }
        layer.a();
        // A render node without a display list asks layer.e() to record one. Any Throwable from
        // that call is caught and dropped, so the drawing steps below still run.
        if (!renderNode.hasDisplayList()) {
            try {
                layer.e();
            } catch (Throwable ignored) {
            }
        }
        float elevation = renderer.p;
        // Positive elevation brackets the draw in canvas.s() and canvas.i(), which are called in
        // matching order further down.
        boolean hasElevation = elevation > 0.0f ? true : false;
        if (hasElevation) {
            canvas.s();
        }
        // Outline clipping applies only on the software path and only when layer.A is set. An s58
        // outline clips through d51.p; a t58 is copied into the path cached on layer.m, rewound
        // first when reused; an r58 clips with its own path. Any other outline type goes to
        // apb.e() and returns.
        boolean hasClip = !hasRenderNode && layer.A ? true : false;
        if (hasClip) {
            canvas.h();
            bu6 outline = layer.d();
            if (outline instanceof s58) {
                d51.p(canvas, ((s58) outline).a);
            } else if (outline instanceof t58) {
                kn path = layer.m;
                if (path != null) {
                    path.a.rewind();
                } else {
                    path = mn.a();
                    layer.m = path;
                }
                kn.b(path, ((t58) outline).a);
                canvas.k(path);
            } else {
                if (outline instanceof r58) {
                    canvas.k(((r58) outline).a);
                } else {
                    apb.e();
                    return;
                }
            }
        }
        // The parent's tracker must be in tracking mode, otherwise i55.a is called. Storage grows
        // in steps: the first layer sits alone in b; a second moves both into a new mf7 in d and
        // clears b; later layers are added to that set.
        if (parentLayer != null) {
            d01 tracker = parentLayer.r;
            if (!tracker.a) {
                i55.a("Only add dependencies during a tracking");
            }
            mf7 nestedSet = (mf7) tracker.d;
            if (nestedSet != null) {
                nestedSet.a(layer);
            } else if ((yn4) tracker.b != null) {
                mf7 set = pea.a;
                mf7 last = new mf7();
                yn4 prevLayer = (yn4) tracker.b;
                prevLayer.getClass();
                last.a(prevLayer);
                last.a(layer);
                tracker.d = last;
                tracker.b = null;
            } else {
                tracker.b = layer;
            }
            // isNew is the negation of the result of l on the set in e when that set exists.
            // Without a set, a layer different from the single entry in c counts as new, and a
            // matching one clears c. Each new layer raises its q counter by one.
            mf7 singleSet = (mf7) tracker.e;
            boolean isNew = false;
            if (singleSet != null) {
                isNew = !singleSet.l(layer);
            } else if ((yn4) tracker.c != layer) {
                isNew = true;
            } else {
                tracker.c = null;
            }
            if (isNew) {
                layer.q++;
            }
        }
        ak androidCanvas = (ak) canvas;
        // On a software canvas the layer's content is replayed through the draw scope cached on
        // layer.o. The scope's five values (layer.b, layer.c, the canvas, cn1.Q(layer.u) and the
        // owning layer) are swapped in first, and the finally block puts the old ones back even if
        // layer.c throws. Hardware canvases draw the render node directly.
        if (!androidCanvas.a.isHardwareAccelerated()) {
            f51 scope = layer.o;
            if (scope == null) {
                scope = new f51();
                layer.o = scope;
            }
            oa1 savable = scope.b;
            nj2 oldDensity = layer.b;
            dv5 oldLayout = layer.c;
            long sizeSized = cn1.Q(layer.u);
            e51 dlist = ((f51) savable.d).a;
            nj2 oldCanvasDensity = dlist.a;
            dv5 oldCanvasLayout = dlist.b;
            d51 oldComposeCanvas = savable.n();
            long oldCanvasSize = savable.A();
            yn4 oldRenderNode = (yn4) savable.c;
            savable.M(oldDensity);
            savable.N(oldLayout);
            savable.L(canvas);
            savable.P(sizeSized);
            savable.c = layer;
            canvas.h();
            try {
                layer.c(scope);
            } finally {
                canvas.o();
                savable.M(oldCanvasDensity);
                savable.N(oldCanvasLayout);
                savable.L(oldComposeCanvas);
                savable.P(oldCanvasSize);
                savable.c = oldRenderNode;
            }
        } else {
            androidCanvas.a.drawRenderNode(renderNode);
        }
        // These closing calls undo the setup steps in reverse order: clip, then elevation, then
        // the software save.
        if (hasClip) {
            canvas.o();
        }
        if (hasElevation) {
            canvas.i();
        }
        if (!hasRenderNode) {
            nativeCanvas.restore();
        }
        layer.h = originalPivot;
    }

    /**
     * A finite width cap from tu1.h is used only when tu1.d(constraints) holds and either isRtl is
     * set or align is 2, 4 or 5; otherwise the cap is Integer.MAX_VALUE. When tu1.j differs from
     * the cap, ex0.g combines the rounded density value, tu1.j and the cap. The result is cj1.G(0,
     * outWidth, 0, tu1.g(constraints)).
     */
    public static final long constrainWidth(long constraints, boolean isRtl, int align, float density) {
        int maxWidth = (isRtl || align == 2 || align == 4 || align == 5) && tu1.d(constraints)
                ? tu1.h(constraints)
                : Integer.MAX_VALUE;

        int outWidth = tu1.j(constraints) != maxWidth
                ? ex0.g(tv6.k(density), tu1.j(constraints), maxWidth)
                : maxWidth;

        return cj1.G(
                0,
                outWidth,
                0,
                tu1.g(constraints)
        );
    }

    /**
     * Returns the node the focus owner reports only when that node's n flag is set. When nothing
     * is reported, or the flag is clear, the result is null.
     */
    public static final wr3 findFocusedNode(wr3 node) {
        x10 focusOwner = (x10) ((rk) ai1.p0(node)).getFocusOwner();
        wr3 focus = focusOwner.g();
        if (focus != null && focus.n) {
            return focus;
        }
        return null;
    }

    /**
     * Walks up the parent chain through field O. At each step it returns c0() from the fragment
     * itself if it is a NavHostFragment, or from its r().A if that one is. After the walk it tries
     * the fragment's view Y, then the decor view of the dialog window when the fragment is a gr2.
     * If all of these fail, ia3.g receives the message and null is returned.
     */
    public static final ll7 findNavController(d04 fragment)
    {
        for (d04 backtrackFragment = fragment; backtrackFragment != null; backtrackFragment = backtrackFragment.O)
        {
            if (backtrackFragment instanceof NavHostFragment)
            {
                return ((NavHostFragment) backtrackFragment).c0();
            }
            else
            {
                d04 nextFragment = backtrackFragment.r().A;
                if (nextFragment instanceof NavHostFragment)
                {
                    return ((NavHostFragment) nextFragment).c0();
                }
            }
        }
                
        View view = fragment.Y;
        if (view != null)
        {
            return gu6.A(view);
        }
                
        gr2 dialogFragment = fragment instanceof gr2 ? (gr2) fragment : null;
        Dialog dialog = dialogFragment != null ? dialogFragment.f0() : null;
        Window window = dialog != null ? dialog.getWindow() : null;
        View navView = window != null ? window.getDecorView() : null;

        if (navView != null)
        {
            return gu6.A(navView);
        }
        else
        {
            ia3.g(r73.l("Fragment ", fragment, " does not have a NavController set"));
            return null;
        }
    }

    /**
     * Returns node.M0(layout) only when node.n is set, the coordinator h exists and the layout
     * from lj1.w passes o(). Every other case gives tr9.e.
     */
    public static final tr9 getFocusStateOf(wr3 node)
    {
        if (node.n) {
            rq7 coordinator = node.h;
            if (coordinator != null) {
                cv5 layout = lj1.w(coordinator);
                if (!layout.o()) {
                    layout = null;
                }
                if (layout != null) {
                    return node.M0(layout);
                }
            }
        }
        return tr9.e;
    }

    public static sa6 pairOf(ma6 key, ma6 value) {
        return new sa6(key, value);
    }

    /**
     * Depth-first search below node.a for the first attached wr3 whose O0() ordinal is 0, 1 or 2.
     * An ordinal of 3 keeps the search going, and any other value goes to apb.e() and returns
     * null. The search does nothing and returns null when node.a.n is clear.
     */
    public static final wr3 findFirstDelegateNode(wr3 node)
    {
        boolean isAttached = node.a.n;
    
        if (isAttached) {
            if (!isAttached) {
                j55.b("visitChildren called on an unattached node");
            }
            s97 root = node.a;
            // The stack starts with capacity 16. It is seeded with root.f, or with whatever ai1.r
            // pushes for root when f is null.
            wf7 stack = new wf7(new s97[16]);
            s97 childToVisit = root.f;
            if (childToVisit == null) {
                ai1.r(stack, root);
            } else {
                stack.b(childToVisit);
            }
            
            while (true) {
                int visitCountIndex = stack.c;
                if (visitCountIndex == 0) {
                    break;
                }
                s97 poppedModifier = (s97) stack.l(visitCountIndex - 1);
                // An entry whose combined mask d lacks bit 1024 has no match in its chain, so only
                // its children are pushed. Otherwise the chain is walked along f until the first
                // element whose own mask c has bit 1024.
                if ((poppedModifier.d & 1024) == 0) {
                    ai1.r(stack, poppedModifier);
                } else {
                    s97 currentModifier = poppedModifier;
                    while (currentModifier != null) {
                        if ((currentModifier.c & 1024) != 0) {
                            wf7 branchStack = null;
                            while (currentModifier != null) {
                                if (currentModifier instanceof wr3) {
                                    wr3 delegateNode = (wr3) currentModifier;
                                    if (delegateNode.a.n) {
                                        switch (delegateNode.O0().ordinal()) {
                                            case 0:
                                            case 1:
                                            case 2:
                                                return delegateNode;
                                            case 3:
                                                break;
                                            default:
                                                apb.e();
                                                return null;
                                        }
                                    }
                                } else if ((currentModifier.c & 1024) != 0 && currentModifier instanceof ji2) {
                                    // Children of a ji2 that carry bit 1024 are counted. If there
                                    // is exactly one, the loop continues with it directly and no
                                    // stack is made. Example: with three matching children, the
                                    // first is held, then moved to branchStack when the second
                                    // appears, and all three are popped from branchStack one by
                                    // one.
                                    ji2 delegatingNode = (ji2) currentModifier;
                                    int count = 0;
                                    s97 subModifier = delegatingNode.w;
                                    while (subModifier != null) {
                                        if ((subModifier.c & 1024) != 0) {
                                            count++;
                                            if (count == 1) {
                                                currentModifier = subModifier;
                                            } else {
                                                if (branchStack == null) {
                                                    branchStack = new wf7(new s97[16]);
                                                }
                                                if (currentModifier != null) {
                                                    branchStack.b(currentModifier);
                                                    currentModifier = null;
                                                }
                                                branchStack.b(subModifier);
                                            }
                                        }
                                        subModifier = subModifier.f;
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                currentModifier = ai1.i0(branchStack);
                            }
                            // Once the first marked element and its delegates are used up, the
                            // walk along f stops and the outer loop pops the next stack entry.
                            break;
                        }
                        currentModifier = currentModifier.f;
                    }
                }
            }
        }
        return null;
    }

    public static an8 defaultInstance()
    {
        return nu2.b;
    }

    /**
     * Long.hashCode folds key.T into an int as (int) (T ^ (T >>> 32)).
     */
    public static final int hashCodeOfCompositionKey(c64 key)
    {
        return Long.hashCode(key.T);
    }

    public static an8 lastDisplayTimePreference(String userId)
    {
        // The key is the fixed prefix joined with userId by o48.l, so each user gets its own key.
        String key = o48.l("last_display_time_", userId);
        return new an8(key);
    }

    /**
     * Counts the 7-bit groups needed for value read as unsigned. The do-while counts 0 as one
     * group. Example: 300 >>> 7 = 2 gives length 1, then 2 >>> 7 = 0 gives 2. Negative values need
     * 10 groups, because >>> shifts zeros into all 64 bits.
     */
    public static int varintSize(long value)
    {
        int length = 0;
        do
            ++length;
        while ((value >>>= 7) != 0L);
        return length;
    }

    /**
     * The builder is named "WIND_DISTRIBUTION_SOURCE"; block configures it before builder.a()
     * makes the result, so block runs exactly once.
     */
    public static final l15 buildWindDistributionSource(lxb block) {
        k15 builder = new k15("WIND_DISTRIBUTION_SOURCE");
        block.invoke(builder);
        return builder.a();
    }

    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier");
    }

    /**
     * Computes CRC32 over fileBuffer from offset for length bytes and compares its four low bytes,
     * least significant first, with the four bytes at crcOffset. Example: a CRC of 0x12345678 must
     * be stored as 78 56 34 12. The first mismatch returns false.
     */
    public static boolean verifyCrc32(int offset, int length, int crcOffset, byte[] fileBuffer) {
        CRC32 crc = new CRC32();
        crc.update(fileBuffer, offset, length);
        long expected = crc.getValue();
        byte eb;

        boolean validCrc = true;
        for (int i = 0; i < 4; i++) {
            eb = (byte) ((expected >>> (i * 8)));
            if (eb != fileBuffer[crcOffset + i]) {
                validCrc = false;
                break;
            }
        }
        if (!validCrc) {
            return false;
        }
        return true;
    }

    /**
     * True only when h and h.L exist and both L.K() and L.J() return true; J() is called only
     * after K() has returned true.
     */
    public static final boolean isScrollableInBothAxes(wr3 scrollerNode)
    {
        rq7 node = scrollerNode.h;
        boolean semantics = node != null ? (node.L != null && node.L.K()) : false;
        boolean scrollingInXAxis = semantics;

        node = scrollerNode.h;
        semantics = scrollingInXAxis && node != null && node.L != null && node.L.J();
        boolean scrollingInYAxis = semantics;

        return scrollingInXAxis && scrollingInYAxis ? true : false;
    }

    /**
     * sourceScroll packs two floats as raw bits, high and low, while deltaDistance packs two ints;
     * each int is added to its matching float. Example: high 1.5f plus high delta 2 gives 3.5f.
     * Masking the low half keeps its sign bits from spilling into the high float.
     */
    public static final long addPackedFloats(long sourceScroll, long deltaDistance)
    {
        float deltaX = Float.intBitsToFloat((int) (sourceScroll >> 32)) + (int) (deltaDistance >> 32);
        float deltaY = Float.intBitsToFloat((int) (sourceScroll & 0xFFFFFFFFL)) + (int) (deltaDistance & 0xFFFFFFFFL);

        return (long) Float.floatToRawIntBits(deltaX) << 32 | Float.floatToRawIntBits(deltaY) & 0xFFFFFFFFL;
    }

    public static void launchCollection(lmd viewModel, lcc listener)
    {
        // imd is handed to eb5.m on the scope that rg5.b derives from viewModel.c.
        eb5.m(rg5.b(viewModel.c), null, null, new imd(
                false,
                viewModel,
                listener,
                null
        ), 3);
    }

    /**
     * Opens a group with key 206, reads the current slot and reuses its g64 if there is one.
     * Otherwise it stores a new l5a wrapping a fresh a64 built from the composer's T, q, C and
     * h.K. Each call sets the context's f to composer.l(), so the value stays current. The closing
     * composer.q(false) must stay paired with the Y call.
     */
    public static final a64 rememberNavState(c64 composer)
    {
        composer.Y(206, pn1.e);
        if (composer.S) {
            kza.y(composer.I);
        }
        Object currentState = composer.F();
        g64 ownerState = currentState instanceof g64 ? (g64) currentState : null;

        if (ownerState == null) {
            ownerState = new l5a(
                    new z54(new a64(composer, composer.T, composer.q, composer.C, composer.h.K)),
                    -1
            );
            composer.n0(ownerState);
        }
        a64 context = ((z54) ownerState.a).a;
        tc8 composition = composer.l();
        context.f.setValue(composition);
        composer.q(false);
        return context;
    }

    /**
     * isLoading is a remembered state that starts at FALSE. The result is disabled while loading,
     * when offlineChecker.a() is false, or when playerState is ERROR. Each c0 group is closed by
     * the q(false) after it, and the last q(false) closes the outer group.
     */
    public static final dx1 rememberEnabledState(PlayerState playerState, OfflineChecker offlineChecker, c64 composer, int index)
    {
        composer.c0(1022313004);
        composer.c0(1928784461);
        Object value = composer.N();
        ek empty = kn1.a;
        if (value == empty)
        {
            value = tv6.F(Boolean.FALSE);
            composer.m0(value);
        }
        sf7 isLoading = (sf7) value;
        composer.q(false);

        boolean isDisabled = (Boolean) isLoading.getValue() || !offlineChecker.a() || playerState == PlayerState.ERROR;

        Boolean old = (Boolean) isLoading.getValue();
        Boolean checkerState = offlineChecker.a();

        composer.c0(1928791956);

        // The effect is rebuilt when offlineChecker changed, or when playerState's slot in index
        // says so. Bits 4 mean changed; bits 0 mean unknown, since 0 ^ 6 = 6 > 4, and composer.f
        // is asked; bits 2 mean unchanged, since 2 ^ 6 = 4, so it is not rebuilt.
        boolean isDirty = composer.h(offlineChecker) | ((index & 14 ^ 6) > 4 && composer.f(playerState) || (index & 6) == 4);
        Object it = composer.N();
        if (isDirty || it == empty)
        {
            it = new r0(offlineChecker, playerState, isLoading, null, (byte) 7);
            composer.m0(it);
        }
        q44 onChange = (q44) it;
        composer.q(false);

        // fx1.o receives the loading value and checker result read earlier, together with the r0
        // callback built above.
        fx1.o(old, checkerState, onChange, composer);
        composer.c0(1928803343);

        Object val = composer.N();
        // The ez callback captures only isLoading, so it is built once and kept for as long as the
        // slot exists.
        if (val == empty)
        {
            val = new ez(isLoading, (byte) 9);
            composer.m0(val);
        }
        a44 action = (a44) val;
        composer.q(false);

        dx1 result = new dx1(
                isDisabled,
                action
        );
        composer.q(false);
        return result;
    }

    /**
     * Rounds each packed float with Math.round and packs the two results as ints. Example: (2.5f,
     * -1.5f) becomes (3, -1). Masking the low int keeps a negative value from filling the high
     * half.
     */
    public static final long roundPackedFloats(long sourceScroll) {
        int deltaX = Math.round(Float.intBitsToFloat((int) (sourceScroll >> 32)));
        int deltaY = Math.round(Float.intBitsToFloat((int) (sourceScroll & 0xFFFFFFFFL)));

        long longScroll = ((long) deltaX) << 32;
        long longDelta = deltaY & 0xFFFFFFFFL;

        return longDelta | longScroll;
    }

    /**
     * Emits a column of cards for ad. A follow card appears only for Fullscreen or InstantLp ads,
     * followed by a skip card whose text is ad.l, or a string resource when ad.l is null or empty.
     */
    public static final void DialogContent(djc ad, a44 onFollowClick, a44 onFirstSkipClick, t97 modifier, c64 composer, int index)
    {
        String label = ad.l;
        composer.e0(1105820148);
        
        // Each parameter has a 3-bit slot in flags: 4 when the composer reports it as changed, 2
        // when it does not. A slot the caller already filled in index is left alone.
        int flags = index;
        if ((index & 6) == 0) {
            flags |= composer.f(ad) ? 4 : 2;
        }
        if ((index & 48) == 0) {
            flags |= composer.h(onFollowClick) ? 32 : 16;
        }
        if ((index & 384) == 0) {
            flags |= composer.h(onFirstSkipClick) ? 256 : 128;
        }
        if ((index & 3072) == 0) {
            flags |= composer.f(modifier) ? 2048 : 1024;
        }

        // Example: with all four arguments unchanged, flags = 2 | 16 | 128 | 1024 = 1170. Bit 0 is
        // then clear, so the body is skipped if composer.C() allows it.
        if ((flags & 1171) == 1170 && composer.C()) {
            composer.V();
        } else {
            composer.c0(596494861);
            if (label == null || label.length() == 0) {
                label = gu6.g0(2131886847, composer);
            }
            composer.q(false); 

            di1 buttonLayout = bi1.a(new v50(
                    20.0f,
                    new py2((byte) 5)
            ), jib.w, composer, 54);

            int composeFlags = Long.hashCode(composer.T);
            tc8 composition = composer.l();
            t97 rowModifier = ai1.Y(composer, modifier);

            dn1.t.getClass();
            // Starts a layout node. When composer.S holds, k creates the node; otherwise p0 reuses
            // it. The sw6.T calls then write the layout, the composition, the hash and the
            // modifier under the nla keys. composer.q(true) after the second card closes this
            // node.
            composer.g0();
            if (composer.S) {
                composer.k(wv5.j0);
            } else {
                composer.p0();
            }
            sw6.T(nla.n, composer, buttonLayout);
            n4.r(composer, composition, nla.m, composeFlags, composer);
            sw6.N(composer);
            sw6.T(nla.l, composer, rowModifier);

            composer.c0(510072682);
            owb adType = ad.a;
            owb fullscreen = owb.Fullscreen;
            ek empty = kn1.a;
            if (adType == fullscreen || adType == owb.InstantLp) {
                String followTrackLabel = gu6.g0(2131886837, composer);
                String followArtistLabel = gu6.g0(2131886848, composer);
                composer.c0(510088901);

                // A slot value of 32 means onFollowClick changed, so the hh wrapper is rebuilt;
                // otherwise the stored one is reused.
                boolean isDirty = (flags & 112) == 32;
                Object o = composer.N();
                if (isDirty || o == empty) {
                    o = new hh(onFollowClick, (byte) 7);
                    composer.m0(o);
                }
                a44 followButton = (a44) o;
                composer.q(false); 

                // flags 0 leaves TitledIconCard to compute every change bit itself.
                TitledIconCard(2131231179, 2131231180, followTrackLabel, followArtistLabel, followButton, null, composer, 0);
            }
            composer.q(false);

            composer.c0(510098789);
            boolean isDirty = (flags & 896) == 256;
            Object p = composer.N();
            if (isDirty || p == empty) {
                p = new hh(onFirstSkipClick, (byte) 8);
                composer.m0(p);
            }
            a44 firstSkipButton = (a44) p;
            composer.q(false);

            // 384 fills the is_title slot, so TitledIconCard skips composer.f for the null title.
            TitledIconCard(2131231177, 2131231178, null, label, firstSkipButton, null, composer, 384);
            composer.q(true);
        }

        // composer.s() returns the scope to restart, or null. Its d gets a pj1 holding the same
        // arguments and the caller's index, not the computed flags.
        hr9 endRestart = composer.s();
        if (endRestart != null) {
            endRestart.d = new pj1(
                    ad,
                    onFollowClick,
                    onFirstSkipClick,
                    modifier,
                    index,
                    (byte) 2
            );
        }
    }

    /**
     * Resolves a lower type for inType. If gl.V finds a type parameter for its constructor, the
     * result is subType, or context.Q0(subType) when gl.n0(inType) holds. Otherwise the first type
     * argument's variance, read through od3's table, picks the path.
     */
    public static final zs5 approximateSubtype(zs5 inType, zs5 subType)
    {
        ja6 context = ja6.w;
        // Lookup order: gl.y first, then gl.v0 on the result of gl.x, then gl.y once more. throw
        // null raises a NullPointerException when all of these fail.
        vwa lowerType = gl.y(inType);
        if (lowerType == null)
        {
            ym3 curr = gl.x(inType);
            if (curr != null)
            {
                lowerType = gl.v0(curr);
                if (lowerType == null)
                {
                    lowerType = gl.y(inType);
                    if (lowerType == null)
                    {
                        throw null;
                    }
                }
            }
            else
            {
                lowerType = gl.y(inType);
                if (lowerType == null)
                {
                    throw null;
                }
            }
        }
        vwa lowerFlex = lowerType;
        s3c klass = gl.L0(lowerFlex);
        m4c rootType = gl.V(klass);
        if (rootType != null)
        {
            boolean includeSuperType = gl.n0(inType);
            return includeSuperType ? context.Q0(subType) : subType;
        }
        else
        {
            List additionalTypes = gl.O(inType);
            l3c rootArgument = (l3c) ug1.M0(additionalTypes);
            g5c variance = gl.X(rootArgument);
            switch (od3.$SwitchMap$unnamed$g5c[variance.ordinal()])
            {
                case 1:
                    context.e();
                    throw null;
                default:
                    fbc lowerArgValue = gl.U(context, rootArgument);
                    if (lowerArgValue == null) throw null;
                    // The recursion lowers the first argument's type and keeps the same subType.
                    zs5 ans = approximateSubtype(lowerArgValue, subType);
                    if (ans == null) throw null;

                    boolean typeInputFlexibility = ans instanceof vs5;
                    if (typeInputFlexibility)
                    {
                        context.e();
                        throw null;
                    }
                    else
                    {
                        StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ");
                        sb.append(context).append(", ");
                        Class tempList = context.getClass();

                        String name = r73.i(jv9.a, tempList, sb);

                        throw new IllegalArgumentException(name.toString());
                    }
            }
        }
    }

    /**
     * The change bits for both callbacks are combined with flag, and composer.S decides whether
     * the body runs. Example: when onIconClicked changed, its bit 32 shifted right by 3 and masked
     * with 14 gives 4, which is passed as the first slot of cdc.b; 0x30 fills the second slot.
     */
    public static final void CombinedActionRow(a44 onTitledIconCardClicked, a44 onIconClicked, c64 composer, int flag)
    {
        composer.e0(-1970662651);

        int flags = (composer.h(onTitledIconCardClicked) ? 4 : 2) | flag | (composer.h(onIconClicked) ? 32 : 16);

        if (composer.S(flags & 1, (flags & 19) != 18))
        {
            cdc.b(onIconClicked, xl1.W(290600961, new lr1(onTitledIconCardClicked, onIconClicked, (byte) 0), composer), composer, (flags >> 3 & 14) | 0x30);
        }
        else
        {
            composer.V();
        }

        hr9 restart = composer.s();
        if (restart != null)
        {
            restart.d = new lr1(
                    onTitledIconCardClicked,
                    onIconClicked,
                    flag,
                    (byte) 1
            );
        }
    }

    /**
     * Turns each sd4 into an xf5: field a goes through ktd.f with pattern "%05d", c and d through
     * String.valueOf, and b and e as they are. An empty result is reported through ia3.m and
     * returns null instead of an empty list.
     */
    public static final ArrayList toJisInfoList(wd4 response)
    {   
        Iterable sd4List = response.a.a;

        ArrayList transformed = new ArrayList<>(vg1.f(sd4List, 10));
        for (Object item : sd4List) {
            sd4 it = (sd4) item;
            transformed.add(new xf5(
                    ktd.f("%05d", Integer.valueOf(it.a)),
                    it.b,
                    String.valueOf(it.c),
                    String.valueOf(it.d),
                    it.e
            ));
        }

        if (!transformed.isEmpty())
        {
            return transformed;
        }
        else
        {
            ia3.m("GetJisInfoResponse result is empty");
            return null;
        }
    }

    /**
     * Emits a column with a title, a subtitle and a row at the end that holds two buttons. The
     * outer q(true) calls close the row first and then the column.
     */
    public static final void InfoBlock(a44 wallPaperLens, a44 onButtonClick, c64 composer, int flags)
    {
        composer.e0(1664045076);
        int flag = flags;
        if ((flags & 6) == 0)
            flag |= composer.h(wallPaperLens) ? 4 : 2;
        if ((flags & 48) == 0)
            flag |= composer.h(onButtonClick) ? 32 : 16;
        if (composer.S(flag & 1, (flag & 19) != 18)) {
            di1 buttonLayout = bi1.a(k75.e, jib.w, composer, 0);
            int composeFlags = Long.hashCode(composer.T);
            tc8 composition = composer.l();
            q97 spacer = q97.b;
            t97 rowModifier = ai1.Y(composer, spacer);

            dn1.t.getClass();
            composer.g0();
            boolean v = composer.S;
            l34 j = wv5.j0;
            if (v) {
                composer.k(j);
            } else {
                composer.p0();
            }
            im1 n = nla.n;
            sw6.T(n, composer, (Object) buttonLayout);
            im1 m = nla.m;
            sw6.T(m, composer, composition);
            Integer ab = composeFlags;
            im1 o = nla.o;
            sw6.T(o, composer, ab);
            sw6.N(composer);
            im1 md = nla.l;
            sw6.T(md, composer, rowModifier);

            String title = gu6.g0(2131886301, composer);
            c03 local = puc.a;
            flb lcl_style = ((ouc) composer.j(local)).c;
            luc.b(title, ild.g0(oya.b(spacer, 1f), 24.0f, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, lcl_style, false, composer, 48, 0, 458748);

            String sub_text = gu6.g0(2131886284, composer);
            flb sub_style = ((ouc) composer.j(local)).o;
            luc.b(sub_text, ild.h0(oya.b(spacer, 1f), 24.0f, 0.0f, 2), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, sub_style, false, composer, 48, 0, 458748);

            wp0 endAlignment = jib.y;
            t97 paddedModifier = ild.f0(new kt4(endAlignment), 8.0f);

            i9a localLayout = h9a.a(k75.c, jib.m, composer, 0);
            int hashcode = Long.hashCode(composer.T);
            tc8 tc = composer.l();
            t97 bottom = ai1.Y(composer, paddedModifier);
            composer.g0();
            if (composer.S) {
                composer.k(j);
            } else {
                composer.p0();
            }
            
            sw6.T(n, composer, (Object) localLayout);
            sw6.T(m, composer, tc);
            n4.n(hashcode, composer, o, composer);
            sw6.T(md, composer, bottom);

            // The first button's hh wrapper is rebuilt only when onButtonClick changed (slot value
            // 32). The second button's am0 captures both callbacks, so a change in either one
            // rebuilds it.
            int a4 = flag & 112;
            boolean firstDirty = a4 == 32;
            Object firstButtonAction = composer.N();
            ek empty = kn1.a;
            if (firstDirty || firstButtonAction == empty) {
                firstButtonAction = new hh(onButtonClick, (byte) 6);
                composer.m0(firstButtonAction);
            }
            mfc.a((a44) firstButtonAction, null, false, null, null, jsd.c, composer, 12582912, 126);

            boolean v3 = (a4 == 32) | ((flag & 14) == 4);
            Object secondButtonAction = composer.N();
            if (v3 || secondButtonAction == empty) {
                secondButtonAction = new am0(wallPaperLens, onButtonClick, (byte) 1);
                composer.m0(secondButtonAction);
            }
            mfc.a((a44) secondButtonAction, null, false, null, null, jsd.d, composer, 12582912, 126);
            composer.q(true);
            composer.q(true);
        } else {
            composer.V();
        }
        hr9 a5 = composer.s();
        if (a5 != null) {
            a5.d = new mr1(wallPaperLens, onButtonClick, flags, (byte) 0);
        }
    }

    /**
     * Builds a schedule window around the entry whose id is summary.a. The mn9 gets the full
     * upcoming list; the filtered list is used only to count close pairs.
     */
    public static final mn9 buildScheduleWindow(eq6 summary)
    {
        ua6 companion = wa6.Companion;
        String currentId = summary.a;
        wa6 selected = q92.k(companion, currentId);
        Iterable items = summary.b;
        ArrayList upcoming = new ArrayList<>(
                vg1.f(items, 10)
        );
        for (dq6 item : (Iterable<dq6>) items) {
            String id = item.a;
            upcoming.add(new ln9(
                    id,
                    q92.k(wa6.Companion, id),
                    item.b,
                    item.c
            ));
        }
        // currentIndex is the position of the first item matching currentId by fb5.d. If none
        // matches, the failure is reported and null is returned.
        int currentIndex = -1;
        int idx = 0;

        for (Object o : upcoming) {
            ln9 item = (ln9) o;

            if (fb5.d(item.a, currentId)) {
                currentIndex = idx;
                break;
            }
            idx++;
        }
        if (currentIndex < 0) {
            ia3.m("current index is invalid");
            return null;
        }

        ArrayList filtered = new ArrayList<>();
        for (Object o : upcoming) {
            ln9 item = (ln9) o;
            // Keeps items whose time lies between selected and one hour later, both ends included.
            // windowEnd is the same value on every pass.
            wa6 windowEnd = q92.m(selected, fb5.M(1, qz2.HOURS));
            wa6 time = item.b;
            if (time.compareTo(selected) >= 0 && time.compareTo(windowEnd) <= 0) {
                filtered.add(o);
            }
        }
        List assignments = ug1.i1(filtered);
        int overallCount = 0;
        if (!assignments.isEmpty()) {
            Iterator iterator = assignments.iterator();
            while (iterator.hasNext()) {
                v78 pair = (v78) iterator.next();
                ln9 first = (ln9) pair.a;
                long timeDiff = q92.f(((ln9) pair.b).b, first.b);
                // Each v78 pair from ug1.i1 whose time difference is at most 5 minutes adds 1 to
                // overallCount. The < 0 test sends an overflowing count to vg1.R().
                if (lz2.c(timeDiff, fb5.M(5, qz2.MINUTES)) <= 0 && ++overallCount < 0) {
                    vg1.R();
                    throw null;
                }
            }
        }

        // Example: six close pairs give 6 + 1 = 7, so truncated is true; five pairs give 6 and
        // false.
        boolean truncated = (overallCount + 1) >= 7;

        return new mn9(
                selected,
                currentIndex,
                upcoming,
                overallCount,
                truncated
        );
    }

    /**
     * All three change bits are computed without looking at flags. 146 = 2 + 16 + 128 is the
     * unchanged bit of each slot, so the body is skipped only when every argument is unchanged.
     */
    public static final void ItemLabelWithIcon(boolean isEnabled, a44 onCheckBoxChanged, t97 modifier, c64 composer, int flags)
    {
        composer.e0(1848196760);

        int flag = flags;
        flag |= (composer.g(isEnabled) ? 4 : 2);
        flag |= (composer.h(onCheckBoxChanged) ? 32 : 16);
        flag |= (composer.f(modifier) ? 256 : 128);
        if (composer.S(flag & 1, (flag & 147) != 146))
        {
            // Full width, with a minimum height taken from a dimension resource; then a background
            // in theme color d with gl.j, then start and end padding of 13 and 5.
            t97 contentModifier = oya.a(oya.b(modifier, 1.0f), Float.NaN, sv6.z(2131166430, composer));
            c03 local_ztc = auc.a;
            ztc item = (ztc) composer.j(local_ztc);
            contentModifier = aua.E(contentModifier, item.d, gl.j);
            contentModifier = ild.j0(contentModifier, 13.0f, 0.0f, 5.0f, 0.0f, 10);

            i9a horizontalLayout = h9a.a(k75.h, jib.m, composer, 6);
            int composeFlags = Long.hashCode(composer.T);
            tc8 composition = composer.l();
            t97 composerModifier = ai1.Y(composer, contentModifier);
            dn1.t.getClass();
            composer.g0();
            boolean v = composer.S;
            if (v)
            {
                composer.k(wv5.j0);
            }
            else
            {
                composer.p0();
            }
            sw6.T(nla.n, composer, (Object) horizontalLayout);
            sw6.T(nla.m, composer, composition);
            Integer hashObject = composeFlags;
            sw6.T(nla.o, composer, hashObject);
            sw6.N(composer);
            sw6.T(nla.l, composer, composerModifier);

            composer.c0(-666188324);
            String label = gu6.g0(2131886500, composer);
            flb lcl_style = ((ouc) composer.j(puc.a)).f;
            long textColor = ((ztc) composer.j(local_ztc)).j;
            luc.b(label, ild.h0(new pic(jib.o), 0.0f, 10.0f, 1), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, lcl_style, false, composer, 0, 0, 458744);
            
            // The checkbox is shown only when isEnabled is false. Its flags move
            // onCheckBoxChanged's slot from bits 4 to 6 down to bits 1 to 3, because it is the
            // first argument of zdc.c.
            if (!isEnabled) {
                zdc.c(
                onCheckBoxChanged,
                oya.a(new pic(jib.n), Float.NaN, 16.0F),
                false,
                null,
                ((ztc) composer.j(local_ztc)).c,
                0L,
                new j78(
                        8.0f, 
                        2.0f,
                        8.0f,
                        2.0f
                ),
                gl.c,
                composer,
                0x30C00000 | (flag >> 3 & 14),
                364
                );
            }
            
            // The first q closes the -666188324 group, and the second closes the row node.
            composer.q(false);
            composer.q(true);
        } else {
            composer.V();
        }

        hr9 restartBlock = composer.s();
        if (restartBlock != null) {
            restartBlock.d = new l32(
                    isEnabled,
                    onCheckBoxChanged,
                    modifier,
                    flags,
                    (byte) 0
            );
        }
    }

    /**
     * If lifecycle.i is INITIALIZED or at least STARTED, registry.F() runs immediately. Any
     * earlier state instead adds a km observer holding both objects, and F is not called here.
     */
    public static void runWhenStarted(ts5 registry, n36 lifecycle) {
        t26 state = lifecycle.i;
        if (state == t26.INITIALIZED || state.compareTo(t26.STARTED) >= 0) {
            registry.F();
            return;
        }else{
        
        lifecycle.a(new km(lifecycle, registry, (byte) 3));
        return;
        }
    }

    /**
     * flag1 marks arguments left to defaults: bit 2 is modifier, 16 is alignment, 32 is textColor
     * and 64 is isSelectable. Defaulted slots get fixed bits instead of a composer check. 599186
     * adds the unchanged bit of all seven slots (2, 16, 128, 1024, 8192, 65536, 524288).
     */
    public static final void StatusBanner(String text, xi4 modifier, mh1 textStyle, float horizontalPadding, int alignment, int textColor, boolean isSelectable, c64 composer, int flag, int flag1)
    {
        composer.e0(1529584150);
        
        int i = flag;
        if ((flag & 6) == 0) {
            i |= composer.f(text) ? 4 : 2;
        }
        int variant = flag1 & 2;
        if (variant != 0) {
            i |= 48;
        } else {
            if ((flag & 48) == 0) {
                i |= composer.f(modifier) ? 32 : 16;
            }
        }
        if ((flag & 384) == 0) {
            // Bit 512 of flag chooses between composer.h and composer.f when comparing textStyle.
            i |= (flag & 512) == 0 ? 
                (composer.f(textStyle) ? 256 : 128) : 
                (composer.h(textStyle) ? 256 : 128);
        }
        int bitWD = 0xc00 & flag;
        if (bitWD == 0) {
            i |= composer.c(horizontalPadding) ? 2048 : 1024;
        }
        int srcHorizontalAlignment = 0x6000 & flag;
        if (srcHorizontalAlignment == 0) {
            int srcColor = flag1 & 16;
            // With flag1 bit 16 set, alignment is recorded as unchanged (8192) without asking the
            // composer.
            i |= (srcColor == 0 && composer.d(alignment)) ? 16384 : 8192;
        }
        int srcVN = flag1 & 32;
        if (srcVN != 0) {
            i |= 196608;
        } else {
            if ((196608 & flag) == 0) {
                i |= composer.d(textColor) ? 131072 : 65536;
            }
        }
        int srcV = flag1 & 64;
        if (srcV != 0) {
            i |= 1572864;
        } else {
            if ((1572864 & flag) == 0) {
                i |= composer.g(isSelectable) ? 1048576 : 524288;
            }
        }
        if (composer.S(i & 1, (599187 & i) != 599186)) {
            composer.X();
            // When bit 0 of flag is set and composer.A() is false, the defaults are not applied
            // again; only the alignment slot is cleared. -57345 is ~0xE000, which clears bits 13
            // to 15.
            if ((flag & 1) != 0 && !composer.A()) {
                composer.V();
                if ((flag1 & 16) != 0) {
                    i &= -57345;
                }
            } else {
                // Defaults: modifier becomes vi4.a, alignment 4, textColor 1 and isSelectable
                // true. Example: with flag1 = 16, alignment 4 gives placement ph.c.
                if (variant != 0) {
                    modifier = vi4.a;
                }
                if ((flag1 & 16) != 0) {
                    i &= -57345;
                    alignment = 4;
                }
                if (srcVN != 0) {
                    textColor = 1;
                }
                if (srcV != 0) {
                    isSelectable = true;
                }
            }
            composer.r();
            
            ph placement;
            if (alignment == 3) {
                placement = ph.d;
            } else if (alignment == 2 || alignment == 5) {
                placement = ph.e;
            } else {
                placement = ph.c;
            }

            // 0x180 | ((i >> 3) & 14) moves the modifier's slot down to the first position,
            // because modifier is aua.e's first argument.
            aua.e(
                    modifier,
                    placement,
                    xl1.W(-176013320, new zl3(text, textStyle, horizontalPadding, textColor, isSelectable), composer),
                    composer,
                    (0x180 | ((i >> 3) & 14)),
                    0
            );

        } else {
            composer.V();
        }
        hr9 restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new am3(
                    text,
                    modifier,
                    textStyle,
                    horizontalPadding,
                    alignment,
                    textColor,
                    isSelectable,
                    flag,
                    flag1
            );
        }
    }
    
    /**
     * Draws only when playerState is PRESTART, FINISHED or LOADING. Every other state emits
     * nothing but still registers the restart object.
     */
    public static final void LoadingState(djc systemConfig, PlayerState playerState, c44 onLoadingClick, t97 modifier, c64 composer, int flags)
    {
        composer.e0(-170002107);

        int i = flags;
        if ((flags & 6) == 0)
            i |= composer.f(systemConfig) ? 4 : 2;
        if ((flags & 48) == 0)
            i |= composer.f(playerState) ? 32 : 16;
        if ((flags & 384) == 0)
            i |= composer.h(onLoadingClick) ? 256 : 128;
        if ((flags & 3072) == 0)
            i |= composer.f(modifier) ? 2048 : 1024;

        if ((i & 1171) == 1170 && composer.C()) {
            composer.V();
        } else if (playerState == PlayerState.PRESTART || playerState == PlayerState.FINISHED || playerState == PlayerState.LOADING) {
            String label = systemConfig.j;
            n15 color = an1.Q(((ljc) composer.j(mjc.a)).a, composer);

            composer.c0(809642362);
            // The zl0 wrapper is rebuilt only when onLoadingClick's slot is 256, meaning changed.
            boolean isDirty = ((i & 896) == 256);
            Object it = composer.N();
            if (isDirty || it == kn1.a) {
                it = new zl0(
                    onLoadingClick,
                    (byte) 2
                );
                composer.m0(it);
            }
            c44 action = (c44) it;
            composer.q(false);

            // (i >> 3) & 896 moves the modifier's slot (bits 10 to 12) down to bits 7 to 9,
            // matching modifier's third position in tv6.b.
            tv6.b(label, null, modifier, color, null, action, composer, (i >> 3 & 896 | 0x8030), 6, 31464);
        }

        hr9 end = composer.s();
        if (end != null) {
            end.d = new y34(
                    systemConfig,
                    playerState,
                    onLoadingClick,
                    modifier,
                    flags,
                    (byte) 0
            );
        }
    }

    /**
     * The is_title slot is computed only when the caller left bits 0x180 empty; 0x30000 always
     * fills the modifier slot. 74898 = 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged bits of
     * all six slots.
     */
    public static final void TitledIconCard(int iconRes, int id_focused, String is_title, String description, a44 onClick, t97 modifier, c64 composer, int flags) 
    {
        composer.e0(-1380350824);
        int f = (composer.d(iconRes) ? 4 : 2) | flags | (composer.d(id_focused) ? 32 : 16);

        if ((flags & 0x180) == 0) {
            f |= composer.f(is_title) ? 256 : 128;
        }
        f |= composer.f(description) ? 2048 : 1024;
        f |= composer.h(onClick) ? 16384 : 8192;
        f |= 0x30000;

        t97 restartModifier;
        if ((f & 0x12493) == 74898 && composer.C()) {
            composer.V();
            restartModifier = modifier;
        } else {
            composer.c0(-518828066);
            Object t = composer.N();
            // The ke7 source is taken from the slot, or made by n4.c when the slot is empty, so it
            // survives across recompositions.
            ke7 src = (ke7) (t == kn1.a ? n4.c(composer) : t);
            composer.q(false);

            i7b introduce = pv6.j(src, composer);
            long normalColor = aua.j(4294967295L);
            long activeColor = aua.j(4289901234L);
            // When the state derived from src holds true, the card switches to activeColor and to
            // id_focused in place of iconRes.
            long textColor = ((Boolean) introduce.getValue()).booleanValue() ? activeColor : normalColor;
            int iconId = ((Boolean) introduce.getValue()).booleanValue() ? id_focused : iconRes;
            v50 paddingValues = new v50(10.0f, new py2((byte) 5));
            xp0 alignment = jib.n;
            q97 base = q97.b;
            t97 childModifier = m51.x(base, src, null, false, null, onClick, 28);
            i9a rowLayout = h9a.a(paddingValues, alignment, composer, 54);
            int composeFlags = Long.hashCode(composer.T);
            tc8 composition = composer.l();
            t97 composerModifier = ai1.Y(composer, childModifier);
            dn1.t.getClass();
            composer.g0();
            if (composer.S) {
                composer.k(wv5.j0);
            } else {
                composer.p0();
            }
            sw6.T(nla.n, composer, rowLayout);
            n4.r(composer, composition, nla.m, composeFlags, composer);
            sw6.N(composer);
            sw6.T(nla.l, composer, composerModifier);

            // 8 | ((f >> 3) & 0x70) moves is_title's slot into the second position, the image
            // description argument.
            nj1.j(uv6.J(iconId, composer, 0), is_title, null, null, null, 0.0F, null, composer, 8 | f >> 3 & 0x70, 124);
            long fontSize = rv6.O(14);
            long lineHeight = rv6.O(21);
            ft3 fontWeight = new ft3(300);

            // (f >> 9) & 14 moves description's slot (bits 10 to 12) into the first position, the
            // text argument.
            ekb.b(description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, new flb(textColor, fontSize, fontWeight, 0L, 5, lineHeight, 16613368), composer, (f >> 9) & 14, 0, 131070);

            composer.q(true);
            // After the body runs, the restart object gets q97.b instead of the passed modifier.
            restartModifier = base;
        }

        hr9 end = composer.s();
        if (end != null) {
            end.d = new qj1(
                    iconRes,
                    id_focused,
                    is_title,
                    description,
                    onClick,
                    restartModifier,
                    flags,
                    (byte) 1
            );
        }
    }

    /**
     * Content appears only when playerState is FINISHED: a box with background aua.j(2147483648L)
     * and padding 4, holding DialogContent aligned by jib.h. 9362 is the unchanged bit of all five
     * slots.
     */
    public static final void ProgressSection(djc af, PlayerState playerState, a44 onFollowClick, a44 onFirstSkipClick, t97 modifier, c64 composer, int flags) {
        composer.e0(1537971612);

        int bitFlag = flags
                | (composer.f(af) ? 4 : 2)
                | (composer.f(playerState) ? 32 : 16)
                | (composer.h(onFollowClick) ? 256 : 128)
                | (composer.h(onFirstSkipClick) ? 2048 : 1024)
                | (composer.f(modifier) ? 16384 : 8192);

        if ((bitFlag & 9363) == 9362 && composer.C()) {
            composer.V();
        } else if (playerState == PlayerState.FINISHED) {
            t97 zoomModifier = ild.f0(aua.E(modifier, aua.j(2147483648L), gl.j), 4.0F);
            ew6 zoom = au0.c(jib.d, false);

            int composeFlags = Long.hashCode(composer.T);
            tc8 composition = composer.l();
            t97 composerModifier = ai1.Y(composer, zoomModifier);

            dn1.t.getClass();
            composer.g0();
            if (composer.S)
            {
                composer.k(wv5.j0);
            }
            else
            {
                composer.p0();
            }

            sw6.T(nla.n, composer, (Object) zoom);
            n4.r(composer, composition, nla.m, composeFlags, composer);

            sw6.N(composer);
            sw6.T(nla.l, composer, composerModifier);


            t97 contentModifier = nu0.a.a(q97.b, jib.h);

            // af's slot is passed as is, onFollowClick and onFirstSkipClick are each shifted down
            // one slot, and the playerState and modifier slots are dropped, because DialogContent
            // gets neither.
            DialogContent(af, onFollowClick, onFirstSkipClick, contentModifier, composer, bitFlag & 14 | ((bitFlag >> 3) & 112 | (bitFlag >> 3) & 896));
            composer.q(true);
        }

        hr9 restart = composer.s();
        if (restart != null) {
            restart.d = new oj1(
                    af,
                    playerState,
                    onFollowClick,
                    onFirstSkipClick,
                    modifier,
                    flags,
                    (byte) 1
            );
        }
    }

    public static final void IconToggle(boolean isEnabled, t97 modifier, c64 composer, int resource_flag)
    {
        composer.e0(298967094);
        int flag = resource_flag;
        // Only isEnabled's bits are computed here; the modifier's bits come from resource_flag
        // alone. A caller passing 0 never matches 18, so the body always runs.
        flag |= composer.g(isEnabled) ? 4 : 2;

        if ((flag & 19) == 18 && composer.C())
        {
            composer.V();
        }
        else
        {
            int resID = isEnabled ? 2131231171 : 2131231170;
            nj1.j(uv6.J(resID, composer, 0), null, modifier, null, null, 0.0f, null, composer, 440, 120);
        }

        hr9 restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new e65(
                    isEnabled,
                    modifier,
                    resource_flag
            );
        }
    }


    public static final void SectionHeader(a44 onClick, t97 modifier, c64 composer, int flags) {
        composer.e0(845205243);

        int bitFlag = flags | (composer.h(onClick) ? 4 : 2) | (composer.f(modifier) ? 32 : 16);

        if (composer.S(bitFlag & 1, (bitFlag & 19) != 18)) {
            // Full width with a minimum height from a dimension resource, clickable with onClick,
            // then padded 13 horizontally and 8 vertically.
            t97 clickModifier = ild.g0(m51.y(oya.a(oya.b(modifier, 1.0f), Float.NaN, sv6.z(2131166430, composer)), false, onClick, 15), 13.0f, 8.0f);
            ew6 clickAlignment = au0.c(jib.g, false);

            int composeFlags = Long.hashCode(composer.T);
            tc8 composition = composer.l();
            t97 composerModifier = ai1.Y(composer, clickModifier);

            dn1.t.getClass();
            composer.g0();
            if (composer.S)
            {
                composer.k(wv5.j0);
            }
            else
            {
                composer.p0();
            }

            sw6.T(nla.n, composer, (Object) clickAlignment);
            sw6.T(nla.m, composer, composition);
            Integer hashObject = composeFlags;
            sw6.T(nla.o, composer, hashObject);

            sw6.N(composer);
            sw6.T(nla.l, composer, composerModifier);

            String label = gu6.g0(2131886493, composer);
            flb fltPair = ((ouc) composer.j(puc.a)).v;

            luc.b(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, fltPair, false, composer, 0, 0, 458750);
            composer.q(true);
        } else {
            composer.V();
        }

        hr9 restart = composer.s();
        if (restart != null) {
            restart.d = new fj1(onClick, modifier, flags, (byte) 1);
        }
    }


    public static void writeNullMarker(Parcel parcel) {
        // Writes the int -1 into parcel and nothing else.
        parcel.writeInt(-1);
    }

    public static final boolean areMutuallySubtypes(nn5 t1, nn5 t2) {
        // True only when an1.H holds in both directions, t1 to t2 and t2 to t1.
        return an1.H(t1, t2) && an1.H(t2, t1);
    }

    /**
     * Lowers where in the same order as approximateSubtype and returns the type parameter gl.V
     * finds for its constructor. Otherwise it descends into the first type argument, and only when
     * where is a vs5 that passes xq5.A. Any other type is reported through ia3.l and gives null.
     */
    public static final o4c getRepresentativeType(zs5 where) 
    {
        vwa lowerType = gl.y(where);
        if (lowerType == null)
        {
            ym3 b = gl.x(where);
            if (b != null)
            {
                lowerType = (vwa) gl.v0(b);
                if (lowerType == null)
                {
                    lowerType = (vwa) gl.y(where);
                    if (lowerType == null)
                    {
                        throw null;
                    }

                }
            }
            else
            {
                lowerType = gl.y(where);
                if (lowerType == null)
                {
                    throw null;
                }
            }
        }
        
        vwa lowerFlex = lowerType;
        s3c klass = gl.L0(lowerFlex);
        m4c rootType = gl.V(klass);
        if (rootType != null)
            return rootType;

        boolean isSuperType = false;
        if (where instanceof vs5)
        {
            isSuperType = xq5.A((vs5) where);
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ClassicTypeSystemContext couldn't handle: ");
            sb.append(where).append(", ");
            Class what = where.getClass();

            String msg = r73.i(jv9.a, what, sb);
            ia3.l(msg);
        }

        if (!isSuperType)
        {
            return null;
        }
        
        List params = gl.O(where);
        l3c param = (l3c) ug1.M0(params);

        l3c typeArgument = param;
        fbc argumentType = null;
        // When gl.r0 holds, argumentType stays null and null is returned. A t4c argument is
        // lowered through b().k0(), and any other kind is reported and gives null.
        if (!gl.r0(typeArgument))
        {
            if (typeArgument instanceof t4c)
            {
                argumentType = ((t4c) typeArgument).b().k0();
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                sb.append("ClassicTypeSystemContext couldn't handle: ");
                sb.append(typeArgument).append(", ");
                Class what = typeArgument.getClass();
                String msg = r73.i(jv9.a, what, sb);
                ia3.l(msg);
                return null;
            }
        }

        if (argumentType == null) 
            return null;
            
        // The recursion stops at the first type that has a type parameter or no usable argument.
        return getRepresentativeType(argumentType);
    }

    public static final void attachSavedStateIfAny(ioc viewModel, ts5 registry, n36 lifecycle)
    {
        // Only a tca stored under this tag whose c flag is still false gets attached. It is then
        // tied to registry and lifecycle, and runWhenStarted follows.
        tca bundleAction = (tca) viewModel.h("androidx.lifecycle.savedstate.vm.tag");
        if (bundleAction != null && !bundleAction.c)
        {
            bundleAction.b(registry, lifecycle);
            runWhenStarted(registry, lifecycle);
        }
    }


    /**
     * Builds the accessor object for a property: the getter when isGetter is true, the setter
     * otherwise. When bu6.D(container) holds, the shared snb.a is returned. Otherwise the order is
     * the declared method from the signature, then the underlying getter of an internal inline
     * class, then the backing field. Every built accessor is wrapped by bec.j with p53.a.
     */
    public static final j21 createPropertyGetter(cs5 propertyDescriptor, boolean isGetter)
    {
        ms5 container = propertyDescriptor.H();
        boolean isDefault = bu6.D(container);
        kq5 d = container.f;

        if (isDefault)
        {
            return snb.a;
        }
        else
        {
            nm5 owner = container.c;
            ok5 signature;

            // tj1.z(d) gives the getter signature in c and the setter signature in d. Its a and b
            // are passed to owner.M, and a null signature leaves method null.
            if (isGetter)
            {
                signature = tj1.z(d).c;
            }
            else
            {
                signature = tj1.z(d).d;
            }

            dm5 enclosingClassDesc = null;
            Method method = null;
            if (signature != null)
            {
                method = owner.M(signature.a, signature.b);
            }
            
            a31 callable;
            if (method == null)
            {
                // When an internal property of an inline class has no declared accessor, the class
                // comes from the first parameter's type. A missing class throws az1, and bec.m
                // supplies the method to wrap.
                if (bec.p(container) && container.getVisibility() == yn5.INTERNAL)
                {
                    Class classInline = bec.u(((xu9) ug1.M0(container.getParameters())).D());
                    if (classInline == null)
                    {
                        throw new az1("Underlying property of inline class " + container + " should have a field", 0);
                    }

                    Method getter = bec.m(classInline, container);
                    // vu9.W chooses the bound variant, which also stores vu9.S of the property's
                    // container.
                    callable = vu9.W(propertyDescriptor)
                            ? new ua5(getter, vu9.S(propertyDescriptor.H()))
                            : new va5(getter);
                }
                else
                {
                    Field field = container.n();
                    if (field == null)
                    {
                        // With no method and no field, the failure goes to j24.g and null is
                        // returned.
                        j24.g("No accessors or field is found for property ", container);
                        return null;
                    }
                    else
                    {
                        // true when the field belongs to a companion object whose enclosing class keeps it as an instance field
                        boolean inCompanionOfClass = false;
                        if (owner instanceof dm5 && ((dm5) owner).Z() == mc1.COMPANION_OBJECT)
                        {
                            Class javaEnclosing = fb5.u((yl5) owner).getEnclosingClass();
                            yl5 enclosingKSuper = jv9.a.b(javaEnclosing);
                            if (enclosingKSuper instanceof dm5) {
                                enclosingClassDesc = (dm5) enclosingKSuper;
                            }

                            if (enclosingClassDesc != null)
                            {
                                // For a companion of an ordinary class the field is treated as
                                // instance-held. For an interface or annotation class, the answer
                                // comes from mj5.b.J applied to d.
                                if (enclosingClassDesc.Z() != mc1.INTERFACE && enclosingClassDesc.Z() != mc1.ANNOTATION_CLASS)
                                {
                                    inCompanionOfClass = true;
                                }
                                else
                                {
                                    ln5[] arr = mj5.a;
                                    inCompanionOfClass = mj5.b.J(d, mj5.a[6]);
                                }
                            }
                        }

                        // Instance-style field accessors are used for companion-held or non-static
                        // fields. Setters are passed whether the return type fails xec.m.
                        if (inCompanionOfClass || !Modifier.isStatic(field.getModifiers()))
                        {
                            callable = isGetter
                                    ? (vu9.W(propertyDescriptor)
                                    ? new o21(field, vu9.S(propertyDescriptor.H()))
                                    : new q21(field, true, (byte) 0))
                                    : (vu9.W(propertyDescriptor)
                                    ? new s21(field, !xec.m(container.getReturnType()), vu9.S(propertyDescriptor.H()))
                                    : new u21(field, !xec.m(container.getReturnType()), true, (byte) 0));
                        }
                        else
                        {
                            // Static fields are accepted only for top-level properties, which
                            // checkTopLevelProperty enforces by throwing.
                            checkTopLevelProperty(propertyDescriptor);
                            callable = isGetter
                                    ? new q21(field, false, (byte) 2)
                                    : new u21(field, !xec.m(container.getReturnType()), false, (byte) 2);
                        }
                    }
                }
            }
            else if (!Modifier.isStatic(method.getModifiers()))
            {
                // A non-static method gets w21 when bound and z21 with tag 0 otherwise.
                callable = vu9.W(propertyDescriptor)
                        ? new w21(method, vu9.S(propertyDescriptor.H()))
                        : new z21((byte) 0, 6, method, false);
            }
            else
            {
                // A static method also requires a top-level property; z21 then gets tag 2.
                checkTopLevelProperty(propertyDescriptor);
                callable = vu9.W(propertyDescriptor)
                        ? new y21(method, false, vu9.S(propertyDescriptor.H()))
                        : new z21((byte) 2, 6, method, false);
            }

            return bec.j(callable, propertyDescriptor, p53.a, false);
        }
    }

    /**
     * Throws IllegalArgumentException unless the property's container owner is a cn5. The message
     * names that owner and the property name, separated by "/".
     */
    public static final void checkTopLevelProperty(cs5 property)
    {
        if (!(property.H().c instanceof cn5))
        {
            String message = "Only top-level properties are supported for now: " + property.H().c + "/" + property.getName();
            throw new IllegalArgumentException(message.toString());
        }
    }
    

    /**
     * recursionGuard holds every type constructor seen on this path. A constructor seen again
     * gives null, which ends cycles between bounds and representations. Type parameters are
     * resolved through their upper bound. For a class, the arguments are substituted into the
     * representation from its n55 value class and resolved again; a class with no such
     * representation gives null.
     */
    public static final zs5 findSubstitutedType(zs5 type, HashSet recursionGuard)
    {
        ja6 context = ja6.w;
        s3c typeConstructor = context.k0(type);
        if (!recursionGuard.add(typeConstructor))
        {
            return null;
        }

        m4c typeParameter = gl.V(typeConstructor);
        if (typeParameter == null)
        {
            if (gl.i0(typeConstructor))
            {
                s3c classConstructor = context.k0(type);
                List parameters;
                if (classConstructor instanceof r3c)
                {
                    parameters = ((r3c) classConstructor).getParameters();
                }
                else
                {
                    StringBuilder sb = n4.h("ClassicTypeSystemContext couldn't handle: ", classConstructor, ", ");
                    Class clazz = classConstructor.getClass();
                    ia3.l(r73.i(jv9.a, clazz, sb));
                    parameters = null;
                }

                Iterable typeArguments = gl.O(type);
                ArrayList argumentTypes = new ArrayList<>(vg1.f(typeArguments, 10));
                int index = 0;
                // Each argument resolves to its own type. When gl.U yields null, the parameter's
                // bound from gl.S at the same index is used. A negative index goes to vg1.S() to
                // guard against int overflow.
                for (Object argument : typeArguments)
                {
                    int nextIndex = index + 1;
                    if (index < 0)
                    {
                        vg1.S();
                        throw null;
                    }
                    vs5 argumentType = gl.U(context, (l3c) argument);
                    if (argumentType == null)
                    {
                        argumentType = gl.S((o4c) parameters.get(index));
                    }
                    argumentTypes.add(argumentType);
                    index = nextIndex;
                }

                ArrayList parameterConstructors = new ArrayList<>(vg1.f(parameters, 10));
                for (o4c parameter : (List<o4c>) parameters)
                {
                    r3c parameterConstructor;
                    if (parameter instanceof m4c)
                    {
                        parameterConstructor = ((m4c) parameter).g();
                    }
                    else
                    {
                        StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(parameter).append(", ");
                        Class clazz = parameter.getClass();
                        ia3.l(r73.i(jv9.a, clazz, sb));
                        parameterConstructor = null;
                    }
                    parameterConstructors.add(parameterConstructor);
                }

                // The casts below read the resulting map as parameter constructor to argument
                // type. Each pair becomes a b6b projection in the substitution map given to z4c.
                Map substitution = cu6.I(ug1.h1(argumentTypes, parameterConstructors));
                ArrayList mapping = new ArrayList<>(substitution.size());
                for (Map.Entry entry : (Set<Map.Entry>) substitution.entrySet())
                {
                    s3c key = (s3c) entry.getKey();
                    zs5 projection = (zs5) entry.getValue();
                    r3c parameterKey = (r3c) key;
                    vs5 projectionType = (vs5) projection;
                    b6b projected = new b6b(projectionType);
                    mapping.add(new v78(parameterKey, projected));
                }
                Map substitutionMap = cu6.I(mapping);
                c6b projectionFilter = new c6b(substitutionMap, (byte) 1);
                z4c substitutor = new z4c(projectionFilter);

                vwa representation;
                if (type instanceof vs5)
                {
                    ad1 descriptor = ((vs5) type).h0().u();
                    z97 classDescriptor = descriptor instanceof z97 ? (z97) descriptor : null;
                    if (classDescriptor != null)
                    {
                        ggc valueClassRepresentation = classDescriptor.n0();
                        n55 inlineRepresentation = valueClassRepresentation instanceof n55 ? (n55) valueClassRepresentation : null;
                        representation = inlineRepresentation != null ? (vwa) inlineRepresentation.b : null;
                    }
                    else
                    {
                        representation = null;
                    }
                }
                else
                {
                    StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                            .append(type).append(", ");
                    Class clazz = type.getClass();
                    ia3.l(r73.i(jv9.a, clazz, sb));
                    representation = null;
                }

                zs5 substitutedType;
                if (representation == null)
                {
                    substitutedType = null;
                }
                else
                {
                    // Without a type parameter, the representation is substituted directly. With
                    // one, its substituted bound goes through approximateSubtype first.
                    o4c repType = getRepresentativeType(representation);
                    if (repType == null)
                    {
                        substitutedType = gl.E0(substitutor, representation);
                    }
                    else
                    {
                        substitutedType = approximateSubtype(representation, gl.E0(substitutor, gl.S(repType)));
                    }
                }

                if (substitutedType == null)
                {
                    return null;
                }

                zs5 expanded = findSubstitutedType(substitutedType, recursionGuard);
                if (expanded == null)
                {
                    return null;
                }
                if (!gl.n0(type))
                {
                    return expanded;
                }
                // When type satisfies gl.n0 and expanded neither does nor is an xwa passing gl.o0,
                // the result is context.Q0(expanded).
                if (!gl.n0(expanded) && (!(expanded instanceof xwa) || !gl.o0((xwa) expanded)))
                {
                    type = context.Q0(expanded);
                }
            }
            return type;
        }

        // The upper bound is resolved recursively with the same guard. Two rules then adjust the
        // result: Q0(upperBound) when upper is an xwa passing gl.o0, type passes gl.n0 and the
        // bound is nullable by gl.i0 or gl.o0; Q0(upper) when upper fails gl.n0 and type passes
        // gl.l0.
        vs5 upperBound = gl.S(typeParameter);
        zs5 upper = findSubstitutedType(upperBound, recursionGuard);
        if (upper == null)
        {
            return null;
        }

        boolean nullableUpper = gl.i0(context.k0(upperBound)) || (upperBound instanceof xwa && gl.o0((xwa) upperBound));
        if (upper instanceof xwa && gl.o0((xwa) upper) && gl.n0(type) && nullableUpper)
        {
            return context.Q0(upperBound);
        }
        if (!gl.n0(upper) && gl.l0(type))
        {
            return context.Q0(upper);
        }
        return upper;
    }

    /**
     * Builds the callable's parameter list. An instance parameter (i75) comes first when there is
     * one: the outer class for constructors of non-static nested classes, or the owner class for
     * non-static methods. Then come the value parameters (ke5).
     */
    public static final r66 createValueParameters(ee5 callable)
    {
        xl5 data = callable.a;
        r66 result = vg1.k();

        Member owner = callable.d;

        boolean hasOuterInstance = false;
        if (owner instanceof Constructor)
        {
            Class clazz = ((Constructor) owner).getDeclaringClass();
            if (clazz.getDeclaringClass() != null && !Modifier.isStatic(clazz.getModifiers()))
                hasOuterInstance = true;
        }

        Map substitutionMap = cu6.I(v60.F0(callable.H(), callable.getTypeParameters()));

        boolean useDeclaredParameters = data.c();
        List allDeclaredArguments = data.f;
        dn5 valueKind = dn5.VALUE;
        ArrayList candidateArguments;
        // Declared Kotlin parameters of kind VALUE are used only when data.c() holds and data.f
        // has exactly one entry. Otherwise the Java types are converted through fx1.b0, NOT_NULL
        // when fx1.R(owner) holds and FLEXIBLE otherwise.
        if (useDeclaredParameters && allDeclaredArguments.size() == 1)
        {
            Iterable declaredParameters = ((tu9) ug1.M0(allDeclaredArguments)).getParameters();
            ArrayList valueParameters = new ArrayList<>();
            for (Object t : declaredParameters)
            {
                if (((xu9) t).y() == valueKind) valueParameters.add(t);
            }

            candidateArguments = new ArrayList<>(vg1.f(valueParameters, 10));
            for (xu9 kParam : (ArrayList<xu9>) valueParameters)
            {
                candidateArguments.add(kParam.D());
            }
        }
        else
        {
            Type[] parameterTypes = callable.D();
            candidateArguments = new ArrayList<>(parameterTypes.length);
            for (Type t : parameterTypes)
            {
                candidateArguments.add(fx1.b0(t, substitutionMap, fx1.R(owner) ? l4c.NOT_NULL : l4c.FLEXIBLE, false, false, null, 28));
            }
        }

        ArrayList arguments = new ArrayList<>(vg1.f(candidateArguments, 10));
        Iterator typeIterator = candidateArguments.iterator();
        while (typeIterator.hasNext())
        {
            arguments.add(vu9.l0(callable, (nn5) typeIterator.next()));
        }

        if (hasOuterInstance)
        {
            Class outerClass = ((Constructor) owner).getDeclaringClass().getDeclaringClass();
            yl5 outerKClass = jv9.a.b(outerClass);
            result.add(new i75(callable, outerKClass));
        }
        else if (owner instanceof Method && !Modifier.isStatic(((Method) owner).getModifiers()))
        {
            dm5 ownerClass = (dm5) callable.c;
            result.add(new i75(callable, ownerClass));
        }

        ArrayList parameterNames = nla.c0.C(owner);
        int indexAdjustment;
        if (parameterNames != null)
        {
            // indexAdjustment lines the reflected names up with the built types. Example: 3 names
            // and 2 types give an offset of 1, so type 0 takes name 1.
            indexAdjustment = parameterNames.size() - arguments.size();
        }
        else
        {
            indexAdjustment = 0;
        }

        Iterator realArgs = arguments.iterator();
        int idx = 0;
        while (realArgs.hasNext())
        {
            int nextIdx = idx + 1;
            nn5 realType = (nn5) realArgs.next();

            // skips the outer-instance parameter of inner class constructors and the name/ordinal parameters of enum constructors
            if ((idx != 0 || !hasOuterInstance || arguments.size() != callable.I().length)
                    && (idx >= 2 || !owner.getDeclaringClass().isEnum() || !(owner instanceof Constructor)
                    || arguments.size() != callable.I().length))
            {
                String name;
                if (parameterNames != null)
                {
                    name = (String) ug1.q0(parameterNames, idx + indexAdjustment);
                    if (name == null)
                    {
                        // A missing name at the shifted index is reported through j24.c and null
                        // is returned.
                        j24.c(idx, indexAdjustment, callable.getName(), realType, owner);
                        return null;
                    }
                }
                else
                {
                    name = r73.g(idx, "arg");
                }

                boolean isVararg = idx == arguments.size() - 1 && callable.J();
                // The position is the current size of result, so value parameters are numbered
                // after the instance parameter.
                int position = result.a();
                result.add(new ke5(callable, name, realType, position, valueKind, isVararg));
            }
            idx = nextIdx;
        }

        return vg1.d(result);
    }

    /**
     * A bitmap is returned unchanged when its config satisfies v60.S with sfc.a. getConfig() may
     * return null, and ARGB_8888 is assumed then. Otherwise xl1.u converts the asset's drawable
     * using the request's options i15.b and h15.b, its b and c values, and an inexact flag when d
     * is INEXACT.
     */
    public static final Bitmap toBitmap(xy4 imageAsset, d58 request, List list) {
        if (imageAsset instanceof rq0) {
            Bitmap bitmap = ((rq0) imageAsset).a;
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            Bitmap.Config config = bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig;
            if (v60.S(sfc.a, config)) {
                return bitmap;
            }
        }
        return xl1.u(
                wed.b(imageAsset, request.a.getResources()),
                (Bitmap.Config) ks0.k(request, i15.b),
                request.b,
                request.c,
                (zxa) ks0.k(request, h15.b),
                request.d == ll8.INEXACT
        );
    }

    public static final tca createSavedStateHandleFor(ts5 registry, n36 lifecycle, String key, Bundle defaultArgs)
    {
        // A bundle restored from registry under key takes precedence over defaultArgs. When both
        // are null, the sca starts empty.
        Bundle restored = registry.e(key);
        if (restored != null)
            defaultArgs = restored;

        sca user_data;
        if (defaultArgs == null) 
            user_data = new sca();
        else
        {
            // The bundle gets sca's class loader before cu6.K reads it. getClass() throws
            // NullPointerException if the loader is null.
            ClassLoader classLoader = sca.class.getClassLoader();
            classLoader.getClass();
            defaultArgs.setClassLoader(classLoader);
            bn6 mutableMap = cu6.K(defaultArgs);
            user_data = new sca(mutableMap);
        }

        tca bundleAction = new tca(key, user_data);
        // The new tca is attached before runWhenStarted, the same order that attachSavedStateIfAny
        // uses.
        bundleAction.b(registry, lifecycle);
        runWhenStarted(registry, lifecycle);

        return bundleAction;
    }

    /**
     * owner and annotations are required (codes 32 and 33), while a null receiverType returns
     * null. Example: i = 2 names the parameter gj7.b followed by "_2".
     */
    public static ay5 createContextReceiverParameterForCallable(u11 owner, vs5 receiverType, dj7 name, kt annotations, int i)
    {
        if (owner == null) 
        {
            throwNullArgumentError(32);
            throw null;
        }
        if (annotations == null) 
        {
            throwNullArgumentError(33);
            throw null;
        }

        if (receiverType == null)
        {
           return null;
        }

        nw1 nw_1 = new nw1(owner, receiverType, name);
        yv9 type_arg_subject = gj7.a;

        dj7 indexedName = dj7.e(gj7.b + "_" + i);
        return new ay5(owner, nw_1, annotations, indexedName);
    }

    public static oq8 createGetterWithDefaults(lq8 property, kt annotations)
    {
        // The source element comes from property.d(). A null value is reported by createGetter as
        // code 19, and asPrivate is always true here.
        x2b sourceElement = property.d();
        return createGetter(property, annotations, true, sourceElement);
    }

    public static tq8 createSetterWithDefaults(lq8 property, kt annotations)
    {
        // Empty parameter annotations from nla.d, a generated flag of true and the property's own
        // visibility. A null source from property.d() is code 6.
        jt parameterAnnotations = nla.d;
        x2b sourceElement = property.d();
        if (sourceElement == null)
        {
            throwNullArgumentError(6);
            throw null;
        }

        return createSetter(property, annotations, parameterAnnotations, true, property.getVisibility(), sourceElement);
    }

    /**
     * Builds a FINAL property named x5b.b whose type applies the entries class from xl1.z(module,
     * m5b.B) to the enum's type. When that class is not found, null is returned.
     */
    public static nq8 createEnumEntriesProperty(z97 enumClass)
    {
        if (enumClass == null) 
        {
            throwNullArgumentError(26);        
            throw null;
        }

        ba7 module = lm2.c(enumClass);
        module.getClass();

        rd1 resolved = (rd1) module.H(ild.u);

        ad1 entriesClass = xl1.z(module, m5b.B);
        if (entriesClass == null)
        {
            return null;
        }

        jt annotations = nla.d;
        qm2 visibility = rm2.e;
        dj7 name = x5b.b;
        x2b sourceElement = enumClass.d();
        c97 modality = c97.FINAL;
        nq8 property = nq8.A0(enumClass, modality, visibility, false, name, 4, sourceElement);

        oq8 getter = new oq8(property, annotations, modality, visibility, false, false, false, 4, null, enumClass.d());
        // The getter is attached before the type is set. G0 must run before getter.C0, so that C0
        // reads the type just set.
        property.D0(getter, null, null, null);

        m3c attributes = m3c.c;
        r3c entriesConstructor = entriesClass.g();
        List arguments = Collections.singletonList(new b6b(enumClass.Q()));

        List emptyList;
        property.G0(an1.T(attributes, entriesConstructor, arguments, false), emptyList = Collections.EMPTY_LIST, null, null, emptyList);

        getter.C0(property.getReturnType());
        return property;
    }

    public abstract String getLabel();
}
