/*
 * Offers two static factories for ExtensionInfo that differ only in the default value and the flag
 * given to ExtensionFieldSpec: createWithoutArgs passes an empty list and true, and createWithArgs
 * passes the given object and false.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class FactoryHelpers extends BaseMessage implements Serializable {
    public static ExtensionInfo createWithoutArgs(BaseMessage messageLite, BaseMessage messageLite2, int i, ValueType2 valueType2, Class cls) {
        return new ExtensionInfo(messageLite, (List) Collections.EMPTY_LIST, messageLite2, new ExtensionFieldSpec(i, valueType2, true), cls);
    }

    public static ExtensionInfo createWithArgs(BaseMessage messageLite, Object obj, BaseMessage messageLite2, int i, ValueType2 valueType2, Class cls) {
        return new ExtensionInfo(messageLite, obj, messageLite2, new ExtensionFieldSpec(i, valueType2, false), cls);
    }

    public FactoryHelpers() {
        super(0);
    }
}
