/*
 * Range of boxed integers whose bounds and value may be null; the minimum has no setter.
 */
package unnamed;

public interface NullableRange extends RangeBase {
    void setDefault(Integer value);

    Integer getMinValue();

    Integer getMaxValue();

    void setMaxValue(Integer value);

    Integer getValue();

    void setValue(Integer value);
}
