/*
 * Adapts a fixed td8 into a one-argument function run against an sd8 scope. Kind picks one of
 * sd8's static calls j, h or m, each made with zero offsets. Kind 5 instead packs a position
 * itself and calls Z on the painter after scope.f. Painter and kind are fixed at construction, so
 * an instance repeats the same call.
 */
package unnamed;

public final class DrawCommandInvoker implements Function1 {
    public final byte kind;
    public final td8 painter;

    public DrawCommandInvoker(td8 placeable, byte b) {
        this.kind = b;
        this.painter = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        td8 placeable = this.painter;
        sd8 scope = (sd8) obj;
        // Kinds 0, 2, 4, 7, 9 and any kind above 11 call j; kinds 1, 3, 6, 10 and 11 call h; kind
        // 8 calls m.
        switch (this.kind) {
            case 0:
                sd8.j(scope, placeable, 0, 0);
                return unit;
            case 1:
                sd8.h(scope, placeable, 0, 0);
                return unit;
            case 2:
                sd8.j(scope, placeable, 0, 0);
                return unit;
            case 3:
                sd8.h(scope, placeable, 0, 0);
                return unit;
            case 4:
                sd8.j(scope, placeable, 0, 0);
                return unit;
            case 5:
                if (scope.c() != dv5.Ltr && scope.e() != 0) {
                    // Mirror the horizontal position for right-to-left layouts
                    long offset = (long) (scope.e() - placeable.a) << 32;
                    scope.f(placeable);
                    placeable.Z(PackedIntPair.combine(offset, placeable.e), 0.0f, null);
                    return unit;
                }
                scope.f(placeable);
                placeable.Z(PackedIntPair.combine(0L, placeable.e), 0.0f, null);
                return unit;
            case 6:
                sd8.h(scope, placeable, 0, 0);
                return unit;
            case 7:
                sd8.j(scope, placeable, 0, 0);
                return unit;
            case 8:
                sd8.m(scope, placeable, 0, 0);
                return unit;
            case 9:
                sd8.j(scope, placeable, 0, 0);
                return unit;
            case 10:
                sd8.h(scope, placeable, 0, 0);
                return unit;
            case 11:
                sd8.h(scope, placeable, 0, 0);
                return unit;
            default:
                sd8.j(scope, placeable, 0, 0);
                return unit;
        }
    }
}
