/*
 * Forwards each launch to the launcher currently registered in the LauncherRef, reading it at call
 * time. If none is registered yet, it fails with an illegal-state error.
 */
package unnamed;

public final class LauncherCallback extends LauncherBase {

    public final LauncherRef launcher;

    public LauncherCallback(LauncherRef launcher) {
        this.launcher = launcher;
    }

    @Override
    public void launch(Object params) {
        RegisteredLauncher registered = launcher.registered;
        if (registered != null) {
            registered.launch(params);
        } else {
            ThrowHelper.illegalState("Launcher has not been initialized");
        }
    }
}
