/*
 * Single-method function whose opcode picks one of many small jobs: null checks, typed downcasts,
 * date-time format building, a file-path counter, a holiday query, a map factory or JSON element
 * registration. Opcodes 5 and 11 assemble whole formats by calling format-builder helpers and
 * nesting new instances with opcodes 6 to 19 as sub-builders for alternatives and optional
 * sections, so those codes must keep their current meanings. The argument type differs per opcode
 * and each branch casts it, so a mismatched argument throws ClassCastException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabView;

public final class DateTimeFormatStep implements Function1 {

    /**
     * Fixed at construction and read on every invoke; codes 6 to 19 are also created internally as
     * nested sub-builders.
     */
    public final byte opcode;

    /**
     * The holder is not stored; this constructor only ever yields opcode 27.
     */
    public DateTimeFormatStep(DataHolder holder) {
        this.opcode = 27;
    }

    public DateTimeFormatStep(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object composer) {
        // Any byte outside 0 to 27, negative ones included, falls through to the JSON registration
        // in default.
        switch (opcode) {
            case 0: {
                ((Integer) composer).intValue();
                // Touches AreaTabView's static state.
                int defaultIndex = AreaTabView.DEFAULT_INDEX;
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) composer).intValue();
                int defaultIndex = AreaTabView.DEFAULT_INDEX;
                return Unit.INSTANCE;
            }
            case 2: {
                Shape rectangle = (Shape) composer;
                int defaultIndex = AreaTabView.DEFAULT_INDEX;
                rectangle.getClass();
                return Unit.INSTANCE;
            }
            case 3: {
                // Only a null check: getClass throws NullPointerException for null, and any other
                // argument returns Unit.
                composer.getClass();
                return Unit.INSTANCE;
            }
            case 4:
                // Soft downcast: returns the argument when it is a CoroutineDispatcher and null
                // otherwise, including for null input.
                return composer instanceof CoroutineDispatcher ? (CoroutineDispatcher) composer : null;
            case 5: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                // Builds an ISO-style date-time: the ISO date structure, a t or T separator,
                // hours:minutes:seconds, an optional fractional part, and then an offset.
                DateTimeFormatBase isoDate = (DateTimeFormatBase) DateFormats.ISO.getValue();
                isoDate.getClass();
                formats.addDateStructure(((LocalDateFormat) isoDate).structure);
                // Alternatives from opcodes 12 and 13 put a lowercase t or an uppercase T between
                // date and time.
                FormatBuilderKt.appendAlternatives(formats, new Function1[]{new DateTimeFormatStep((byte) 12)}, new DateTimeFormatStep((byte) 13));
                TimeFields.appendHour(formats);
                FormatBuilderKt.appendChar(formats, ':');
                TimeFields.appendMinute(formats);
                FormatBuilderKt.appendChar(formats, ':');
                TimeFields.appendSecond(formats);
                // Opcode 14 supplies the optional dot-plus-fraction section, with an empty string
                // as its alternate text.
                FormatBuilderKt.appendOptional(formats, "", new DateTimeFormatStep((byte) 14));
                // The offset is either hours only from opcode 15 or the full ISO offset from
                // opcode 16.
                FormatBuilderKt.appendAlternatives(formats, new Function1[]{new DateTimeFormatStep((byte) 15)}, new DateTimeFormatStep((byte) 16));
                return Unit.INSTANCE;
            }
            case 6: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                // Used by opcode 11 as the seconds alternative, adding a colon and seconds after
                // hours and minutes.
                FormatBuilderKt.appendChar(formats, ':');
                TimeFields.appendSecond(formats);
                return Unit.INSTANCE;
            }
            // Opcodes 7 and 8 each add one fixed zone literal, UT or Z, which opcode 11 offers as
            // zone alternatives.
            case 7: {
                LiteralFormatBuilder formats = (InternalFormats) composer;
                formats.getClass();
                formats.appendLiteral("UT");
                return Unit.INSTANCE;
            }
            case 8: {
                LiteralFormatBuilder formats = (InternalFormats) composer;
                formats.getClass();
                formats.appendLiteral("Z");
                return Unit.INSTANCE;
            }
            case 9: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                // Wraps the four-digit offset from opcode 10 in an optional section whose
                // alternate text is GMT.
                FormatBuilderKt.appendOptional(formats, "GMT", new DateTimeFormatStep((byte) 10));
                return Unit.INSTANCE;
            }
            case 10: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                OffsetFormat offsetFormat = (OffsetFormat) OffsetFormats.FOUR_DIGITS.getValue();
                offsetFormat.getClass();
                FormatElement structure = offsetFormat.structure;
                // Adds the shared four-digit offset structure straight to the builder list rather
                // than through a helper.
                formats.builder.add(structure);
                return Unit.INSTANCE;
            }
            case 11: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                // Builds a weekday, day, month, year, time and zone format; the leading
                // alternatives are nothing (opcode 17) or a short weekday name plus comma and
                // space (opcode 18).
                FormatBuilderKt.appendAlternatives(formats, new Function1[]{new DateTimeFormatStep((byte) 17)}, new DateTimeFormatStep((byte) 18));
                // PaddingMode.NONE prints day 5 as 5 rather than 05.
                formats.appendDayOfMonth(PaddingMode.NONE);
                FormatBuilderKt.appendChar(formats, ' ');
                MonthNameSet monthNames = MonthNameSet.SHORT;
                monthNames.getClass();
                formats.addDateStructure(new FormatStructure(new MonthNameDirective(monthNames)));
                FormatBuilderKt.appendChar(formats, ' ');
                DateFields.appendYear(formats);
                FormatBuilderKt.appendChar(formats, ' ');
                TimeFields.appendHour(formats);
                FormatBuilderKt.appendChar(formats, ':');
                TimeFields.appendMinute(formats);
                // Seconds are optional: opcode 19 adds nothing while opcode 6 adds a colon and
                // seconds.
                FormatBuilderKt.appendAlternatives(formats, new Function1[]{new DateTimeFormatStep((byte) 19)}, new DateTimeFormatStep((byte) 6));
                formats.appendLiteral(" ");
                // The zone is the literal UT, the literal Z, or the GMT-or-offset section from
                // opcode 9.
                FormatBuilderKt.appendAlternatives(formats, new Function1[]{new DateTimeFormatStep((byte) 7), new DateTimeFormatStep((byte) 8)}, new DateTimeFormatStep((byte) 9));
                return Unit.INSTANCE;
            }
            case 12: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                FormatBuilderKt.appendChar(formats, 't');
                return Unit.INSTANCE;
            }
            case 13: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                FormatBuilderKt.appendChar(formats, 'T');
                return Unit.INSTANCE;
            }
            case 14: {
                TimeFieldBuilder formats = (InternalFormats) composer;
                formats.getClass();
                FormatBuilderKt.appendChar(formats, '.');
                // The fraction directive follows the dot and is added as a time structure.
                formats.addTimeStructure(new FormatStructure(new FractionDirective()));
                return Unit.INSTANCE;
            }
            case 15: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                OffsetFields.appendHours(formats);
                return Unit.INSTANCE;
            }
            case 16: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                OffsetFormat offsetFormat = (OffsetFormat) OffsetFormats.ISO.getValue();
                offsetFormat.getClass();
                FormatElement structure = offsetFormat.structure;
                formats.builder.add(structure);
                return Unit.INSTANCE;
            }
            // Opcodes 17 and 19 are the empty alternatives: they only check the argument type and
            // add nothing.
            case 17:
                ((InternalFormats) composer).getClass();
                return Unit.INSTANCE;
            case 18: {
                InternalFormats formats = (InternalFormats) composer;
                formats.getClass();
                DayOfWeekNameSet dayNames = DayOfWeekNameSet.SHORT;
                dayNames.getClass();
                formats.addDayOfWeekStructure(new FormatStructure(new DayOfWeekDirective(dayNames)));
                formats.appendLiteral(", ");
                return Unit.INSTANCE;
            }
            case 19:
                ((InternalFormats) composer).getClass();
                return Unit.INSTANCE;
            case 20:
                ((Boolean) composer).getClass();
                return Unit.INSTANCE;
            case 21:
                // Ignores its argument and always answers false.
                return Boolean.FALSE;
            case 22:
                // Soft downcast to ExecutorDispatcher, giving null for any other argument or for
                // null.
                return composer instanceof ExecutorDispatcher ? (ExecutorDispatcher) composer : null;
            case 23: {
                File dir = (File) composer;
                dir.getClass();
                String path;
                try {
                    // Canonicalising first resolves relative parts and symbolic links, so
                    // different spellings of one directory give the same path string.
                    path = dir.getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    // Rethrows the checked exception unchanged.
                    throw sneakyThrow(e);
                }
                path.getClass();
                // Each call wraps the canonical path in a new SynchronizedCounter.
                return new SynchronizedCounter(path);
            }
            case 24:
                ((AbortException) composer).getClass();
                // Checks the argument type and returns the shared GeoHash.EMPTY_CONFIG instance.
                return GeoHash.EMPTY_CONFIG;
            case 25:
                return composer;
            case 26: {
                // Reads every holiday row, newest date first, into HolidayEntry objects.
                DbStatement query = ((Database) composer).query("SELECT * FROM holiday ORDER BY date DESC");
                ArrayList result;
                try {
                    // The column lookups sit inside the try so the statement is closed even if a
                    // column is missing.
                    int dateCol = ViewMeasurementUtils.getColumnIndexOrThrow(query, "date");
                    int nameCol = ViewMeasurementUtils.getColumnIndexOrThrow(query, "name");
                    result = new ArrayList();
                    // step returns false after the last row, so an empty table yields an empty
                    // list.
                    while (query.step()) {
                        long date = query.getLong(dateCol);
                        String name = query.getText(nameCol);
                        HolidayEntry entry = new HolidayEntry(name, date);
                        result.add(entry);
                    }
                } finally {
                    query.close();
                }
                return result;
            }
            // Returns a fresh map from Factories.createTrueMutableMap after checking that the
            // argument is an AbortException.
            case 27:
                ((AbortException) composer).getClass();
                Reflection2.INSTANCE.getOrCreateKotlinClass(DataHolder.class).getSimpleName();
                android.os.Process.myPid();
                return Factories.createTrueMutableMap();

            default: {
                // Registers the five JSON element kinds by name, each with its own
                // JsonElementFactory code from 9 to 13.
                JsonBuilder builder = (JsonBuilder) composer;
                builder.getClass();
                JsonElementFactory factory = new JsonElementFactory((byte) 9);
                builder.register("JsonPrimitive", new JsonElementEntry(factory));
                JsonElementFactory factory2 = new JsonElementFactory((byte) 10);
                builder.register("JsonNull", new JsonElementEntry(factory2));
                JsonElementFactory factory3 = new JsonElementFactory((byte) 11);
                builder.register("JsonLiteral", new JsonElementEntry(factory3));
                JsonElementFactory factory4 = new JsonElementFactory((byte) 12);
                builder.register("JsonObject", new JsonElementEntry(factory4));
                JsonElementFactory factory5 = new JsonElementFactory((byte) 13);
                builder.register("JsonArray", new JsonElementEntry(factory5));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The generic cast is erased at runtime, so any Throwable, checked ones included, is rethrown
     * unchanged without a throws clause; the RuntimeException return type lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
