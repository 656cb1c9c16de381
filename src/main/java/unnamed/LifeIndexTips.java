/*
 * Keeps a Context and a teb built around a BufferPool that receives this instance, plus shared
 * constants. EXTENDED_TYPES is ESSENTIAL_TYPES with SKIN_DRIED added.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

public final class LifeIndexTips {
    /**
     * Both lists follow the same order: the base value, then base+4 through base+11, then base+1
     * through base+3, twelve entries each.
     */
    public static final List FIRST_IDS = vg1.B(new Integer[]{2131886871, 2131886875, 2131886876, 2131886877,
            2131886878, 2131886879, 2131886880, 2131886881, 2131886882, 2131886872, 2131886873, 2131886874});
    public static final List SECOND_IDS = vg1.B(new Integer[]{2131886883, 2131886887, 2131886888, 2131886889,
            2131886890, 2131886891, 2131886892, 2131886893, 2131886894, 2131886884, 2131886885, 2131886886});
    public static final Set ESSENTIAL_TYPES = v60.D0(new LifeIndexType[]{LifeIndexType.LAUNDRY, LifeIndexType.UMBRELLA, LifeIndexType.UV, LifeIndexType.CLOTHING});
    public static final Set EXTENDED_TYPES = v60.D0(new LifeIndexType[]{LifeIndexType.LAUNDRY, LifeIndexType.UMBRELLA, LifeIndexType.UV, LifeIndexType.CLOTHING, LifeIndexType.SKIN_DRIED});
    public final teb buffer$delegate;
    public final Context context;

    public LifeIndexTips(Context context) {
        this.context = context;
        // The pool is given this instance after context is assigned, so context is already set
        // when the pool receives it.
        BufferPool poolBuffer = new BufferPool(this, (byte) 6);
        this.buffer$delegate = new teb(poolBuffer);
    }
}
