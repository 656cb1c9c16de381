/*
 * Bundles many single-method interface implementations in one class. The blueprint byte chosen at
 * construction selects the behaviour of transform, parseXml, getTagName and toString, while the
 * other methods ignore it. parseXml and getTagName share one mapping: 9 is ButtonText, 14
 * ClickThrough, 15 Companion, 21 Creatives, and anything else Description. A static helper also
 * decides whether a type gets a DefinitelyNotNullType wrapper.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class TypeSwitchHandler implements SpacingArranger, ItemMapper, ScrollFactorProvider, NestedScrollCallback, ProgressIndicator, LongTransformer, ElementParser, ValueTransformer, ByteArrayTransform, TaskCompleter, SpanSelector, ContextKeyType, SizeValidator, UnitProvider, IterableProvider {
    public final byte blueprint;

    public TypeSwitchHandler(byte b) {
        this.blueprint = b;
        switch(this.blueprint) {
            case 6:
                new ThumbnailLoader2(16);
                long[] longValues = EmptyArrays.LONG_VALUES;
                new ObserverSet();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the type itself when it is already wrapped and null in the rejecting cases below;
     * otherwise it returns a new wrapper that carries z around the type's flexible form marked
     * non-nullable.
     */
    public static DefinitelyNotNullType wrapIfTrackable(Value2 type, boolean z) {
        type.getClass();
        if (type instanceof DefinitelyNotNullType) {
            return (DefinitelyNotNullType) type;
        }
        type.getRemappingFunction();
        boolean isTypeParameter = type.getRemappingFunction().getUpdater() instanceof TypeParameter;
        // Only types whose updater is a TypeParameter, or that are Capturable, can go on to be
        // wrapped.
        if (!isTypeParameter && !(type instanceof Capturable)) {
            return null;
        }
        Updater updater = type.getRemappingFunction().getUpdater();
        FlaggedDescriptor flaggedDescriptor = updater instanceof FlaggedDescriptor ? (FlaggedDescriptor) updater : null;
        // A descriptor whose flag is cleared is accepted without the nullability checks
        if (flaggedDescriptor == null || flaggedDescriptor.nullable) {
            // When the descriptor is absent or flagged nullable, a type with z set and a
            // type-parameter updater must pass isNullableType, and any other type must get false
            // from checkEquality on its flexible form under the default scope; failing either
            // check returns null.
            if (z && type.getRemappingFunction().getUpdater() instanceof TypeParameter) {
                if (!NullabilityChecker.isNullableType(type)) {
                    return null;
                }
            } else if (ExperimentStore.checkEquality(TypeSystemAdapter.DEFAULT.createDefaultScope(), FlexibleTypes.of(type), NullabilityOptions.DEFAULT)) {
                return null;
            }
        }
        if (type instanceof RangeType) {
            RangeType rangeType = (RangeType) type;
            Intrinsics.areEqual(rangeType.lower.getRemappingFunction(), rangeType.upper.getRemappingFunction());
        }
        return new DefinitelyNotNullType(FlexibleTypes.of(type).markNullable(false), z);
    }

    /**
     * Sets only blueprint, without the extra setup the other constructor does for 6.
     */
    public TypeSwitchHandler(byte b, boolean z) {
        this.blueprint = b;
    }

    /**
     * Both branches return a new array of length bytes starting at offset: data {1,2,3,4} with
     * offset 1 and length 2 gives {2,3}. At the edges, copyOfRange zero-pads past the end of data,
     * whereas arraycopy throws IndexOutOfBoundsException.
     */
    @Override
    public byte[] transform(byte[] data, int offset, int length) {
        switch (this.blueprint) {
            case 10:
                return Arrays.copyOfRange(data, offset, offset + length);
            default: {
                byte[] copy = new byte[length];
                System.arraycopy(data, offset, copy, 0, length);
                return copy;
            }
        }
    }

    @Override
    public float getScrollFactor() {
        return 0.0f;
    }

    /**
     * Puts the factor from minScaleFactor in both halves, so 0.5f, with bits 0x3F000000, gives
     * 0x3F0000003F000000. Masking the low half stops the bits of a negative float such as -1.0f
     * (0xBF800000) from sign-extending over the high half.
     */
    @Override
    public long packFloats(long srcSize, long dstSize) {
        float scale = ScaleMath.minScaleFactor(srcSize, dstSize);
        // The same scale is packed into both halves of the long
        long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
        int defaultScale = ScaleConstants.DEFAULT;
        return packed;
    }

    /**
     * Ltr calls arrange with false; any other direction, including null, calls it with true.
     */
    @Override
    public void arrangeHorizontal(DensityScale densityScale, int totalSize, int[] sizes, TextDirection textDirection, int[] outPositions) {
        if (textDirection == TextDirection.Ltr) {
            EmptyIterable.arrange(totalSize, sizes, outPositions, false);
            return;
        }
        EmptyIterable.arrange(totalSize, sizes, outPositions, true);
    }

    /**
     * Never returns null: a null collection, or one whose getItems is null, yields
     * EmptyItems.EMPTY.
     */
    @Override
    public Iterable mapItems(Object object) {
        Collection collection;
        ItemCollection2 itemCollection = (ItemCollection2)object;
        if (itemCollection != null && (collection = itemCollection.getItems()) != null) {
            return (Iterable)collection;
        }
        return EmptyItems.EMPTY;
    }

    @Override
    public long transformLong(long l) {
        return l;
    }

    @Override
    public boolean rejectFloat(float f) {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Builds the value type that getTagName names for the same blueprint; the text-only tags take
     * the element's text, which may be null.
     */
    @Override
    public Object parseXml(Element element) {
        switch (this.blueprint) {
            case 21: {
                element.getClass();
                ArrayList creatives = WeatherUiUtilKt.parseAllElements(element, CreativeParser.INSTANCE);
                return new Creatives(creatives);
            }
            case 15: {
                element.getClass();
                String width = WeatherUiUtilKt.attributeOrNull(element, "width");
                String height = WeatherUiUtilKt.attributeOrNull(element, "height");
                // Only the first StaticResource descendant is used; when there is none, item(0) is
                // null, the instanceof test fails and the Companion gets a null resource.
                Node node = element.getElementsByTagName("StaticResource").item(0);
                Element resourceElement = node instanceof Element ? (Element)node : null;
                StaticResource staticResource = null;
                if (resourceElement != null) {
                    String creativeType = WeatherUiUtilKt.attributeOrNull(resourceElement, "creativeType");
                    String resourceText = WeatherUiUtilKt.getTextContentOrNull(resourceElement);
                    staticResource = new StaticResource(creativeType, resourceText);
                }
                return new Companion(width, height, staticResource);
            }
            case 14: {
                element.getClass();
                String text = WeatherUiUtilKt.getTextContentOrNull(element);
                return new ClickThrough(text);
            }
            case 9: {
                element.getClass();
                String text = WeatherUiUtilKt.getTextContentOrNull(element);
                return new ButtonText(text);
            }
        }
        element.getClass();
        String text = WeatherUiUtilKt.getTextContentOrNull(element);
        return new Description(text);
    }

    @Override
    public String getTagName() {
        switch (this.blueprint) {
            case 9: {
                return "ButtonText";
            }
            case 14: {
                return "ClickThrough";
            }
            case 15: {
                return "Companion";
            }
            case 21: {
                return "Creatives";
            }
        }
        return "Description";
    }

    @Override
    public Segment unsupported() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean acceptsFloat(float f) {
        return false;
    }

    /**
     * isEmpty, getUnitFloat and getMinFloat return fixed values (true, 1 and 0) whatever the
     * blueprint.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public float getUnitFloat() {
        return 1.0f;
    }

    @Override
    public float getMinFloat() {
        return 0.0f;
    }

    /**
     * Unlike arrangeHorizontal, this takes no direction and always calls arrange with false.
     */
    @Override
    public void onNestedPreScroll(DensityScale densityScale, int totalSize, int[] sizes, int[] outPositions) {
        EmptyIterable.arrange(totalSize, sizes, outPositions, false);
    }

    /**
     * 7 maps to 6 and every other count maps to 3, so 5 gives 3.
     */
    public int selectSpanCount(int n) {
        return n == 7 ? 6 : 3;
    }

    /**
     * Only blueprint 5 has a fixed label; every other value uses Object's default text.
     */
    public String toString() {
        switch (this.blueprint) {
            case 5: {
                return "Arrangement#SpaceBetween";
            }
        }
        return super.toString();
    }

    /**
     * The argument is only cast to Void, so anything but null or a Void throws ClassCastException;
     * the returned task is already complete with TRUE.
     */
    @Override
    public Task completeTask(Object object) {
        Void ignored = (Void)object;
        return Tasks.forResult(Boolean.TRUE);
    }
}
