/*
 * A lifecycle observer that launches one coroutine in the host's scope when the owner starts and
 * another when it stops; both tasks receive the host.
 */
package unnamed;

public final class ScopeLifecycleObserver implements LifecycleCallbacks3 {
   public final StyleSyncController host;

   @Override
   public final void onStart(LifecycleHost owner) {
      // The owner argument is not used; the launched task works only with the host.
      CoroutineLauncher.launch(this.host.scope, null, null, new CoroutineTask2((byte)4, null, this.host), 3);
   }

   @Override
   public final void onStop(LifecycleHost owner) {
      CoroutineLauncher.launch(this.host.scope, null, null, new SuspendTask4((byte)20, null, this.host), 3);
   }

   public ScopeLifecycleObserver(StyleSyncController host) {

      this.host = host;
   }
}
