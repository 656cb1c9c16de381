/*
 * Value object holding a LayoutConfigBuilder's sizes, paddings, flags, decorations and helpers,
 * with field-by-field equals and a matching hashCode. The constructor assigns most fields straight
 * from the builder and passes only the transform state and size specs through copyOf factories.
 */
package unnamed;

public class LayoutConfig {
    public final boolean clipToPadding;
    public final int columnCount;
    public final MediaSourceUtil dividerDecoration;
    public final MediaSourceUtil footerLayout;
    public final boolean fitsSystemWindows;
    public final MediaSourceUtil headerLayout;
    public final boolean isEnabled;
    public final MediaSourceUtil leadingDecoration;
    public final int maxHeight;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    public final int paddingLeft;
    public final int paddingRight;
    public final int rowCount;
    public final ScrollHelper scrollHelper;
    public final ImmutableHashSet sizeSpecs;
    public final MediaSourceUtil trailingDecoration;
    public final TransformState transformState;

    /**
     * hashCode and equals dereference this object's decoration, header, footer, scroll helper,
     * transform state and size spec fields, so a builder that leaves any of them null can make
     * those methods throw NullPointerException.
     */
    public LayoutConfig(LayoutConfigBuilder builder) {
        this.minWidth = builder.minWidth;
        this.minHeight = builder.minHeight;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.paddingLeft = builder.paddingLeft;
        this.paddingRight = builder.paddingRight;
        this.clipToPadding = builder.clipToPadding;
        this.fitsSystemWindows = builder.fitsSystemWindows;
        this.leadingDecoration = builder.leadingDecoration;
        this.trailingDecoration = builder.trailingDecoration;
        this.dividerDecoration = builder.dividerDecoration;
        this.columnCount = builder.columnCount;
        this.rowCount = builder.rowCount;
        this.headerLayout = builder.headerLayout;
        this.scrollHelper = builder.scrollHelper;
        this.footerLayout = builder.footerLayout;
        this.isEnabled = builder.isEnabled;
        this.transformState = TransformState.copyOf(builder.transformState);
        this.sizeSpecs = ImmutableHashSet.copyOf(builder.sizeSpecs);
    }

    @Override
    public int hashCode() {
        // This is a 31-based polynomial hash. The factors 961, 29791, 28629151 and 887503681 are
        // 31^2, 31^3, 31^5 and 31^6, so each one shifts the running value by that many positions;
        // for example, the running value is shifted by five positions before fitsSystemWindows is
        // added.
        int hashCode = ((((((((this.minWidth + 31) * 31 + this.minHeight) * 31 + this.maxWidth) * 31 + this.maxHeight) * 28629151 + (this.fitsSystemWindows ? 1 : 0)) * 31 + this.paddingLeft) * 31 + this.paddingRight) * 31 + (this.clipToPadding ? 1 : 0)) * 31;
        hashCode = (this.leadingDecoration.hashCode() + hashCode) * 31;
        hashCode = (this.trailingDecoration.hashCode() + hashCode) * 961;
        hashCode = (((this.dividerDecoration.hashCode() + hashCode) * 961 + this.columnCount) * 31 + this.rowCount) * 31;
        hashCode = (this.headerLayout.hashCode() + hashCode) * 31;
        // scrollHelper is only null-checked here and adds nothing to the hash, so configs that
        // differ only in their scroll helper get the same hash; every hashed field is still
        // compared in equals.
        this.scrollHelper.getClass();
        hashCode = ((this.footerLayout.hashCode() + (hashCode + 29791) * 31) * 961 + (this.isEnabled ? 1 : 0)) * 887503681;
        hashCode = (this.transformState.hashCode() + hashCode) * 31;
        return this.sizeSpecs.hashCode() + hashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals a plain
        // LayoutConfig.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        LayoutConfig that = (LayoutConfig) other;
        // Primitive fields are checked first, so a size, padding or flag mismatch returns false
        // before any object comparison runs.
        if (this.minWidth == that.minWidth && this.minHeight == that.minHeight && this.maxWidth == that.maxWidth && this.maxHeight == that.maxHeight && this.fitsSystemWindows == that.fitsSystemWindows && this.paddingLeft == that.paddingLeft && this.paddingRight == that.paddingRight && this.clipToPadding == that.clipToPadding) {
            MediaSourceUtil leading = this.leadingDecoration;
            MediaSourceUtil otherLeading = that.leadingDecoration;
            // This forces a NullPointerException only when this side's decoration is null; the
            // other side's value reaches listEquals as it is.
            leading.getClass();
            if (!AppUtils2.listEquals(leading, otherLeading)) return false;
            MediaSourceUtil trailing = this.trailingDecoration;
            MediaSourceUtil otherTrailing = that.trailingDecoration;
            trailing.getClass();
            if (!AppUtils2.listEquals(trailing, otherTrailing)) return false;
            MediaSourceUtil divider = this.dividerDecoration;
            MediaSourceUtil otherDivider = that.dividerDecoration;
            divider.getClass();
            if (!AppUtils2.listEquals(divider, otherDivider)) return false;
            if (this.columnCount != that.columnCount || this.rowCount != that.rowCount) return false;
            MediaSourceUtil header = this.headerLayout;
            MediaSourceUtil otherHeader = that.headerLayout;
            header.getClass();
            if (!AppUtils2.listEquals(header, otherHeader) || !this.scrollHelper.equals(that.scrollHelper)) return false;
            MediaSourceUtil footer = this.footerLayout;
            MediaSourceUtil otherFooter = that.footerLayout;
            footer.getClass();
            if (!AppUtils2.listEquals(footer, otherFooter) || this.isEnabled != that.isEnabled) return false;
            // Transform states go through a helper with the other config's state passed first,
            // while size specs use their own equals.
            if (!TransformStateUtils.equalsState(that.transformState, this.transformState) || !this.sizeSpecs.equals(that.sizeSpecs)) return false;
            return true;
        }
        return false;
    }

    static {
        // Class initialization builds one config from a default builder and calls the Bit and Bits
        // factories, keeping no result. Any exception thrown there surfaces as
        // ExceptionInInitializerError when LayoutConfig is first initialized.
        LayoutConfigBuilder defaults = new LayoutConfigBuilder();
        new LayoutConfig(defaults);
        Bit.ofSize(1);
        Bit.ofSize(2);
        Bit.ofSize(3);
        Bit.ofSize(4);
        Bits.of(5, 6, 7, 8, 9);
        Bits.of(10, 11, 12, 13, 14);
        Bits.of(15, 16, 17, 18, 19);
        Bits.of(20, 21, 22, 23, 24);
        Bits.of(25, 26, 27, 28, 29);
        Bits.of(30, 31, 32, 33, 34);
    }
}
