/*
 * Generates back-stack pop records for a stored tag and id when the fragment manager asks for
 * operations.
 */
package unnamed;

import java.util.ArrayList;

public final class FragmentTransactionRecord implements OpGenerator {
    public final FragmentManager fragmentManager;
    public final String tag;
    public final int id;

    public FragmentTransactionRecord(FragmentManager fragmentManager, String tag, int id) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.id = id;
    }

    @Override // unnamed.OpGenerator
    public final boolean generateOps(ArrayList records, ArrayList isRecordPop) {
        BaseFragment2 primaryNav = this.fragmentManager.primaryNav;
        // With a negative id and a null tag, the primary navigation fragment's child stack is
        // popped first. If that pops, false reports that this manager adds no records.
        if (primaryNav != null && this.id < 0 && this.tag == null && primaryNav.getChildFragmentManager().popBackStackImmediate(-1, 0)) {
            return false;
        }
        int i = this.id;
        String str = this.tag;
        return this.fragmentManager.popBackStackState(records, isRecordPop, str, i, 1);
    }
}
