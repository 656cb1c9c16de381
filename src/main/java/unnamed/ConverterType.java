/*
 * Converts one value to another in a single Function1 whose action is fixed per instance. Each
 * shared constant carries a byte code, and invoke switches on it to unpack colours and packed
 * floats, return fixed specs or zero values, zero animator durations, or build bracketed,
 * comma-joined text for type descriptors. The text cases call one another through the constants:
 * LIST_TEXT renders its elements with ELEMENT_TEXT, and TYPE_ARGS_TEXT renders its list with
 * TYPE_LIST_TEXT, which renders items with DESCRIPTOR_TEXT.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;

import java.util.List;

// Each instance selects one conversion in invoke() by its switchingField.
public final class ConverterType extends Lambda implements Function1 {
    public static final ConverterType NULL_RESULT = new ConverterType(1, (byte) 0);
    public static final ConverterType BOOLEAN_IDENTITY = new ConverterType(1, (byte) 1);
    public static final ConverterType BOOLEAN_PASS_THROUGH = new ConverterType(1, (byte) 2);
    public static final ConverterType COLOR_TO_VECTOR = new ConverterType(1, (byte) 3);
    public static final ConverterType PACKED_TO_VECTOR = new ConverterType(1, (byte) 4);
    public static final ConverterType VECTOR_TO_PACKED = new ConverterType(1, (byte) 5);
    public static final ConverterType DEFAULT_SPEC = new ConverterType(1, (byte) 6);
    public static final ConverterType ZERO_INT_PAIR = new ConverterType(1, (byte) 7);
    public static final ConverterType PACKED_SIZE_IDENTITY = new ConverterType(1, (byte) 8);
    public static final ConverterType FIXED_SPEC = new ConverterType(1, (byte) 9);
    public static final ConverterType ZERO_DURATION_FIRST = new ConverterType(1, (byte) 10);
    public static final ConverterType ZERO_DURATION_SECOND = new ConverterType(1, (byte) 11);
    public static final ConverterType ZERO_DURATION_THIRD = new ConverterType(1, (byte) 12);
    public static final ConverterType ZERO_DURATION_FOURTH = new ConverterType(1, (byte) 13);
    public static final ConverterType IGNORE_DRAW_SCOPE = new ConverterType(1, (byte) 14);
    public static final ConverterType CONTEXT_HELPER_FACTORY = new ConverterType(1, (byte) 15);
    public static final ConverterType NAME_VALUE_TEXT = new ConverterType(1, (byte) 16);
    public static final ConverterType NAME_VALUE_TEXT_ALT = new ConverterType(1, (byte) 17);
    public static final ConverterType DESCRIPTOR_TEXT = new ConverterType(1, (byte) 18);
    public static final ConverterType TYPE_LIST_TEXT = new ConverterType(1, (byte) 19);
    public static final ConverterType TYPE_ARGS_TEXT = new ConverterType(1, (byte) 20);
    public static final ConverterType ELEMENT_TEXT = new ConverterType(1, (byte) 21);
    public static final ConverterType LIST_TEXT = new ConverterType(1, (byte) 22);
    /**
     * Set at construction and never changed; a code with no case of its own goes to the default
     * branch, which expects a Number.
     */
    public final byte switchingField;

    /**
     * Ignores owner and always passes arity 1 to Lambda.
     */
    public ConverterType(TypeDescriptorKt owner, byte b) {
        super(1);
        this.switchingField = b;
    }

    @Override
    public final Object invoke(Object obj) {
        long packedValue;
        switch (this.switchingField) {
            // The cast still throws ClassCastException for a non-Placeholder argument, even though
            // the result is always null.
            case (byte) 0:
                Placeholder placeholder = (Placeholder) obj;
                return null;
            case (byte) 1:
                return Boolean.valueOf(((Boolean) obj).booleanValue());
            case (byte) 2:
                return Boolean.valueOf(((Boolean) obj).booleanValue());
            // The colour is first converted into ColorSpaces.CONVERSION_SPACE, so the four
            // components are read in that space and not in the colour's own.
            case (byte) 3:
                packedValue = ((Color) obj).value;
                long converted = Color.convert(packedValue, ColorSpaces.CONVERSION_SPACE);
                return new ColorComponents(Color.alpha(converted), Color.red(converted), Color.green(converted), Color.blue(converted));
            case (byte) 4:
                // The high 32 bits hold the first float's bits and the low 32 bits the second's;
                // for example 0x3F800000_40000000 gives (1.0, 2.0).
                packedValue = ((FloatPair) obj).packedValue;
                return new FloatVector(Float.intBitsToFloat((int) (packedValue >> 32)), Float.intBitsToFloat((int) (packedValue & 4294967295L)));
            case (byte) 5:
                FloatVector vector = (FloatVector) obj;
                return new FloatPair(PackingUtils.packFloats(vector.first, vector.second));
            case (byte) 6:
                SpecRequest specRequest = (SpecRequest) obj;
                return AnimationSpecs.createSpec(0.0f, 0.0f, null, 7);
            case (byte) 7:
                // The size is read but not used; the result is a zero PackedIntPair for any input.
                packedValue = ((PackedSize) obj).packedValue;
                return new PackedIntPair(0L);
            case (byte) 8:
                // Returns the same PackedSize object, unchanged.
                PackedSize packedSize = (PackedSize) obj;
                packedValue = packedSize.packedValue;
                return packedSize;
            case (byte) 9:
                SpecRequest fixedRequest = (SpecRequest) obj;
                return SpecDefaults.DEFAULT;
            // These four codes share one action: the animator's duration is set to zero, and the
            // method returns Unit.INSTANCE after the switch.
            case (byte) 10:
            case (byte) 11:
            case (byte) 12:
            case (byte) 13:
                ValueAnimator animator = (ValueAnimator) obj;
                animator.setDuration(0L);
                break;
            // Only casts the argument, then returns Unit.INSTANCE.
            case (byte) 14:
                DrawScopeUtils drawScope = (DrawScopeUtils) obj;
                break;
            case (byte) 15:
                return new ContextHelper((Context) obj);
            case (byte) 16:
                NameValuePair nameValuePair = (NameValuePair) obj;
                return nameValuePair.name + " = " + nameValuePair.value;
            case (byte) 17:
                NameValuePair nameValuePair2 = (NameValuePair) obj;
                return nameValuePair2.name + " = " + nameValuePair2.value;
            case (byte) 18:
                return ((TypeDescriptor) obj).render();
            case (byte) 19:
                // Renders each item with DESCRIPTOR_TEXT and wraps the comma-joined result in
                // parentheses; items rendering as A and B give (A,B).
                return CollectionsKt.joinToString(((TypeList) obj).items, ",", "(", ")", DESCRIPTOR_TEXT, 24);
            case (byte) 20:
                TypeArgs typeArgs = (TypeArgs) obj;
                // head is put before tail, so it always comes first in the joined text.
                return CollectionsKt.joinToString(CollectionsKt.plus(ListBuilders.listOf(typeArgs.head), typeArgs.tail), ",", "(", ")", TYPE_LIST_TEXT, 24);
            case (byte) 21:
                return ((TypeDescriptor) obj).render();
            case (byte) 22:
                return CollectionsKt.joinToString((List) obj, ",", "(", ")", ELEMENT_TEXT, 24);
            case (byte) 23:
                // Keeps the low 32 bits and clears the high 32; for example 0x0000000A_00000014
                // becomes 0x00000000_00000014.
                packedValue = ((PackedSize) obj).packedValue;
                return new PackedSize((long) (int) (packedValue & 4294967295L) & 4294967295L | (long) 0 << 32);
            case (byte) 24:
                packedValue = ((PackedSize) obj).packedValue;
                return new PackedSize((long) (int) (packedValue & 4294967295L) & 4294967295L | (long) 0 << 32);
            case (byte) 25:
                TypeDescriptor typeDescriptor = (TypeDescriptor) obj;
                // Formats the two numbers with one space between them.
                return TypeDescriptorKt.formatNumber(typeDescriptor.first) + " " + TypeDescriptorKt.formatNumber(typeDescriptor.second);
            default:
                // Any code not listed above, such as 26, treats the argument as a Number and
                // formats its double value.
                return TypeDescriptorKt.formatNumber(((Number) obj).doubleValue());
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other constructor, this one passes i to Lambda as the arity; every shared
     * constant uses 1.
     */
    public ConverterType(int i, byte b) {
        super(i);
        this.switchingField = b;
    }
}
