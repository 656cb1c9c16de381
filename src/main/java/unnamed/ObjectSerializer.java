/*
 * Serializer for one fixed object. Decoding reads an empty structure and returns the stored
 * instance, and encoding writes an empty structure. The descriptor is built lazily from the name.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class ObjectSerializer implements mn5 {

    public final Object value;
    public final xx5 descriptorLazy;
    public List annotations;

    public ObjectSerializer(String str, Object obj) {
        obj.getClass();
        this.value = obj;
        this.annotations = p53.a;
        ActionTask action = new ActionTask(str, this, (byte) 11);
        // The descriptor is created only on first use by e, in PUBLICATION mode.
        this.descriptorLazy = mcc.s(y16.PUBLICATION, action);
    }

    @Override
    public final Object b(zb2 decoder) {
        bma descriptor = e();
        rn1 composite = decoder.c(descriptor);
        // The structure must be empty. Any element index other than -1 throws nma, so index 2
        // gives the message "Unexpected index 2".
        int i = composite.i(e());
        if (i != -1) {
            throw new nma(StringFormat.concat(i, "Unexpected index "));
        }
        composite.a(descriptor);
        return this.value;
    }

    @Override
    public final void d(h63 encoder, Object value) {
        value.getClass();
        encoder.c(e()).a(e());
    }

    @Override
    public final bma e() {
        return (bma) this.descriptorLazy.getValue();
    }

    public ObjectSerializer(String str, Object obj, Annotation[] annotationArr) {
        this(str, obj);
        obj.getClass();
        List asList = Arrays.asList(annotationArr);
        asList.getClass();
        // This constructor replaces the default p53.a annotation list with the given annotations.
        this.annotations = asList;
    }
}
