/*
 * Single-method boolean test applied to one arbitrary object.
 */
package unnamed;

public interface ItemPredicate {
    boolean apply(Object item);
}
