/*
 * Contract that exposes a count and an int comparison of two MeasureItems against a descriptor.
 */
package unnamed;

public interface Measurer {
    int getCount();

    int compare(MeasureItem first, MeasureItem second, ParameterizedDescriptor descriptor);
}
