/*
 * Holds fixed lists of sample chart values as shared static constants. They are built with
 * Kotlin's listOf and exposed as raw List types, so callers get elements as boxed Integer, String
 * or Float objects and must cast them.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ChartScaleLists {
    /**
     * Nine boxed Integer entries, the same count as LABELS, with repeated values allowed.
     */
    public static final List LEVELS = CollectionsKt.listOf(
        31,
        21,
        21,
        20,
        20,
        20,
        20,
        20,
        10
    );

    /**
     * The String array is passed as listOf's varargs array, so the list holds the nine strings as
     * separate elements rather than one array element.
     */
    public static final List LABELS = CollectionsKt.listOf(
        new String[]{
            "10",
            "20",
            "30",
            "40",
            "50",
            "60",
            "70",
            "80",
            "90"
        }
    );

    /**
     * Forty-nine Float readings kept in list order; from the first 24.0 onward every reading is a
     * whole number.
     */
    public static final List TEMPERATURE_VALUES = CollectionsKt.listOf(
        Float.valueOf(24.7f),
        Float.valueOf(25.4f),
        Float.valueOf(26.2f),
        Float.valueOf(26.0f),
        Float.valueOf(27.1f),
        Float.valueOf(26.7f),
        Float.valueOf(25.8f),
        Float.valueOf(24.1f),
        Float.valueOf(22.6f),
        Float.valueOf(21.6f),
        Float.valueOf(20.5f),
        Float.valueOf(20.4f),
        Float.valueOf(19.9f),
        Float.valueOf(20.2f),
        Float.valueOf(20.5f),
        Float.valueOf(19.7f),
        Float.valueOf(20.3f),
        Float.valueOf(19.8f),
        Float.valueOf(20.4f),
        Float.valueOf(20.2f),
        Float.valueOf(20.8f),
        Float.valueOf(20.4f),
        Float.valueOf(22.2f),
        Float.valueOf(24.0f),
        Float.valueOf(24.0f),
        Float.valueOf(24.0f),
        Float.valueOf(26.0f),
        Float.valueOf(26.0f),
        Float.valueOf(27.0f),
        Float.valueOf(26.0f),
        Float.valueOf(25.0f),
        Float.valueOf(24.0f),
        Float.valueOf(23.0f),
        Float.valueOf(22.0f),
        Float.valueOf(21.0f),
        Float.valueOf(21.0f),
        Float.valueOf(21.0f),
        Float.valueOf(20.0f),
        Float.valueOf(20.0f),
        Float.valueOf(20.0f),
        Float.valueOf(20.0f),
        Float.valueOf(19.0f),
        Float.valueOf(19.0f),
        Float.valueOf(19.0f),
        Float.valueOf(19.0f),
        Float.valueOf(19.0f),
        Float.valueOf(20.0f),
        Float.valueOf(21.0f),
        Float.valueOf(23.0f)
    );

    /**
     * CODE_IDS, FIELD_SIZES, SCALE_CODES and SCALE_STEPS each hold four ascending integers.
     */
    public static final List CODE_IDS = CollectionsKt.listOf(
        100,
        201,
        214,
        300
    );

    public static final List FIELD_SIZES = CollectionsKt.listOf(
        20,
        25,
        30,
        35
    );

    public static final List SCALE_CODES = CollectionsKt.listOf(
        10,
        15,
        20,
        25
    );

    /**
     * Steps run from 0 to 100, and only this list starts at zero.
     */
    public static final List SCALE_STEPS = CollectionsKt.listOf(
        0,
        30,
        60,
        100
    );
}
