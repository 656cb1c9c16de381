/*
 * Runnable that flushes the pager held by a BannerPagerController. The type byte selects a switch
 * case, and each value, 0 or any other, ends in the same flush call.
 */
package unnamed;

public final class FlushTask implements Runnable {
    public final byte type;
    public final BannerPagerController target;

    public FlushTask(BannerPagerController carouselPagerViewModel, byte b) {
        this.type = b;
        this.target = carouselPagerViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.target.pager.flush();
                return;
            default:
                this.target.pager.flush();
                return;
        }
    }
}
