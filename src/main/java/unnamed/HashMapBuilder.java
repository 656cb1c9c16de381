/*
 * Mutable builder over a persistent hash trie. It starts from a snapshot's root node and size,
 * then edits the trie through MapNode's mutable methods, passing itself so they can record a
 * replaced value and a new size. build turns the current root back into a snapshot. Lookups and
 * the returned views also go through the root, and every key is hashed with hashCode, with null
 * hashed as 0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class HashMapBuilder extends AbstractMap implements Map, ExtensionLite {
   public Object replacedValue;
   public int modCount;
   public HashMapSnapshot cachedMap;
   public ViewStateMapper ownership;
   public MapNode root;
   public int size;

   public HashMapBuilder(HashMapSnapshot snapshot) {
      this.cachedMap = snapshot;
      this.ownership = new ViewStateMapper(0);
      this.root = snapshot.node;
      this.size = snapshot.count;
   }

   public HashMapSnapshot build() {
      MapNode root = this.root;
      HashMapSnapshot snapshot = this.cachedMap;
      // If the root is unchanged, the cached snapshot is returned as is. Otherwise a new snapshot
      // is made from the current root and size, and a fresh ownership object replaces the old one.
      if(root != snapshot.node) {
         this.ownership = new ViewStateMapper(0);
         snapshot = new HashMapSnapshot(this.root, this.size);
      }

      this.cachedMap = snapshot;
      return snapshot;
   }

   public HashMapSnapshot snapshot() {
      return this.build();
   }

   public final void updateSize(int size) {
      this.size = size;
      // Every size change also bumps modCount.
      ++this.modCount;
   }

   @Override
   public final void clear() {
      this.root = MapNode.EMPTY;
      this.updateSize(0);
   }

   @Override
   public boolean containsKey(Object key) {
      int hash;
      if(key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      return this.root.containsKey(hash, 0, key);
   }

   @Override
   public final Set entrySet() {
      return new BuilderSetView(this, (byte)0);
   }

   @Override
   public Object get(Object key) {
      int hash;
      if(key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      return this.root.get(hash, 0, key);
   }

   @Override
   public final Set keySet() {
      return new BuilderSetView(this, (byte)1);
   }

   @Override
   public final Object put(Object key, Object value) {
      // Cleared first so that put returns null when the node call records no replaced value.
      this.replacedValue = null;
      int hash;
      if(key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      this.root = this.root.mutablePut(hash, key, value, 0, this);
      return this.replacedValue;
   }

   @Override
   public final void putAll(Map map) {
      HashMapSnapshot snapshot = null;
      HashMapSnapshot direct;
      // A snapshot, or another builder after it is built, is merged node by node. Any other map
      // falls back to AbstractMap.putAll.
      if(map instanceof HashMapSnapshot) {
         direct = (HashMapSnapshot)map;
      } else {
         direct = null;
      }

      if(direct == null) {
         HashMapBuilder builder;
         if(map instanceof HashMapBuilder) {
            builder = (HashMapBuilder)map;
         } else {
            builder = null;
         }

         if(builder != null) {
            snapshot = builder.build();
         }
      } else {
         snapshot = direct;
      }

      if(snapshot != null) {
         IntCounter counter = new IntCounter();
         counter.count = 0;
         int size = this.size;
         this.root = this.root.mutablePutAll(snapshot.node, 0, counter, this);
         // The counter ends up holding the number of keys present in both maps. For example, 5
         // entries merged with 3 incoming, 1 of them shared, gives 7.
         int newSize = snapshot.count + size - counter.count;
         if(size != newSize) {
            this.updateSize(newSize);
         }
         return;
      }

      super.putAll(map);
   }

   @Override
   public final boolean remove(Object key, Object value) {
      int size = this.size;
      int hash;
      if(key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      MapNode node = this.root.mutableRemoveEntry(hash, key, value, 0, this);
      // A null node means the trie emptied, so the root falls back to EMPTY and is never null.
      this.root = node == null ? MapNode.EMPTY : node;
      // Success is judged by whether the node call changed the size.
      return size != this.size;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final Collection values() {
      return new BuilderValues(this);
   }

   @Override
   public Object remove(Object key) {
      this.replacedValue = null;
      int hash;
      if(key != null) {
         hash = key.hashCode();
      } else {
         hash = 0;
      }

      MapNode node = this.root.mutableRemove(hash, key, 0, this);
      this.root = node == null ? MapNode.EMPTY : node;
      return this.replacedValue;
   }
}
