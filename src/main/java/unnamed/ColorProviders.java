/*
 * Groups twenty-seven ResourceColorProvider references, one per named color role, into an
 * immutable value with field-by-field equality and a hash built from each provider's resId.
 * DEFAULT_COLORS is the one shared instance, built in the static initializer from fixed resource
 * ids passed in the constructor's parameter order. No field is checked for null, so equals,
 * hashCode and toString all assume that every provider is present.
 */
package unnamed;

public final class ColorProviders {
    /**
     * All fields are final and public and are set only in the constructor, so an instance never
     * changes after construction.
     */
    public final ResourceColorProvider primary;
    public final ResourceColorProvider onPrimary;
    public final ResourceColorProvider primaryContainer;
    public final ResourceColorProvider onPrimaryContainer;
    public final ResourceColorProvider secondary;
    public final ResourceColorProvider onSecondary;
    public final ResourceColorProvider secondaryContainer;
    public final ResourceColorProvider onSecondaryContainer;
    public final ResourceColorProvider tertiary;
    public final ResourceColorProvider onTertiary;
    public final ResourceColorProvider tertiaryContainer;
    public final ResourceColorProvider onTertiaryContainer;
    public final ResourceColorProvider error;
    public final ResourceColorProvider errorContainer;
    public final ResourceColorProvider onError;
    public final ResourceColorProvider onErrorContainer;
    public final ResourceColorProvider background;
    public final ResourceColorProvider onBackground;
    public final ResourceColorProvider surface;
    public final ResourceColorProvider onSurface;
    public final ResourceColorProvider surfaceVariant;
    public final ResourceColorProvider onSurfaceVariant;
    public final ResourceColorProvider outline;
    public final ResourceColorProvider inverseOnSurface;
    public final ResourceColorProvider inverseSurface;
    public final ResourceColorProvider inversePrimary;
    /**
     * widgetBackground is the last field; hashCode adds its resId after all the mixing steps
     * rather than passing it through HashUtil.mix.
     */
    public final ResourceColorProvider widgetBackground;

    /**
     * Identity short-circuits to true; otherwise the classes must match exactly and all
     * twenty-seven providers must be equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // A null argument yields a null class here, so the comparison fails and equals returns
            // false instead of throwing.
            if (getClass().equals(other != null ? other.getClass() : null)) {
                // The cast is reached only after the class check, so it cannot fail.
                ColorProviders other3 = (ColorProviders) other;
                // The && chain stops at the first pair that differs; a null field on this side
                // would throw NullPointerException when its equals is called.
                if (primary.equals(other3.primary) && onPrimary.equals(other3.onPrimary)
                        && primaryContainer.equals(other3.primaryContainer)
                        && onPrimaryContainer.equals(other3.onPrimaryContainer)
                        && secondary.equals(other3.secondary) && onSecondary.equals(other3.onSecondary)
                        && secondaryContainer.equals(other3.secondaryContainer)
                        && onSecondaryContainer.equals(other3.onSecondaryContainer)
                        && tertiary.equals(other3.tertiary) && onTertiary.equals(other3.onTertiary)
                        && tertiaryContainer.equals(other3.tertiaryContainer)
                        && onTertiaryContainer.equals(other3.onTertiaryContainer)
                        && error.equals(other3.error) && errorContainer.equals(other3.errorContainer)
                        && onError.equals(other3.onError) && onErrorContainer.equals(other3.onErrorContainer)
                        && background.equals(other3.background) && onBackground.equals(other3.onBackground)
                        && surface.equals(other3.surface) && onSurface.equals(other3.onSurface)
                        && surfaceVariant.equals(other3.surfaceVariant)
                        && onSurfaceVariant.equals(other3.onSurfaceVariant)
                        && outline.equals(other3.outline) && inverseOnSurface.equals(other3.inverseOnSurface)
                        && inverseSurface.equals(other3.inverseSurface)
                        && inversePrimary.equals(other3.inversePrimary)
                        && widgetBackground.equals(other3.widgetBackground)) {
                    return true;
                }
            }
            // Reached when the classes differ or any provider pair is not equal.
            return false;
        }
        return true;
    }

    /**
     * Only resId is read from each provider, so two providers that equals treats as equal must
     * carry the same resId for equal objects to hash alike.
     */
    @Override
    public final int hashCode() {
        // Seeds the running value with primary's resId multiplied by 31; each later line passes
        // the next field's resId, the running value and 31 to HashUtil.mix in declaration order.
        int result = Integer.hashCode(this.primary.resId) * 31;
        // The order of the mix calls decides the result, so reordering fields or these lines
        // changes every hash value.
        result = HashUtil.mix(onPrimary.resId, result, 31);
        result = HashUtil.mix(primaryContainer.resId, result, 31);
        result = HashUtil.mix(onPrimaryContainer.resId, result, 31);
        result = HashUtil.mix(secondary.resId, result, 31);
        result = HashUtil.mix(onSecondary.resId, result, 31);
        result = HashUtil.mix(secondaryContainer.resId, result, 31);
        result = HashUtil.mix(onSecondaryContainer.resId, result, 31);
        result = HashUtil.mix(tertiary.resId, result, 31);
        result = HashUtil.mix(onTertiary.resId, result, 31);
        result = HashUtil.mix(tertiaryContainer.resId, result, 31);
        result = HashUtil.mix(onTertiaryContainer.resId, result, 31);
        result = HashUtil.mix(error.resId, result, 31);
        result = HashUtil.mix(errorContainer.resId, result, 31);
        result = HashUtil.mix(onError.resId, result, 31);
        result = HashUtil.mix(onErrorContainer.resId, result, 31);
        result = HashUtil.mix(background.resId, result, 31);
        result = HashUtil.mix(onBackground.resId, result, 31);
        result = HashUtil.mix(surface.resId, result, 31);
        result = HashUtil.mix(onSurface.resId, result, 31);
        result = HashUtil.mix(surfaceVariant.resId, result, 31);
        result = HashUtil.mix(onSurfaceVariant.resId, result, 31);
        result = HashUtil.mix(outline.resId, result, 31);
        result = HashUtil.mix(inverseOnSurface.resId, result, 31);
        result = HashUtil.mix(inverseSurface.resId, result, 31);
        result = HashUtil.mix(inversePrimary.resId, result, 31);
        // widgetBackground's resId is added directly to the last mixed value, without another
        // multiply.
        return Integer.hashCode(widgetBackground.resId) + result;
    }

    /**
     * Prints the providers in declaration order, relying on each provider's own toString.
     */
    @Override
    public final String toString() {
        return "ColorProviders(primary=" + this.primary + ", onPrimary=" + this.onPrimary + ", primaryContainer=" + this.primaryContainer + ", onPrimaryContainer=" + this.onPrimaryContainer + ", secondary=" + this.secondary + ", onSecondary=" + this.onSecondary + ", secondaryContainer=" + this.secondaryContainer + ", onSecondaryContainer=" + this.onSecondaryContainer + ", tertiary=" + this.tertiary + ", onTertiary=" + this.onTertiary + ", tertiaryContainer=" + this.tertiaryContainer + ", onTertiaryContainer=" + this.onTertiaryContainer + ", error=" + this.error + ", errorContainer=" + this.errorContainer + ", onError=" + this.onError + ", onErrorContainer=" + this.onErrorContainer + ", background=" + this.background + ", onBackground=" + this.onBackground + ", surface=" + this.surface + ", onSurface=" + this.onSurface + ", surfaceVariant=" + this.surfaceVariant + ", onSurfaceVariant=" + this.onSurfaceVariant + ", outline=" + this.outline + ", inverseOnSurface=" + this.inverseOnSurface + ", inverseSurface=" + this.inverseSurface + ", inversePrimary=" + this.inversePrimary + ")widgetBackground=" + this.widgetBackground;
    }

    /**
     * Parameters are stored as given, with no copy and no null check; the argument order is the
     * declaration order, and DEFAULT_COLORS depends on it by position.
     */
    public ColorProviders(ResourceColorProvider primary,
                          ResourceColorProvider onPrimary,
                          ResourceColorProvider primaryContainer,
                          ResourceColorProvider onPrimaryContainer,
                          ResourceColorProvider secondary,
                          ResourceColorProvider onSecondary,
                          ResourceColorProvider secondaryContainer,
                          ResourceColorProvider onSecondaryContainer,
                          ResourceColorProvider tertiary,
                          ResourceColorProvider onTertiary,
                          ResourceColorProvider tertiaryContainer,
                          ResourceColorProvider onTertiaryContainer,
                          ResourceColorProvider error,
                          ResourceColorProvider errorContainer,
                          ResourceColorProvider onError,
                          ResourceColorProvider onErrorContainer,
                          ResourceColorProvider background,
                          ResourceColorProvider onBackground,
                          ResourceColorProvider surface,
                          ResourceColorProvider onSurface,
                          ResourceColorProvider surfaceVariant,
                          ResourceColorProvider onSurfaceVariant,
                          ResourceColorProvider outline,
                          ResourceColorProvider inverseOnSurface,
                          ResourceColorProvider inverseSurface,
                          ResourceColorProvider inversePrimary,
                          ResourceColorProvider widgetBackground) {
        // Each argument is assigned to the field of the same name; swapping two lines would
        // silently swap two color roles.
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.secondaryContainer = secondaryContainer;
        this.onSecondaryContainer = onSecondaryContainer;
        this.tertiary = tertiary;
        this.onTertiary = onTertiary;
        this.tertiaryContainer = tertiaryContainer;
        this.onTertiaryContainer = onTertiaryContainer;
        this.error = error;
        this.errorContainer = errorContainer;
        this.onError = onError;
        this.onErrorContainer = onErrorContainer;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.surfaceVariant = surfaceVariant;
        this.onSurfaceVariant = onSurfaceVariant;
        this.outline = outline;
        this.inverseOnSurface = inverseOnSurface;
        this.inverseSurface = inverseSurface;
        this.inversePrimary = inversePrimary;
        this.widgetBackground = widgetBackground;
    }

    static {
        // Built once during class initialization. Arguments are positional, so the first id goes
        // to primary, the second to onPrimary, and so on, ending with widgetBackground. The field
        // is declared below, but assigning it here is legal because the initializer only writes it
        // and never reads it first.
        DEFAULT_COLORS = new ColorProviders(
                        new ResourceColorProvider(2131099796),
                        new ResourceColorProvider(2131099786),
                        new ResourceColorProvider(2131099797),
                        new ResourceColorProvider(2131099787),
                        new ResourceColorProvider(2131099799),
                        new ResourceColorProvider(2131099788),
                        new ResourceColorProvider(2131099800),
                        new ResourceColorProvider(2131099789),
                        new ResourceColorProvider(2131099804),
                        new ResourceColorProvider(2131099793),
                        new ResourceColorProvider(2131099805),
                        new ResourceColorProvider(2131099794),
                        new ResourceColorProvider(2131099781),
                        new ResourceColorProvider(2131099782),
                        new ResourceColorProvider(2131099784),
                        new ResourceColorProvider(2131099785),
                        new ResourceColorProvider(2131099780),
                        new ResourceColorProvider(2131099783),
                        new ResourceColorProvider(2131099801),
                        new ResourceColorProvider(2131099790),
                        new ResourceColorProvider(2131099803),
                        new ResourceColorProvider(2131099792),
                        new ResourceColorProvider(2131099795),
                        new ResourceColorProvider(2131099791),
                        new ResourceColorProvider(2131099802),
                        new ResourceColorProvider(2131099798),
                        new ResourceColorProvider(2131099806));
    }

    /**
     * Shared default palette; it is final, and its fields are final as well, so callers cannot
     * change it.
     */
    public static final ColorProviders DEFAULT_COLORS;
}
