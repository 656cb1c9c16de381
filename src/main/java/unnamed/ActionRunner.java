/*
 * Runs one of two kinds of UI action. Built with a MutableValue, onEvent invokes the Supplier that
 * value currently holds. Built with a VoiceScreen and a kind byte, run either stops listening or
 * schedules a follow-up VoiceUiAction. Each constructor leaves the other shape's fields null or
 * zero.
 */
package unnamed;

public final class ActionRunner implements UiEventSink {
    public final MutableValue action;

    public ActionRunner(MutableValue action) {
        this.action = action;
        this.kind = 0;
        this.screen = null;
    }

    @Override
    public final void onEvent() {
        ((Supplier) this.action.getValue()).invoke();
    }

    public final byte kind;
    public final VoiceScreen screen;

    public ActionRunner(VoiceScreen screen, byte b) {
        this.action = null;
        this.kind = b;
        this.screen = screen;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                this.screen.stopListening();
                return;
            }
            case 1: {
                this.screen.stopListening();
                return;
            }
            default: {
                VoiceScreen screen = this.screen;
                // Dereferences timerState, so a null value throws here before anything is
                // scheduled.
                screen.timerState.getClass();
                MultiTypeTag.schedule(null, new VoiceUiAction(screen, (byte) 2), 7);
            }
        }
    }
}
