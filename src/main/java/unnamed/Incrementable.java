/*
 * Abstract counter that also exposes an item; increment adds one through getCount and setCount.
 */
package unnamed;

public abstract class Incrementable {
public abstract int getCount();

public abstract Object getItem();

public static void increment(Incrementable counter) {
    counter.setCount(counter.getCount() + 1);
}

public abstract void setCount(int count);
}
