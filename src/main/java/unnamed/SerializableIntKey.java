/*
 * A serializable key holding one int value; it passes 0 to KeyBase.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableIntKey extends KeyBase implements Serializable {
    public final int value;

    public SerializableIntKey(int i) {
        super(0);
        this.value = i;
    }
}
