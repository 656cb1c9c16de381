/*
 * Holds sixty nullable, publicly writable styling values for an ad layout, grouped by prefix: the
 * whole ad, media and image, main text, sub text, principal text, call-to-action, and one icon
 * color. No method here uses a value except to compare, hash or print it. equals, hashCode and
 * toString each walk the fields in the same declaration order, and the hash is built from exactly
 * the fields that equals checks. Because every field can be reassigned at any time, an instance
 * held as a map key or set member must not be changed while it is stored.
 */
package unnamed;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null, and values
 * are set afterwards by assigning the public fields directly.
 */
public final class ProviderDesignOptions {
    /**
     * Boxed Float lets a field hold null as well as 0f. In hashCode both add 0 to the sum, because
     * Float.valueOf(0f).hashCode() is floatToIntBits(0f), which is 0.
     */
    public Float adVerticalMargin;
    public Float adHorizontalMargin;
    public Float adVerticalPadding;
    public Float adHorizontalPadding;
    public Float adMaxWidth;
    public Float adHeight;
    /**
     * Color fields are DesignColor objects, and their own hashCode feeds the combined hash.
     * DesignColor's equality and hashing must agree with each other for this class's equals and
     * hashCode to stay consistent.
     */
    public DesignColor adBackgroundColor;
    public DesignColor adSubBackgroundColor;
    public DesignColor adHighlightColor;
    /**
     * adBorderWidth is a String, unlike the Float sizes around it, so this class does no numeric
     * parsing or range check on it.
     */
    public String adBorderWidth;
    public DesignColor adBorderColor;
    /**
     * adBorderType, textVerticalAlign and mediaPosition are free-form Strings; nothing in this
     * class limits them to a set of allowed values.
     */
    public String adBorderType;
    public String textVerticalAlign;
    public String mediaPosition;
    /**
     * Boolean flags such as descriptionIsShown have three states: TRUE, FALSE and null, and each
     * state moves the hash differently.
     */
    public Boolean descriptionIsShown;
    /**
     * itemShownRatio has no range check here, so negatives, NaN or infinity are stored as given.
     */
    public Float itemShownRatio;
    /**
     * As with every Float field, -0f and 0f hash differently: floatToIntBits(-0f) is 0x80000000,
     * while floatToIntBits(0f) is 0.
     */
    public Float mediaMargin;
    public Float mediaMaxWidth;
    /**
     * The image group holds a width, a highlight color, a String border width, a border color and
     * a Float border radius. imageBorderWidth, like adBorderWidth, is hashed as text.
     */
    public Float imageWidth;
    public DesignColor imageHighlightColor;
    public String imageBorderWidth;
    public DesignColor imageBorderColor;
    public Float imageBorderRadius;
    public DesignColor videoBackgroundColor;
    /**
     * The mainText group runs from mainTextMargin to mainTextLineSpacingExtra, eight fields. Its
     * line spacing is held as a multiplier plus an extra amount, and no defaults are filled in
     * here.
     */
    public Float mainTextMargin;
    public Float mainTextTopPadding;
    public Float mainTextBottomPadding;
    public Float mainTextFontSize;
    public Boolean mainTextIsBold;
    public DesignColor mainTextColor;
    public Float mainTextLineSpacingMultiplier;
    public Float mainTextLineSpacingExtra;
    /**
     * The subText group has no margin field of its own, unlike mainText and principal, so it holds
     * seven values rather than eight.
     */
    public Float subTextTopPadding;
    public Float subTextBottomPadding;
    public Float subTextFontSize;
    public Boolean subTextIsBold;
    public DesignColor subTextColor;
    public Float subTextLineSpacingMultiplier;
    public Float subTextLineSpacingExtra;
    /**
     * The principal group mirrors mainText field for field and in the same order, which keeps
     * their sections of equals, hashCode and toString parallel.
     */
    public Float principalMargin;
    public Float principalTopPadding;
    public Float principalBottomPadding;
    public Float principalFontSize;
    public Boolean principalIsBold;
    public DesignColor principalColor;
    public Float principalLineSpacingMultiplier;
    public Float principalLineSpacingExtra;
    /**
     * The cta group starts with a visibility flag and ends with ctaIsBold, the second-to-last
     * field of the class.
     */
    public Boolean ctaIsShown;
    public Float ctaWidth;
    public Float ctaMargin;
    public Float ctaVerticalPadding;
    public Float ctaHorizontalPadding;
    public DesignColor ctaBackgroundColor;
    public DesignColor ctaHighlightColor;
    public DesignColor ctaBorderColor;
    public Float ctaBorderRadius;
    public Float ctaFontSize;
    public DesignColor ctaColor;
    public Boolean ctaIsBold;
    /**
     * iIconInlineColor is the final field, so hashCode adds its hash without multiplying it by 31
     * afterwards.
     */
    public DesignColor iIconInlineColor;

    /**
     * Returns true at once for the same reference. It returns false for null or any other type,
     * since instanceof is false for null. Otherwise it passes each field pair to fb5.d in
     * declaration order and returns false at the first pair that check rejects.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderDesignOptions)) {
            return false;
        }
        // The cast cannot fail, because the instanceof test above already returned for every other
        // type.
        ProviderDesignOptions providerDesignOptions = (ProviderDesignOptions) obj;
        // The order of checks only decides which differing field ends the comparison first; it
        // never changes the boolean result.
        if (!fb5.d(this.adVerticalMargin, providerDesignOptions.adVerticalMargin)) {
            return false;
        }
        if (!fb5.d(this.adHorizontalMargin, providerDesignOptions.adHorizontalMargin)) {
            return false;
        }
        if (!fb5.d(this.adVerticalPadding, providerDesignOptions.adVerticalPadding)) {
            return false;
        }
        if (!fb5.d(this.adHorizontalPadding, providerDesignOptions.adHorizontalPadding)) {
            return false;
        }
        if (!fb5.d(this.adMaxWidth, providerDesignOptions.adMaxWidth)) {
            return false;
        }
        if (!fb5.d(this.adHeight, providerDesignOptions.adHeight)) {
            return false;
        }
        if (!fb5.d(this.adBackgroundColor, providerDesignOptions.adBackgroundColor)) {
            return false;
        }
        if (!fb5.d(this.adSubBackgroundColor, providerDesignOptions.adSubBackgroundColor)) {
            return false;
        }
        if (!fb5.d(this.adHighlightColor, providerDesignOptions.adHighlightColor)) {
            return false;
        }
        if (!fb5.d(this.adBorderWidth, providerDesignOptions.adBorderWidth)) {
            return false;
        }
        if (!fb5.d(this.adBorderColor, providerDesignOptions.adBorderColor)) {
            return false;
        }
        if (!fb5.d(this.adBorderType, providerDesignOptions.adBorderType)) {
            return false;
        }
        if (!fb5.d(this.textVerticalAlign, providerDesignOptions.textVerticalAlign)) {
            return false;
        }
        if (!fb5.d(this.mediaPosition, providerDesignOptions.mediaPosition)) {
            return false;
        }
        // descriptionIsShown is the first Boolean pair, and a null flag on one side meets a TRUE
        // or FALSE on the other here.
        if (!fb5.d(this.descriptionIsShown, providerDesignOptions.descriptionIsShown)) {
            return false;
        }
        if (!fb5.d(this.itemShownRatio, providerDesignOptions.itemShownRatio)) {
            return false;
        }
        if (!fb5.d(this.mediaMargin, providerDesignOptions.mediaMargin)) {
            return false;
        }
        if (!fb5.d(this.mediaMaxWidth, providerDesignOptions.mediaMaxWidth)) {
            return false;
        }
        if (!fb5.d(this.imageWidth, providerDesignOptions.imageWidth)) {
            return false;
        }
        if (!fb5.d(this.imageHighlightColor, providerDesignOptions.imageHighlightColor)) {
            return false;
        }
        if (!fb5.d(this.imageBorderWidth, providerDesignOptions.imageBorderWidth)) {
            return false;
        }
        if (!fb5.d(this.imageBorderColor, providerDesignOptions.imageBorderColor)) {
            return false;
        }
        if (!fb5.d(this.imageBorderRadius, providerDesignOptions.imageBorderRadius)) {
            return false;
        }
        if (!fb5.d(this.videoBackgroundColor, providerDesignOptions.videoBackgroundColor)) {
            return false;
        }
        if (!fb5.d(this.mainTextMargin, providerDesignOptions.mainTextMargin)) {
            return false;
        }
        if (!fb5.d(this.mainTextTopPadding, providerDesignOptions.mainTextTopPadding)) {
            return false;
        }
        if (!fb5.d(this.mainTextBottomPadding, providerDesignOptions.mainTextBottomPadding)) {
            return false;
        }
        if (!fb5.d(this.mainTextFontSize, providerDesignOptions.mainTextFontSize)) {
            return false;
        }
        if (!fb5.d(this.mainTextIsBold, providerDesignOptions.mainTextIsBold)) {
            return false;
        }
        if (!fb5.d(this.mainTextColor, providerDesignOptions.mainTextColor)) {
            return false;
        }
        if (!fb5.d(this.mainTextLineSpacingMultiplier, providerDesignOptions.mainTextLineSpacingMultiplier)) {
            return false;
        }
        if (!fb5.d(this.mainTextLineSpacingExtra, providerDesignOptions.mainTextLineSpacingExtra)) {
            return false;
        }
        if (!fb5.d(this.subTextTopPadding, providerDesignOptions.subTextTopPadding)) {
            return false;
        }
        if (!fb5.d(this.subTextBottomPadding, providerDesignOptions.subTextBottomPadding)) {
            return false;
        }
        if (!fb5.d(this.subTextFontSize, providerDesignOptions.subTextFontSize)) {
            return false;
        }
        if (!fb5.d(this.subTextIsBold, providerDesignOptions.subTextIsBold)) {
            return false;
        }
        if (!fb5.d(this.subTextColor, providerDesignOptions.subTextColor)) {
            return false;
        }
        if (!fb5.d(this.subTextLineSpacingMultiplier, providerDesignOptions.subTextLineSpacingMultiplier)) {
            return false;
        }
        if (!fb5.d(this.subTextLineSpacingExtra, providerDesignOptions.subTextLineSpacingExtra)) {
            return false;
        }
        if (!fb5.d(this.principalMargin, providerDesignOptions.principalMargin)) {
            return false;
        }
        if (!fb5.d(this.principalTopPadding, providerDesignOptions.principalTopPadding)) {
            return false;
        }
        if (!fb5.d(this.principalBottomPadding, providerDesignOptions.principalBottomPadding)) {
            return false;
        }
        if (!fb5.d(this.principalFontSize, providerDesignOptions.principalFontSize)) {
            return false;
        }
        if (!fb5.d(this.principalIsBold, providerDesignOptions.principalIsBold)) {
            return false;
        }
        if (!fb5.d(this.principalColor, providerDesignOptions.principalColor)) {
            return false;
        }
        if (!fb5.d(this.principalLineSpacingMultiplier, providerDesignOptions.principalLineSpacingMultiplier)) {
            return false;
        }
        if (!fb5.d(this.principalLineSpacingExtra, providerDesignOptions.principalLineSpacingExtra)) {
            return false;
        }
        if (!fb5.d(this.ctaIsShown, providerDesignOptions.ctaIsShown)) {
            return false;
        }
        if (!fb5.d(this.ctaWidth, providerDesignOptions.ctaWidth)) {
            return false;
        }
        if (!fb5.d(this.ctaMargin, providerDesignOptions.ctaMargin)) {
            return false;
        }
        if (!fb5.d(this.ctaVerticalPadding, providerDesignOptions.ctaVerticalPadding)) {
            return false;
        }
        if (!fb5.d(this.ctaHorizontalPadding, providerDesignOptions.ctaHorizontalPadding)) {
            return false;
        }
        if (!fb5.d(this.ctaBackgroundColor, providerDesignOptions.ctaBackgroundColor)) {
            return false;
        }
        if (!fb5.d(this.ctaHighlightColor, providerDesignOptions.ctaHighlightColor)) {
            return false;
        }
        if (!fb5.d(this.ctaBorderColor, providerDesignOptions.ctaBorderColor)) {
            return false;
        }
        if (!fb5.d(this.ctaBorderRadius, providerDesignOptions.ctaBorderRadius)) {
            return false;
        }
        if (!fb5.d(this.ctaFontSize, providerDesignOptions.ctaFontSize)) {
            return false;
        }
        if (!fb5.d(this.ctaColor, providerDesignOptions.ctaColor)) {
            return false;
        }
        if (!fb5.d(this.ctaIsBold, providerDesignOptions.ctaIsBold)) {
            return false;
        }
        // iIconInlineColor is checked last. Any field added to the class needs a check here, a
        // term in hashCode and a label in toString, or two objects equal by this method could hash
        // or print differently.
        if (!fb5.d(this.iIconInlineColor, providerDesignOptions.iIconInlineColor)) {
            return false;
        }
        // Reached only after all sixty field checks passed.
        return true;
    }

    /**
     * Folds every field with the multiply-by-31 scheme: add the field's hash, with null as 0, then
     * multiply by 31, and int overflow wraps silently. The last field is added after the final
     * multiplication, so field i (counting from 0) is weighted by 31^(59 - i) modulo 2^32. For
     * example, with every field null except ctaIsBold = TRUE, the result is 1231 * 31 = 38161.
     * With only iIconInlineColor set, the result is that color's own hash.
     */
    @Override
    public final int hashCode() {
        Float adVerticalMargin = this.adVerticalMargin;
        // lastHash stays 0 when iIconInlineColor is null, the same null-as-zero rule used for
        // every other term.
        int lastHash = 0;
        // The first term starts from the field's own hash with no seed. With adVerticalMargin =
        // 1f, floatToIntBits(1f) is 1065353216, and 1065353216 * 31 overflows int and wraps to
        // -1333788672.
        int result = (adVerticalMargin == null ? 0 : adVerticalMargin.hashCode()) * 31;
        Float adHorizontalMargin = this.adHorizontalMargin;
        // Every later step adds the field's hash to the running result before multiplying by 31.
        // Swapping the values of two fields of the same type therefore changes the hash, even
        // though the set of values is unchanged.
        result = (result + (adHorizontalMargin == null ? 0 : adHorizontalMargin.hashCode())) * 31;
        Float adVerticalPadding = this.adVerticalPadding;
        result = (result + (adVerticalPadding == null ? 0 : adVerticalPadding.hashCode())) * 31;
        Float adHorizontalPadding = this.adHorizontalPadding;
        result = (result + (adHorizontalPadding == null ? 0 : adHorizontalPadding.hashCode())) * 31;
        Float adMaxWidth = this.adMaxWidth;
        result = (result + (adMaxWidth == null ? 0 : adMaxWidth.hashCode())) * 31;
        Float adHeight = this.adHeight;
        result = (result + (adHeight == null ? 0 : adHeight.hashCode())) * 31;
        DesignColor adBackgroundColor = this.adBackgroundColor;
        result = (result + (adBackgroundColor == null ? 0 : adBackgroundColor.hashCode())) * 31;
        DesignColor adSubBackgroundColor = this.adSubBackgroundColor;
        result = (result + (adSubBackgroundColor == null ? 0 : adSubBackgroundColor.hashCode())) * 31;
        DesignColor adHighlightColor = this.adHighlightColor;
        result = (result + (adHighlightColor == null ? 0 : adHighlightColor.hashCode())) * 31;
        String adBorderWidth = this.adBorderWidth;
        // String fields hash by content. adBorderWidth "1" adds 49 here before the multiplication,
        // while "1.0" adds 48563.
        result = (result + (adBorderWidth == null ? 0 : adBorderWidth.hashCode())) * 31;
        DesignColor adBorderColor = this.adBorderColor;
        result = (result + (adBorderColor == null ? 0 : adBorderColor.hashCode())) * 31;
        String adBorderType = this.adBorderType;
        result = (result + (adBorderType == null ? 0 : adBorderType.hashCode())) * 31;
        String textVerticalAlign = this.textVerticalAlign;
        result = (result + (textVerticalAlign == null ? 0 : textVerticalAlign.hashCode())) * 31;
        String mediaPosition = this.mediaPosition;
        result = (result + (mediaPosition == null ? 0 : mediaPosition.hashCode())) * 31;
        Boolean descriptionIsShown = this.descriptionIsShown;
        // A null flag adds 0, TRUE adds 1231 and FALSE adds 1237.
        result = (result + (descriptionIsShown == null ? 0 : descriptionIsShown.hashCode())) * 31;
        Float itemShownRatio = this.itemShownRatio;
        // Every NaN ratio adds 2143289344, because floatToIntBits collapses all NaN bit patterns
        // to one value.
        result = (result + (itemShownRatio == null ? 0 : itemShownRatio.hashCode())) * 31;
        Float mediaMargin = this.mediaMargin;
        result = (result + (mediaMargin == null ? 0 : mediaMargin.hashCode())) * 31;
        Float mediaMaxWidth = this.mediaMaxWidth;
        result = (result + (mediaMaxWidth == null ? 0 : mediaMaxWidth.hashCode())) * 31;
        Float imageWidth = this.imageWidth;
        result = (result + (imageWidth == null ? 0 : imageWidth.hashCode())) * 31;
        DesignColor imageHighlightColor = this.imageHighlightColor;
        result = (result + (imageHighlightColor == null ? 0 : imageHighlightColor.hashCode())) * 31;
        String imageBorderWidth = this.imageBorderWidth;
        result = (result + (imageBorderWidth == null ? 0 : imageBorderWidth.hashCode())) * 31;
        DesignColor imageBorderColor = this.imageBorderColor;
        result = (result + (imageBorderColor == null ? 0 : imageBorderColor.hashCode())) * 31;
        Float imageBorderRadius = this.imageBorderRadius;
        result = (result + (imageBorderRadius == null ? 0 : imageBorderRadius.hashCode())) * 31;
        DesignColor videoBackgroundColor = this.videoBackgroundColor;
        // videoBackgroundColor is field 23, so its hash ends up multiplied by 31^36 modulo 2^32.
        // Moving it to another position would change every hash that includes it.
        result = (result + (videoBackgroundColor == null ? 0 : videoBackgroundColor.hashCode())) * 31;
        Float mainTextMargin = this.mainTextMargin;
        result = (result + (mainTextMargin == null ? 0 : mainTextMargin.hashCode())) * 31;
        Float mainTextTopPadding = this.mainTextTopPadding;
        result = (result + (mainTextTopPadding == null ? 0 : mainTextTopPadding.hashCode())) * 31;
        Float mainTextBottomPadding = this.mainTextBottomPadding;
        result = (result + (mainTextBottomPadding == null ? 0 : mainTextBottomPadding.hashCode())) * 31;
        Float mainTextFontSize = this.mainTextFontSize;
        result = (result + (mainTextFontSize == null ? 0 : mainTextFontSize.hashCode())) * 31;
        Boolean mainTextIsBold = this.mainTextIsBold;
        result = (result + (mainTextIsBold == null ? 0 : mainTextIsBold.hashCode())) * 31;
        DesignColor mainTextColor = this.mainTextColor;
        result = (result + (mainTextColor == null ? 0 : mainTextColor.hashCode())) * 31;
        Float mainTextLineSpacingMultiplier = this.mainTextLineSpacingMultiplier;
        result = (result + (mainTextLineSpacingMultiplier == null ? 0 : mainTextLineSpacingMultiplier.hashCode())) * 31;
        Float mainTextLineSpacingExtra = this.mainTextLineSpacingExtra;
        result = (result + (mainTextLineSpacingExtra == null ? 0 : mainTextLineSpacingExtra.hashCode())) * 31;
        Float subTextTopPadding = this.subTextTopPadding;
        result = (result + (subTextTopPadding == null ? 0 : subTextTopPadding.hashCode())) * 31;
        Float subTextBottomPadding = this.subTextBottomPadding;
        result = (result + (subTextBottomPadding == null ? 0 : subTextBottomPadding.hashCode())) * 31;
        Float subTextFontSize = this.subTextFontSize;
        result = (result + (subTextFontSize == null ? 0 : subTextFontSize.hashCode())) * 31;
        Boolean subTextIsBold = this.subTextIsBold;
        result = (result + (subTextIsBold == null ? 0 : subTextIsBold.hashCode())) * 31;
        DesignColor subTextColor = this.subTextColor;
        result = (result + (subTextColor == null ? 0 : subTextColor.hashCode())) * 31;
        Float subTextLineSpacingMultiplier = this.subTextLineSpacingMultiplier;
        result = (result + (subTextLineSpacingMultiplier == null ? 0 : subTextLineSpacingMultiplier.hashCode())) * 31;
        Float subTextLineSpacingExtra = this.subTextLineSpacingExtra;
        result = (result + (subTextLineSpacingExtra == null ? 0 : subTextLineSpacingExtra.hashCode())) * 31;
        Float principalMargin = this.principalMargin;
        result = (result + (principalMargin == null ? 0 : principalMargin.hashCode())) * 31;
        Float principalTopPadding = this.principalTopPadding;
        result = (result + (principalTopPadding == null ? 0 : principalTopPadding.hashCode())) * 31;
        Float principalBottomPadding = this.principalBottomPadding;
        result = (result + (principalBottomPadding == null ? 0 : principalBottomPadding.hashCode())) * 31;
        Float principalFontSize = this.principalFontSize;
        result = (result + (principalFontSize == null ? 0 : principalFontSize.hashCode())) * 31;
        Boolean principalIsBold = this.principalIsBold;
        result = (result + (principalIsBold == null ? 0 : principalIsBold.hashCode())) * 31;
        DesignColor principalColor = this.principalColor;
        result = (result + (principalColor == null ? 0 : principalColor.hashCode())) * 31;
        Float principalLineSpacingMultiplier = this.principalLineSpacingMultiplier;
        result = (result + (principalLineSpacingMultiplier == null ? 0 : principalLineSpacingMultiplier.hashCode())) * 31;
        Float principalLineSpacingExtra = this.principalLineSpacingExtra;
        result = (result + (principalLineSpacingExtra == null ? 0 : principalLineSpacingExtra.hashCode())) * 31;
        Boolean ctaIsShown = this.ctaIsShown;
        result = (result + (ctaIsShown == null ? 0 : ctaIsShown.hashCode())) * 31;
        Float ctaWidth = this.ctaWidth;
        result = (result + (ctaWidth == null ? 0 : ctaWidth.hashCode())) * 31;
        Float ctaMargin = this.ctaMargin;
        result = (result + (ctaMargin == null ? 0 : ctaMargin.hashCode())) * 31;
        Float ctaVerticalPadding = this.ctaVerticalPadding;
        result = (result + (ctaVerticalPadding == null ? 0 : ctaVerticalPadding.hashCode())) * 31;
        Float ctaHorizontalPadding = this.ctaHorizontalPadding;
        result = (result + (ctaHorizontalPadding == null ? 0 : ctaHorizontalPadding.hashCode())) * 31;
        DesignColor ctaBackgroundColor = this.ctaBackgroundColor;
        result = (result + (ctaBackgroundColor == null ? 0 : ctaBackgroundColor.hashCode())) * 31;
        DesignColor ctaHighlightColor = this.ctaHighlightColor;
        result = (result + (ctaHighlightColor == null ? 0 : ctaHighlightColor.hashCode())) * 31;
        DesignColor ctaBorderColor = this.ctaBorderColor;
        result = (result + (ctaBorderColor == null ? 0 : ctaBorderColor.hashCode())) * 31;
        Float ctaBorderRadius = this.ctaBorderRadius;
        result = (result + (ctaBorderRadius == null ? 0 : ctaBorderRadius.hashCode())) * 31;
        Float ctaFontSize = this.ctaFontSize;
        result = (result + (ctaFontSize == null ? 0 : ctaFontSize.hashCode())) * 31;
        DesignColor ctaColor = this.ctaColor;
        result = (result + (ctaColor == null ? 0 : ctaColor.hashCode())) * 31;
        Boolean ctaIsBold = this.ctaIsBold;
        // ctaIsBold is the last field multiplied by 31, exactly once.
        result = (result + (ctaIsBold == null ? 0 : ctaIsBold.hashCode())) * 31;
        DesignColor iIconInlineColor = this.iIconInlineColor;
        // The final field skips the trailing * 31, which is why it is handled outside the repeated
        // pattern above.
        if (iIconInlineColor != null) {
            lastHash = iIconInlineColor.hashCode();
        }
        // The result can be any int, negative values included, because every multiplication above
        // may wrap.
        return result + lastHash;
    }

    /**
     * Builds one line of the form ProviderDesignOptions(adVerticalMargin=..., ...,
     * iIconInlineColor=...) listing all sixty fields in declaration order. A null field prints as
     * null, and a Float such as 12f prints as 12.0. Every field is read into a local before any
     * text is appended, so each value is read exactly once.
     */
    @Override
    public final String toString() {
        Float adVerticalMargin = this.adVerticalMargin;
        Float adHorizontalMargin = this.adHorizontalMargin;
        Float adVerticalPadding = this.adVerticalPadding;
        Float adHorizontalPadding = this.adHorizontalPadding;
        Float adMaxWidth = this.adMaxWidth;
        Float adHeight = this.adHeight;
        DesignColor adBackgroundColor = this.adBackgroundColor;
        DesignColor adSubBackgroundColor = this.adSubBackgroundColor;
        DesignColor adHighlightColor = this.adHighlightColor;
        String adBorderWidth = this.adBorderWidth;
        DesignColor adBorderColor = this.adBorderColor;
        String adBorderType = this.adBorderType;
        String textVerticalAlign = this.textVerticalAlign;
        String mediaPosition = this.mediaPosition;
        Boolean descriptionIsShown = this.descriptionIsShown;
        Float itemShownRatio = this.itemShownRatio;
        Float mediaMargin = this.mediaMargin;
        Float mediaMaxWidth = this.mediaMaxWidth;
        Float imageWidth = this.imageWidth;
        DesignColor imageHighlightColor = this.imageHighlightColor;
        String imageBorderWidth = this.imageBorderWidth;
        DesignColor imageBorderColor = this.imageBorderColor;
        Float imageBorderRadius = this.imageBorderRadius;
        DesignColor videoBackgroundColor = this.videoBackgroundColor;
        Float mainTextMargin = this.mainTextMargin;
        Float mainTextTopPadding = this.mainTextTopPadding;
        Float mainTextBottomPadding = this.mainTextBottomPadding;
        Float mainTextFontSize = this.mainTextFontSize;
        Boolean mainTextIsBold = this.mainTextIsBold;
        DesignColor mainTextColor = this.mainTextColor;
        Float mainTextLineSpacingMultiplier = this.mainTextLineSpacingMultiplier;
        Float mainTextLineSpacingExtra = this.mainTextLineSpacingExtra;
        Float subTextTopPadding = this.subTextTopPadding;
        Float subTextBottomPadding = this.subTextBottomPadding;
        Float subTextFontSize = this.subTextFontSize;
        Boolean subTextIsBold = this.subTextIsBold;
        DesignColor subTextColor = this.subTextColor;
        Float subTextLineSpacingMultiplier = this.subTextLineSpacingMultiplier;
        Float subTextLineSpacingExtra = this.subTextLineSpacingExtra;
        Float principalMargin = this.principalMargin;
        Float principalTopPadding = this.principalTopPadding;
        Float principalBottomPadding = this.principalBottomPadding;
        Float principalFontSize = this.principalFontSize;
        Boolean principalIsBold = this.principalIsBold;
        DesignColor principalColor = this.principalColor;
        Float principalLineSpacingMultiplier = this.principalLineSpacingMultiplier;
        Float principalLineSpacingExtra = this.principalLineSpacingExtra;
        Boolean ctaIsShown = this.ctaIsShown;
        Float ctaWidth = this.ctaWidth;
        Float ctaMargin = this.ctaMargin;
        Float ctaVerticalPadding = this.ctaVerticalPadding;
        Float ctaHorizontalPadding = this.ctaHorizontalPadding;
        DesignColor ctaBackgroundColor = this.ctaBackgroundColor;
        DesignColor ctaHighlightColor = this.ctaHighlightColor;
        DesignColor ctaBorderColor = this.ctaBorderColor;
        Float ctaBorderRadius = this.ctaBorderRadius;
        Float ctaFontSize = this.ctaFontSize;
        DesignColor ctaColor = this.ctaColor;
        Boolean ctaIsBold = this.ctaIsBold;
        DesignColor iIconInlineColor = this.iIconInlineColor;
        // A default-capacity builder grows as needed. The text runs past a thousand characters
        // even when every field is null, because all sixty labels are always printed.
        StringBuilder sb = new StringBuilder();
        sb.append("ProviderDesignOptions(adVerticalMargin=");
        sb.append(adVerticalMargin);
        sb.append(", adHorizontalMargin=");
        sb.append(adHorizontalMargin);
        sb.append(", adVerticalPadding=");
        sb.append(adVerticalPadding);
        sb.append(", adHorizontalPadding=");
        sb.append(adHorizontalPadding);
        sb.append(", adMaxWidth=");
        sb.append(adMaxWidth);
        sb.append(", adHeight=");
        sb.append(adHeight);
        sb.append(", adBackgroundColor=");
        sb.append(adBackgroundColor);
        sb.append(", adSubBackgroundColor=");
        sb.append(adSubBackgroundColor);
        sb.append(", adHighlightColor=");
        sb.append(adHighlightColor);
        sb.append(", adBorderWidth=");
        sb.append(adBorderWidth);
        sb.append(", adBorderColor=");
        sb.append(adBorderColor);
        sb.append(", adBorderType=");
        sb.append(adBorderType);
        sb.append(", textVerticalAlign=");
        // r73.z receives the builder, the textVerticalAlign value, the mediaPosition label and
        // value, and the descriptionIsShown label, in that order. The next append then supplies
        // the descriptionIsShown value right after its label.
        r73.z(sb, textVerticalAlign, ", mediaPosition=", mediaPosition, ", descriptionIsShown=");
        sb.append(descriptionIsShown);
        sb.append(", itemShownRatio=");
        sb.append(itemShownRatio);
        sb.append(", mediaMargin=");
        sb.append(mediaMargin);
        sb.append(", mediaMaxWidth=");
        sb.append(mediaMaxWidth);
        sb.append(", imageWidth=");
        sb.append(imageWidth);
        sb.append(", imageHighlightColor=");
        sb.append(imageHighlightColor);
        sb.append(", imageBorderWidth=");
        sb.append(imageBorderWidth);
        sb.append(", imageBorderColor=");
        sb.append(imageBorderColor);
        sb.append(", imageBorderRadius=");
        sb.append(imageBorderRadius);
        sb.append(", videoBackgroundColor=");
        sb.append(videoBackgroundColor);
        sb.append(", mainTextMargin=");
        sb.append(mainTextMargin);
        sb.append(", mainTextTopPadding=");
        sb.append(mainTextTopPadding);
        sb.append(", mainTextBottomPadding=");
        sb.append(mainTextBottomPadding);
        sb.append(", mainTextFontSize=");
        sb.append(mainTextFontSize);
        sb.append(", mainTextIsBold=");
        sb.append(mainTextIsBold);
        sb.append(", mainTextColor=");
        sb.append(mainTextColor);
        sb.append(", mainTextLineSpacingMultiplier=");
        sb.append(mainTextLineSpacingMultiplier);
        sb.append(", mainTextLineSpacingExtra=");
        sb.append(mainTextLineSpacingExtra);
        sb.append(", subTextTopPadding=");
        sb.append(subTextTopPadding);
        sb.append(", subTextBottomPadding=");
        sb.append(subTextBottomPadding);
        sb.append(", subTextFontSize=");
        sb.append(subTextFontSize);
        sb.append(", subTextIsBold=");
        sb.append(subTextIsBold);
        sb.append(", subTextColor=");
        sb.append(subTextColor);
        sb.append(", subTextLineSpacingMultiplier=");
        sb.append(subTextLineSpacingMultiplier);
        sb.append(", subTextLineSpacingExtra=");
        sb.append(subTextLineSpacingExtra);
        sb.append(", principalMargin=");
        sb.append(principalMargin);
        sb.append(", principalTopPadding=");
        sb.append(principalTopPadding);
        sb.append(", principalBottomPadding=");
        sb.append(principalBottomPadding);
        sb.append(", principalFontSize=");
        sb.append(principalFontSize);
        sb.append(", principalIsBold=");
        sb.append(principalIsBold);
        sb.append(", principalColor=");
        sb.append(principalColor);
        sb.append(", principalLineSpacingMultiplier=");
        sb.append(principalLineSpacingMultiplier);
        sb.append(", principalLineSpacingExtra=");
        sb.append(principalLineSpacingExtra);
        sb.append(", ctaIsShown=");
        sb.append(ctaIsShown);
        sb.append(", ctaWidth=");
        sb.append(ctaWidth);
        sb.append(", ctaMargin=");
        sb.append(ctaMargin);
        sb.append(", ctaVerticalPadding=");
        sb.append(ctaVerticalPadding);
        sb.append(", ctaHorizontalPadding=");
        sb.append(ctaHorizontalPadding);
        sb.append(", ctaBackgroundColor=");
        sb.append(ctaBackgroundColor);
        sb.append(", ctaHighlightColor=");
        sb.append(ctaHighlightColor);
        sb.append(", ctaBorderColor=");
        sb.append(ctaBorderColor);
        sb.append(", ctaBorderRadius=");
        sb.append(ctaBorderRadius);
        sb.append(", ctaFontSize=");
        sb.append(ctaFontSize);
        sb.append(", ctaColor=");
        sb.append(ctaColor);
        sb.append(", ctaIsBold=");
        sb.append(ctaIsBold);
        // The labels are literal text that nothing checks against field names, so a renamed field
        // must be renamed here by hand.
        sb.append(", iIconInlineColor=");
        sb.append(iIconInlineColor);
        // The closing parenthesis is appended even when every field is null, so the output always
        // starts with the class name and ends with ')'.
        sb.append(")");
        return sb.toString();
    }
}
