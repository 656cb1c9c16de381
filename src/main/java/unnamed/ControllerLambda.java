/*
 * Wraps one PanelController operation, chosen by a mode byte and run through invoke, which always
 * returns n9c.a. Modes 0 and 1 both cancel. Modes 2 and 3 set the started or stopped flag before
 * calling the matching static hook. Mode 4 flushes actions and any higher mode flushes commands;
 * each then runs the pending item if one is set and clears its list afterwards.
 */
package unnamed;

public final class ControllerLambda extends zt5 implements a44 {
    public final byte mode;
    public final PanelController controller;

    public ControllerLambda(PanelController controller, byte mode) {
        super(0);
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        n9c unit = n9c.a;
        PanelController controller = this.controller;
        switch (mode) {
            case 0:
                controller.cancel();
                return unit;
            case 1:
                controller.cancel();
                return unit;
            case 2:
                // The flag is set before onStarted is called, so the hook already sees started as
                // true.
                controller.started = true;
                PanelController.onStarted(controller);
                return unit;
            case 3:
                controller.stopped = true;
                PanelController.onStopped(controller);
                return unit;
            case 4:
                PanelController.flushActions(controller);
                PanelAction action = controller.pendingAction;
                if (action != null) {
                    PanelController.runAction(controller, action);
                }
                controller.actions.clear();
                return unit;
            default:
                PanelController.flushCommands(controller);
                PanelCommand command = controller.pendingCommand;
                if (command != null) {
                    PanelController.runCommand(controller, command);
                }
                controller.commands.clear();
                return unit;
        }
    }
}
