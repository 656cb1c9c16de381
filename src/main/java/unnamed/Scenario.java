package unnamed;

/** A scenario handed out by MFN.scenario; updateCache marks it to be read again from the store. */
public final class Scenario {
    public boolean stale = false;

    public void refresh() {
        stale = true;
    }
}
