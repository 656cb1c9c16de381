/*
 * Maps a JSON property name to a descriptor's element index. getElementIndex tries the descriptor
 * first and, only when the name is unknown (-3) and useAlternativeNames is on, reads an
 * alternative-name map cached per descriptor in json.schemaCache, building it on first need.
 * getElementIndexOrThrow turns an unknown name into an InvalidRequestException, and
 * shouldUseAlternativeNames decides from the configuration or the descriptor's annotations whether
 * such names apply.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JsonNamesKt {
   /**
    * Shared key under which each descriptor's alternative-name map is stored in the schema cache.
    */
   public static final NullSupport cache = new NullSupport((byte)16);

   // Returns -3 when the name is unknown; alternative names are looked up in a per-descriptor map.
   public static final int getElementIndex(SchemaDescriptor descriptor, JsonFormat json, String name) {
      descriptor.getClass();
      name.getClass();
      checkKind(json, descriptor);
      int index = descriptor.getElementIndex(name);
      // A name the descriptor knows directly always wins; alternatives are consulted only for an
      // unknown name.
      if (index == -3 && json.configuration.useAlternativeNames) {
         descriptor.getClass();
         DescriptorSchemaCache schemaCache = json.schemaCache;
         ActionTask namesBuilder = new ActionTask(descriptor, json, (byte)9);
         ConcurrentHashMap map = schemaCache.map;
         // The cache is two levels: descriptor to a map of keys, where this code reads and writes
         // only the entry for cache.
         Map descriptorEntries = (Map)map.get(descriptor);
         NullSupport key = cache;
         Object names = null;
         Object cached;
         if (descriptorEntries != null) {
            cached = descriptorEntries.get(key);
         } else {
            cached = null;
         }

         if (cached != null) {
            names = cached;
         }

         Object resolvedNames = names;
         // The first lookup for a descriptor runs namesBuilder and stores its map, creating the
         // inner map with capacity 2 if needed; later lookups reuse the stored map.
         if (names == null) {
            resolvedNames = namesBuilder.invoke();
            Object entries = map.get(descriptor);
            if (entries == null) {
               entries = new ConcurrentHashMap(2);
               map.put(descriptor, entries);
            }

            ((Map)entries).put(key, resolvedNames);
         }

         // A name missing from the alternatives too leaves index at -3.
         Integer alternativeIndex = (Integer)((Map)resolvedNames).get(name);
         if (alternativeIndex != null) {
            index = alternativeIndex;
         }
      }

      return index;
   }

   public static final int getElementIndexOrThrow(SchemaDescriptor descriptor, JsonFormat json, String name, String suffix) {
      descriptor.getClass();
      name.getClass();
      int index = getElementIndex(descriptor, json, name);
      // Example message: "Foo does not contain element with name 'bar'" followed by suffix
      // verbatim.
      if (index == -3) {
         StringBuilder builder = new StringBuilder();
         builder.append(descriptor.getSerialName());
         builder.append(" does not contain element with name '");
         builder.append(name);
         builder.append('\'');
         builder.append(suffix);
         throw new InvalidRequestException(builder.toString());
      } else {
         return index;
      }
   }

   public static final boolean shouldUseAlternativeNames(JsonFormat json, SchemaDescriptor descriptor) {
      descriptor.getClass();
      boolean result;
      // alternativeNamesForAll makes every descriptor qualify without looking at annotations.
      if (json.configuration.alternativeNamesForAll) {
         result = true;
      } else {
         List annotations = descriptor.getAnnotations();
         if (annotations == null || !annotations.isEmpty()) {
            // Returns true at the first AlternativeNamesMarker annotation and false when the list
            // runs out; an empty list gives false.
            Iterator iterator = annotations.iterator();

            do {
               if (!iterator.hasNext()) {
                  return false;
               }
            } while(!(iterator.next() instanceof AlternativeNamesMarker));

            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   public static final void checkKind(JsonFormat json, SchemaDescriptor descriptor) {
      descriptor.getClass();
      json.getClass();
      Intrinsics.areEqual(descriptor.getKind(), StructureKinds.CLASS);
   }
}
