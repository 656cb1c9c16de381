/*
 * Lets a ConfigValues be compared and hashed by its contents rather than by identity. equals
 * checks ten fields of the wrapped values in turn: color, text style, brush, alpha, spacing,
 * scale, decoration, tabs, locale and seed. hashCode folds a hash with factor 31, in a fixed
 * order. Text style is broken down into its span attributes, its paragraph and its shadow. The
 * color hash joins only after the text style parts. The other fields follow, and the seed comes
 * last.
 */
package unnamed;

public final class ConfigKey {
   public final ConfigValues config;

   public ConfigKey(ConfigValues config) {
      this.config = config;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once. Any object that is not a ConfigKey, null included, is
      // unequal.
      if (this != other) {
         if (other instanceof ConfigKey) {
            ConfigValues values = this.config;
            ColorSpec color = values.color;
            ConfigValues otherValues = ((ConfigKey) other).config;
            // Text style is compared through equalsSpec, and seed through Equality.equal. Alpha,
            // spacing, scale, tabs and locale are compared with ==. All ten checks must pass for
            // the keys to be equal.
            if (ObjectChecks.areEqual(color, otherValues.color)
               && values.textStyle.equalsSpec(otherValues.textStyle)
               && ObjectChecks.areEqual(values.brush, otherValues.brush)
               && values.alpha == otherValues.alpha
               && values.spacing == otherValues.spacing
               && values.scale == otherValues.scale
               && ObjectChecks.areEqual(values.decoration, otherValues.decoration)
               && values.tabs == otherValues.tabs
               && values.locale == otherValues.locale
               && Equality.equal(values.seed, otherValues.seed)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      ConfigValues values = this.config;
      // hashCode calls color, paragraph, decoration, tabs and locale directly, so each of them
      // must be non-null before a key is hashed.
      int colorHash = values.color.hashCode() * 31;
      TextStyleSpec textStyle = values.textStyle;
      SpanAttributes spanStyle = textStyle.spanStyle;
      long fontSize = spanStyle.fontSize;
      UnitType[] unitTypes = TextUnits.UNIT_TYPES;
      // Each nullable span attribute adds 0 when it is absent, before the running sum is
      // multiplied by 31. So a missing weight and a weight of 0 hash alike.
      int result = Long.hashCode(fontSize) * 31;
      TypefaceWeight fontWeight = spanStyle.fontWeight;
      result = (result + (fontWeight != null ? fontWeight.weight : 0)) * 31;
      TypefaceStyle fontStyle = spanStyle.fontStyle;
      result = (result + (fontStyle != null ? Integer.hashCode(fontStyle.value) : 0)) * 31;
      TypefaceSynthesis fontSynthesis = spanStyle.fontSynthesis;
      result = (result + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.value) : 0)) * 31;
      TypefaceFamily fontFamily = spanStyle.fontFamily;
      result = (result + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
      String fontFeatureSettings = spanStyle.fontFeatureSettings;
      result = StringFormat.combine(
         (result + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31, 31, spanStyle.letterSpacing
      );
      BaselineOffset baselineShift = spanStyle.baselineShift;
      result = (result + (baselineShift != null ? Float.hashCode(baselineShift.amount) : 0)) * 31;
      GlyphTransform textGeometricTransform = spanStyle.textGeometricTransform;
      result = (result + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
      LocaleSet localeList = spanStyle.localeList;
      result = (result + (localeList != null ? localeList.locales.hashCode() : 0)) * 31;
      long background = spanStyle.background;
      int colorMarker = Color2.NONE;
      result = StringFormat.combine(result, 961, background);
      result = (textStyle.paragraph.hashCode() + result) * 31;
      ShadowSpec shadow = textStyle.shadow;
      // The color hash is folded in after the text style parts.
      result = HashUtils.mixValue(
         (HashUtils.mix((result + (shadow != null ? shadow.hashCode() : 0) + colorHash) * 31, 31, values.brush) + values.alpha) * 31,
         31,
         values.spacing
      );
      result = StringFormat.hashInto(values.scale, result, 31);
      result = (values.decoration.hashCode() + result) * 31;
      result = (values.tabs.hashCode() + result) * 31;
      result = (values.locale.hashCode() + result) * 31;
      // The seed is added last, with no further factor of 31.
      return Long.hashCode(values.seed) + result;
   }
}
