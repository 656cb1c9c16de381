/*
 * Holds and reads the extension fields of a protocol buffer message, kept in an ExtensionSet.
 * parseField looks each wire tag up in the registry by field number and this message's default
 * instance. It then either skips the field or stores the decoded value with setField or
 * addRepeatedField. getField, hasField2 and isInitialized read the same set, and getField and
 * hasField2 first check through verifyContainingType that the extension belongs to this message
 * type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ExtensionReader extends FactoryHelpers {
    public final ExtensionSet extensions;

    /**
     * Freezes the builder's entries before adopting them; this reader then holds the same set
     * object as the builder.
     */
    public ExtensionReader(AbstractFieldMap extendableBuilder) {
        extendableBuilder.entries.makeImmutable();
        extendableBuilder.isShared = false;
        this.extensions = extendableBuilder.entries;
    }

    /**
     * Checks the map's array-backed entries first and then its overflow entries, returning false
     * at the first uninitialized one; an empty set counts as initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < this.extensions.fields.entries.size(); i++) {
            if (!ExtensionSet.isEntryInitialized((Map.Entry) this.extensions.fields.entries.get(i))) {
                return false;
            }
        }
        for (Map.Entry next : (Iterable<Map.Entry>) this.extensions.fields.overflowEntries()) {
            if (!ExtensionSet.isEntryInitialized(next)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums computeFieldSize over both the array-backed and the overflow entries, so an empty set
     * yields 0.
     */
    public final int computeSerializedSize() {
        ExtensionSet extensionSet = this.extensions;
        SortedArrayMap fieldMap = extensionSet.fields;
        int i = 0;
        for (int i2 = 0; i2 < fieldMap.entries.size(); i2++) {
            Map.Entry entry = (Map.Entry) fieldMap.entries.get(i2);
            i += ExtensionSet.computeFieldSize((ExtensionDescriptor) entry.getKey(), entry.getValue());
        }
        Iterator it = fieldMap.overflowEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                return i;
            }
            Map.Entry entry2 = (Map.Entry) it.next();
            i += ExtensionSet.computeFieldSize((ExtensionDescriptor) entry2.getKey(), entry2.getValue());
        }
    }

    /**
     * Returns the extension's default value when the field is absent. A stored singular value is
     * converted back with fromFieldSetType, and a repeated enum is converted element by element
     * into a new list. Other repeated values are returned as the stored list itself.
     */
    public final Object getField(ExtensionInfo extensionInfo) {
        verifyContainingType(extensionInfo);
        ExtensionDescriptor extensionDescriptor = extensionInfo.descriptor;
        Object value = this.extensions.fields.get(extensionDescriptor);
        if (value == null) {
            return extensionInfo.defaultValue;
        }
        if (extensionDescriptor.isRepeated) {
            if (extensionDescriptor.type.javaType == FieldType.ENUM) {
                ArrayList list = new ArrayList();
                for (Object element : (List) value) {
                    list.add(extensionInfo.fromFieldSetType(element));
                }
                return list;
            }
            return value;
        }
        return extensionInfo.fromFieldSetType(value);
    }

    /**
     * Presence is defined only for singular fields, so a repeated descriptor raises an
     * illegal-argument error; otherwise any non-null stored value counts as present.
     */
    public final boolean hasField2(ExtensionInfo extensionInfo) {
        verifyContainingType(extensionInfo);
        ExtensionDescriptor extensionDescriptor = extensionInfo.descriptor;
        ExtensionSet extensionSet = this.extensions;
        extensionSet.getClass();
        if (extensionDescriptor.isRepeated) {
            ThrowHelper.throwIllegalArgument("hasField() can only be called on non-repeated fields.");
            return false;
        }
        return extensionSet.fields.get(extensionDescriptor) != null;
    }

    public final void makeImmutable() {
        this.extensions.makeImmutable();
    }

    public final boolean parseField(ProtoReader input, ProtoWriter output, Config2 extensionRegistry, int tag) {
        ProtoMessage messageLite = getDefaultInstance();
        // The low three bits of a tag are the wire type and the rest are the field number; tag 26
        // gives wire type 2 and field 3.
        int wireType = tag & 7;
        int fieldNumber = tag >>> 3;

        ExtensionInfo extension = (ExtensionInfo) extensionRegistry.extensions.get(new ExtensionKey(fieldNumber, messageLite));

        boolean unknown = false;
        boolean packed = false;

        if (extension != null) {
            ExtensionDescriptor descriptor = extension.descriptor;
            ValueType2 valueType = descriptor.type;
            ExtensionSet rawExtensions = ExtensionSet.DEFAULT_INSTANCE;

            // A matching wire type reads a single value. A repeated packable field may also arrive
            // as length-delimited packed data (wire type 2). Any other mismatch, like an
            // unregistered number, is skipped as unknown.
            if (wireType == valueType.wireType) {
                unknown = false;
                packed = false;
            } else if (descriptor.isRepeated
                    && valueType.isPackable()
                    && wireType == 2) {
                packed = true;
                unknown = false;
            } else {
                unknown = true;
            }
        } else {
            unknown = true;
        }

        if (unknown) {
            return input.skipField(tag, output);
        } else {
            MessageBuilder messageBuilder = null;

            if (packed) {
                // Packed data is a length prefix followed by values; the pushed limit confines
                // reading to that length, and popping it restores the outer limit.
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);

                ExtensionDescriptor field = extension.descriptor;

                if (field.type == ValueType2.ENUM) {
                    if (input.getBytesUntilLimit() > 0) {
                        int value = input.readRawVarint32();
                        throw null;
                    }
                } else {
                    while (input.getBytesUntilLimit() > 0) {
                        Object value = ExtensionSet.readPrimitiveField(input, field.type);

                        this.extensions.addRepeatedField(field, value);
                    }
                }

                input.popLimit(limit);
            } else {
                ExtensionDescriptor field = extension.descriptor;

                ValueType2 fieldType = field.type;
                ValueType2 type = field.type;

                boolean isRepeated = field.isRepeated;

                int ordinal = fieldType.javaType.ordinal();
                if (ordinal == 7) {
                    input.readRawVarint32();
                    throw null;
                }

                Object value;

                if (ordinal != 8) {
                    value = ExtensionSet.readPrimitiveField(input, type);
                } else {
                    // A singular message already present is merged into through its builder, so a
                    // second occurrence on the wire combines with the earlier value instead of
                    // replacing it. Repeated fields always start from the default instance's
                    // builder.
                    if (!isRepeated) {
                        ProtoMessage existing = (ProtoMessage) this.extensions.fields.get(field);
                        if (existing != null) {
                            messageBuilder = existing.toBuilder();
                        }
                    }

                    if (messageBuilder == null) {
                        messageBuilder = extension.messageDefaultInstance.newBuilderForType();
                    }

                    if (type == ValueType2.GROUP) {

                        int number = field.number;

                        // Depth is checked and raised around the nested merge so that deeply
                        // nested input hits the recursion limit.
                        input.checkRecursionLimit();
                        input.recursionDepth++;

                        messageBuilder.mergeFrom(input, extensionRegistry);

                        // A group ends with its own end-group tag, which is the field number
                        // shifted left by three with wire type 4; field 5 expects 44.
                        input.checkLastTagWas(number << 3 | 4);

                        input.recursionDepth--;
                    } else {

                        int length = input.readRawVarint32();

                        input.checkRecursionLimit();
                        int limit = input.pushLimit(length);
                        input.recursionDepth++;

                        messageBuilder.mergeFrom(input, extensionRegistry);

                        // A length-delimited message must end exactly at its pushed limit, where
                        // the last tag read is 0.
                        input.checkLastTagWas(0);
                        input.recursionDepth--;
                        input.popLimit(limit);
                    }

                    value = messageBuilder.build();
                }

                if (isRepeated) {
                    this.extensions.addRepeatedField(field, extension.singularToFieldSetType(value));
                    return true;
                } else {
                    this.extensions.setField(field, extension.singularToFieldSetType(value));
                    return true;
                }
            }
            return true;
        }
    }

    /**
     * Compares by identity with this reader's default instance and raises an illegal-argument
     * error for any other containing type.
     */
    public final void verifyContainingType(ExtensionInfo extensionInfo) {
        ProtoMessage messageLite = extensionInfo.containingType;
        ProtoMessage defaultInstance = getDefaultInstance();

        if (messageLite == defaultInstance) {
            return;
        }

        ThrowHelper.throwIllegalArgument("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
    }

    public ExtensionReader() {
        this.extensions = new ExtensionSet();
    }
}
