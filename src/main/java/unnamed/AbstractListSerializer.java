/*
 * Decodes a list-shaped structure into an ArrayList. readCollection opens the structure, creates
 * an empty builder, then asks the decoder for element indexes and passes each to the subclass's
 * readElement until it gets -1. It then closes the structure and returns the builder through
 * finishBuild. builderSize and finishBuild cast to ArrayList, so an override of newBuilder must
 * stay consistent with them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractListSerializer implements Serializer {
    /**
     * Decodes one element at the given index and adds it to the builder.
     */
    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);

    @Override
    public Object deserialize(Decoder decoder) {
        return readCollection(decoder);
    }

    public Object newBuilder() {
        return new ArrayList();
    }

    public int builderSize(Object obj) {
        ArrayList list = (ArrayList) obj;
        return list.size();
    }

    public Iterator builderIterator(Object obj) {
        Collection collection = (Collection) obj;
        return collection.iterator();
    }

    public int collectionSize(Object obj) {
        Collection collection = (Collection) obj;
        return collection.size();
    }

    public final Object readCollection(Decoder decoder) {
        CompositeDecoder beginStructure = decoder.beginStructure(getDescriptor());
        getDescriptor();
        Object newBuilder = newBuilder();
        // Offset added to every decoded index; for a fresh builder it is 0, so decoded indexes
        // pass through unchanged.
        int builderSize = builderSize(newBuilder);
        while (true) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            // -1 from decodeElementIndex marks the end of the structure.
            if (decodeElementIndex == -1) {
                break;
            }
            readElement(beginStructure, builderSize + decodeElementIndex, newBuilder);
        }
        beginStructure.endStructure(getDescriptor());
        return finishBuild(newBuilder);
    }

    public Object finishBuild(Object obj) {
        ArrayList list = (ArrayList) obj;
        return list;
    }
}
