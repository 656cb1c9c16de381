/*
 * A one-argument callback that casts its input to sd8 and hands it to the target's e method,
 * together with the list and LinkedHashMap captured at construction, then returns n9c.a. The list
 * and map go by reference, so changes e makes to them are visible to whoever built this consumer.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class ListMapConsumer extends zt5 implements c44 {

    public final byte bitField0_;

    public final jw6 target;
    public final List list;
    public final LinkedHashMap linkedHashMap;

    public ListMapConsumer(jw6 jw6, List list, LinkedHashMap map, byte b) {
        super(1);
        this.bitField0_ = b;
        this.target = jw6;
        this.list = list;
        this.linkedHashMap = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // All four branches make the identical call, so bitField0_ does not alter behaviour; a
        // non-sd8 argument throws ClassCastException.
        switch (this.bitField0_) {
            case 0:
                this.target.e((sd8) obj, this.list, this.linkedHashMap);
                return n9c.a;
            case 1:
                this.target.e((sd8) obj, this.list, this.linkedHashMap);
                return n9c.a;
            case 2:
                this.target.e((sd8) obj, this.list, this.linkedHashMap);
                return n9c.a;
            default:
                this.target.e((sd8) obj, this.list, this.linkedHashMap);
                return n9c.a;
        }
    }
}
