/*
 * Iterator over a bn6 whose kind byte chooses what next() yields at each index below map.f. Kind 0
 * yields a new zm6 for the map and index, kind 1 the element of map.a, and any other kind the
 * element of map.b.
 */
package unnamed;

import java.util.Iterator;

public final class ym6 extends an6 implements Iterator, pm5 {
   public final byte e;

   public ym6(bn6 map, byte kind) {
      super(0);
      this.e = kind;
      this.d = map;
      // b starts at -1 because nothing has been returned yet, and c holds map.h as read now; c()
      // runs once before the first next().
      this.b = -1;
      this.c = map.h;
      this.c();
   }

   @Override
   public final Object next() {
      byte kind = this.e;
      Object empty = null;
      Object result;
      switch(kind) {
      case 0: {
         this.b();
         int index = this.a;
         bn6 map = (bn6)this.d;
         // Each branch advances a, records the returned index in b and calls c() again. Past map.f
         // it calls n1b.d(), and null comes back only if that call returns.
         if(index < map.f) {
            this.a = index + 1;
            this.b = index;
            result = new zm6(map, index);
            this.c();
         } else {
            n1b.d();
            result = empty;
         }
         break;
      }
      case 1: {
         this.b();
         int index = this.a;
         bn6 map = (bn6)this.d;
         if(index < map.f) {
            this.a = index + 1;
            this.b = index;
            result = map.a[index];
            this.c();
         } else {
            n1b.d();
            result = empty;
         }
         break;
      }
      default: {
         this.b();
         int index = this.a;
         bn6 map = (bn6)this.d;
         if(index < map.f) {
            this.a = index + 1;
            this.b = index;
            Object[] values = map.b;
            result = values[this.b];
            this.c();
         } else {
            n1b.d();
            result = empty;
         }
      }
      }

      return result;
   }
}
