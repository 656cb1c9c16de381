/*
 * Item collection offering take() and subChannel(index), both returning item collections.
 */
package unnamed;

public interface SplittableChannel extends ItemCollection {
    ItemCollection take();

    ItemCollection subChannel(int index);
}
