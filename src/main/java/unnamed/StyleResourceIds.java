package unnamed;

public abstract class StyleResourceIds {
    /**
     * Entries are addressed by index, so reordering changes which id each index means.
     */
    public static final int[] SINGLE_ATTR_IDS = {2130970197};
    public static final int[] TRIPLE_ATTR_IDS = {2130969253, 2130969317, 2130969907};
}
