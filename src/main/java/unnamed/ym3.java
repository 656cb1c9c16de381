/*
 * Holds a lower and an upper vwa bound and answers D, f0, g0, h0 and i0 from o0(), which is the
 * lower bound unless a subclass overrides it. p0 renders both bounds, and toString goes through
 * gm2.e.
 */
package unnamed;

import java.util.List;

public abstract class ym3 extends fbc implements bn3 {
   public final vwa b;
   public final vwa c;

   public ym3(vwa lower, vwa upper) {
      super();
      this.b = lower;
      this.c = upper;
   }

   @Override
   public jz6 D() {
      return this.o0().D();
   }

   @Override
   public final List f0() {
      return this.o0().f0();
   }

   @Override
   public final m3c g0() {
      return this.o0().g0();
   }

   @Override
   public final r3c h0() {
      return this.o0().h0();
   }

   @Override
   public final boolean i0() {
      return this.o0().i0();
   }

   public vwa o0() {
      return this.b;
   }

   public String p0(gm2 renderer, gm2 options) {
      boolean rawBounds = options.a.p();
      vwa upper = this.c;
      vwa lower = this.b;
      // The raw form writes the rendered bounds as (lower..upper), for example (A..B); otherwise
      // renderer.w combines them with sw6.z(this).
      if(rawBounds) {
         return "(" + renderer.P(lower) + ".." + renderer.P(upper) + ")";
      }

      return renderer.w(renderer.P(lower), renderer.P(upper), sw6.z(this));
   }

   @Override
   public String toString() {
      return gm2.e.P(this);
   }
}
