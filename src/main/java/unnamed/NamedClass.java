/*
 * Value object wrapping a single name, with equality and hashing based on that name alone.
 */
package unnamed;

public final class NamedClass extends AppUtilsKt {

    public final String name;

    public NamedClass(String name) {
        // Calling getClass on a null name throws a NullPointerException, so a null is rejected at
        // construction.
        name.getClass();
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NamedClass)) {
            return false;
        }
        NamedClass other2 = (NamedClass) other;
        return fb5.d(this.name, other2.name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(new StringBuilder("Class(name="), this.name, ')');
    }

    public final String getName() {
        return this.name;
    }
}
