/*
 * Zero-argument function whose kind byte chooses the work. Kind 0 calls owner.i(am2.m, sf3.Q), and
 * any other kind returns d() of holder.g().
 */
package unnamed;

import java.util.Collection;

public final class ym2 implements a44 {
   public final byte a;
   public final an2 b;

   public ym2(an2 owner, byte kind) {
      this.a = kind;
      this.b = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.a;
      an2 owner = this.b;
      switch(kind) {
      case 0:
         am2 mode = am2.m;
         jz6.a.getClass();
         return owner.i(mode, sf3.Q);
      default:
         bt5 storage = owner.g;
         en2 holder = owner.j;
         // getClass() throws NullPointerException when storage or holder is null, before any other
         // work.
         storage.getClass();
         holder.getClass();
         Collection collection = ((r3c)((y3)holder.g())).d();
         return collection;
      }
   }
}
