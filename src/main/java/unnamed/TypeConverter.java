/*
 * One-argument formatter. For kind 0 it treats the input as a warning type, for any other kind as
 * a typhoon type, maps the value through ProgressIndicators and formats the result with the stored
 * ResourceFormatter.
 */
package unnamed;

public final class TypeConverter implements Lambda1 {
    public final byte kind;
    public final ResourceFormatter converter;

    public TypeConverter(final ResourceFormatter converter, final byte kind) {
        super();
        this.kind = kind;
        this.converter = converter;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final ResourceFormatter resourceFormatter = this.converter;
        switch (kind) {
            default: {
                final TyphoonTypes typhoonTypes = (TyphoonTypes)o;
                // getClass makes a null input throw before any lookup is done.
                typhoonTypes.getClass();
                return resourceFormatter.format(ProgressIndicators.fromTyphoonType(typhoonTypes));
            }
            case 0: {
                final WarningTypes warningTypes = (WarningTypes)o;
                warningTypes.getClass();
                return resourceFormatter.format(ProgressIndicators.fromWarningType(warningTypes));
            }
        }
    }
}
