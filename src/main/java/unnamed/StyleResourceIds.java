package unnamed;

import jp.co.weltalin.android.weather.type1.R;

public abstract class StyleResourceIds {
    /**
     * Entries are addressed by index, so reordering changes which id each index means. The
     * numeric attr ids (2130970197; 2130969253, 2130969317, 2130969907) can't be pinned (aapt
     * keeps attr as type 0x01): these are the same attrs by name, in the same order.
     */
    public static final int[] SINGLE_ATTR_IDS = {R.attr.timeRulerMinCount};
    public static final int[] TRIPLE_ATTR_IDS = {R.attr.timeSeekGraph, R.attr.timeSeekIndicator, R.attr.timeSeekRuler};
}
