/*
 * Immutable pair of a name and a count, each exposed through a getter.
 */
package unnamed;

public final class NamedCount extends Helpers {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public final String getName2() {
        return this.name;
    }

    public final int getCount() {
        return this.count;
    }
}
