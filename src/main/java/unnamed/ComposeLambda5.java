/*
 * Two-argument callback that takes a composer and an int change mask and always returns the shared
 * unit value n9c.a; the type byte picks which scene member it runs.
 */
package unnamed;

public final class ComposeLambda5 implements q44 {
   public final byte type;
   public final bxa scene;

   public ComposeLambda5(bxa scene, byte type) {
      this.type = type;
      this.scene = scene;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      byte type = this.type;
      n9c unit = n9c.a;
      bxa scene = this.scene;
      c64 composer = (c64) o;
      int changed = (Integer) o1;
      switch (type) {
         case 0:
            // draw the content unless the composer may skip this group
            if (composer.S(changed & 1, (changed & 3) != 2)) {
               scene.e.invoke(composer, Integer.valueOf(0));
            } else {
               composer.V();
            }
            return unit;
         default:
            // Same skip test as type 0: bit 0 of changed, and whether its low two bits differ from
            // 2; for example, changed 2 gives S(0, false).
            if (composer.S(changed & 1, (changed & 3) != 2)) {
               scene.b.a(0, composer);
            } else {
               composer.V();
            }
            return unit;
      }
   }
}
