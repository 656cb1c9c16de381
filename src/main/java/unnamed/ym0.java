/*
 * Builder that creates its xm0 lazily through s() and, in apply, writes a side code and the o0
 * value into it; k and l set o0 from an int or a Float.
 */
package unnamed;

public final class ym0 extends fr4 {
   public xm0 p0;
   public int n0;
   public int o0;

   @Override
   public final void apply() {
      this.s();
      int ordinal = o48.C(this.n0);
      // Ordinals 1 and 3 map to 1, 4 to 2 and 5 to 3; any other ordinal maps to 0.
      int side = ordinal != 1 && ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? 0 : 3 : 2 : 1;
      xm0 widget = this.p0;
      widget.t0 = side;
      widget.v0 = this.o0;
   }

   @Override
   public final au1 k(int value) {
      this.o0 = value;
      return this;
   }

   @Override
   public final au1 l(Float value) {
      this.o0 = k0.c(value);
      return this;
   }

   @Override
   public final hr4 s() {
      xm0 widget = this.p0;
      if(widget == null) {
         widget = new xm0();
         this.p0 = widget;
      }

      return widget;
   }

   public ym0(f7b state, int type) {
      super(state, type);
   }
}
