package unnamed;

public abstract class ConverterHolder {
    public static final DateTimeFormatSpec PRIMARY;

    static {
        // PRIMARY is built once, when the class is loaded, and shared after that.
        FormatBuilderCompanion builder = DateTimeFormats.BUILDER;
        DateTimeFormatStep step = new DateTimeFormatStep((byte) 5);
        builder.getClass();
        PRIMARY = FormatBuilderCompanion.build(step);
        // Built as well, but the result is not kept.
        FormatBuilderCompanion.build(new DateTimeFormatStep((byte) 11));
    }
}
