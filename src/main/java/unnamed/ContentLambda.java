/*
 * One class covers two kinds of callable, and the constructor used decides which one applies. The
 * eight-argument constructor fills the row settings, and the two-argument invoke forwards them to
 * Boxing.ContentRow. The payload constructor sets kind, payload and value, and the three-argument
 * invoke branches on kind. Kind 0 passes a String payload and value to ekb.b. Any other kind
 * treats payload as an ArrayList of BrItem and sums the measured label widths, padding and spacing
 * into a required width. It builds a row node if that width fits and a column node otherwise,
 * calling MapParser.h once per item.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Both constructors set every field, and each one leaves the other group at null, false or zero.
 */
public final class ContentLambda implements SuspendFunction2, r44 {
    public final ItemConfig config;

    public final boolean enabled;

    public final Supplier header;

    public final Supplier content;

    public final boolean selected;

    public final Supplier footer;

    public final Supplier trailing;

    public final int flags;

    public ContentLambda(ItemConfig config, boolean enabled, Supplier header, Supplier content, boolean selected, Supplier footer, Supplier trailing, int flags) {
        this.config = config;
        this.enabled = enabled;
        this.header = header;
        this.content = content;
        this.selected = selected;
        this.footer = footer;
        this.trailing = trailing;
        this.flags = flags;
        this.kind = 0;
        this.payload = null;
        this.value = 0L;
    }

    /**
     * Both arguments are cast before use, so obj must be a Composer and obj2 an Integer or a
     * ClassCastException is thrown; the Integer's value is read but not used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = this.flags;
        // flags | 1 always sets the lowest bit before Boxing.updateFlags: flags 6 becomes 7, and 7
        // stays 7.
        Boxing.ContentRow(this.config, this.enabled, this.header, this.content, this.selected, this.footer, this.trailing, composer, Boxing.updateFlags(flags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Selects the branch of the three-argument invoke: 0 for the String case, any other value for
     * the item list.
     */
    public final byte kind;
    /**
     * Must be a String when kind is 0 and an ArrayList of BrItem otherwise, because invoke casts
     * it to that type.
     */
    public final Serializable payload;
    /**
     * Passed unchanged to ekb.b in case 0, and to MapParser.h for every item in the other branch.
     */
    public final long value;

    /**
     * Row fields are left at null, false and 0, so the two-argument invoke on such an instance
     * would forward those values to Boxing.ContentRow.
     */
    public ContentLambda(Serializable payload, long value, byte kind) {
        this.config = null;
        this.enabled = false;
        this.header = null;
        this.content = null;
        this.selected = false;
        this.footer = null;
        this.trailing = null;
        this.flags = 0;
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    /**
     * Every path returns n9c.a, including the early return after the column is built.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        n9c unit = n9c.a;
        Serializable payload = this.payload;
        switch (this.kind) {
            case 0: {
                j9a receiver = (j9a) arg1;
                c64 arg = (c64) arg2;
                int changed = ((Number) arg3).intValue();
                receiver.getClass();
                // Mask 17 keeps bits 0 and 4, so the test holds only with bit 4 set and bit 0
                // clear. Changed 16 can reach arg.V(), while 17 always goes to ekb.b.
                if ((changed & 17) == 16 && arg.C()) {
                    arg.V();
                } else {
                    ekb.b((String) payload, null, this.value, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, arg, 0, 0, 0x3FFFA);
                }
                return unit;
            }
            default: {
                im1 setModifier = nla.l;
                im1 setCompositeKeyHash = nla.o;
                im1 setLocals = nla.m;
                im1 setMeasurePolicy = nla.n;
                ou0 receiver = (ou0) arg1;
                c64 composer = (c64) arg2;
                int changed = ((Number) arg3).intValue();
                wp0 alignment = jib.y;
                // The cast is unchecked, so a list holding something other than BrItem fails only
                // later, inside the loops.
                ArrayList items = (ArrayList) payload;
                receiver.getClass();
                int changedFlags = changed;
                // When bits 1 and 2 of changed are both clear, one of them is filled from
                // composer.f(receiver): 4 if it returns true, 2 otherwise. Changed 0 becomes 4 or
                // 2.
                if ((changed & 6) == 0) {
                    changedFlags = changed | (composer.f(receiver) ? 4 : 2);
                }
                // Mask 19 keeps bits 0, 1 and 4, so the body is skipped only when exactly bits 1
                // and 4 are set (18) and composer.C() is also true.
                if ((changedFlags & 19) == 18 && composer.C()) {
                    composer.V();
                } else {
                    // Density and layout direction are read twice from the same keys. The first
                    // pair feeds padding and spacing, and the second pair goes into the remembered
                    // measurer.
                    c03 densityKey = qo1.h;
                    nj2 density = (nj2) composer.j(densityKey);
                    c03 layoutDirectionKey = qo1.n;
                    dv5 layoutDirection = (dv5) composer.j(layoutDirectionKey);
                    gs3 fontFamilyResolver = (gs3) composer.j(qo1.k);
                    nj2 measurerDensity = (nj2) composer.j(densityKey);
                    dv5 measurerLayoutDirection = (dv5) composer.j(layoutDirectionKey);
                    // The non-short-circuit | makes every f and d call run on each pass, so the
                    // calls happen in the same order whichever input changed.
                    boolean changedInputs = composer.f(fontFamilyResolver) | composer.f(measurerDensity) | composer.d(measurerLayoutDirection.ordinal());
                    boolean invalid = composer.d(8) | changedInputs;
                    Object remembered = composer.N();
                    ek empty = kn1.a;
                    // A new qkb is built when any input changed or when N() returns kn1.a;
                    // otherwise the object from N() is reused as the measurer.
                    if (invalid || remembered == empty) {
                        remembered = new qkb(fontFamilyResolver, measurerDensity, measurerLayoutDirection);
                        composer.m0(remembered);
                    }
                    qkb measurer = (qkb) remembered;
                    flb textStyle = ((p7c) composer.j(s7c.a)).m;
                    j78 padding = ay0.b;
                    float startPadding = padding.b(layoutDirection);
                    // Start and end padding are added before a single conversion, so 12 on each
                    // side becomes density.l0(24.0F).
                    int horizontalPadding = density.l0(padding.c(layoutDirection) + startPadding);
                    int spacing = density.l0(8.0F);
                    composer.c0(-984895240);
                    // As above, all four checks always run. A change in items, text style, padding
                    // or spacing recomputes the total width.
                    boolean changedItems = composer.f(items) | composer.f(textStyle) | composer.d(horizontalPadding) | composer.d(spacing);
                    Object totalWidth = composer.N();
                    // Sum of the measured item widths plus the spacing between them.
                    if (changedItems || totalWidth == empty) {
                        int width = 0;
                        for (BrItem item : (ArrayList<BrItem>) items) {
                            ms text = new ms(item.label);
                            // The same constraints value goes into the cache key and into both
                            // size calculations below.
                            long constraints = vu1.b(0, 0, 15);
                            dv5 direction = measurer.c;
                            nj2 measureDensity = measurer.b;
                            gs3 resolver = measurer.a;
                            m97 cache = measurer.d;
                            p53 placeholders = p53.a;
                            // The input bundles text, style, density, direction, resolver and
                            // constraints, and it also serves as the cache key. Items with
                            // identical labels in the same environment therefore share one entry.
                            jkb input = new jkb(text, textStyle, placeholders, Integer.MAX_VALUE, true, 1, measureDensity, direction, resolver, constraints);
                            kkb cached = null;
                            lookup: {
                                // There are two cache modes. With cache.b set, lruCache is queried
                                // by key. With cache.b null, a single slot in cache.c and cache.d
                                // is used, and a key mismatch breaks out of the block with cached
                                // still null.
                                if (cache != null) {
                                    c11 key = new c11(input);
                                    vk6 lruCache = (vk6) cache.b;
                                    kkb found;
                                    if (lruCache != null) {
                                        found = (kkb) lruCache.e(key);
                                    } else {
                                        if (!fb5.d((c11) cache.c, key)) {
                                            break lookup;
                                        }
                                        found = (kkb) cache.d;
                                    }
                                    // A hit is discarded when found.b.a.c() returns true, so that
                                    // item is measured afresh.
                                    if (found != null && !found.b.a.c()) {
                                        cached = found;
                                    }
                                }
                            }
                            kkb result;
                            if (cached != null) {
                                uc7 paragraph = cached.b;
                                // Packs the ceiled paragraph sizes into one long, with
                                // ceil(paragraph.d) in the high 32 bits and ceil(paragraph.e) in
                                // the low 32. Values 40.2 and 18.7 give (41 << 32) | 19, which
                                // vu1.d then combines with the constraints.
                                long size = vu1.d(constraints,
                                        (long) (int) (float) Math.ceil(paragraph.d) << 32
                                        | (int) (float) Math.ceil(paragraph.e) & 0xffffffffL);
                                result = new kkb(input, paragraph, size);
                            } else {
                                flb resolvedStyle = pv6.G(textStyle, direction);
                                vp intrinsics = new vp(text, resolvedStyle, placeholders, measureDensity, resolver, true);
                                // minWidth comes from the constraints, and maxWidth comes from
                                // tu1.h only when tu1.d holds, else Integer.MAX_VALUE. When the
                                // two differ, ex0.g receives the ceiled intrinsics.f() together
                                // with both bounds to give the width passed to uc7.
                                int minWidth = ConstraintMin.of(constraints);
                                int maxWidth;
                                if (tu1.d(constraints)) {
                                    maxWidth = tu1.h(constraints);
                                } else {
                                    maxWidth = Integer.MAX_VALUE;
                                }
                                if (minWidth != maxWidth) {
                                    maxWidth = ex0.g((int) (float) Math.ceil(intrinsics.f()), minWidth, maxWidth);
                                }
                                uc7 paragraph = new uc7(intrinsics, cj1.G(0, maxWidth, 0, tu1.g(constraints)), Integer.MAX_VALUE, 1);
                                result = new kkb(input, paragraph,
                                        vu1.d(constraints,
                                        (long) (int) (float) Math.ceil(paragraph.d) << 32
                                        | (int) (float) Math.ceil(paragraph.e) & 0xffffffffL));
                                // The fresh result goes into whichever cache mode is active. In
                                // single-slot mode it replaces the previous key and result.
                                if (cache != null) {
                                    vk6 lruCache = (vk6) cache.b;
                                    if (lruCache != null) {
                                        lruCache.i(new c11(input), result);
                                    } else {
                                        cache.c = new c11(input);
                                        cache.d = result;
                                    }
                                }
                            }
                            // Reads the high 32 bits of result.c, the packed size given to kkb,
                            // and adds horizontalPadding for every item.
                            width = (int) (result.c >> 32) + horizontalPadding + width;
                        }
                        // Spacing is counted only between items. Widths 40, 50 and 60 with
                        // horizontalPadding 24 sum to 222, and two gaps of 16 give 254. An empty
                        // list yields minus spacing.
                        totalWidth = (items.size() - 1) * spacing + width;
                        composer.m0(totalWidth);
                    }
                    // The total is remembered as a boxed Integer and read back through Number,
                    // whether it was just computed or reused.
                    int requiredWidth = ((Number) totalWidth).intValue();
                    composer.q(false);
                    // The test below is strictly greater, so a required width equal to
                    // tu1.h(receiver.b) still takes the row branch.
                    int availableWidth = tu1.h(receiver.b);
                    q97 modifier = q97.b;
                    l34 constructor = wv5.j0;
                    // Items that do not fit in one row are stacked vertically, in reverse order.
                    if (requiredWidth > availableWidth) {
                        composer.c0(-466394877);
                        t97 fillWidth = oya.b(modifier, 1.0F);
                        di1 columnPolicy = bi1.a(new v50(8.0F, new py2((byte) 5)), alignment, composer, 54);
                        int keyHash = Long.hashCode(composer.T);
                        tc8 locals = composer.l();
                        t97 materialized = ai1.Y(composer, fillWidth);
                        dn1.t.getClass();
                        composer.g0();
                        // composer.S chooses between k(constructor) and p0(), and the row branch
                        // makes the same choice.
                        if (composer.S) {
                            composer.k(constructor);
                        } else {
                            composer.p0();
                        }
                        sw6.T(setMeasurePolicy, composer, columnPolicy);
                        sw6.T(setLocals, composer, locals);
                        // The composite key hash is written only when S is set or the value from
                        // N() differs from keyHash.
                        if (composer.S || !fb5.d(composer.N(), keyHash)) {
                            n4.m(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        sw6.T(setModifier, composer, materialized);
                        composer.c0(-377004611);
                        // The iterator is cast to k6a and its field b is walked with hasPrevious
                        // and previous, so the last BrItem is passed to MapParser.h first.
                        Iterator iterator = new nu6(items).iterator();
                        while (true) {
                            ListIterator listIterator = ((k6a) iterator).b;
                            if (!listIterator.hasPrevious()) {
                                break;
                            }
                            BrItem item = (BrItem) listIterator.previous();
                            String label = item.label;
                            String description = item.description;
                            a44 onClick = item.onClick;
                            MapParser.h(label, description, this.value, onClick, composer, 0);
                        }
                        // Both branches end with q(false), q(true), q(false) after the item loop,
                        // matching the c0, g0, c0 calls made before it, and any change must keep
                        // the two branches alike.
                        composer.q(false);
                        composer.q(true);
                        composer.q(false);
                        // Returning here keeps the row code below from running after a column was
                        // built.
                        return unit;
                    }
                    composer.c0(-465758726);
                    // The row modifier fills the width with oya.b and then passes alignment and 2
                    // to oya.l. Spacing uses the same v50(8.0F, …) as the column.
                    t97 rowModifier = oya.l(oya.b(modifier, 1.0F), alignment, 2);
                    i9a rowPolicy = h9a.a(new v50(8.0F, new py2((byte) 5)), jib.m, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    tc8 locals = composer.l();
                    t97 materialized = ai1.Y(composer, rowModifier);
                    dn1.t.getClass();
                    composer.g0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.p0();
                    }
                    sw6.T(setMeasurePolicy, composer, rowPolicy);
                    sw6.T(setLocals, composer, locals);
                    if (composer.S || !fb5.d(composer.N(), keyHash)) {
                        n4.m(keyHash, composer, keyHash, setCompositeKeyHash);
                    }
                    sw6.T(setModifier, composer, materialized);
                    composer.c0(-376984927);
                    // Items run in list order here, unlike the column branch.
                    for (BrItem item : (ArrayList<BrItem>) items) {
                        String label = item.label;
                        String description = item.description;
                        a44 onClick = item.onClick;
                        MapParser.h(label, description, this.value, onClick, composer, 0);
                    }
                    composer.q(false);
                    composer.q(true);
                    composer.q(false);
                }
                return unit;
            }
        }
    }
}
