/*
 * A property reference with no bound receiver. get obtains the getter of the reflected property,
 * which is computed through Reflection2.property1, and calls it with the receiver as its only
 * argument. invoke simply delegates to get.
 */
package unnamed;

public class PropertyReferenceImpl extends PropertyReference implements KProperty {
    public PropertyReferenceImpl(Class cls, String str, String str2, int i) {
        super(ReceiverKind.NO_RECEIVER, cls, str, str2, i);
    }

    @Override
    public final CombinedScope getGetter() {
        return ((KProperty) getReflected()).getGetter();
    }

    @Override
    public final Callable2 computeReflected() {
        return Reflection2.INSTANCE.property1(this);
    }

    @Override
    public Object get(Object receiver) {
        CombinedScope caller = getGetter();
        Object[] args = {receiver};
        // The getter is invoked through ReflectCallable with a one-element array holding the
        // receiver.
        return ((ReflectCallable) caller).call(args);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
