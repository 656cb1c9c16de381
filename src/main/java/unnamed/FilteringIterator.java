/*
 * Lazily yields the elements of a source iterator that pass a filter: kind 0 asks an
 * ItemPredicate, kind 1 keeps elements also found in an allowed set. hasNext looks ahead and
 * caches the match in nextValue, and next hands it over and clears it. The state field, not the
 * cached value, records whether a match is waiting, so null elements pass through correctly.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class FilteringIterator extends BaseIterator {
   public Object nextValue;
   public int state = 2;
   public byte kind;
   public Iterator source;
   public Object predicate;

   /**
    * Walks set in its iteration order and keeps the members also in allowed, giving their
    * intersection.
    */
   public FilteringIterator(Set set, Set allowed) {
      this();
      this.kind = 1;
      this.predicate = allowed;
      this.source = set.iterator();
   }

   public FilteringIterator(Iterator source, ItemPredicate predicate) {
      this();
      this.kind = 0;
      this.source = source;
      this.predicate = predicate;
   }

   public FilteringIterator() {
      super((byte)0);
   }

   @Override
   public final boolean hasNext() {
      int state = this.state;
      // State 4 on entry means hasNext was re-entered during a search, for example from the
      // filter. That is reported as an illegal state.
      if(state != 4) {
         // Other states map through Support.ordinalOf: ordinal 0 answers true at once, ordinal 2
         // answers false, and any other starts a search.
         int ordinal = Support.ordinalOf(state);
         if(ordinal != 0) {
            if(ordinal != 2) {
               // 4 while a value is being searched for, 3 once the source is exhausted
               this.state = 4;
               byte kind = this.kind;
               Object found = null;
               Object predicate = this.predicate;
               Iterator source = this.source;
               Object candidate;
               search: switch(kind) {
               case 0:
                  do {
                     if(!source.hasNext()) {
                        this.state = 3;
                        break search;
                     }
                     candidate = source.next();
                  } while(!((ItemPredicate)predicate).apply(candidate));
                  found = candidate;
                  break;
               default:
                  do {
                     if(!source.hasNext()) {
                        this.state = 3;
                        break search;
                     }
                     candidate = source.next();
                  } while(!((Set)predicate).contains(candidate));
                  found = candidate;
                  break;
               }
               this.nextValue = found;
               if(this.state != 3) {
                  this.state = 1;
                  return true;
               }
            }
            return false;
         }
         return true;
      }
      MultiDelegate.throwIllegalState();
      return false;
   }

   @Override
   public final Object next() {
      if(this.hasNext()) {
         // Resetting to 2 and clearing the cache makes the next hasNext search again and drops the
         // iterator's hold on the returned element.
         this.state = 2;
         Object value = this.nextValue;
         this.nextValue = null;
         return value;
      } else {
         MultiDelegate.throwNoSuchElement();
         return null;
      }
   }
}
