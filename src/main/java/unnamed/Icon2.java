/*
 * Immutable value that holds an icon's program, size and position strings plus its static
 * resource, with equality and hashing built from all six fields.
 */
package unnamed;

public final class Icon2 {

    public static final VastParserHelper DEFAULT;

    public final String program;
    public final String width;
    public final String height;
    public final String xPosition;
    public final String yPosition;
    public final StaticResource staticResource;

    static {
        DEFAULT = new VastParserHelper((byte) 12);
    }

    public Icon2(String program, String width, String height, String xPosition, String yPosition,
            StaticResource staticResource) {
        this.program = program;
        this.width = width;
        this.height = height;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.staticResource = staticResource;
    }

    @Override
    public final boolean equals(Object other) {
        // After the identity check, the other object must be an Icon2, and the fields are compared
        // in declaration order, returning false at the first one that differs.
        if (this == other)
            return true;
        if (!(other instanceof Icon2))
            return false;
        Icon2 icon2 = (Icon2) other;
        if (!Intrinsics.areEqual(program, icon2.program))
            return false;
        if (!Intrinsics.areEqual(width, icon2.width))
            return false;
        if (!Intrinsics.areEqual(height, icon2.height))
            return false;
        if (!Intrinsics.areEqual(xPosition, icon2.xPosition))
            return false;
        if (!Intrinsics.areEqual(yPosition, icon2.yPosition))
            return false;
        if (!Intrinsics.areEqual(staticResource, icon2.staticResource))
            return false;
        else
            return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals, using the multiply-by-31 scheme with a
        // null field counting as 0, so icons that compare equal also hash alike.
        String program = this.program;
        int result;
        if (program == null)
            result = 0;
        else
            result = program.hashCode();
        // Example: program "a" (hash 97) with every other field null gives 97 times 31 to the
        // fifth, 2777027647, which wraps in int arithmetic to -1517939649.
        result *= 31;
        String width = this.width;
        int width1;
        if (width == null)
            width1 = 0;
        else
            width1 = width.hashCode();
        result = (result + width1) * 31;
        String height = this.height;
        int height1;
        if (height == null)
            height1 = 0;
        else
            height1 = height.hashCode();
        result = (result + height1) * 31;
        String xPosition = this.xPosition;
        int xPosition1;
        if (xPosition == null)
            xPosition1 = 0;
        else
            xPosition1 = xPosition.hashCode();
        result = (result + xPosition1) * 31;
        String yPosition = this.yPosition;
        int yPosition1;
        if (yPosition == null)
            yPosition1 = 0;
        else
            yPosition1 = yPosition.hashCode();
        result = (result + yPosition1) * 31;
        StaticResource staticResource = this.staticResource;
        int staticResource1;
        if (staticResource != null)
            staticResource1 = staticResource.hashCode();
        else
            staticResource1 = 0;
        // The last field is added without a further multiply by 31.
        result += staticResource1;
        return result;
    }

    @Override
    public final String toString() {
        String s;
        // Builds the text piece by piece; the tail appends yPosition, then staticResource through
        // StringBuilder.append(Object), so a null resource prints as null, then the closing
        // parenthesis.
        StringBuilder stringBuilder = StringFormat.start("Icon(program=", this.program, ", width=", this.width,
                ", height=");
        StringFormat.append(stringBuilder, this.height, ", xPosition=", this.xPosition, ", yPosition=");
        stringBuilder.append(this.yPosition);
        stringBuilder.append(", staticResource=");
        stringBuilder.append(this.staticResource);
        stringBuilder.append(")");
        s = stringBuilder.toString();
        return s;
    }

}
