/*
 * Carries out the bfa operations for the unknown-field part of a j74 message: equality, hashing,
 * merging, building a new instance and computing the serialized size. All of them read the
 * message's t9c unknownFields. The size is cached in that set's d field, where -1 means it has not
 * been computed yet.
 */
package unnamed;

public final class UnknownFieldSetSchema implements bfa {
    public final q13 schema;
    public final l2 defaultInstance;

    public UnknownFieldSetSchema(q13 unknownFieldSchema, l2 defaultInstance) {
        this.schema = unknownFieldSchema;
        this.defaultInstance = defaultInstance;
    }

    public static UnknownFieldSetSchema create(q13 unknownFieldSchema, l2 defaultInstance) {
        return new UnknownFieldSetSchema(unknownFieldSchema, defaultInstance);
    }

    @Override // unnamed.bfa
    public final boolean g(j74 oldMsg, j74 newMsg) {
        // getClass() only forces a null check on schema. The comparison itself relies on the
        // unknown field sets' own equals.
        this.schema.getClass();
        if (!oldMsg.unknownFields.equals(newMsg.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override // unnamed.bfa
    public final int h(j74 message) {
        this.schema.getClass();
        // Hashes the same unknown field set that g compares, so messages that g finds equal hash
        // alike.
        return message.unknownFields.hashCode();
    }

    @Override // unnamed.bfa
    public final void a(Object oldMsg, Object newMsg) {
        gfa.j(this.schema, oldMsg, newMsg);
    }

    @Override // unnamed.bfa
    public final j74 d() {
        // When the default instance is a j74, o() supplies the new instance. The other path asks
        // j(5) for a builder and builds from it.
        l2 previous = this.defaultInstance;
        if (previous instanceof j74) {
            return ((j74) previous).o();
        }
        y64 builder = (y64) ((j74) this.defaultInstance).j(5);
        return builder.k();
    }

    @Override // unnamed.bfa
    public final void b(Object message) {
        q13 schema = this.schema;
        schema.getClass();
        t9c unknownFields = ((j74) message).unknownFields;
        // Clears the set's e flag before the message is passed on.
        if (unknownFields.e) {
            unknownFields.e = false;
        }
        // Throws at runtime
        StringBuilders.rejectUnexpected(message);
        throw null;
    }

    @Override // unnamed.bfa
    public final boolean c(Object message) {
        // Throws at runtime
        StringBuilders.rejectUnexpected(message);
        throw null;
    }

    @Override // unnamed.bfa
    public final int e(j74 message) {
        q13 schema = this.schema;
        schema.getClass();
        t9c unknownFields = message.unknownFields;
        // Any cached value other than -1 is returned without counting again.
        int i = unknownFields.d;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each of the a entries adds cg1.c(1) twice, cg1.c(2), the size of the tag's field number
        // and cg1.a(3, value). Example: tag 18 gives field number 18 >>> 3 = 2.
        for (int i3 = 0; i3 < unknownFields.a; i3++) {
            int tag = unknownFields.b[i3];
            int firstField = tag >>> 3;
            az0 secondField = (az0) unknownFields.c[i3];
            int computeUInt32Size = cg1.c(1) * 2;
            int computeTagSize = cg1.c(2);
            int c = computeUInt32Size + computeTagSize + cg1.d(firstField) + cg1.a(3, secondField);
            i2 += c;
        }
        // Later calls return this stored sum without walking the entries again.
        unknownFields.d = i2;
        return i2;
    }

    @Override // unnamed.bfa
    public final void f(Object message, i8a writer) {
        // Throws at runtime
        StringBuilders.rejectUnexpected(message);
        throw null;
    }
}
