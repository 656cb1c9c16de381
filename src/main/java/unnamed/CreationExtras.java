/*
 * Base holder for an insertion-ordered map of extras; two instances are equal when their maps are
 * equal, whatever their concrete subclass.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CreationExtras)) return false;
        LinkedHashMap otherExtras = ((CreationExtras)object).extras;
        if (!this.extras.equals(otherExtras)) return false;
        return true;
    }

    public Object get(ExtrasKey key) {
        key.getClass();
        // The base lookup rejects a null key through getClass() and otherwise always answers null
        // without consulting the map.
        return null;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
